/*
 * Describes a pin code entry (its id, code, area, city id, a nested City object and a district
 * name), parsed by Gson and passed as a Parcelable, with setters notifying data binding observers.
 * Alternate SerializedName keys let the same class read JSON that names the code Pincode and the
 * area Name. The Parcel constructor and writeToParcel share one order, with the nested City
 * written as a Parcelable between cityID and cityName.
 */
package com.belbera.app.ui.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.BaseObservable;

import com.google.gson.annotations.SerializedName;

public final class PinCode extends BaseObservable implements Parcelable {

    @SerializedName("id")
    private String codeID;
    /**
     * Gson accepts either code or Pincode for this field, and either area or Name for the area
     * field below.
     */
    @SerializedName(value = "code", alternate = "Pincode")
    private String code;
    @SerializedName(value = "area", alternate = "Name")
    private String area;
    @SerializedName("CityId")
    private String cityID;
    @SerializedName("City")
    private City cityData;
    /**
     * The JSON key District fills cityName, kept apart from the City object and from cityID.
     */
    @SerializedName("District")
    private String cityName;

    public PinCode() {
    }

    protected PinCode(Parcel in) {
        codeID = in.readString();
        code = in.readString();
        area = in.readString();
        cityID = in.readString();
        // City's class loader is passed so the nested Parcelable can be rebuilt, and a null City
        // written by writeToParcel reads back as null.
        cityData = in.readParcelable(City.class.getClassLoader());
        cityName = in.readString();
    }

    /**
     * Sets five of the six fields. cityName stays null unless setCityName is called.
     */
    public PinCode(String codeID, String code, String area, String cityID, City cityData) {
        this.codeID = codeID;
        this.code = code;
        this.area = area;
        this.cityID = cityID;
        this.cityData = cityData;
    }

    public static final Creator<PinCode> CREATOR = new Creator<PinCode>() {
        @Override
        public PinCode createFromParcel(Parcel in) {
            return new PinCode(in);
        }

        @Override
        public PinCode[] newArray(int size) {
            return new PinCode[size];
        }
    };

    public final String getArea() {
        return area;
    }

    // The numbers passed to notifyPropertyChanged are the data binding property ids.
    public final void setArea(String area) {
        this.area = area;
        notifyPropertyChanged(30);
    }

    public final City getCityData() {
        return cityData;
    }

    public final void setCityData(City cityData) {
        this.cityData = cityData;
        notifyPropertyChanged(57);
    }

    public final String getCityID() {
        return cityID;
    }

    public final void setCityID(String cityID) {
        this.cityID = cityID;
        notifyPropertyChanged(58);
    }

    public final String getCityName() {
        return cityName;
    }

    public final void setCityName(String cityName) {
        this.cityName = cityName;
        notifyPropertyChanged(60);
    }

    public final String getCode() {
        return code;
    }

    public final void setCode(String code) {
        this.code = code;
        notifyPropertyChanged(61);
    }

    public final String getCodeID() {
        return codeID;
    }

    public final void setCodeID(String codeID) {
        this.codeID = codeID;
        notifyPropertyChanged(62);
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(codeID);
        dest.writeString(code);
        dest.writeString(area);
        dest.writeString(cityID);
        dest.writeParcelable(cityData, flags);
        dest.writeString(cityName);
    }


}
