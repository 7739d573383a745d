/*
 * Carries one review, with its id, comment, rating, date as text, author name and like and dislike
 * counts, as a data-binding observable that can be parcelled. Values arrive through the
 * seven-argument constructor, the setters or a parcel. Each setter stores its value before
 * notifying bound observers.
 */
package com.belbera.app.ui.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.BaseObservable;

public final class Review extends BaseObservable implements Parcelable {
   private String id;
   private String comment;
   private float rating;
   private String date;
   private String userName;
   private int likes;
   private int dislikes;
   public static final CREATOR CREATOR = new CREATOR();

   @Override
   public int describeContents() {
      return 0;
   }

   public final String getComment() {
      return comment;
   }

   public final String getDate() {
      return date;
   }

   public final int getDislikes() {
      return dislikes;
   }

   public final String getId() {
      return id;
   }

   public final int getLikes() {
      return likes;
   }

   public final float getRating() {
      return rating;
   }

   public final String getUserName() {
      return userName;
   }

   public final void setComment(String comment) {
      this.comment = comment;
      // The integer is the binding field id passed to property-changed callbacks. Models here
      // share ids for same-named properties, such as 223 for rating in this class and in Seller.
      this.notifyPropertyChanged(67);
   }

   public final void setDate(String date) {
      this.date = date;
      this.notifyPropertyChanged(85);
   }

   public final void setDislikes(int dislikes) {
      this.dislikes = dislikes;
      this.notifyPropertyChanged(97);
   }

   public final void setId(String id) {
      this.id = id;
      this.notifyPropertyChanged(128);
   }

   public final void setLikes(int likes) {
      this.likes = likes;
      this.notifyPropertyChanged(141);
   }

   public final void setRating(float rating) {
      this.rating = rating;
      this.notifyPropertyChanged(223);
   }

   public final void setUserName(String userName) {
      this.userName = userName;
      this.notifyPropertyChanged(291);
   }

   @Override
   public void writeToParcel(Parcel dest, int flags) {
      // The layout is id, comment, rating as a float, date and userName, then likes and dislikes
      // as ints. Parcel values are unnamed, so swapping the two counts in either method would
      // silently exchange them.
      dest.writeString(id);
      dest.writeString(comment);
      dest.writeFloat(rating);
      dest.writeString(date);
      dest.writeString(userName);
      dest.writeInt(likes);
      dest.writeInt(dislikes);
   }

   protected Review(Parcel in) {
      super();
      id = in.readString();
      comment = in.readString();
      // A float, matching writeFloat; reading any other type here would shift every later value.
      rating = in.readFloat();
      date = in.readString();
      userName = in.readString();
      likes = in.readInt();
      dislikes = in.readInt();
   }

   /**
    * Stores all seven values without notifying, as no observer can be registered yet.
    */
   public Review(String id, String comment, float rating, String date, String userName, int likes, int dislikes) {
      this.id = id;
      this.comment = comment;
      this.rating = rating;
      this.date = date;
      this.userName = userName;
      this.likes = likes;
      this.dislikes = dislikes;
   }

   public static final class CREATOR implements Parcelable.Creator<Review> {
      private CREATOR() {
      }

      @Override
      public Review createFromParcel(Parcel parcel) {
         return new Review(parcel);
      }

      @Override
      public Review[] newArray(int size) {
         return new Review[size];
      }
   }
}
