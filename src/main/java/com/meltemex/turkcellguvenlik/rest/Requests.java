/*
 * Retrofit interface for the app's own backend: login and check-in, device activation, push token,
 * and a set of notify endpoints that report events and device state. Every method returns void and
 * takes a Callback, so calls run asynchronously and results arrive there. Methods typed
 * Callback<Response> get the raw HTTP response with no body conversion. sendTapeTask is the
 * generic entry the queued RequestSendTask uses to replay a stored request.
 */
package com.meltemex.turkcellguvenlik.rest;

import com.meltemex.turkcellguvenlik.models.ActivationRequest;
import com.meltemex.turkcellguvenlik.models.ActivationResponse;
import com.meltemex.turkcellguvenlik.models.BasicDeviceInfo;
import com.meltemex.turkcellguvenlik.models.CheckInResponse;
import com.meltemex.turkcellguvenlik.models.DeactivationRequest;
import com.meltemex.turkcellguvenlik.models.DeviceLocation;
import com.meltemex.turkcellguvenlik.models.DevicePushTokenRequest;
import com.meltemex.turkcellguvenlik.models.DeviceSoftware;
import com.meltemex.turkcellguvenlik.models.EmergencyRequest;
import com.meltemex.turkcellguvenlik.models.LoginRequest;
import com.meltemex.turkcellguvenlik.models.LoginResponse;
import com.meltemex.turkcellguvenlik.models.NotificationRequest;
import com.meltemex.turkcellguvenlik.models.UserInfo;

import retrofit.Callback;
import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.mime.TypedInput;

public interface Requests {

    @POST("/users/login")
    void login(@Body LoginRequest body, Callback<LoginResponse> callback);

    /**
     * Sent form encoded, not as JSON; the two ints become the version and platform fields.
     */
    @FormUrlEncoded
    @POST("/users/check-in")
    void checkIn(@Field("version") int version, @Field("platform") int platform, Callback<CheckInResponse> callback);

    /**
     * The same UserInfo type is sent as the body and expected back as the reply.
     */
    @POST("/users/info")
    void sendUserInfo(@Body UserInfo userInfo, Callback<UserInfo> callback);

    /**
     * Activation returns an ActivationResponse model, while deactivation yields only the raw
     * response.
     */
    @POST("/devices/activate")
    void activationRequest(@Body ActivationRequest request, Callback<ActivationResponse> callback);

    @POST("/devices/deactivate")
    void deactivationRequest(@Body DeactivationRequest request, Callback<Response> callback);

    @POST("/devices/push-token")
    void sendPushToken(@Body DevicePushTokenRequest pushTokenRequest, Callback<Response> callback);

    /**
     * The six notify calls from lock to message share NotificationRequest as body and differ only
     * by endpoint.
     */
    @POST("/notify/lock")
    void notifyLock(@Body NotificationRequest request, Callback<Response> callback);

    @POST("/notify/wipe")
    void notifyWipe(@Body NotificationRequest request, Callback<Response> callback);

    @POST("/notify/lock-application")
    void notifyAppLock(@Body NotificationRequest request, Callback<Response> callback);

    @POST("/notify/unlock-application")
    void notifyAppUnlock(@Body NotificationRequest request, Callback<Response> callback);

    @POST("/notify/alarm")
    void notifyAlarm(@Body NotificationRequest request, Callback<Response> callback);

    @POST("/notify/message")
    void notifyMessage(@Body NotificationRequest request, Callback<Response> callback);

    /**
     * No body parameter, so the POST carries no payload and the endpoint alone signals the event;
     * simChanged works the same way.
     */
    @POST("/notify/accelerometer")
    void accelometerChanged(Callback<Response> callback);

    @POST("/notify/emergency")
    void notifyEmergency(@Body EmergencyRequest request, Callback<Response> callback);

    @POST("/notify/location")
    void sendLocation(@Body DeviceLocation location, Callback<Response> callback);

    @POST("/notify/software")
    void sendSoftware(@Body DeviceSoftware deviceSoftware, Callback<Response> callback);

    @POST("/notify/basic")
    void sendBasicDeviceInfo(@Body BasicDeviceInfo basicDeviceInfo, Callback<Response> callback);

    @POST("/notify/sim")
    void simChanged(Callback<Response> callback);

    /**
     * The caller supplies the whole relative path, without its leading slash, and a ready-made
     * body. This lets RequestSendTask replay a stored request to any endpoint.
     */
    @POST("/{url}")
    void sendTapeTask(@Path(value = "url", encode = false) String url, @Body TypedInput requestBody, Callback<Response> response);

}
