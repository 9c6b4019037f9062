/*
 * Holds a user's health details and two contacts, bound to JSON by Jackson and passed between
 * Android components as a Parcelable. Unknown JSON properties are ignored on read and null fields
 * are left out on write, so the Contact fields, the two strings and bloodType may be absent, while
 * the five primitive boolean flags are always written. writeToParcel and the private Parcel
 * constructor must handle the same fields in the same order, and CREATOR is what Android calls to
 * rebuild an instance.
 */
package com.meltemex.turkcellguvenlik.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class UserHealthInfo implements Parcelable {

    /**
     * Boxed so it can be null; the Parcel code uses writeValue and readValue, which keep null
     * apart from any number.
     */
    private Integer bloodType;
    private boolean hypertension;
    private Contact doctor;
    private String specialInformation;
    private Contact emergencyContact;
    private boolean sharingPermission;
    private boolean asthma;
    private boolean heart;
    private boolean diabetes;
    private String otherDisease;

    public Integer getBloodType() {
        return bloodType;
    }

    public void setBloodType(Integer bloodType) {
        this.bloodType = bloodType;
    }

    public Contact getDoctor() {
        return doctor;
    }

    public void setDoctor(Contact doctor) {
        this.doctor = doctor;
    }

    public String getSpecialInformation() {
        return specialInformation;
    }

    public void setSpecialInformation(String specialInformation) {
        this.specialInformation = specialInformation;
    }

    public Contact getEmergencyContact() {
        return emergencyContact;
    }

    public void setEmergencyContact(Contact emergencyContact) {
        this.emergencyContact = emergencyContact;
    }

    public boolean isSharingPermission() {
        return sharingPermission;
    }

    public void setSharingPermission(boolean sharingPermission) {
        this.sharingPermission = sharingPermission;
    }

    public boolean isAsthma() {
        return asthma;
    }

    public void setAsthma(boolean asthma) {
        this.asthma = asthma;
    }

    public boolean isHeart() {
        return heart;
    }

    public void setHeart(boolean heart) {
        this.heart = heart;
    }

    public boolean isDiabetes() {
        return diabetes;
    }

    public void setDiabetes(boolean diabetes) {
        this.diabetes = diabetes;
    }

    public String getOtherDisease() {
        return otherDisease;
    }

    public void setOtherDisease(String otherDisease) {
        this.otherDisease = otherDisease;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special contents are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is the parcel format: ten values, read back in the same order by the private
        // constructor, so a new field must go at the same position in both places.
        dest.writeValue(this.bloodType);
        // A null Contact is allowed; writeParcelable records it as null and readParcelable returns
        // null for it.
        dest.writeParcelable(this.doctor, 0);
        dest.writeString(this.specialInformation);
        dest.writeParcelable(this.emergencyContact, 0);
        // Each boolean takes one byte, 1 or 0, and the reader treats any non-zero byte as true.
        dest.writeByte(sharingPermission ? (byte) 1 : (byte) 0);
        dest.writeByte(asthma ? (byte) 1 : (byte) 0);
        dest.writeByte(heart ? (byte) 1 : (byte) 0);
        dest.writeByte(diabetes ? (byte) 1 : (byte) 0);
        dest.writeString(this.otherDisease);
        // hypertension comes last here and in the constructor, after otherDisease.
        dest.writeByte(hypertension ? (byte) 1 : (byte) 0);
    }

    /**
     * Lets Jackson and callers build an empty instance, with all flags false and all references
     * null.
     */
    public UserHealthInfo() {
    }

    private UserHealthInfo(Parcel in) {
        this.bloodType = (Integer) in.readValue(Integer.class.getClassLoader());
        this.doctor = in.readParcelable(Contact.class.getClassLoader());
        this.specialInformation = in.readString();
        this.emergencyContact = in.readParcelable(Contact.class.getClassLoader());
        this.sharingPermission = in.readByte() != 0;
        this.asthma = in.readByte() != 0;
        this.heart = in.readByte() != 0;
        this.diabetes = in.readByte() != 0;
        this.otherDisease = in.readString();
        this.hypertension = in.readByte() != 0;
    }

    /**
     * Android looks this field up by name to unmarshal the type; createFromParcel delegates to the
     * private constructor.
     */
    public static final Parcelable.Creator<UserHealthInfo> CREATOR = new Parcelable.Creator<UserHealthInfo>() {
        public UserHealthInfo createFromParcel(Parcel source) {
            return new UserHealthInfo(source);
        }

        public UserHealthInfo[] newArray(int size) {
            return new UserHealthInfo[size];
        }
    };

    public boolean isHypertension() {
        return hypertension;
    }

    public void setHypertension(boolean hypertension) {
        this.hypertension = hypertension;
    }
}
