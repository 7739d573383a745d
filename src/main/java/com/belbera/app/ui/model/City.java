/*
 * Carries a city with its id, its name and its state, decoded by Gson from JSON keys that differ
 * from the field names and exposed to data binding. getCityName turns a missing name into an empty
 * string through the setter, so reading it can notify observers. A nested State object travels
 * through the Parcel after the string ids, in the order the Parcel constructor expects.
 */
package com.belbera.app.ui.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.BaseObservable;

import com.google.gson.annotations.SerializedName;

public final class City extends BaseObservable implements Parcelable {
    public static final CREATOR CREATOR = new CREATOR();

    /**
     * JSON keys id, name, StateId and State map onto these fields. The stateData object and the
     * stateId string are filled independently, and nothing here keeps them consistent.
     */
    @SerializedName("id")
    private String cityId = "";
    @SerializedName("name")
    private String cityName = "";
    @SerializedName("StateId")
    private String stateId = "";
    @SerializedName("State")
    private State stateData;

    public City(String cityId, String cityName, String stateId) {
        this.cityId = cityId;
        this.cityName = cityName;
        this.stateId = stateId;
    }

    /**
     * stateId keeps its empty-string initializer and stateData stays null.
     */
    public City(String cityId, String cityName) {
        this.cityId = cityId;
        this.cityName = cityName;
    }

    public final String getCityId() {
        return this.cityId;
    }

    public final String getCityName() {
        // A null name, such as one decoded from a JSON null, is replaced with "" through
        // setCityName, which fires a change notification during a read. Later calls return the
        // stored "".
        if (this.cityName == null) {
            setCityName("");
        }
        return this.cityName;
    }

    public final String getStateId() {
        return this.stateId;
    }

    public final State getStateData() {
        return this.stateData;
    }

    public final void setCityId(String value) {
        this.cityId = value;
        notifyPropertyChanged(59);
    }

    public final void setCityName(String value) {
        this.cityName = value;
        notifyPropertyChanged(60);
    }

    public final void setStateId(String value) {
        this.stateId = value;
        notifyPropertyChanged(257);
    }

    public final void setStateData(State value) {
        this.stateData = value;
        notifyPropertyChanged(256);
    }

    protected City(Parcel in) {
        this.cityId = in.readString();
        this.cityName = in.readString();
        this.stateId = in.readString();
        // Reads null here when a null stateData was written; State must be Parcelable with a
        // CREATOR for this to work.
        this.stateData = (State) in.readParcelable(State.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int i) {
        dest.writeString(this.cityId);
        dest.writeString(this.cityName);
        dest.writeString(this.stateId);
        dest.writeParcelable(this.stateData, i);
    }

    public final static class CREATOR implements Parcelable.Creator<City> {
        private CREATOR() {
        }

        @Override
        public City createFromParcel(Parcel parcel) {
            return new City(parcel);
        }

        @Override
        public City[] newArray(int size) {
            return new City[size];
        }
    }
}
