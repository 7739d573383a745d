/*
 * Describes a seller, with id, name, contact person, rating and address, for data binding and
 * parcelling. Gson accepts two JSON spellings each for the id and the rating, so responses using
 * either key fill the same field.
 */
package com.belbera.app.ui.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.BaseObservable;

import com.google.gson.annotations.SerializedName;

public final class Seller extends BaseObservable implements Parcelable {
   /**
    * Gson reads id or Seller_id, but writes only id when serialising.
    */
   @SerializedName(
      alternate = {"Seller_id"},
      value = "id"
   )
   private String id;
   private String name;
   /**
    * Filled from the snake_case JSON key contact_person.
    */
   @SerializedName("contact_person")
   private String contactPerson;
   /**
    * Read from ratings or rating into a float; written back as ratings.
    */
   @SerializedName(
      alternate = {"rating"},
      value = "ratings"
   )
   private float rating;
   private String address;
   public static final CREATOR CREATOR = new CREATOR();

   @Override
   public int describeContents() {
      return 0;
   }

   public final String getAddress() {
      return address;
   }

   public final String getContactPerson() {
      return contactPerson;
   }

   public final String getId() {
      return id;
   }

   public final String getName() {
      return name;
   }

   public final float getRating() {
      return rating;
   }

   public final void setAddress(String address) {
      this.address = address;
      this.notifyPropertyChanged(19);
   }

   public final void setContactPerson(String contactPerson) {
      this.contactPerson = contactPerson;
      this.notifyPropertyChanged(68);
   }

   public final void setId(String id) {
      this.id = id;
      this.notifyPropertyChanged(128);
   }

   public final void setName(String name) {
      this.name = name;
      this.notifyPropertyChanged(164);
   }

   public final void setRating(float rating) {
      this.rating = rating;
      // Same field id, 223, that Review's setRating passes.
      this.notifyPropertyChanged(223);
   }

   @Override
   public void writeToParcel(Parcel dest, int flags) {
      // Three strings, a float, then the address. The Parcel constructor mirrors this order, as
      // parcel values carry no names.
      dest.writeString(id);
      dest.writeString(name);
      dest.writeString(contactPerson);
      dest.writeFloat(rating);
      dest.writeString(address);
   }

   protected Seller(Parcel in) {
      super();
      id = in.readString();
      name = in.readString();
      contactPerson = in.readString();
      rating = in.readFloat();
      address = in.readString();
   }

   public static final class CREATOR implements Parcelable.Creator<Seller> {
      private CREATOR() {
      }

      @Override
      public Seller createFromParcel(Parcel parcel) {
         return new Seller(parcel);
      }

      @Override
      public Seller[] newArray(int size) {
         return new Seller[size];
      }
   }
}
