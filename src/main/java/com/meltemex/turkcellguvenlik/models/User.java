/*
 * Wraps a UserInfo, and unknown JSON properties are ignored; TurkcellGuvenlik.getEmergencyContact
 * returns null when info is null, before it looks any deeper.
 */
package com.meltemex.turkcellguvenlik.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class User {
    private UserInfo info;

    public UserInfo getInfo() {
        return info;
    }

    public void setInfo(UserInfo info) {
        this.info = info;
    }
}
