/*
 * Reads a phone number and two passwords, checks that none is empty, and sends them as a
 * LoginRequestObject through the Retrofit interface that onCreate builds, so onCreate must run
 * before any click reaches changePassword. A non-cancelable loader covers the screen between the
 * call and its callback, and both callbacks dismiss it. Reply code "0" shows a toast and closes
 * the screen. Any other reply, or a failed call, opens an error popup held in dialogMessage, and
 * that popup's own button dismisses it.
 */
package com.meltemex.turkcellguvenlik;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.evrozo.turkcell.emergencycall.R;
import com.meltemex.turkcellguvenlik.models.turkcell.AuthAPIServiceLogin;
import com.meltemex.turkcellguvenlik.models.turkcell.LoginRequestObject;
import com.meltemex.turkcellguvenlik.rest.AuthLoginRequest;
import com.meltemex.turkcellguvenlik.util.CommonFunctions;
import com.meltemex.turkcellguvenlik.util.JacksonConverter;
import com.meltemex.turkcellguvenlik.widget.LoginFontEditText;
import com.squareup.okhttp.OkHttpClient;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.OkClient;
import retrofit.client.Response;

/**
 * Changes the sign-in password: phone, current and new password go to the auth service.
 */
public class ChangePasswordActivity extends FragmentActivity {

    LoginFontEditText mMsisdnEt;
    LoginFontEditText mPasswordEt;
    LoginFontEditText mNewPasswordEt;
    private Dialog dialogLoader;
    /**
     * Read by the popup's button listener; showPopupOneButton returns before any click can arrive,
     * so the field is already set when the listener runs.
     */
    private Dialog dialogMessage;
    AuthLoginRequest authLoginRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        mMsisdnEt = (LoginFontEditText) findViewById(R.id.changePasswordMsisdnEt);
        mPasswordEt = (LoginFontEditText) findViewById(R.id.changePasswordOldEt);
        mNewPasswordEt = (LoginFontEditText) findViewById(R.id.changePasswordNewEt);
        findViewById(R.id.changePasswordButton).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                changePassword();
            }
        });
        // Jackson turns the request and reply to and from JSON, OkHttp carries the call, and the
        // base_login_auth_url string names the host.
        authLoginRequest = new RestAdapter.Builder().setConverter(new JacksonConverter())
                .setClient(new OkClient(new OkHttpClient()))
                .setEndpoint(getString(R.string.base_login_auth_url)).build().create(AuthLoginRequest.class);
    }

    void changePassword() {
        String msisdn = mMsisdnEt.getText().toString().trim();
        // The text is trimmed first, then one leading zero is removed: " 05321234567" becomes
        // "5321234567", while "0" alone becomes empty and fails the next check.
        if (msisdn.startsWith("0"))
            msisdn = msisdn.substring(1);
        String password = mPasswordEt.getText().toString().trim();
        String newPassword = mNewPasswordEt.getText().toString().trim();
        if (msisdn.isEmpty()) {
            showError(getString(R.string.loginErrorGsmEmpty));
            return;
        }
        if (password.isEmpty() || newPassword.isEmpty()) {
            showError(getString(R.string.loginErrorTurkcellSifre));
            return;
        }
        LoginRequestObject request = new LoginRequestObject();
        request.setAppId(getString(R.string.auth_service_appid));
        request.setUsername(msisdn);
        request.setPassword(password);
        request.setNewPassword(newPassword);

        dialogLoader = CommonFunctions.loadingPopup(this);
        authLoginRequest.changePassword(request, new Callback<AuthAPIServiceLogin>() {
            @Override
            public void success(AuthAPIServiceLogin reply, Response response) {
                dialogLoader.dismiss();
                // Comparing from the literal keeps a null code on the error branch instead of
                // throwing.
                if ("0".equals(reply.getCode())) {
                    Toast.makeText(ChangePasswordActivity.this, R.string.changePasswordDone, Toast.LENGTH_LONG).show();
                    finish();
                } else {
                    showError(getString(R.string.changePasswordFailed));
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // Retrofit 1 lands here for network errors, non-2xx statuses and unreadable bodies
                // alike, so all of them share one message.
                dialogLoader.dismiss();
                showError(getString(R.string.serviceOnFailure));
            }
        });
    }

    private void showError(String message) {
        dialogMessage = CommonFunctions.showPopupOneButton(CommonFunctions.popupTypeError, message, this, new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogMessage.dismiss();
            }
        });
    }
}
