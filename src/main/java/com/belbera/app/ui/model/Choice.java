/*
 * Models one selectable choice with a title, an optional media attachment and a type. Gson fills
 * it from JSON, or code fills it through the setters after the no-argument constructor. The
 * selected flag sits alongside the server data so a bound view can show and change the selection,
 * and each setter notifies observers. Parceling writes the strings, the attachment and the flag as
 * a byte in one order, which the Parcel constructor mirrors.
 */
package com.belbera.app.ui.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.BaseObservable;

import com.google.gson.annotations.SerializedName;

public final class Choice extends BaseObservable implements Parcelable {
    public static final CREATOR CREATOR = new CREATOR();

    private String id;
    /**
     * Gson reads the title from choiceName, or from title when that key appears instead.
     */
    @SerializedName(alternate = {"title"}, value = "choiceName")
    private String title;
    private Media attachment;
    private String type;
    private boolean selected;


    public final String getId() {
        return this.id;
    }

    public final String getTitle() {
        return this.title;
    }

    public final Media getAttachment() {
        return this.attachment;
    }

    public final String getType() {
        return this.type;
    }

    public final boolean isSelected() {
        return this.selected;
    }

    public final void setId(String value) {
        this.id = value;
        notifyPropertyChanged(128);
    }

    public final void setTitle(String value) {
        this.title = value;
        notifyPropertyChanged(271);
    }

    public final void setAttachment(Media value) {
        this.attachment = value;
        notifyPropertyChanged(34);
    }

    public final void setType(String value) {
        this.type = value;
        notifyPropertyChanged(281);
    }

    public final void setSelected(boolean value) {
        this.selected = value;
        notifyPropertyChanged(237);
    }

    /**
     * Leaves every field null or false; all values come from Gson or the setters.
     */
    public Choice() {
    }

    protected Choice(Parcel in) {
        this.id = in.readString();
        this.title = in.readString();
        this.attachment = (Media) in.readParcelable(Media.class.getClassLoader());
        this.type = in.readString();
        // Nonzero means selected; writeToParcel writes 1 or 0 at this position, after type.
        this.selected = in.readByte() != ((byte) 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int i) {
        dest.writeString(this.id);
        dest.writeString(this.title);
        dest.writeParcelable(this.attachment, i);
        dest.writeString(this.type);
        dest.writeByte((byte) (this.selected ? 1 : 0));
    }

    public final static class CREATOR implements Parcelable.Creator<Choice> {
        private CREATOR() {
        }

        @Override
        public Choice createFromParcel(Parcel parcel) {
            return new Choice(parcel);
        }

        @Override
        public Choice[] newArray(int size) {
            return new Choice[size];
        }
    }
}
