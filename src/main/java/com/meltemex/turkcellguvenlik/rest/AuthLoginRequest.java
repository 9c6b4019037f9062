/*
 * Retrofit interface for four JSON POST calls under one authentication path prefix. Each method
 * returns void and takes a Callback, so the call runs asynchronously and its reply is delivered to
 * that Callback.
 */
package com.meltemex.turkcellguvenlik.rest;

import com.meltemex.turkcellguvenlik.models.turkcell.AuthAPIRequestAuthToken;
import com.meltemex.turkcellguvenlik.models.turkcell.AuthAPIServiceLogin;
import com.meltemex.turkcellguvenlik.models.turkcell.AuthTokenRequest;
import com.meltemex.turkcellguvenlik.models.turkcell.LoginRequestObject;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.POST;

public interface AuthLoginRequest {

    @POST("/BigLdapProxy/SDK/AuthAPI/requestAuthToken.json")
    void requestAuthToken(@Body AuthTokenRequest body, Callback<AuthAPIRequestAuthToken> callback);

    /**
     * radiusLogin, serviceLogin and changePassword share the same request and reply types and
     * differ only in the endpoint called.
     */
    @POST("/BigLdapProxy/SDK/AuthAPI/serviceLoginWithGSM.json")
    void radiusLogin(@Body LoginRequestObject body, Callback<AuthAPIServiceLogin> callback);

    @POST("/BigLdapProxy/SDK/AuthAPI/serviceLogin.json")
    void serviceLogin(@Body LoginRequestObject body, Callback<AuthAPIServiceLogin> callback);

    @POST("/BigLdapProxy/SDK/AuthAPI/changePassword.json")
    void changePassword(@Body LoginRequestObject body, Callback<AuthAPIServiceLogin> callback);
}
