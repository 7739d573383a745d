/*
 * A small observable model holding an id, a title, a counter and a selection flag. Each setter
 * stores its value and then tells data-binding observers which property changed, so bound views
 * refresh. Parcelable support lets instances travel through a Parcel, and it depends on
 * writeToParcel and the parcel constructor handling the fields in the same order.
 */
package com.belbera.app.ui.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.BaseObservable;

public final class Type extends BaseObservable implements Parcelable {

    /**
     * Android rebuilds Parcelable objects through a public static field named CREATOR, and the
     * private nested class below supplies it.
     */
    public static final CREATOR CREATOR = new CREATOR();
    private int counter;
    private int id;
    private boolean selected;
    private String title;

    public static final class CREATOR implements Creator<Type> {
        private CREATOR() {
        }

        public Type createFromParcel(Parcel parcel) {
            return new Type(parcel);
        }

        public Type[] newArray(int size) {
            return new Type[size];
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public final int getCounter() {
        return this.counter;
    }

    public final int getId() {
        return this.id;
    }

    public final String getTitle() {
        return this.title;
    }

    public final boolean isSelected() {
        return this.selected;
    }

    public final void setCounter(int counter) {
        this.counter = counter;
        // The field is assigned before the notify call, so an observer that reads the getter in
        // response already sees the new value.
        notifyPropertyChanged(70);
    }

    public final void setId(int id) {
        this.id = id;
        notifyPropertyChanged(128);
    }

    public final void setSelected(boolean selected) {
        this.selected = selected;
        notifyPropertyChanged(237);
    }

    public final void setTitle(String title) {
        this.title = title;
        notifyPropertyChanged(271);
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The order here (id, title, counter, selected) must match the reads in Type(Parcel), or
        // values land in the wrong fields. The boolean is written as one byte, 1 for true.
        parcel.writeInt(this.id);
        parcel.writeString(this.title);
        parcel.writeInt(this.counter);
        parcel.writeByte((byte) (this.selected ? 1 : 0));
    }

    /**
     * counter starts at 0 and selected at false until their setters are called.
     */
    public Type(int id, String title) {
        this.id = id;
        this.title = title;
    }

    protected Type(Parcel parcel) {
        this.id = parcel.readInt();
        this.title = parcel.readString();
        this.counter = parcel.readInt();
        this.selected = parcel.readByte() != 0;
    }
}
