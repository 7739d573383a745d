/*
 * An observable user profile that Gson can fill from JSON, with @SerializedName giving the JSON
 * key wherever it differs from the field name. Setters store a value and then notify data-binding
 * observers so bound views refresh. getUsername builds and caches a display name from the first
 * and last names when no username is set. writeToParcel and the parcel constructor must handle the
 * same fields in the same order so a User can pass through a Parcel unchanged.
 */
package com.belbera.app.ui.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.BaseObservable;

import com.google.gson.annotations.SerializedName;

public final class User extends BaseObservable implements Parcelable {

    public static final CREATOR CREATOR = new CREATOR();
    public static final String TYPE_GUEST = "guest";
    public static final String TYPE_NORMAL = "normal";
    @SerializedName("fortunebuddyStatus")
    private boolean hasJoinedSurveyGroup;
    @SerializedName("GST_details")
    private String gstNo = "";
    @SerializedName("firstName")
    private String firstName = "";
    @SerializedName("id")
    private String id = "";
    /**
     * These fields have no annotation, so Gson matches their JSON keys by field name.
     */
    private Media image;
    @SerializedName("usedByReferTo")
    private boolean isReferralUsed;
    @SerializedName("lastName")
    private String lastName = "";
    @SerializedName("phone")
    private String mobile = "";
    @SerializedName("sendNotification")
    private boolean notificationEnabled = true;
    private long referralConsumedDate;
    private String alternateMobile = "";
    @SerializedName("email")
    private String email = "";
    private String username = "";

    public static final class CREATOR implements Creator<User> {
        private CREATOR() {
        }

        public User createFromParcel(Parcel parcel) {
            return new User(parcel);
        }

        public User[] newArray(int size) {
            return new User[size];
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public final String getAlternateMobile() {
        return this.alternateMobile;
    }

    public final String getEmail() {
        return this.email;
    }

    public final String getFirstName() {
        return this.firstName;
    }

    public final String getGstNo() {
        return this.gstNo;
    }

    public final boolean getHasJoinedSurveyGroup() {
        return this.hasJoinedSurveyGroup;
    }

    public final String getId() {
        return this.id;
    }

    public final Media getImage() {
        return this.image;
    }

    public final String getLastName() {
        return this.lastName;
    }

    public final String getMobile() {
        return this.mobile;
    }

    public final boolean getNotificationEnabled() {
        return this.notificationEnabled;
    }

    public final long getReferralConsumedDate() {
        return this.referralConsumedDate;
    }

    public final String getUsername() {
        // Falls back to "firstName lastName" when no username is set
        if (this.username == null || this.username.length() == 0) {
            String name = this.firstName;
            // Traced cases: firstName "Ann" and lastName "Lee" give "Ann Lee". firstName "" and
            // lastName "Lee" give " Lee", with a leading space. firstName "Ann" and lastName ""
            // give "Ann ", with a trailing space. When both are empty, the result is "".
            name = name == null || name.length() == 0 ? (this.lastName == null || this.lastName.length() == 0) ? "" : this.firstName + " " + this.lastName : this.firstName + " " + this.lastName;
            this.username = name;
        }
        return this.username;
    }

    public final boolean isReferralUsed() {
        return this.isReferralUsed;
    }

    public final void setAlternateMobile(String alternateMobile) {
        this.alternateMobile = alternateMobile;
        // Each setter passes its own binding id to notifyPropertyChanged, so only views bound to
        // that property re-read it.
        notifyPropertyChanged(24);
    }

    public final void setEmail(String email) {
        this.email = email;
        notifyPropertyChanged(99);
    }

    public final void setFirstName(String firstName) {
        this.firstName = firstName;
        notifyPropertyChanged(109);
    }

    public final void setGstNo(String gstNo) {
        this.gstNo = gstNo;
        notifyPropertyChanged(120);
    }

    public final void setHasJoinedSurveyGroup(boolean hasJoinedSurveyGroup) {
        this.hasJoinedSurveyGroup = hasJoinedSurveyGroup;
        notifyPropertyChanged(122);
    }

    public final void setId(String id) {
        this.id = id;
        notifyPropertyChanged(128);
    }

    public final void setImage(Media image) {
        this.image = image;
        notifyPropertyChanged(129);
    }

    public final void setIsReferralUsed(boolean isReferralUsed) {
        this.isReferralUsed = isReferralUsed;
        notifyPropertyChanged(228);
    }

    public final void setLastName(String lastName) {
        this.lastName = lastName;
        notifyPropertyChanged(139);
    }

    public final void setMobile(String mobile) {
        this.mobile = mobile;
        notifyPropertyChanged(160);
    }

    public final void setNotificationEnabled(boolean notificationEnabled) {
        this.notificationEnabled = notificationEnabled;
        notifyPropertyChanged(168);
    }

    public final void setReferralConsumedDate(long referralConsumedDate) {
        this.referralConsumedDate = referralConsumedDate;
        notifyPropertyChanged(226);
    }

    public final void setUsername(String username) {
        this.username = username;
        notifyPropertyChanged(292);
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The write order fixes the read order in User(Parcel). Adding, removing or reordering a
        // field here needs the same change there.
        parcel.writeString(this.id);
        parcel.writeString(this.email);
        parcel.writeString(this.firstName);
        parcel.writeString(this.lastName);
        parcel.writeString(this.username);
        parcel.writeString(this.mobile);
        parcel.writeString(this.alternateMobile);
        // writeParcelable records a null image so that it comes back as null on the reading side.
        parcel.writeParcelable(this.image, flags);
        parcel.writeByte((byte) (this.isReferralUsed ? 1 : 0));
        parcel.writeLong(this.referralConsumedDate);
        parcel.writeString(this.gstNo);
        // Each boolean is stored as a single byte, 1 for true and 0 for false.
        parcel.writeByte((byte) (this.notificationEnabled ? 1 : 0));
        parcel.writeByte((byte) (this.hasJoinedSurveyGroup ? 1 : 0));
    }

    /**
     * Leaves every field at its declared default, with "" for strings, true for
     * notificationEnabled and null for image.
     */
    public User() {
    }

    /**
     * Sets only the id and username. Other fields keep their defaults, so getUsername returns this
     * username unless it is empty.
     */
    public User(String id, String username) {
        this.id = id;
        this.username = username;
    }

    public User(String id, String username, String mobile) {
        this.id = id;
        this.username = username;
        this.mobile = mobile;
    }

    /**
     * Sets only the referral-related fields and the mobile number. The id and names stay "".
     */
    public User(String mobile, boolean isReferralUsed, long referralConsumedDate) {
        this.mobile = mobile;
        this.isReferralUsed = isReferralUsed;
        this.referralConsumedDate = referralConsumedDate;
    }

    /**
     * Fields are read below in the same order writeToParcel writes them.
     */
    protected User(Parcel parcel) {
        // The defaults are replaced below. readString returns null where a null string was
        // written, so these fields can end up null after unparceling.
        this();
        this.id = parcel.readString();
        this.email = parcel.readString();
        this.firstName = parcel.readString();
        this.lastName = parcel.readString();
        this.username = parcel.readString();
        this.mobile = parcel.readString();
        this.alternateMobile = parcel.readString();
        // The Media class loader lets the Parcel find Media's CREATOR when it recreates the image.
        this.image = (Media) parcel.readParcelable(Media.class.getClassLoader());
        this.isReferralUsed = parcel.readByte() != 0;
        this.referralConsumedDate = parcel.readLong();
        this.gstNo = parcel.readString();
        this.notificationEnabled = parcel.readByte() != 0;
        this.hasJoinedSurveyGroup = parcel.readByte() != 0;
    }
}
