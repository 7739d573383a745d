/*
 * Models a notification from JSON: a type tag, title, message text, creation time, and optionally
 * an attached Media under the "Medium" key or an Order under the "Order" key. The public
 * constructors set id, type, title and message plus at most one of image or order, and datetime
 * stays 0 until set. A Parcel carries id, type, title, message, datetime, image and order in that
 * order. The two nested objects are written as parcelables that may be null.
 */
package com.belbera.app.ui.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.BaseObservable;

import com.google.gson.annotations.SerializedName;

public final class Notification extends BaseObservable implements Parcelable {
   public static final Notification.CREATOR CREATOR = new Notification.CREATOR();
   /**
    * These are the values the type field holds; a notification whose JSON lacks the type key keeps
    * the empty string, which matches none of them.
    */
   public static final String TYPE_IMAGE = "image";
   public static final String TYPE_NORMAL = "general";
   public static final String TYPE_ORDER = "order";
   public static final String TYPE_PRODUCT = "product";
   /**
    * Gson reads createdAt as a number into this long, and the value is kept without conversion.
    */
   @SerializedName("createdAt")
   private long datetime;
   @SerializedName("Medium")
   private Media image;
   @SerializedName("text")
   private String message = "";
   @SerializedName("Order")
   private Order order;
   /**
    * Has no SerializedName, so Gson fills it only from a key named exactly title; id below works
    * the same way.
    */
   private String title = "";
   @SerializedName("type")
   private String type = "";
   private String id = "";

   /** Gson's constructor, so the "" defaults stand for keys the JSON leaves out. */
   private Notification() {
   }

   /**
    * This form fills image and leaves order null; the next constructor does the reverse, and the
    * last leaves both null.
    */
   public Notification(String id, String type, String title, String message, String sourceImageUrl, Media image) {
      this.id = id;
      this.type = type;
      this.title = title;
      this.message = message;
      this.image = image;
   }

   public Notification(String id, String type, String title, String message, String sourceImageUrl, Order order) {
      this.id = id;
      this.type = type;
      this.title = title;
      this.message = message;
      this.order = order;
   }

   public Notification(String id, String type, String title, String message, String sourceImageUrl) {
      this.id = id;
      this.type = type;
      this.title = title;
      this.message = message;
   }

   protected Notification(Parcel in) {
      this.id = in.readString();
      this.type = in.readString();
      this.title = in.readString();
      // The strings read here are null if the sender held null, so the empty-string defaults do
      // not ensure non-null values after unparceling.
      this.message = in.readString();
      this.datetime = in.readLong();
      // Each class's own loader lets the class names written by writeParcelable resolve; a null
      // written there reads back as null, so image and order may each be null afterwards.
      this.image = (Media)in.readParcelable(Media.class.getClassLoader());
      this.order = (Order)in.readParcelable(Order.class.getClassLoader());
   }

   @Override
   public int describeContents() {
      return 0;
   }

   public final long getDatetime() {
      return this.datetime;
   }

   public final String getId() {
      return this.id;
   }

   public final Media getImage() {
      return this.image;
   }

   public final String getMessage() {
      return this.message;
   }

   public final Order getOrder() {
      return this.order;
   }

   public final String getTitle() {
      return this.title;
   }

   public final String getType() {
      return this.type;
   }

   public final void setDatetime(long datetime) {
      this.datetime = datetime;
      this.notifyPropertyChanged(86);
   }

   public final void setId(String id) {
      this.id = id;
      this.notifyPropertyChanged(128);
   }

   /**
    * Replacing the attached media raises one change event for the whole object; changes made
    * inside the Media itself are reported by that Media, not here.
    */
   public final void setImage(Media image) {
      this.image = image;
      this.notifyPropertyChanged(129);
   }

   public final void setMessage(String message) {
      this.message = message;
      this.notifyPropertyChanged(155);
   }

   public final void setOrder(Order order) {
      this.order = order;
      this.notifyPropertyChanged(171);
   }

   public final void setTitle(String title) {
      this.title = title;
      this.notifyPropertyChanged(271);
   }

   public final void setType(String type) {
      this.type = type;
      this.notifyPropertyChanged(281);
   }

   @Override
   public void writeToParcel(Parcel dest, int flags) {
      dest.writeString(this.id);
      dest.writeString(this.type);
      dest.writeString(this.title);
      dest.writeString(this.message);
      dest.writeLong(this.datetime);
      dest.writeParcelable(this.image, flags);
      dest.writeParcelable(this.order, flags);
   }

   public static final class CREATOR implements android.os.Parcelable.Creator<Notification> {
      private CREATOR() {
      }

      @Override
      public Notification createFromParcel(Parcel parcel) {
         return new Notification(parcel);
      }

      @Override
      public Notification[] newArray(int size) {
         return new Notification[size];
      }
   }
}
