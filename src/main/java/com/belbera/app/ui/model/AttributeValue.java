/*
 * Holds one product attribute value with its current and original price, as a data-binding model
 * that can also be sent through an Android Parcel. Setters store the value and notify binding
 * observers. The discount getters do not return the stored discount fields as they are: they
 * recompute them from originalPrice and price, cache the result in the field, and return it. The
 * Parcel constructor and writeToParcel must keep the same field order, and the static CREATOR
 * rebuilds instances from that stream.
 */
package com.belbera.app.ui.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.BaseObservable;

import app.util.math.MathHelper;

public final class AttributeValue extends BaseObservable implements Parcelable {
    /**
     * Android looks up this public static field named CREATOR to recreate the object from a
     * Parcel.
     */
    public static final CREATOR CREATOR = new CREATOR();

    private String id = "";
    private String name = "";
    private String type = "";
    private double price;
    private double originalPrice;
    private double discountAmount;
    private int discountPercentage;

    public AttributeValue(String id, String name, String type, double price, double originalPrice, double discountAmount, int discountPercentage) {
        this.id = id;
        this.name = name;
        this.type = type;
        this.price = price;
        this.originalPrice = originalPrice;
        this.discountAmount = discountAmount;
        this.discountPercentage = discountPercentage;
    }

    /**
     * Leaves discountAmount and discountPercentage at 0 until the discount getters run and
     * overwrite them.
     */
    public AttributeValue(String id, String name, String type, double price, double originalPrice) {
        this.id = id;
        this.name = name;
        this.type = type;
        this.price = price;
        this.originalPrice = originalPrice;
    }

    public final String getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public final String getType() {
        return this.type;
    }

    public final double getPrice() {
        return this.price;
    }

    public final double getOriginalPrice() {
        return this.originalPrice;
    }

    /**
     * Computes original minus current, so 200 and 150 give 50, and stores it in discountAmount
     * without notifying observers. A later writeToParcel therefore sends the last computed value.
     * A price above the original yields a negative amount.
     */
    public final double getDiscountAmount() {
        double original = this.originalPrice;
        double current = this.price;
        discountAmount = original - current;
        return discountAmount;
    }

    public final int getDiscountPercentage() {
        // With originalPrice 200 and price 150 the ratio is 50 / 200 = 0.25. An originalPrice of 0
        // makes this double division produce NaN or an infinity.
        double ratio = (this.originalPrice - this.price) / this.originalPrice;
        double percentFactor = 100;
        Double.isNaN(percentFactor);
        // 0.25 times 100 gives 25.0, which MathHelper.convertDouble turns into the int that is
        // cached in the field and returned.
        discountPercentage = MathHelper.convertDouble(ratio * percentFactor);
        return this.discountPercentage;
    }

    public final void setId(String value) {
        this.id = value;
        // The integer is the property id that binding observers are notified with; the other model
        // classes pass the same id in their setId.
        notifyPropertyChanged(128);
    }

    public final void setName(String value) {
        this.name = value;
        notifyPropertyChanged(164);
    }

    public final void setType(String value) {
        this.type = value;
        notifyPropertyChanged(281);
    }

    public final void setPrice(double value) {
        this.price = value;
        notifyPropertyChanged(194);
    }

    public final void setOriginalPrice(double value) {
        this.originalPrice = value;
        notifyPropertyChanged(178);
    }

    public final void setDiscountAmount(double value) {
        this.discountAmount = value;
        notifyPropertyChanged(92);
    }

    public final void setDiscountPercentage(int value) {
        this.discountPercentage = value;
        notifyPropertyChanged(94);
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; changing one side without the
     * other misaligns every following value.
     */
    protected AttributeValue(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.type = in.readString();
        this.price = in.readDouble();
        this.originalPrice = in.readDouble();
        this.discountAmount = in.readDouble();
        this.discountPercentage = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int i) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.type);
        dest.writeDouble(this.price);
        dest.writeDouble(this.originalPrice);
        dest.writeDouble(this.discountAmount);
        dest.writeInt(this.discountPercentage);
    }

    public final static class CREATOR implements Parcelable.Creator<AttributeValue> {
        private CREATOR() {
        }

        @Override
        public AttributeValue createFromParcel(Parcel parcel) {
            return new AttributeValue(parcel);
        }

        @Override
        public AttributeValue[] newArray(int size) {
            return new AttributeValue[size];
        }
    }


}
