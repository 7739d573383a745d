/*
 * Models a language option (id, display name, locale) that bound views observe and that can be
 * passed through a Parcel, together with two process-wide defaults. The static ENGLISH and
 * LANGUAGE_ID strings sit on the outer class but are read and replaced only through CREATOR's
 * accessors, so every caller in the process sees the same current values. The static block starts
 * both at the same id, and Parcel fields go in the order id, name, locale.
 */
package com.belbera.app.ui.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.BaseObservable;

public final class Language extends BaseObservable implements Parcelable {
   public static final Language.CREATOR CREATOR = new Language.CREATOR();
   private static String ENGLISH;
   private static String LANGUAGE_ID;
   private String id;
   private String locale;
   private String name;

   static {
      ENGLISH = "1";
      // This copies the current string reference rather than linking the two fields, so a later
      // setENGLISH call leaves LANGUAGE_ID unchanged.
      LANGUAGE_ID = ENGLISH;
   }

   protected Language(Parcel in) {
      this.id = in.readString();
      this.name = in.readString();
      this.locale = in.readString();
   }

   public Language(String id, String name, String locale) {
      this.id = id;
      this.name = name;
      this.locale = locale;
   }

   @Override
   public int describeContents() {
      return 0;
   }

   public final String getId() {
      return this.id;
   }

   /**
    * Returns the stored locale lower-cased under the device's default locale rules, e.g. "EN"
    * gives "en", and null stays null; the field keeps its original case, and that original is what
    * writeToParcel sends.
    */
   public final String getLocale() {
      String result;
      if (this.locale != null) {
         String lowerCase = this.locale.toLowerCase();
         result = lowerCase;
      } else {
         result = null;
      }

      return result;
   }

   public final String getName() {
      return this.name;
   }

   public final void setId(String id) {
      this.id = id;
      this.notifyPropertyChanged(128);
   }

   public final void setLocale(String locale) {
      this.locale = locale;
      this.notifyPropertyChanged(144);
   }

   public final void setName(String name) {
      this.name = name;
      this.notifyPropertyChanged(164);
   }

   @Override
   public void writeToParcel(Parcel dest, int flags) {
      dest.writeString(this.id);
      dest.writeString(this.name);
      dest.writeString(this.locale);
   }

   public static final class CREATOR implements android.os.Parcelable.Creator<Language> {
      private CREATOR() {
      }

      @Override
      public Language createFromParcel(Parcel parcel) {
         return new Language(parcel);
      }

      public final String getENGLISH() {
         return Language.ENGLISH;
      }

      /**
       * Builds a new instance on every call from the current ENGLISH id, so after setENGLISH("5")
       * it returns id "5" with name English and locale en.
       */
      public final Language getEnglish() {
         return new Language(this.getENGLISH(), "English", "en");
      }

      public final String getLANGUAGE_ID() {
         return Language.LANGUAGE_ID;
      }

      @Override
      public Language[] newArray(int size) {
         return new Language[size];
      }

      /**
       * Changes a process-wide value; Language objects already built keep the id they were given.
       */
      public final void setENGLISH(String english) {
         Language.ENGLISH = english;
      }

      public final void setLANGUAGE_ID(String languageId) {
         Language.LANGUAGE_ID = languageId;
      }
   }
}
