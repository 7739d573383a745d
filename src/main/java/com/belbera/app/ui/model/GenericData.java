/*
 * Holds a selectable id/name/value item that data-binding views observe and that can be passed
 * through a Parcel. Each setter stores the new value and then raises a property-change event so
 * bound views refresh. writeToParcel and the Parcel constructor, reached through
 * CREATOR.createFromParcel, must keep the same field order: id, name, value, selected.
 */
package com.belbera.app.ui.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.BaseObservable;

public final class GenericData extends BaseObservable implements Parcelable {
   /**
    * Android finds this static field by name when it rebuilds instances from a Parcel, so it must
    * stay public, static and named CREATOR.
    */
   public static final GenericData.CREATOR CREATOR = new GenericData.CREATOR();
   private int id;
   private String name;
   private boolean selected;
   private String value;

   /**
    * Leaves value null and selected false.
    */
   public GenericData(int id, String name) {
      this.id = id;
      this.name = name;
   }

   public GenericData(int id, String name, String value) {
      this.id = id;
      this.name = name;
      this.value = value;
   }

   protected GenericData(Parcel in) {
      this.id = in.readInt();
      this.name = in.readString();
      this.value = in.readString();
      // selected travels as one byte: writeToParcel writes 1 for true and 0 for false, and any
      // non-zero byte reads back as true.
      this.selected = in.readByte() != 0 ? true : false;
   }

   @Override
   public int describeContents() {
      return 0;
   }

   public final int getId() {
      return this.id;
   }

   public final String getName() {
      return this.name;
   }

   public final String getValue() {
      return this.value;
   }

   public final boolean isSelected() {
      return this.selected;
   }

   public final void setId(int id) {
      this.id = id;
      // The value is stored before the notification so that observers reading getId during the
      // callback already see the new id; the other setters follow the same order.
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

   public final void setValue(String value) {
      this.value = value;
      this.notifyPropertyChanged(294);
   }

   @Override
   public void writeToParcel(Parcel dest, int flags) {
      dest.writeInt(this.id);
      dest.writeString(this.name);
      dest.writeString(this.value);
      dest.writeByte((byte)(this.selected ? 1 : 0));
   }

   public static final class CREATOR implements android.os.Parcelable.Creator<GenericData> {
      private CREATOR() {
      }

      @Override
      public GenericData createFromParcel(Parcel parcel) {
         return new GenericData(parcel);
      }

      @Override
      public GenericData[] newArray(int size) {
         return new GenericData[size];
      }
   }
}
