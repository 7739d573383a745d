/*
 * An observable, parcelable attribute holding an id, a name, its list of AttributeValue options
 * and the one currently selected. Setters store the value and notify data-binding listeners.
 * Parceling writes id, name, the typed list and the selected value. The Parcel constructor reads
 * them back in that order, using AttributeValue's CREATOR and class loader.
 */
package com.belbera.app.ui.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.BaseObservable;

import java.util.ArrayList;

/**
 * There is no no-argument constructor, so instances come from the four-argument constructor or
 * from a Parcel.
 */
public final class Attribute extends BaseObservable implements Parcelable {
    public static final CREATOR CREATOR = new CREATOR();
    private ArrayList<AttributeValue> attributeValues;
    private String id;
    private String name;

    /**
     * Nothing here checks that this value is one of attributeValues.
     */
    private AttributeValue selectedAttributeValue;

    public final ArrayList<AttributeValue> getAttributeValues() {
        return this.attributeValues;
    }

    public final void setAttributeValues(ArrayList<AttributeValue> attributeValues) {
        this.attributeValues = attributeValues;
        this.notifyPropertyChanged(36);
    }

    public final String getId() {
        return this.id;
    }

    public final void setId(String id) {
        this.id = id;
        this.notifyPropertyChanged(128);
    }

    public final String getName() {
        return this.name;
    }

    public final void setName(String name) {
        this.name = name;
        this.notifyPropertyChanged(164);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        // writeTypedList writes each element through its own writeToParcel, and
        // createTypedArrayList reads them into a new ArrayList.
        dest.writeTypedList(this.attributeValues);
        // The selected value is written on its own, so after unparceling it is a separate object,
        // not the same reference as the matching list entry.
        dest.writeParcelable(this.selectedAttributeValue, flags);
    }

    /**
     * Fields are assigned directly with no notifications. The list reference is kept as given, so
     * later changes the caller makes to it show through getAttributeValues.
     */
    public Attribute(String id, String name
    ,ArrayList<AttributeValue> attributeValues, AttributeValue selectedAttributeValue) {
        this.id = id;
        this.name = name;
        this.attributeValues = attributeValues;
        this.selectedAttributeValue = selectedAttributeValue;
    }

    public final AttributeValue getSelectedAttributeValue() {
        return this.selectedAttributeValue;
    }

    public final void setSelectedAttributeValue(AttributeValue selectedAttributeValue) {
        this.selectedAttributeValue = selectedAttributeValue;
        this.notifyPropertyChanged(238);
    }

    protected Attribute(Parcel in) {
        super();
        this.id = in.readString();
        this.name = in.readString();
        // Must follow the write order: id, name, list, then selected value.
        this.attributeValues = in.createTypedArrayList(AttributeValue.CREATOR);
        this.selectedAttributeValue = (AttributeValue)in.readParcelable(AttributeValue.class.getClassLoader());
    }

    public static final class CREATOR implements Parcelable.Creator<Attribute> {
        private CREATOR() {
        }

        @Override
        public Attribute createFromParcel(Parcel parcel) {
            return new Attribute(parcel);
        }

        @Override
        public Attribute[] newArray(int size) {
            return new Attribute[size];
        }
    }
}
