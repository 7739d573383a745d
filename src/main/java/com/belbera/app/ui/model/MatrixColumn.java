/*
 * Represents one answer choice (column) of a matrix-style question, filled by Gson from the keys
 * "id" and "choiceName", with a local selected flag for the UI. Instances travel inside MatrixRow
 * parcels, and the Parcel constructor reads columnID, columnName and the flag in the same order
 * writeToParcel writes them.
 */
package com.belbera.app.ui.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.BaseObservable;

import com.google.gson.annotations.SerializedName;

public final class MatrixColumn extends BaseObservable implements Parcelable {
   public static final MatrixColumn.CREATOR CREATOR = new MatrixColumn.CREATOR();
   @SerializedName("id")
   private String columnID;
   @SerializedName("choiceName")
   private String columnName;
   /**
    * Has no SerializedName, so Gson can only match it by the field name itself; otherwise it
    * starts false.
    */
   private boolean isSelected;

   /**
    * Used by Gson; both strings stay null and the flag false until the JSON supplies them.
    */
   public MatrixColumn() {
   }

   protected MatrixColumn(Parcel in) {
      this.columnID = in.readString();
      this.columnName = in.readString();
      // The flag is stored as one byte, 1 for selected and 0 otherwise.
      this.isSelected = in.readByte() != 0 ? true : false;
   }

   @Override
   public int describeContents() {
      return 0;
   }

   public final String getColumnID() {
      return this.columnID;
   }

   public final String getColumnName() {
      return this.columnName;
   }

   public final boolean isSelected() {
      return this.isSelected;
   }

   public final void setColumnID(String columnID) {
      this.columnID = columnID;
      this.notifyPropertyChanged(64);
   }

   public final void setColumnName(String columnName) {
      this.columnName = columnName;
      this.notifyPropertyChanged(65);
   }

   public final void setSelected(boolean isSelected) {
      this.isSelected = isSelected;
      this.notifyPropertyChanged(237);
   }

   @Override
   public void writeToParcel(Parcel dest, int flags) {
      dest.writeString(this.columnID);
      dest.writeString(this.columnName);
      dest.writeByte((byte)(this.isSelected ? 1 : 0));
   }

   public static final class CREATOR implements android.os.Parcelable.Creator<MatrixColumn> {
      private CREATOR() {
      }

      @Override
      public MatrixColumn createFromParcel(Parcel parcel) {
         return new MatrixColumn(parcel);
      }

      @Override
      public MatrixColumn[] newArray(int size) {
         return new MatrixColumn[size];
      }
   }
}
