/*
 * Holds one survey form as an observable data-binding model that Gson fills from JSON and that can
 * be passed between screens as a Parcelable. Each setter stores its value and then calls
 * notifyPropertyChanged with its BR id, so bound views refresh on every assignment. The parcel
 * constructor and writeToParcel must handle the same fields in the same order. gotoDetailsPage
 * hands this instance to the next screen.
 */
package com.belbera.app.ui.model

import android.os.Parcel
import android.os.Parcelable
import android.view.View
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.fortuneonline.app.BR
import com.belbera.app.ui.activity.SurveyFormsActivity
import com.google.gson.annotations.SerializedName
import app.ui.fragment.SurveyStartFragment

class Form() : BaseObservable(), Parcelable {

    /**
     * Gson accepts either the primary key or the alternate key when reading, and uses the primary
     * key when writing.
     */
    @SerializedName(value = "id", alternate = ["form_Id"])
    @Bindable
    var formId: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(BR.formId)
        }

    @SerializedName(value = "surveyName", alternate = ["form_title", "name"])
    @Bindable
    var formTitle: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(BR.formTitle)
        }

    /**
     * No SerializedName is given here, so Gson matches this against a JSON key spelled exactly
     * like the property.
     */
    var organizationCode: Int = 0
        @Bindable
        set(value) {
            field = value
            notifyPropertyChanged(BR.organizationCode)
        }

    var organizationName: String? = null
        @Bindable
        set(value) {
            field = value
            notifyPropertyChanged(BR.organizationName)
        }


    var backgroundImage: String? = null
        @Bindable
        get() {
            // Falls back to a default image and keeps it once read
            if (field == null) {
                // Assigning field directly skips the setter, so no change notification fires when
                // the default is filled in.
                field = "https://image.freepik.com/free-vector/organic-flat-feedback-concept_52683-62653.jpg"
            }
            return field
        }
        set(value) {
            field = value
            notifyPropertyChanged(BR.backgroundImage)
        }

    @SerializedName(value = "thankyou_icon")
    @Bindable
    var thankyouIcon: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(BR.thankyouIcon)
        }

    @SerializedName(value = "thankyouMessage", alternate = ["thankyou_message"])
    @Bindable
    var thankyouMessage: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(BR.thankyouMessage)
        }

    @SerializedName(value = "welcome_icon")
    @Bindable
    var welcomeIcon: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(BR.welcomeIcon)
        }
    @SerializedName(value = "welcome_title")
    @Bindable
    var welcomeTitle: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(BR.welcomeTitle)
        }

    @SerializedName(value="welcomeMessage",alternate = ["welcome_message"])
    @Bindable
    var welcomeMessage: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(BR.welcomeMessage)
        }

    /**
     * Stays null until JSON or a parcel supplies the question list.
     */
    @SerializedName(value = "questions")
    @Bindable
    var fields: ArrayList<Field>? = null
        set(value) {
            field = value
            notifyPropertyChanged(BR.fields)
        }

    @Bindable
    var currentPosition: Int = 0
        set(value) {
            field = value
            notifyPropertyChanged(BR.currentPosition)
        }

    /**
     * Read from its own JSON key and kept apart from fields, so it may not match the list's size.
     */
    @SerializedName(value = "totalQuestion")
    @Bindable
    var noOfQuestion: Int = 0
        set(value) {
            field = value
            notifyPropertyChanged(BR.noOfQuestion)
        }


    @SerializedName(value = "Medium")
    @Bindable
    var surveyMedia: Media? = null
        set(value) {
            field = value
            notifyPropertyChanged(BR.surveyMedia)
        }


    /**
     * A Parcel carries no field names, so values come back only by position and must follow the
     * order used in writeToParcel. Setting them through the setters notifies, but a new instance
     * has no observers yet.
     */
    protected constructor(parcel: Parcel) : this() {
        formId = parcel.readString()
        formTitle = parcel.readString()
        organizationCode = parcel.readInt()
        organizationName = parcel.readString()
        // The value was written through the getter, so a null image arrives here as the default.
        backgroundImage = parcel.readString()
        thankyouIcon = parcel.readString()
        thankyouMessage = parcel.readString()
        welcomeIcon = parcel.readString()
        welcomeTitle = parcel.readString()
        welcomeMessage = parcel.readString()
        // writeTypedList marks a null list, and createTypedArrayList turns that mark back into
        // null rather than an empty list.
        fields = parcel.createTypedArrayList(Field.CREATOR)
        currentPosition = parcel.readInt()
        noOfQuestion = parcel.readInt()
        // The Media class loader lets the framework instantiate the stored Media object.
        surveyMedia = parcel.readParcelable(Media::class.java.classLoader)
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Form> {
        override fun createFromParcel(parcel: Parcel): Form {
            return Form(parcel)
        }

        /**
         * The caller fills the null slots.
         */
        override fun newArray(size: Int): Array<Form?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Gets the hosting activity from the view's context and pushes a SurveyStartFragment built
     * from this form, passing true and the tag string. A null view throws here.
     */
    fun gotoDetailsPage(view: View?) {
        (view!!.context as SurveyFormsActivity).navigateToFragment(
            SurveyStartFragment.newInstance(this),
            true,
            "WelcomeFormFragment"
        )
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(formId)
        parcel.writeString(formTitle)
        parcel.writeInt(organizationCode)
        parcel.writeString(organizationName)
        // Reading backgroundImage goes through the getter, so a null field is written out as the
        // default image.
        parcel.writeString(backgroundImage)
        parcel.writeString(thankyouIcon)
        parcel.writeString(thankyouMessage)
        parcel.writeString(welcomeIcon)
        parcel.writeString(welcomeTitle)
        parcel.writeString(welcomeMessage)
        parcel.writeTypedList(fields)
        parcel.writeInt(currentPosition)
        parcel.writeInt(noOfQuestion)
        // flags are passed on so Media sees the same write context as this object.
        parcel.writeParcelable(surveyMedia, flags)
    }
}
