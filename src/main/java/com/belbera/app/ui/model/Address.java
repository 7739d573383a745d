/*
 * A mutable, parcelable address model that data binding observes. Each setter stores its field and
 * sends a property-change notification, and Gson maps JSON keys onto fields through
 * @SerializedName. setAddressMap(Context, map) fills the lines, pin code, city, area and
 * coordinates from a key/value map, while the one-argument overload only stores the map.
 * getFullAddress takes the locality from the nested PinCode, while getFullAddressForOrder takes it
 * from the flat city, area and state fields. Parceling writes and reads every field except
 * addressMap in one fixed order, with the nested PinCode last.
 */
package com.belbera.app.ui.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.BaseObservable;

import com.google.android.libraries.maps.model.LatLng;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

public final class Address extends BaseObservable implements Parcelable {
    public static final String HOME = "Home";
    public static final String OTHER = "Other";
    public static final String WORK = "Work";

    public static final CREATOR CREATOR = new CREATOR();


    /**
     * Most strings start as "", but name, pinCode and addressMap start null.
     */
    private String id  = "";

    private String name;

    @SerializedName("address_line_1")
    private String addressLine1 = "";

    @SerializedName("address_line_2")
    private String addressLine2  = "";
    private String road  = "";

    private String landmark  = "";
    private String mobile  = "";

    @SerializedName("alternate_mobile")
    private String alternateMobile  = "";

    /**
     * The JSON key "default" is a Java keyword, so it maps onto hasDefault.
     */
    @SerializedName("default")
    private boolean hasDefault;

    private String label  = "";
    private double lat;

    /**
     * "long" is also a Java keyword, so it maps onto lng.
     */
    @SerializedName("long")
    private double lng;

    /**
     * Two JSON keys differ only in case: "PinCode" fills this nested object, while "pinCode" below
     * fills areaName with a string.
     */
    @SerializedName("PinCode")
    private PinCode pinCode;

    @SerializedName("PinCodeId")
    private String pinCodeId  = "";

    @SerializedName("UserId")
    private String userId  = "";

    @SerializedName("city")
    private String cityName  = "";

    @SerializedName("pinCode")
    private String areaName  = "";

    @SerializedName("state")
    private String stateName  = "";
    /**
     * Not parceled and not given a JSON name; it is set only through the setAddressMap overloads.
     */
    private HashMap<String, String> addressMap;

    public final String getAddressLine1() {
        return this.addressLine1;
    }

    public final void setAddressLine1(String addressLine1) {
        this.addressLine1 = addressLine1;
        // Each setter stores the value and then notifies BaseObservable listeners with that
        // property's id. The same ids appear in Area and Attribute for properties with the same
        // name.
        this.notifyPropertyChanged(20);
    }

    public final String getAddressLine2() {
        return this.addressLine2;
    }

    public final void setAddressLine2(String addressLine2) {
        this.addressLine2 = addressLine2;
        this.notifyPropertyChanged(21);
    }

    public final HashMap<String, String> getAddressMap() {
        return this.addressMap;
    }

    /**
     * Needs a non-null map. It reads street_number, road, state, postcode, city, suburb, lat and
     * lng, and a missing key stores null.
     */
    public final void setAddressMap(Context context, HashMap<String, String> addressMap) {
        this.addressMap = addressMap;
        this.addressLine1 = addressMap.get("street_number");
        // Fall back to the state when no road is known.
        String roadValue = addressMap.get("road");
        this.addressLine2 = addressMap.get((roadValue != null && roadValue.length() != 0 ? 0 : 1) != 0?"state":"road");

        // The PinCode is created only when missing, so an existing one keeps its other fields and
        // only its code is overwritten.
        if(this.pinCode == null) {
            this.pinCode = new PinCode();
        }

        this.pinCode.setCode(addressMap.get("postcode"));
        this.cityName = addressMap.get("city");
        this.areaName = addressMap.get("suburb");

        // Coordinates change only when "lat" is present, and "lng" must then be present and
        // numeric or Double.parseDouble throws. Without lat, the earlier lat and lng stay.
        if(addressMap.get("lat") != null) {
            String coordinate = addressMap.get("lat");
            this.lat = Double.parseDouble(coordinate);
            coordinate = addressMap.get("lng");
            this.lng = Double.parseDouble(coordinate);
        }

    }

    public final void setAddressMap(HashMap<String, String> addressMap) {
        this.addressMap = addressMap;
    }

    public final String getAlternateMobile() {
        return this.alternateMobile;
    }

    public final void setAlternateMobile(String alternateMobile) {
        this.alternateMobile = alternateMobile;
        this.notifyPropertyChanged(24);
    }

    public final String getAreaName() {
        return this.areaName;
    }

    public final void setAreaName(String areaName) {
        this.areaName = areaName;
        this.notifyPropertyChanged(32);
    }

    public final String getCityName() {
        return this.cityName;
    }

    public final void setCityName(String cityName) {
        this.cityName = cityName;
        this.notifyPropertyChanged(60);
    }

    public final String getFullAddress() {
        StringBuilder builder = new StringBuilder();
        builder.append(this.addressLine1);
        builder.append(", ");
        String line2 = this.addressLine2;
        boolean line2Empty;
        if(line2 != null && line2.length() != 0) {
            line2Empty = false;
        } else {
            line2Empty = true;
        }

        if(!line2Empty) {
            builder.append(this.addressLine2);
            builder.append(", ");
        }

        builder.append(this.road);
        builder.append(", ");
        boolean landmarkEmpty;
        if(this.landmark != null && this.landmark.length() != 0) {
            landmarkEmpty = false;
        } else {
            landmarkEmpty = true;
        }

        if(!landmarkEmpty) {
            builder.append(this.landmark);
            builder.append(", ");
        }

        PinCode currentPinCode = this.pinCode;
        // With a PinCode the end reads "area, city - code, state", and a missing city or state
        // appears as "null".
        if(currentPinCode != null) {
            builder.append(currentPinCode.getArea());
            builder.append(", ");
            currentPinCode = this.pinCode;
            City cityData = currentPinCode.getCityData();
            builder.append(cityData == null ? null : cityData.getCityName());
            builder.append(" - ");
            currentPinCode = this.pinCode;
            builder.append(currentPinCode.getCode());
            builder.append(", ");

            currentPinCode = this.pinCode;
            City stateCity = currentPinCode.getCityData();
            String state = null;
            if(stateCity != null) {
                State stateData = stateCity.getStateData();
                if(stateData != null) {
                    state = stateData.getStateName();
                }
            }
            builder.append(state);
        }

        String fullAddress = builder.toString();
        return fullAddress;
    }


    /**
     * The start matches getFullAddress, but the end comes from the flat fields as "city -
     * areaName, state", for example "C - A, S". It is added even when those fields are empty.
     */
    public final String getFullAddressForOrder() {
        StringBuilder builder = new StringBuilder();
        builder.append(this.addressLine1);
        builder.append(", ");
        String line2 = this.addressLine2;
        boolean line2Empty;
        if(line2 != null && line2.length() != 0) {
            line2Empty = false;
        } else {
            line2Empty = true;
        }

        if(!line2Empty) {
            builder.append(this.addressLine2);
            builder.append(", ");
        }

        builder.append(this.road);
        builder.append(", ");
        boolean landmarkEmpty;
        if(this.landmark != null && this.landmark.length() != 0) {
            landmarkEmpty = false;
        } else {
            landmarkEmpty = true;
        }

        if(!landmarkEmpty) {
            builder.append(this.landmark);
            builder.append(", ");
        }

        String city = this.getCityName();
        builder.append(city).append(" - ").append(this.getAreaName()).append(", ").append(this.getStateName());

        String fullAddress = builder.toString();
        return fullAddress;
    }

    public final String getId() {
        return this.id;
    }

    public final void setId(String id) {
        this.id = id;
        this.notifyPropertyChanged(128);
    }

    public final String getLabel() {
        return this.label;
    }

    public final void setLabel(String label) {
        this.label = label;
        this.notifyPropertyChanged(136);
    }

    public final String getLandmark() {
        return this.landmark;
    }

    public final void setLandmark(String landmark) {
        this.landmark = landmark;
        this.notifyPropertyChanged(137);
    }

    public final double getLat() {
        return this.lat;
    }

    /**
     * Builds a new LatLng on each call, and 0.0 coordinates pass through unchanged.
     */
    public final LatLng getLatLng() {
        return new LatLng(this.getLat(), this.getLng());
    }

    public final void setLat(double lat) {
        this.lat = lat;
        this.notifyPropertyChanged(140);
    }

    public final double getLng() {
        return this.lng;
    }

    public final void setLng(double lng) {
        this.lng = lng;
        this.notifyPropertyChanged(143);
    }

    public final String getMobile() {
        return this.mobile;
    }

    public final void setMobile(String mobile) {
        this.mobile = mobile;
        this.notifyPropertyChanged(160);
    }

    public final String getName() {
        return this.name;
    }

    public final void setName(String name) {
        this.name = name;
        this.notifyPropertyChanged(164);
    }

    public final PinCode getPinCode() {
        return this.pinCode;
    }

    public final void setPinCode(PinCode pinCode) {
        this.pinCode = pinCode;
        this.notifyPropertyChanged(186);
    }

    public final String getPinCodeId() {
        return this.pinCodeId;
    }

    public final void setPinCodeId(String pinCodeId) {
        this.pinCodeId = pinCodeId;
        this.notifyPropertyChanged(187);
    }

    public final String getRoad() {
        return this.road;
    }

    public final void setRoad(String road) {
        this.road = road;
        this.notifyPropertyChanged(232);
    }

    public final String getStateName() {
        return this.stateName;
    }

    public final void setStateName(String stateName) {
        this.stateName = stateName;
        this.notifyPropertyChanged(258);
    }

    public final String getUserId() {
        return this.userId;
    }

    public final void setUserId(String userId) {
        this.userId = userId;
        this.notifyPropertyChanged(290);
    }

    /**
     * Each ternary gives 1 for a zero coordinate, and comparing with 0 turns that into "nonzero".
     * So lat 12.9 with lng 0.0 gives true, and only both exactly 0.0 give false.
     */
    public final boolean hasLatLng() {
        return  ((this.getLat() == 0.0? 1:0) == 0) || (this.getLng()== 0.0? 1:0) == 0;
    }

    public final boolean isHasDefault() {
        return this.hasDefault;
    }

    public final void setHasDefault(boolean hasDefault) {
        this.hasDefault = hasDefault;
        this.notifyPropertyChanged(121);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This order must match the Parcel constructor exactly, so a new field has to be written and
     * read at the same position in both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.addressLine1);
        dest.writeString(this.addressLine2);
        dest.writeString(this.road);
        dest.writeString(this.landmark);
        dest.writeString(this.mobile);
        dest.writeString(this.alternateMobile);
        // The boolean is written as byte 1 or 0 and read back as "not zero".
        dest.writeByte((byte)(this.hasDefault?1:0));
        dest.writeString(this.label);
        dest.writeDouble(this.lat);
        dest.writeDouble(this.lng);

        dest.writeString(this.pinCodeId);
        dest.writeString(this.userId);
        dest.writeString(this.cityName);
        dest.writeString(this.areaName);
        dest.writeString(this.stateName);
        // Written with writeParcelable, so a null pinCode is carried through and read back as
        // null.
        dest.writeParcelable(this.pinCode, flags);
    }


    /**
     * Reads in the same order as writeToParcel. addressMap is not restored and stays null after
     * unparceling.
     */
    protected Address(Parcel in) {
        super();
        this.id = in.readString();
        this.name = in.readString();
        this.addressLine1 = in.readString();
        this.addressLine2 = in.readString();
        this.road = in.readString();
        this.landmark = in.readString();
        this.mobile = in.readString();
        this.alternateMobile = in.readString();
        this.hasDefault = in.readByte() != 0;
        this.label = in.readString();
        this.lat = in.readDouble();
        this.lng = in.readDouble();

        this.pinCodeId = in.readString();
        this.userId = in.readString();
        this.cityName = in.readString();
        this.areaName = in.readString();
        this.stateName = in.readString();
        // PinCode's class loader is passed so that the nested object can be created.
        this.pinCode  = (PinCode)in.readParcelable(PinCode.class.getClassLoader());
    }

    /**
     * Android reads the static CREATOR field to rebuild Address objects and arrays from a Parcel.
     */
    public static final class CREATOR implements Parcelable.Creator<Address> {
        private CREATOR() {
        }

        @Override
        public Address createFromParcel(Parcel parcel) {
            return new Address(parcel);
        }

        @Override
        public Address[] newArray(int size) {
            return new Address[size];
        }
    }

    /**
     * Leaves the field defaults: "" for most strings, null for name, pinCode and addressMap, and
     * 0.0 for both coordinates.
     */
    public Address() {

    }
}
