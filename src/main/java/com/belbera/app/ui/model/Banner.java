/*
 * Describes a promotional banner, decoded from JSON by Gson and shown through data binding, that
 * targets a category, a product or a URL. Each of the three constructors fills only the target
 * field for its case and leaves the other two null. Setters store the value and notify observers.
 * Parceling writes strings and nested Parcelable objects in a fixed order, which the Parcel
 * constructor reads back.
 */
package com.belbera.app.ui.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.BaseObservable;

import com.google.gson.annotations.SerializedName;

public final class Banner extends BaseObservable implements Parcelable {
    /**
     * Intended values of type, one for each kind of target a banner's constructors can set.
     */
    public static final String TYPE_CATEGORY = "category";
    public static final String TYPE_PRODUCT = "product";
    public static final String TYPE_URL = "url";
    public static final CREATOR CREATOR = new CREATOR();

    /**
     * Gson maps the JSON key bannerId onto this field; url carries no annotation, so Gson reads it
     * from a key named url.
     */
    @SerializedName("bannerId")
    private String id;
    @SerializedName("title")
    private String name;
    @SerializedName("appMedium")
    private Media image;
    @SerializedName("bannerType")
    private String type;
    private String url;
    @SerializedName("Category")
    private Category category;
    @SerializedName("Product")
    private ProductInfo product;

    /**
     * Category-target banner; url and product stay null.
     */
    public Banner(String id, String name, Media image, String type, Category category) {
        this.id = id;
        this.name = name;
        this.image = image;
        this.type = type;
        this.category = category;
    }

    /**
     * URL-target banner; category and product stay null.
     */
    public Banner(String id, String name, Media image, String type, String url) {
        this.id = id;
        this.name = name;
        this.image = image;
        this.type = type;
        this.url = url;
    }

    /**
     * Product-target banner; category and url stay null.
     */
    public Banner(String id, String name, Media image, String type, ProductInfo product) {
        this.id = id;
        this.name = name;
        this.image = image;
        this.type = type;
        this.product = product;
    }

    public final String getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public final Media getImage() {
        return this.image;
    }

    public final String getType() {
        return this.type;
    }

    public final Category getCategory() {
        return this.category;
    }

    public final ProductInfo getProduct() {
        return this.product;
    }

    public final String getUrl() {
        return this.url;
    }

    public final void setId(String value) {
        this.id = value;
        notifyPropertyChanged(128);
    }

    public final void setName(String value) {
        this.name = value;
        notifyPropertyChanged(164);
    }

    public final void setImage(Media value) {
        this.image = value;
        notifyPropertyChanged(129);
    }

    public final void setType(String value) {
        this.type = value;
        notifyPropertyChanged(281);
    }

    public final void setCategory(Category value) {
        this.category = value;
        notifyPropertyChanged(53);
    }

    public final void setProduct(ProductInfo value) {
        this.product = value;
        notifyPropertyChanged(199);
    }

    public final void setUrl(String value) {
        this.url = value;
        notifyPropertyChanged(288);
    }

    /**
     * Nested objects are read with their own class loaders. readParcelable returns null where
     * writeParcelable was given null, so the two unused target fields are still null after a round
     * trip.
     */
    protected Banner(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.image = (Media) in.readParcelable(Media.class.getClassLoader());
        this.type = in.readString();
        this.url = in.readString();
        this.category = (Category) in.readParcelable(Category.class.getClassLoader());
        this.product = (ProductInfo) in.readParcelable(ProductInfo.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int i) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        // writeParcelable accepts null, so a banner's unset target fields can be written without
        // checks. Media, Category and ProductInfo must implement Parcelable for these calls to
        // compile.
        dest.writeParcelable(this.image, i);
        dest.writeString(this.type);
        dest.writeString(this.url);
        dest.writeParcelable(this.category, i);
        dest.writeParcelable(this.product, i);
    }

    public final static class CREATOR implements Parcelable.Creator<Banner> {
        private CREATOR() {
        }

        @Override
        public Banner createFromParcel(Parcel parcel) {
            return new Banner(parcel);
        }

        @Override
        public Banner[] newArray(int size) {
            return new Banner[size];
        }
    }


}
