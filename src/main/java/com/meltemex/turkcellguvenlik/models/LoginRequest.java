/*
 * Login body with turkcellToken and msisdn; Jackson leaves null fields out when writing, so an
 * unset token is absent from the JSON, and it ignores unknown properties when reading.
 */
package com.meltemex.turkcellguvenlik.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class LoginRequest {
    private String turkcellToken;
    private String msisdn;

    public String getTurkcellToken() {
        return turkcellToken;
    }

    public void setTurkcellToken(String turkcellToken) {
        this.turkcellToken = turkcellToken;
    }

    public String getMsisdn() {
        return msisdn;
    }

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }
}
