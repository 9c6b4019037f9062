/*
 * Name, national ID and health info of a user as Jackson maps them, leaving nulls out when writing
 * and skipping unknown properties when reading.
 */
package com.meltemex.turkcellguvenlik.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class UserInfo {
    private String name;
    private String nationalId;
    /**
     * May be null, in which case TurkcellGuvenlik.getEmergencyContact returns null instead of a
     * contact.
     */
    private UserHealthInfo healthInfo;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNationalId() {
        return nationalId;
    }

    public void setNationalId(String nationalId) {
        this.nationalId = nationalId;
    }

    public UserHealthInfo getHealthInfo() {
        return healthInfo;
    }

    public void setHealthInfo(UserHealthInfo healthInfo) {
        this.healthInfo = healthInfo;
    }
}
