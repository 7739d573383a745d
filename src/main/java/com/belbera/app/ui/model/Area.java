/*
 * An observable, parcelable area record holding an id, a display name, a city id and a pin code.
 * Setters notify data-binding listeners, and getAreaName turns a null name into "". Parceling
 * writes the four strings in a fixed order that the Parcel constructor reads back.
 */
package com.belbera.app.ui.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.BaseObservable;

import com.google.gson.annotations.SerializedName;

public final class Area extends BaseObservable implements Parcelable {
    public static final CREATOR CREATOR = new CREATOR();

    @SerializedName("id")
    private String areaID  = "";

    private String areaName  = "";

    /**
     * These have no defaults and stay null unless set or passed to the four-argument constructor.
     */
    private String cityId;
    private String pinCode;

    public final String getAreaID() {
        return this.areaID;
    }

    public final void setAreaID(String areaID) {
        this.areaID = areaID;
        this.notifyPropertyChanged(31);
    }

    /**
     * A null name, which can come from a parcel or a constructor argument, is replaced with ""
     * through the setter. That also sends a change notification, so reading the name can notify
     * listeners.
     */
    public final String getAreaName() {
        if(this.areaName == null) {
            this.setAreaName("");
        }

        return this.areaName;
    }

    public final void setAreaName(String areaName) {
        this.areaName = areaName;
        this.notifyPropertyChanged(32);
    }

    public final String getCityID() {
        return this.cityId;
    }

    public final void setCityID(String cityId) {
        this.cityId = cityId;
        this.notifyPropertyChanged(58);
    }

    public final String getPinCode() {
        return this.pinCode;
    }

    public final void setPinCode(String pinCode) {
        this.pinCode = pinCode;
        this.notifyPropertyChanged(186);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order areaID, areaName, cityId, pinCode must match the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.areaID);
        dest.writeString(this.areaName);
        dest.writeString(this.cityId);
        dest.writeString(this.pinCode);
    }

    protected Area(Parcel in) {
        super();
        this.areaID = in.readString();
        this.areaName = in.readString();
        this.cityId = in.readString();
        this.pinCode = in.readString();
    }

    public static final class CREATOR implements Parcelable.Creator<Area> {
        private CREATOR() {
        }

        @Override
        public Area createFromParcel(Parcel parcel) {
            return new Area(parcel);
        }

        @Override
        public Area[] newArray(int size) {
            return new Area[size];
        }
    }

    public Area() {
    }

    /**
     * Constructors assign fields directly, so no notification fires. This form leaves cityId and
     * pinCode null.
     */
    public Area(String areaID, String areaName) {
        super();
        this.areaID = areaID;
        this.areaName = areaName;
    }

    /**
     * The arguments take pinCode before cityId, the reverse of the field order.
     */
    public Area(String areaID,
                String areaName,
                String pinCode,
                String cityId) {
        super();
        this.areaID = areaID;
        this.areaName = areaName;
        this.pinCode = pinCode;
        this.cityId = cityId;
    }
}
