/*
 * Auth service request that covers both login and password change. ChangePasswordActivity fills
 * appId, username, password and newPassword, and leaves captchaToken, rememberMe and lastTwoDigits
 * null; with no Jackson annotations, how those nulls are written depends on the ObjectMapper.
 */
package com.meltemex.turkcellguvenlik.models.turkcell;

public class LoginRequestObject {
    private String appId;
    private String captchaToken;
    private String password;
    /**
     * A String, not a boolean, so the JSON value is whatever text the caller sets.
     */
    private String rememberMe;
    /**
     * ChangePasswordActivity stores the trimmed phone number here, with one leading zero removed.
     */
    private String username;
    private String lastTwoDigits;
    private String newPassword;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getCaptchaToken() {
        return captchaToken;
    }

    public void setCaptchaToken(String captchaToken) {
        this.captchaToken = captchaToken;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getRememberMe() {
        return rememberMe;
    }

    public void setRememberMe(String rememberMe) {
        this.rememberMe = rememberMe;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getLastTwoDigits() {
        return lastTwoDigits;
    }

    public void setLastTwoDigits(String lastTwoDigits) {
        this.lastTwoDigits = lastTwoDigits;
    }

    public String getNewPassword() {
        return newPassword;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }
}
