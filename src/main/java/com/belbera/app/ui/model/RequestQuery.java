/*
 * Bundles a title, a URL, query parameters kept as JSON text and an optional product list into one
 * observable, parcelable object. Parameters come in either as ready JSON or as a map that Gson
 * serialises in the map constructor; getParams turns the text back into a map. Title, URL and
 * parameter text default to empty strings.
 */
package com.belbera.app.ui.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.BaseObservable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class RequestQuery extends BaseObservable implements Parcelable {
   private String title = "";
   private String url = "";
   private String paramString = "";
   private ArrayList<ProductInfo> arrayList;
   public static final CREATOR CREATOR = new CREATOR();

   @Override
   public int describeContents() {
      return 0;
   }

   public final ArrayList<ProductInfo> getArrayList() {
      return arrayList;
   }

   public final String getParamString() {
      return paramString;
   }

   // Parses the stored JSON parameters, or returns an empty map when there are none.
   public final Map<String, String> getParams() {
      Map<String, String> map = new HashMap<>();
      CharSequence params = paramString;
      // A null or zero-length string skips Gson entirely, so the default empty paramString yields
      // the empty map.
      boolean isEmpty = params == null || params.length() == 0;
      if (!isEmpty) {
         // Example: the text {"page":"2"} gives a map with page mapped to 2.
         return new Gson().fromJson(paramString, new TypeToken<Map<String, String>>() {}.getType());
      }

      return map;
   }

   public final String getTitle() {
      // A null title, possible through setTitle, the one-argument constructor or a parcel, is
      // reported as an empty string.
      return this.title == null ? "" : this.title;
   }

   public final String getUrl() {
      return url;
   }

   public final void setArrayList(ArrayList<ProductInfo> arrayList) {
      this.arrayList = arrayList;
      this.notifyPropertyChanged(33);
   }

   public final void setParamString(String paramString) {
      // Kept as given, like the constructor's: getParams expects JSON object text here.
      this.paramString = paramString;
      this.notifyPropertyChanged(181);
   }

   public final void setTitle(String title) {
      this.title = title;
      this.notifyPropertyChanged(271);
   }

   public final void setUrl(String url) {
      this.url = url;
      this.notifyPropertyChanged(288);
   }

   @Override
   public void writeToParcel(Parcel dest, int flags) {
      dest.writeString(title);
      dest.writeString(url);
      dest.writeString(paramString);
      // A null list is written with a length of -1, so createTypedArrayList in the Parcel
      // constructor returns null rather than an empty list.
      dest.writeTypedList(arrayList);
   }

   public RequestQuery() {
   }

   protected RequestQuery(Parcel in) {
      super();
      this.title = in.readString();
      this.url = in.readString();
      this.paramString = in.readString();
      // Reads in writeToParcel's order: three strings, then the list.
      this.arrayList = in.createTypedArrayList(ProductInfo.CREATOR);
   }

   public RequestQuery(String title) {
      this.title = title;
   }

   public RequestQuery(String title, String url, String paramString) {
      this.title = title;
      this.url = url;
      this.paramString = paramString;
   }

   public RequestQuery(String title, String url, Map<String, String> params) {
      this.title = title;
      this.url = url;
      // Example: a map of q to shoes becomes {"q":"shoes"}, which getParams parses back into an
      // equal map.
      this.paramString = new Gson().toJson(params);
   }

   public static final class CREATOR implements Parcelable.Creator<RequestQuery> {
      private CREATOR() {
      }

      @Override
      public RequestQuery createFromParcel(Parcel parcel) {
         return new RequestQuery(parcel);
      }

      @Override
      public RequestQuery[] newArray(int size) {
         return new RequestQuery[size];
      }
   }
}
