/*
 * Models one row of the profile and settings menus: a numeric id matching the MENU_ constants, an
 * icon resource, a name, an optional label, and flags for a trailing arrow and for an on/off
 * switch with its current state. Besides rebuilding rows from a parcel, the nested CREATOR builds
 * the two menu lists from string and drawable resources. It adds account-only rows when the stored
 * user id is non-empty and the stored user type equals normal in any letter case. Rows are
 * returned in insertion order.
 */
package com.belbera.app.ui.model;

import app.ui.sheet.PreferenceStore;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.BaseObservable;

import com.fortuneonline.app.R;

import java.util.ArrayList;

public final class Setting extends BaseObservable implements Parcelable {
   public static final int MENU_PROFILE = 1;
   public static final int MENU_CUSTOMER_HELP = 2;
   public static final int MENU_CONTACT_US = 3;
   public static final int MENU_FAQ = 4;
   public static final int MENU_ABOUT_US = 5;
   public static final int MENU_TERMS_CONDITION = 6;
   public static final int MENU_PRIVACY_POLICY = 7;
   public static final int MENU_SHARE = 8;
   public static final int MENU_ORDERS = 9;
   public static final int MENU_ADDRESS = 10;
   public static final int MENU_NOTIFICATION = 11;
   public static final int MENU_COUPON = 12;
   public static final int MENU_LOGOUT = 13;
   public static final int MENU_REFUND_TERMS_CONDITION = 14;
   public static final int MENU_REFERRAL = 15;
   public static final int MENU_NOTIFICATION_PREF = 16;
   public static final int MENU_SURVEY = 17;
   /**
    * Holds one of the MENU_ values; the menu builders below pass the literal numbers rather than
    * the constants.
    */
   private int id;
   private String name = "";
   private int icon;
   private boolean haveNextArrow;
   private boolean hasSwitch;
   private boolean isToggleEnable;
   /**
    * No constructor sets the label, so it stays empty unless setLabel is called.
    */
   private String label = "";
   public static final CREATOR CREATOR = new CREATOR();

   @Override
   public int describeContents() {
      return 0;
   }

   public final boolean getHasSwitch() {
      return hasSwitch;
   }

   public final boolean getHaveNextArrow() {
      return haveNextArrow;
   }

   public final int getIcon() {
      return icon;
   }

   public final int getId() {
      return id;
   }

   public final String getLabel() {
      return label;
   }

   public final String getName() {
      return name;
   }

   public final boolean isToggleEnable() {
      return isToggleEnable;
   }

   public final void setHasSwitch(boolean hasSwitch) {
      this.hasSwitch = hasSwitch;
      this.notifyPropertyChanged(124);
   }

   public final void setHaveNextArrow(boolean haveNextArrow) {
      this.haveNextArrow = haveNextArrow;
      this.notifyPropertyChanged(125);
   }

   public final void setIcon(int icon) {
      this.icon = icon;
      this.notifyPropertyChanged(127);
   }

   public final void setId(int id) {
      this.id = id;
      this.notifyPropertyChanged(128);
   }

   public final void setLabel(String label) {
      this.label = label;
      this.notifyPropertyChanged(136);
   }

   public final void setName(String name) {
      this.name = name;
      this.notifyPropertyChanged(164);
   }

   public final void setToggleEnable(boolean isToggleEnable) {
      this.isToggleEnable = isToggleEnable;
      this.notifyPropertyChanged(272);
   }

   @Override
   public void writeToParcel(Parcel dest, int flags) {
      // Ints first, then the two strings, then three flags as bytes; the Parcel constructor reads
      // them back in the same sequence.
      dest.writeInt(id);
      dest.writeInt(icon);
      dest.writeString(name);
      dest.writeString(label);
      dest.writeByte((byte)(haveNextArrow ? 1 : 0));
      dest.writeByte((byte)(hasSwitch ? 1 : 0));
      dest.writeByte((byte)(isToggleEnable ? 1 : 0));
   }

   protected Setting(Parcel in) {
      super();
      this.id = in.readInt();
      this.icon = in.readInt();
      this.name = in.readString();
      this.label = in.readString();
      this.haveNextArrow = in.readByte() != 0;
      this.hasSwitch = in.readByte() != 0;
      this.isToggleEnable = in.readByte() != 0;
   }

   public Setting(int id, int icon, String name) {
      this.id = id;
      this.icon = icon;
      this.name = name;
   }

   public Setting(int id, int icon, String name, boolean haveNextArrow) {
      this.id = id;
      this.icon = icon;
      this.name = name;
      this.haveNextArrow = haveNextArrow;
   }

   public Setting(int id, int icon, String name, boolean haveNextArrow, boolean hasSwitch, boolean isToggleEnable) {
      this.id = id;
      this.icon = icon;
      this.name = name;
      this.haveNextArrow = haveNextArrow;
      this.hasSwitch = hasSwitch;
      this.isToggleEnable = isToggleEnable;
   }

   /**
    * Leaves icon at 0 and both flags false.
    */
   public Setting(int id, String name) {
      this.id = id;
      this.name = name;
   }

   public static final class CREATOR implements Parcelable.Creator<Setting> {
      private CREATOR() {
      }

      /**
       * Example: a signed-in normal user gets seven rows: profile, orders, addresses, referral,
       * survey, notifications and logout. Anyone else gets only notifications and a sign-in row,
       * two in total.
       */
      public final ArrayList<Setting> getProfileMenu(Context context) {
         ArrayList<Setting> list = new ArrayList<>();
         CharSequence userId = new PreferenceStore(context).getUserId();
         // Account entries are only shown to signed-in normal users
         if (userId.length() > 0 && "normal".equalsIgnoreCase(new PreferenceStore(context).getUserType())) {
            // These ids match MENU_PROFILE, MENU_ORDERS, MENU_ADDRESS, MENU_REFERRAL and
            // MENU_SURVEY in that order; all five show a next arrow.
            list.add(new Setting(1, R.drawable.ic_edit_profile, context.getString(R.string.edit_profile), true));
            list.add(new Setting(9, R.drawable.ic_orders, context.getString(R.string.my_orders), true));
            list.add(new Setting(10, R.drawable.ic_address, context.getString(R.string.addresses), true));
            list.add(new Setting(15, R.drawable.ic_coupon, context.getString(R.string.refer_n_earn), true));
            list.add(new Setting(17, R.drawable.ic_survey, context.getString(R.string.fortune_buddy), true));
         }

         String notifications = context.getString(R.string.notifications);
         list.add(new Setting(11, R.drawable.ic_notifications, notifications, true));
         CharSequence currentUserId = new PreferenceStore(context).getUserId();
         // The signed-in test is repeated with fresh PreferenceStore reads. It decides only the
         // label: the row keeps id 13, MENU_LOGOUT, in both states.
         boolean isLoggedIn = currentUserId.length() > 0
                 && "normal".equalsIgnoreCase(new PreferenceStore(context).getUserType());
         String logout = context.getString(isLoggedIn ? R.string.logout : R.string.sign_in);
         // The three-argument constructor leaves the arrow off for this row.
         list.add(new Setting(13, R.drawable.ic_logout, logout));
         return list;
      }

      /**
       * Signed-in normal users get six rows, with the promotion-notification switch first; others
       * get the five fixed rows from contact us to share.
       */
      public final ArrayList<Setting> getSettings(Context context) {
         ArrayList<Setting> list = new ArrayList<>();
         CharSequence userId = new PreferenceStore(context).getUserId();
         if (userId.length() > 0 && "normal".equalsIgnoreCase(new PreferenceStore(context).getUserType())) {
            String promotionNotifications = context.getString(R.string.promotion_notifications);
            // The switch starts from the stored user's notification setting, not from a default.
            User user = new PreferenceStore(context).getUser();
            boolean notificationEnabled = user.getNotificationEnabled();
            // Id 16 is MENU_NOTIFICATION_PREF: no arrow, a switch, and isToggleEnable copied from
            // the user.
            list.add(new Setting(16, R.drawable.ic_notification_bell, promotionNotifications, false, true, notificationEnabled));
         }

         String title = context.getString(R.string.contact_us);
         // Ids 3, 5, 6, 7 and 8 match MENU_CONTACT_US, MENU_ABOUT_US, MENU_TERMS_CONDITION,
         // MENU_PRIVACY_POLICY and MENU_SHARE. Only share is built without an arrow.
         list.add(new Setting(3, R.drawable.ic_contact_us, title, true));
         title = context.getString(R.string.about_us);
         list.add(new Setting(5, R.drawable.ic_about_us, title, true));
         title = context.getString(R.string.terms_and_condition);
         list.add(new Setting(6, R.drawable.ic_terms_condition, title, true));
         title = context.getString(R.string.privacy_policy);
         list.add(new Setting(7, R.drawable.ic_privacy_policy, title, true));
         title = context.getString(R.string.share);
         list.add(new Setting(8, R.drawable.ic_share, title));
         return list;
      }

      @Override
      public Setting createFromParcel(Parcel parcel) {
         return new Setting(parcel);
      }

      @Override
      public Setting[] newArray(int size) {
         return new Setting[size];
      }
   }
}
