package com.meltemex.turkcellguvenlik;

import android.app.Application;
import android.content.SharedPreferences;

import com.meltemex.turkcellguvenlik.models.ActivationRequest;
import com.meltemex.turkcellguvenlik.models.ActivationResponse;
import com.meltemex.turkcellguvenlik.models.Contact;
import com.meltemex.turkcellguvenlik.models.LoginResponse;
import com.meltemex.turkcellguvenlik.models.User;
import com.meltemex.turkcellguvenlik.models.UserHealthInfo;
import com.meltemex.turkcellguvenlik.util.DaggerModule;

import javax.inject.Inject;

/**
 * The application: holds the signed-in state that the screens and DaggerModule's interceptor read.
 */
public class TurkcellGuvenlik extends Application {

    public static boolean isLogin;

    public String loginType;
    public String maskedMsisdn;

    /**
     * The file named by prefs_key_package_bundle_id, from DaggerModule.
     */
    @Inject
    SharedPreferences sharedPref;

    private LoginResponse loginResponse;
    private ActivationRequest activationRequest;
    private ActivationResponse activationResponse;
    private String deviceToken;
    private String token;

    @Override
    public void onCreate() {
        super.onCreate();
        DaggerModule.getObjectGraph(this).inject(this);
    }

    /**
     * The password stored for the package, or null when none is.
     */
    public String getAppPassword(String bundle) {
        return sharedPref.getString(bundle, null);
    }

    /**
     * Keeps the login reply; its token becomes the one the backend calls send.
     */
    public void setLoginResponse(LoginResponse loginResponse) {
        this.loginResponse = loginResponse;
        this.token = loginResponse == null ? null : loginResponse.getToken();
    }

    /**
     * The signed-in user. Not named getUser: Context has a hidden getUser() returning UserHandle,
     * which the compile class path shows.
     */
    public User getSignedInUser() {
        return loginResponse == null ? null : loginResponse.getUser();
    }

    public void setUser(User user) {
        if (loginResponse == null)
            loginResponse = new LoginResponse();
        loginResponse.setUser(user);
    }

    public Contact getEmergencyContact() {
        User user = getSignedInUser();
        if (user == null || user.getInfo() == null)
            return null;
        UserHealthInfo healthInfo = user.getInfo().getHealthInfo();
        return healthInfo == null ? null : healthInfo.getEmergencyContact();
    }

    public ActivationRequest getActivationRequest() {
        return activationRequest;
    }

    public void setActivationRequest(ActivationRequest activationRequest) {
        this.activationRequest = activationRequest;
    }

    public void setActivationResponse(ActivationResponse activationResponse) {
        this.activationResponse = activationResponse;
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
