/*
 * Plain data holder for the reply to requestAuthToken in AuthLoginRequest, filled and read only
 * through its getters and setters. Every field is a String except serviceStatus, rememberMe and
 * showCaptcha included, so callers compare their text rather than reading a boolean. Nothing is
 * validated or defaulted, and any field the reply lacks stays null.
 */
package com.meltemex.turkcellguvenlik.models.turkcell;

public class AuthAPIRequestAuthToken {
    private String code;
    private String message;
    private ServiceStatus serviceStatus;
    private String maskedMsisdn;
    /**
     * Held exactly as set; the class neither checks nor trims the token.
     */
    private String authToken;
    private String rememberMe;
    private String clientSecret;
    private String showCaptcha;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public ServiceStatus getServiceStatus() {
        return serviceStatus;
    }

    public void setServiceStatus(ServiceStatus serviceStatus) {
        this.serviceStatus = serviceStatus;
    }

    public String getMaskedMsisdn() {
        return maskedMsisdn;
    }

    public void setMaskedMsisdn(String maskedMsisdn) {
        this.maskedMsisdn = maskedMsisdn;
    }

    public String getAuthToken() {
        return authToken;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public String getRememberMe() {
        return rememberMe;
    }

    public void setRememberMe(String rememberMe) {
        this.rememberMe = rememberMe;
    }

    public String getClientSecret() {
        return clientSecret;
    }

    public void setClientSecret(String clientSecret) {
        this.clientSecret = clientSecret;
    }

    public String getShowCaptcha() {
        return showCaptcha;
    }

    public void setShowCaptcha(String showCaptcha) {
        this.showCaptcha = showCaptcha;
    }
}
