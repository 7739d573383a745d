/*
 * A state record holding its id, its name and the id of its country, for data binding and
 * parcelling. Gson maps the JSON keys id, name and CountryId onto differently named fields.
 */
package com.belbera.app.ui.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.BaseObservable;

import com.google.gson.annotations.SerializedName;

public final class State extends BaseObservable implements Parcelable {
   @SerializedName("id")
   private String stateId;
   @SerializedName("CountryId")
   private String countryId;
   @SerializedName("name")
   private String stateName;
   public static final CREATOR CREATOR = new CREATOR();

   @Override
   public int describeContents() {
      return 0;
   }

   public final String getCountryId() {
      return countryId;
   }

   public final String getStateId() {
      return stateId;
   }

   public final String getStateName() {
      // A null name is replaced with an empty string through the setter, so the first read of a
      // null name also fires a change notification. Later reads just return the stored value.
      if (stateName == null) {
         this.setStateName("");
      }

      return stateName;
   }

   public final void setCountryId(String countryId) {
      this.countryId = countryId;
      this.notifyPropertyChanged(71);
   }

   public final void setStateId(String stateId) {
      this.stateId = stateId;
      this.notifyPropertyChanged(257);
   }

   public final void setStateName(String stateName) {
      this.stateName = stateName;
      this.notifyPropertyChanged(258);
   }

   @Override
   public void writeToParcel(Parcel dest, int flags) {
      // The order is id, name, country id, which is not the field order; the Parcel constructor
      // reads the same sequence.
      dest.writeString(stateId);
      dest.writeString(stateName);
      dest.writeString(countryId);
   }

   protected State(Parcel in) {
      super();
      stateId = in.readString();
      stateName = in.readString();
      countryId = in.readString();
   }

   /**
    * Arguments come as id, name, country id, the same order as the parcel.
    */
   public State(String stateId, String stateName, String countryId) {
      this.stateId = stateId;
      this.stateName = stateName;
      this.countryId = countryId;
   }

   public static final class CREATOR implements Parcelable.Creator<State> {
      private CREATOR() {
      }

      @Override
      public State createFromParcel(Parcel parcel) {
         return new State(parcel);
      }

      @Override
      public State[] newArray(int size) {
         return new State[size];
      }
   }
}
