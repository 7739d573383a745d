/*
 * Describes one media item, typed by the TYPE_ constants, either as a server record (id, url,
 * updatedAt from JSON) or as a local file to be uploaded. The STATUS_ constants and uploadProgress
 * track that upload, and uploadStatus starts at 0, which equals STATUS_PENDING. The Parcel layout
 * is uploadStatus, uploadProgress, mediaURL, mediaID, mediaFormat, updatedAt in that order.
 * mediaFile is not part of it, so a copy rebuilt from a Parcel has a null file.
 */
package com.belbera.app.ui.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.BaseObservable;

import com.google.gson.annotations.SerializedName;

import java.io.File;

public final class Media extends BaseObservable implements Parcelable {
   /**
    * Ends in a slash, as do the two IMAGE_URL_ path segments below, so plain string joining
    * produces no doubled or missing separator.
    */
   public static final String BASE_IMAGE_URL = "https://media-store.example/";
   public static final Media.CREATOR CREATOR = new Media.CREATOR();
   public static final String IMAGE_URL_CATEGORY = "categoryimages/";
   public static final String IMAGE_URL_PRODUCT = "productimages/";
   public static final int STATUS_COMPLETE = 2;
   public static final int STATUS_PENDING = 0;
   public static final int STATUS_UPLOADING = 1;
   public static final int TYPE_AUDIO = 3;
   public static final int TYPE_DEFAULT = 0;
   public static final int TYPE_IMAGE = 1;
   public static final int TYPE_VIDEO = 2;
   public static final int TYPE_YOUTUBE = 4;
   /**
    * Objects built by the no-arg constructor, including by Gson, start as TYPE_IMAGE unless the
    * JSON has a mediaFormat key.
    */
   private int mediaFormat = TYPE_IMAGE;
   private File mediaFile;
   @SerializedName("id")
   private String mediaID;
   @SerializedName("url")
   private String mediaURL;
   @SerializedName("updatedAt")
   private long updatedAt;
   private float uploadProgress;
   private int uploadStatus;

   public Media() {
   }

   public Media(int mediaFormat) {
      this.mediaFormat = mediaFormat;
   }

   /**
    * Converts the numeric id into the string form that mediaID uses, e.g. 42 becomes "42".
    */
   public Media(int id, int mediaFormat, String mediaURL) {
      this.mediaFormat = mediaFormat;
      this.mediaID = String.valueOf(id);
      this.mediaURL = mediaURL;
   }

   public Media(int mediaFormat, File mediaFile) {
      this.mediaFormat = mediaFormat;
      this.mediaFile = mediaFile;
   }

   /**
    * Takes one of the STATUS_ constants; the other file constructor leaves the status at
    * STATUS_PENDING.
    */
   public Media(int mediaFormat, File mediaFile, int uploadStatus) {
      this.mediaFormat = mediaFormat;
      this.mediaFile = mediaFile;
      this.uploadStatus = uploadStatus;
   }

   public Media(int mediaFormat, String mediaURL) {
      this.mediaFormat = mediaFormat;
      this.mediaURL = mediaURL;
   }

   /**
    * Must read in exactly the order writeToParcel writes; mediaFile is not read, so it keeps its
    * null default.
    */
   protected Media(Parcel in) {
      this.uploadStatus = in.readInt();
      this.uploadProgress = in.readFloat();
      this.mediaURL = in.readString();
      this.mediaID = in.readString();
      this.mediaFormat = in.readInt();
      this.updatedAt = in.readLong();
   }

   @Override
   public int describeContents() {
      return 0;
   }

   public final File getMediaFile() {
      return this.mediaFile;
   }

   public final int getMediaFormat() {
      return this.mediaFormat;
   }

   public final String getMediaID() {
      return this.mediaID;
   }

   public final String getMediaURL() {
      return this.mediaURL;
   }

   public final long getUpdatedAt() {
      return this.updatedAt;
   }

   public final float getUploadProgress() {
      return this.uploadProgress;
   }

   public final int getUploadStatus() {
      return this.uploadStatus;
   }

   public final void setMediaFile(File mediaFile) {
      this.mediaFile = mediaFile;
      this.notifyPropertyChanged(151);
   }

   public final void setMediaFormat(int mediaFormat) {
      this.mediaFormat = mediaFormat;
      this.notifyPropertyChanged(152);
   }

   /**
    * Unlike setMediaFile and setMediaFormat, this setter and the ones below only store the value
    * and raise no change event, so bound views do not refresh on these calls alone.
    */
   public final void setMediaID(String mediaID) {
      this.mediaID = mediaID;
   }

   public final void setMediaURL(String mediaURL) {
      this.mediaURL = mediaURL;
   }

   public final void setUpdatedAt(long updatedAt) {
      this.updatedAt = updatedAt;
   }

   public final void setUploadProgress(float uploadProgress) {
      this.uploadProgress = uploadProgress;
   }

   public final void setUploadStatus(int uploadStatus) {
      this.uploadStatus = uploadStatus;
   }

   @Override
   public void writeToParcel(Parcel dest, int flags) {
      dest.writeInt(this.uploadStatus);
      dest.writeFloat(this.uploadProgress);
      dest.writeString(this.mediaURL);
      dest.writeString(this.mediaID);
      dest.writeInt(this.mediaFormat);
      dest.writeLong(this.updatedAt);
   }

   public static final class CREATOR implements android.os.Parcelable.Creator<Media> {
      private CREATOR() {
      }

      @Override
      public Media createFromParcel(Parcel parcel) {
         return new Media(parcel);
      }

      @Override
      public Media[] newArray(int size) {
         return new Media[size];
      }
   }
}
