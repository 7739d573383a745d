/*
 * Carries a brand's id and name between two forms. The JSON parser fills the fields by their
 * serialized names. Android parcels write and read them through writeToParcel and the Parcel
 * constructor.
 */
package com.belbera.app.ui.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.BaseObservable;

import com.google.gson.annotations.SerializedName;

/**
 * A product's brand as sent by the server under "Brand".
 */
public final class Brand extends BaseObservable implements Parcelable {
    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    public static final Creator<Brand> CREATOR = new Creator<Brand>() {
        @Override
        public Brand createFromParcel(Parcel in) {
            return new Brand(in);
        }

        @Override
        public Brand[] newArray(int size) {
            return new Brand[size];
        }
    };

    public Brand() {
    }

    /**
     * Reads in the order writeToParcel writes, id and then name; changing one order without the
     * other swaps the two fields.
     */
    protected Brand(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
    }
}
