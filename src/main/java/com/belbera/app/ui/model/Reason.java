/*
 * A reason with an id, display text and a selected flag, observable for data binding and
 * parcelable. Gson maps the JSON key reason into name. The flag is set through setSelected and
 * survives parcelling as a byte.
 */
package com.belbera.app.ui.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.BaseObservable;

import com.google.gson.annotations.SerializedName;

public final class Reason extends BaseObservable implements Parcelable {
   @SerializedName("id")
   private String id;
   @SerializedName("reason")
   private String name;
   private boolean selected;
   public static final CREATOR CREATOR = new CREATOR();

   @Override
   public int describeContents() {
      return 0;
   }

   public final String getId() {
      return id;
   }

   public final String getName() {
      return name;
   }

   public final boolean isSelected() {
      return selected;
   }

   public final void setId(String id) {
      this.id = id;
      this.notifyPropertyChanged(128);
   }

   public final void setName(String name) {
      this.name = name;
      this.notifyPropertyChanged(164);
   }

   public final void setSelected(boolean selected) {
      this.selected = selected;
      this.notifyPropertyChanged(237);
   }

   @Override
   public void writeToParcel(Parcel dest, int flags) {
      dest.writeString(id);
      dest.writeString(name);
      // The Parcel constructor reads the flag last, matching this order.
      dest.writeByte((byte)(selected ? 1 : 0));
   }

   protected Reason(Parcel in) {
      super();
      id = in.readString();
      name = in.readString();
      selected = in.readByte() != 0;
   }

   /**
    * The flag starts false here, and no notification fires, since nothing can observe the object
    * during construction.
    */
   public Reason(String id, String name) {
      this.id = id;
      this.name = name;
   }

   public static final class CREATOR implements Parcelable.Creator<Reason> {
      private CREATOR() {
      }

      @Override
      public Reason createFromParcel(Parcel parcel) {
         return new Reason(parcel);
      }

      @Override
      public Reason[] newArray(int size) {
         return new Reason[size];
      }
   }
}
