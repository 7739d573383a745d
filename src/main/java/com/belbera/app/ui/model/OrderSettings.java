/*
 * Holds delivery settings (a charge, a minimum amount, a free-delivery amount, a delivery time and
 * two ids), parsed by Gson and passed between components as a Parcelable. Setters notify data
 * binding observers for their own property, while Gson and the Parcel constructor assign fields
 * without notifying. writeToParcel and the Parcel constructor share one fixed field order.
 */
package com.belbera.app.ui.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.BaseObservable;

import com.google.gson.annotations.SerializedName;

public final class OrderSettings extends BaseObservable implements Parcelable {
    @SerializedName("id")
    private String settingID;
    @SerializedName("deliveryCharge")
    private double deliveryCharge;
    @SerializedName("minimumAmount")
    private double minimumAmount;
    /**
     * The JSON key deliveryFree lands in freeDeliveryAmount, which holds a double amount rather
     * than a flag.
     */
    @SerializedName("deliveryFree")
    private double freeDeliveryAmount;
    /**
     * deliveryTime is read as an int, so Gson rejects a JSON value that is not a whole number.
     */
    @SerializedName("deliveryTime")
    private int deliveryDuration;

    /**
     * Without SerializedName these two capitalised fields map to JSON keys spelled exactly
     * SellerId and PinCodeId.
     */
    private String SellerId;
    private String PinCodeId;

    public OrderSettings() {
    }

    /**
     * Order here must match writeToParcel: settingID, three doubles, the int duration, then
     * SellerId and PinCodeId. A new field has to go in at the same position in both methods.
     */
    protected OrderSettings(Parcel in) {
        settingID = in.readString();
        deliveryCharge = in.readDouble();
        minimumAmount = in.readDouble();
        freeDeliveryAmount = in.readDouble();
        deliveryDuration = in.readInt();
        SellerId = in.readString();
        PinCodeId = in.readString();
    }

    public static final Creator<OrderSettings> CREATOR = new Creator<OrderSettings>() {
        @Override
        public OrderSettings createFromParcel(Parcel in) {
            return new OrderSettings(in);
        }

        @Override
        public OrderSettings[] newArray(int size) {
            return new OrderSettings[size];
        }
    };

    public final double getDeliveryCharge() {
        return deliveryCharge;
    }

    // The numbers passed to notifyPropertyChanged are the data binding property ids.
    public final void setDeliveryCharge(double deliveryCharge) {
        this.deliveryCharge = deliveryCharge;
        notifyPropertyChanged(87);
    }

    public final int getDeliveryDuration() {
        return deliveryDuration;
    }

    public final void setDeliveryDuration(int deliveryDuration) {
        this.deliveryDuration = deliveryDuration;
        notifyPropertyChanged(89);
    }

    public final double getFreeDeliveryAmount() {
        return freeDeliveryAmount;
    }

    public final void setFreeDeliveryAmount(double freeDeliveryAmount) {
        this.freeDeliveryAmount = freeDeliveryAmount;
        notifyPropertyChanged(112);
    }

    public final double getMinimumAmount() {
        return minimumAmount;
    }

    public final void setMinimumAmount(double minimumAmount) {
        this.minimumAmount = minimumAmount;
        notifyPropertyChanged(158);
    }

    public final String getPinCodeId() {
        return PinCodeId;
    }

    public final void setPinCodeId(String pinCodeId) {
        PinCodeId = pinCodeId;
        notifyPropertyChanged(187);
    }

    public final String getSellerId() {
        return SellerId;
    }

    public final void setSellerId(String sellerId) {
        SellerId = sellerId;
        notifyPropertyChanged(246);
    }

    public final String getSettingID() {
        return settingID;
    }

    public final void setSettingID(String settingID) {
        this.settingID = settingID;
        notifyPropertyChanged(249);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(settingID);
        dest.writeDouble(deliveryCharge);
        dest.writeDouble(minimumAmount);
        dest.writeDouble(freeDeliveryAmount);
        dest.writeInt(deliveryDuration);
        dest.writeString(SellerId);
        dest.writeString(PinCodeId);
    }
}
