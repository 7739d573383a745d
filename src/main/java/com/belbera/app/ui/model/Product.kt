/*
 * A data-bound product model: Gson fills its fields from JSON by the @SerializedName keys, and
 * each setter stores the value and then signals a property change so bound views refresh. The
 * Parcel constructor and writeToParcel copy the same fields in the same order, so a Product can
 * travel in an Intent. When image or imageGallery was never set, their getters build default Media
 * entries from sku on first read and keep them. The three View-taking methods use the view's
 * context to show an attribute dialog, show a review bottom sheet, or open the review screen with
 * this product as an extra.
 */
package com.belbera.app.ui.model

import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import androidx.databinding.BaseObservable
import app.ui.sheet.AddReviewBottomSheet
import app.ui.sheet.AttributeListDialog
import app.ui.listener.ResponseCallback
import com.belbera.app.ui.activity.BaseActivity
import com.belbera.app.ui.activity.ReviewRatingActivity
import com.fortuneonline.app.R
import com.google.gson.annotations.SerializedName

class Product : BaseObservable, Parcelable {
    @SerializedName("isFavorite")
    var favorite = false
        set(value) {
            field = value
            notifyPropertyChanged(102)
        }

    // Falls back to the SKU's main image when none was provided
    @SerializedName("ProductMedium")
    var image: Media? = null
        get() {
            // The default is stored in the field, so later reads return the same object, and
            // storing it here sends no change notification.
            if (field == null) {
                field = Media(1, "https://cdn.example/productimages/$sku/$sku.main.png")
            }
            return field
        }
        set(value) {
            field = value
            notifyPropertyChanged(129)
        }
    var id: String? = ""
        set(value) {
            field = value
            notifyPropertyChanged(128)
        }
    var name: String? = ""
        set(value) {
            field = value
            notifyPropertyChanged(164)
        }
    var description: String? = ""
        set(value) {
            field = value
            notifyPropertyChanged(91)
        }
    var mrpBusiness = 0.0
        set(value) {
            field = value
            notifyPropertyChanged(162)
        }

    var attributeValue: AttributeValue? = null
        set(value) {
            field = value
            notifyPropertyChanged(35)
        }
    var rating = 0.0f
        set(value) {
            field = value
            notifyPropertyChanged(223)
        }
    var totalRatter = 0
        set(value) {
            field = value
            notifyPropertyChanged(276)
        }

    @SerializedName("qty")
    var quantity = 1
        set(value) {
            field = value
            notifyPropertyChanged(219)
        }

    var maxOrderQuantity = 50
        set(value) {
            field = value
            notifyPropertyChanged(148)
        }
    var attributes: ArrayList<Attribute>? = null
        set(value) {
            field = value
            notifyPropertyChanged(37)
        }

    // Falls back to the SKU's standard gallery images when none were provided
    @SerializedName("ProductGallary")
    var imageGallery: ArrayList<Media>? = null
        get() {
            // Built once on first read when no gallery was set: the main image plus four numbered
            // images, five entries in all, cached in the field without a change notification.
            if (field == null) {
                field = ArrayList()
                field?.add(Media(1, "https://cdn.example/productimages/$sku/$sku.main.png"))
                field?.add(Media(1, "https://cdn.example/productimages/$sku/$sku.1.png"))
                field?.add(Media(1, "https://cdn.example/productimages/$sku/$sku.2.png"))
                field?.add(Media(1, "https://cdn.example/productimages/$sku/$sku.3.png"))
                field?.add(Media(1, "https://cdn.example/productimages/$sku/$sku.4.png"))
            }
            return field
        }
        set(value) {
            field = value
            notifyPropertyChanged(130)
        }

    @SerializedName("sku")
    private var sku: String? = null

    /**
     * Property initializers already set quantity to 1 and maxOrderQuantity to 50, so these
     * assignments only run the setters again and send their change notifications.
     */
    constructor() {
        quantity = 1
        maxOrderQuantity = 50
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; adding, removing or reordering
     * a field on one side only shifts every later read onto the wrong bytes.
     */
    protected constructor(`in`: Parcel) {
        quantity = 1
        maxOrderQuantity = 50
        id = `in`.readString()
        name = `in`.readString()
        image = `in`.readParcelable(Media::class.java.classLoader)
        description = `in`.readString()
        mrpBusiness = `in`.readDouble()
        attributeValue = `in`.readParcelable(
            Media::class.java.classLoader
        )
        rating = `in`.readFloat()
        totalRatter = `in`.readInt()
        quantity = `in`.readInt()
        maxOrderQuantity = `in`.readInt()
        attributes = `in`.createTypedArrayList(Attribute.CREATOR)
        imageGallery = `in`.createTypedArrayList(Media.CREATOR)
        // favorite travels as one byte, 1 for true and 0 for false; any nonzero byte reads back as
        // true.
        favorite = `in`.readByte().toInt() != 0
        sku = `in`.readString()
    }

    /**
     * mrpBusiness, maxOrderQuantity and sku are not parameters, so they keep 0.0, 50 and null.
     * quantity is first reset to 1 and then overwritten, e.g. passing 3 leaves it at 3.
     */
    constructor(
        id: String?,
        name: String?,
        image: Media?,
        attributeValue: AttributeValue?,
        rating: Float,
        totalRatter: Int,
        quantity: Int,
        description: String?,
        attributes: ArrayList<Attribute>?,
    ) {
        this.quantity = 1
        maxOrderQuantity = 50
        this.id = id
        this.name = name
        this.image = image
        this.attributeValue = attributeValue
        this.rating = rating
        this.totalRatter = totalRatter
        this.quantity = quantity
        this.description = description
        this.attributes = attributes
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Requires attributes to be non-null with at least one entry and the view's context to be a
     * BaseActivity, otherwise the !! or the cast throws. Only the first attribute's values are
     * offered, and the dialog tag is built from that attribute's name.
     */
    fun openMoreAttributeDialog(view: View?) {
        val context = view?.context
        val attributeListDialog =
            AttributeListDialog().setSelectedValue(attributeValue).setValues(
                attributes!![0].attributeValues
            ).setListener(ResponseCallback { response: Any? ->
                if (response != null) {
                    // A null response leaves the current selection unchanged; a non-null one goes
                    // through the setter, so the bound view updates.
                    attributeValue = response as AttributeValue?
                }
            })
        attributeListDialog.showNow(
            (context as BaseActivity).supportFragmentManager, "Available " + attributes!![0].name
        )
    }

    fun openWriteReviewDialog(view: View?) {
        val context = view?.context
        val reviewBottomSheet =
            AddReviewBottomSheet().setProduct(this).setListener(ResponseCallback { objects: Any? ->

            })
        // The cast throws if the view is null or its context is not a BaseActivity.
        val activity = context as BaseActivity
        reviewBottomSheet.showNow(
            activity.supportFragmentManager, activity.getString(
                R.string.write_a_review
            )
        )
    }

    fun gotoReviewPage(view: View?) {
        val context = view?.context
        val intent = Intent(context, ReviewRatingActivity::class.java)
        // Passing this as a Parcelable extra runs writeToParcel, so the receiving activity gets a
        // copy built by the Parcel constructor, not this instance.
        intent.putExtra("product", this)
        context?.startActivity(intent)
    }

    /**
     * image and imageGallery are read through their getters, so when they were never set the
     * generated defaults are what gets written and later restored.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
        dest.writeParcelable(image, flags)
        dest.writeString(description)
        dest.writeDouble(mrpBusiness)
        dest.writeParcelable(attributeValue, flags)
        dest.writeFloat(rating)
        dest.writeInt(totalRatter)
        dest.writeInt(quantity)
        dest.writeInt(maxOrderQuantity)
        dest.writeTypedList(attributes)
        dest.writeTypedList(imageGallery)
        dest.writeByte((if (favorite) 1 else 0).toByte())
        dest.writeString(sku)
    }

    /**
     * Android looks up the Parcelable factory through a static CREATOR field; naming the companion
     * object CREATOR provides it.
     */
    companion object CREATOR : Parcelable.Creator<Product> {
        override fun createFromParcel(parcel: Parcel): Product {
            return Product(parcel)
        }

        override fun newArray(size: Int): Array<Product?> {
            return arrayOfNulls(size)
        }
    }
}
