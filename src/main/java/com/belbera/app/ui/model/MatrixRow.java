/*
 * Represents one row of a matrix-style question: its id and name from JSON, the list of
 * MatrixColumn choices, and the column picked for it. selectedColumn is held as its own reference,
 * not as an index into columns. A Parcel round trip rebuilds it and the list entries as separate
 * objects, so afterwards it is no longer the same instance as the matching list entry even if it
 * was before. The Parcel order is rowID, rowName, selectedColumn, columns.
 */
package com.belbera.app.ui.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.BaseObservable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class MatrixRow extends BaseObservable implements Parcelable {
   public static final MatrixRow.CREATOR CREATOR = new MatrixRow.CREATOR();
   private ArrayList<MatrixColumn> columns;
   @SerializedName("id")
   private String rowID;
   @SerializedName("questionName")
   private String rowName;
   private MatrixColumn selectedColumn;

   public MatrixRow() {
   }

   /**
    * Leaves rowName, columns and selectedColumn null.
    */
   public MatrixRow(String rowID) {
      this.rowID = rowID;
   }

   protected MatrixRow(Parcel in) {
      this.rowID = in.readString();
      this.rowName = in.readString();
      // The class loader lets readParcelable resolve the class name that writeParcelable wrote; a
      // null selectedColumn is written as a null marker and reads back as null.
      this.selectedColumn = (MatrixColumn)in.readParcelable(MatrixColumn.class.getClassLoader());
      // Uses MatrixColumn.CREATOR directly to match writeTypedList, which writes no class names; a
      // null list reads back as null and an empty list as empty.
      this.columns = in.createTypedArrayList(MatrixColumn.CREATOR);
   }

   @Override
   public int describeContents() {
      return 0;
   }

   public final ArrayList<MatrixColumn> getColumns() {
      return this.columns;
   }

   public final String getRowID() {
      return this.rowID;
   }

   public final String getRowName() {
      return this.rowName;
   }

   public final MatrixColumn getSelectedColumn() {
      return this.selectedColumn;
   }

   /**
    * Keeps the caller's list object itself, so later edits to that list show up here without
    * another change event.
    */
   public final void setColumns(ArrayList<MatrixColumn> columns) {
      this.columns = columns;
      this.notifyPropertyChanged(66);
   }

   public final void setRowID(String rowID) {
      this.rowID = rowID;
      this.notifyPropertyChanged(234);
   }

   public final void setRowName(String rowName) {
      this.rowName = rowName;
      this.notifyPropertyChanged(235);
   }

   public final void setSelectedColumn(MatrixColumn selectedColumn) {
      this.selectedColumn = selectedColumn;
      this.notifyPropertyChanged(239);
   }

   @Override
   public void writeToParcel(Parcel dest, int flags) {
      dest.writeString(this.rowID);
      dest.writeString(this.rowName);
      dest.writeParcelable(this.selectedColumn, flags);
      dest.writeTypedList(this.columns);
   }

   public static final class CREATOR implements android.os.Parcelable.Creator<MatrixRow> {
      private CREATOR() {
      }

      @Override
      public MatrixRow createFromParcel(Parcel parcel) {
         return new MatrixRow(parcel);
      }

      @Override
      public MatrixRow[] newArray(int size) {
         return new MatrixRow[size];
      }
   }
}
