/*
 * Request carrying appId, clientSecret and rememberMeToken; it has no Jackson annotations, so
 * whether null fields appear in the JSON depends on the converter's ObjectMapper settings.
 */
package com.meltemex.turkcellguvenlik.models.turkcell;

public class AuthTokenRequest {
    private String appId;
    private String clientSecret;
    private String rememberMeToken;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getClientSecret() {
        return clientSecret;
    }

    public void setClientSecret(String clientSecret) {
        this.clientSecret = clientSecret;
    }

    public String getRememberMeToken() {
        return rememberMeToken;
    }

    public void setRememberMeToken(String rememberMeToken) {
        this.rememberMeToken = rememberMeToken;
    }
}
