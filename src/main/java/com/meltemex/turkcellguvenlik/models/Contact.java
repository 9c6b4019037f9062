/*
 * Emergency contact with name, phone number and relation, readable by Jackson and Parcelable so it
 * can travel in an Intent or Bundle; TurkcellGuvenlik.getEmergencyContact returns it from the
 * user's health info.
 */
package com.meltemex.turkcellguvenlik.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Contact implements Parcelable {

    private String name;
    private String msisdn;
    private String relation;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMsisdn() {
        return msisdn;
    }

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    public String getRelation() {
        return relation;
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order name, msisdn, relation must match the reads in the Parcel constructor,
        // or the fields swap when unparcelled.
        dest.writeString(this.name);
        dest.writeString(this.msisdn);
        dest.writeString(this.relation);
    }

    public Contact() {
    }

    private Contact(Parcel in) {
        this.name = in.readString();
        this.msisdn = in.readString();
        this.relation = in.readString();
    }

    /**
     * Android finds this field by name when unparcelling; newArray only sizes the array and leaves
     * each slot null.
     */
    public static final Parcelable.Creator<Contact> CREATOR = new Parcelable.Creator<Contact>() {
        public Contact createFromParcel(Parcel source) {
            return new Contact(source);
        }

        public Contact[] newArray(int size) {
            return new Contact[size];
        }
    };
}
