/*
 * Holds an id, title, description and Media image for display, observable through data binding and
 * passable as a Parcelable. It is built only through the four-argument constructor or from a
 * Parcel, and has no Gson annotations and no no-argument constructor.
 */
package com.belbera.app.ui.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.BaseObservable;

public final class Preview extends BaseObservable implements Parcelable {
    private int id;
    private String title;
    private String description;
    private Media image;

    public Preview(int id, String title, String description, Media image) {
        this.id = id;
        this.title = title;
        this.description = description;
        this.image = image;
    }

    protected Preview(Parcel in) {
        id = in.readInt();
        title = in.readString();
        description = in.readString();
        // Reads the Media after id, title and description, in the same order writeToParcel uses.
        // getImage has no fallback, so a null image stays null.
        image = in.readParcelable(Media.class.getClassLoader());
    }

    public static final Creator<Preview> CREATOR = new Creator<Preview>() {
        @Override
        public Preview createFromParcel(Parcel in) {
            return new Preview(in);
        }

        @Override
        public Preview[] newArray(int size) {
            return new Preview[size];
        }
    };

    public final String getDescription() {
        return description;
    }

    // The numbers passed to notifyPropertyChanged are the data binding property ids.
    public final void setDescription(String description) {
        this.description = description;
        notifyPropertyChanged(91);
    }

    public final int getId() {
        return id;
    }

    public final void setId(int id) {
        this.id = id;
        // 128 here, like 129 for image, matches the ids OrderProductInfo sends, since binding ids
        // are assigned per property name, not per class.
        notifyPropertyChanged(128);
    }

    public final Media getImage() {
        return image;
    }

    public final void setImage(Media image) {
        this.image = image;
        notifyPropertyChanged(129);
    }

    public final String getTitle() {
        return title;
    }

    public final void setTitle(String title) {
        this.title = title;
        notifyPropertyChanged(271);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeParcelable(image, flags);
    }
}
