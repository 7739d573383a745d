/*
 * Represents a product category decoded from JSON by Gson and bound to views, with counts of
 * products and subcategories and a selected flag for list state. Setters store the value and
 * notify binding observers. getImage creates a generated image on first read when none was
 * supplied and stores it, so later calls and parceling reuse it. The Parcel constructor reads
 * fields back in the order writeToParcel writes them, with the boolean stored as a single byte.
 */
package com.belbera.app.ui.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.BaseObservable;

import com.google.gson.annotations.SerializedName;

public final class Category extends BaseObservable implements Parcelable {
    public static final CREATOR CREATOR = new CREATOR();

    private String id = "";
    private String name = "";
    private String description = "";
    @SerializedName("Medium")
    private Media image;
    /**
     * Gson accepts either productCount or productCounts in the JSON for this field.
     */
    @SerializedName(alternate = "productCounts", value = "productCount")
    private int productCount;
    /**
     * No constructor takes this flag, so it starts false until setSelected or a parcel sets it.
     */
    private boolean selected;
    @SerializedName("subcategoryCount")
    private int subCategoryCount;

    public Category(String id, String name, String description, Media image) {
        this.id = id;
        this.name = name;
        this.description = description;
        this.image = image;
    }

    public Category(String id, String name, String description, Media image, int productCount) {
        this.id = id;
        this.name = name;
        this.description = description;
        this.image = image;
        this.productCount = productCount;
    }

    /**
     * Leaves description at its empty-string initializer, image null, and both counts at 0.
     */
    public Category(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public final String getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public final String getDescription() {
        return this.description;
    }

    public final int getProductCount() {
        return this.productCount;
    }

    public final int getSubCategoryCount() {
        return this.subCategoryCount;
    }

    public final boolean isSelected() {
        return this.selected;
    }

    public final Media getImage() {
        // When no image was supplied, builds a Media whose URL is a fixed base address followed by
        // the category name and .png. It keeps that Media in the field without notifying
        // observers. A null name would be concatenated as the text null.
        if (this.image == null) {
            // Fall back to an image named after the category
            image = new Media(1, "https://category-images.example/categoryimages/" + this.name + ".png");
        }
        return this.image;
    }

    public final void setId(String value) {
        this.id = value;
        notifyPropertyChanged(128);
    }

    public final void setName(String value) {
        this.name = value;
        notifyPropertyChanged(164);
    }

    public final void setDescription(String value) {
        this.description = value;
        notifyPropertyChanged(91);
    }

    public final void setProductCount(int value) {
        this.productCount = value;
        notifyPropertyChanged(201);
    }

    public final void setSubCategoryCount(int value) {
        this.subCategoryCount = value;
        notifyPropertyChanged(263);
    }

    public final void setSelected(boolean value) {
        this.selected = value;
        notifyPropertyChanged(237);
    }

    public final void setImage(Media value) {
        this.image = value;
        notifyPropertyChanged(129);
    }

    protected Category(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.description = in.readString();
        this.image = (Media) in.readParcelable(Media.class.getClassLoader());
        this.productCount = in.readInt();
        // Any nonzero byte reads as true, matching the 1 or 0 that writeToParcel writes for
        // selected.
        this.selected = in.readByte() != ((byte) 0);
        this.subCategoryCount = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int i) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.description);
        dest.writeParcelable(this.image, i);
        dest.writeInt(this.productCount);
        // selected is encoded as the byte 1 or 0, and the Parcel constructor reads it back at this
        // same position.
        dest.writeByte((byte) (this.selected ? 1 : 0));
        dest.writeInt(this.subCategoryCount);
    }

    public final static class CREATOR implements Parcelable.Creator<Category> {
        private CREATOR() {
        }

        @Override
        public Category createFromParcel(Parcel parcel) {
            return new Category(parcel);
        }

        @Override
        public Category[] newArray(int size) {
            return new Category[size];
        }
    }


}
