/*
 * A data-binding model for one product offer, filled by Gson from server JSON and passed between
 * screens as a Parcelable. Each public var setter stores its value and calls notifyPropertyChanged
 * with a fixed numeric id, so views bound to that id refresh. Layout click handlers work on the
 * wrapped product and seller. They change the quantity within the stock and per-order limits,
 * toggle favorites, ask for stock alerts, add the item to the cart, and open the detail screen.
 * The quantity, favorite, stock-alert and cart handlers dereference product with !!, so product
 * must be set before any of them runs. writeToParcel and the Parcel constructor must keep the same
 * field order.
 */
package com.belbera.app.ui.model

import android.content.Context
import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.BaseObservable
import app.ui.sheet.AppUtils
import app.ui.sheet.CartViewModel
import app.ui.sheet.MessageDialog
import app.ui.sheet.PreferenceStore
import app.ui.sheet.QuantityBottomSheet
import com.belbera.app.controller.AnalyticsLogger
import com.belbera.app.controller.ApiRequest
import com.belbera.app.ui.activity.BaseActivity
import com.belbera.app.ui.activity.ProductDetailActivity
import com.belbera.app.ui.activity.SignInActivity
import com.fortuneonline.app.R
import com.google.gson.annotations.SerializedName
import org.json.JSONObject
import kotlin.math.roundToInt

class ProductInfo : BaseObservable, Parcelable {
    /**
     * freeProductName, freeProductSKU and priceChangeProductID are filled only from JSON and are
     * not written to the Parcel, so a copy rebuilt from a Parcel has them null.
     */
    @SerializedName("name")
    var freeProductName: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(116)
        }

    @SerializedName("sku")
    var freeProductSKU: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(117)
        }

    @SerializedName("productId")
    var priceChangeProductID: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(195)
        }

    var id: String? = ""
        set(value) {
            field = value
            notifyPropertyChanged(128)
        }

    /**
     * Gson accepts either the "CartId" or the "cartId" key for this field.
     */
    @SerializedName(value = "CartId", alternate = ["cartId"])
    var cartID: String? = ""
        set(value) {
            field = value
            notifyPropertyChanged(46)
        }

    var batchId: String? = ""
        set(value) {
            field = value
            notifyPropertyChanged(42)
        }

    var batchNumber: String? = ""
        set(value) {
            field = value
            notifyPropertyChanged(43)
        }

    var batchDate: String? = ""
        set(value) {
            field = value
            notifyPropertyChanged(41)
        }

    @SerializedName("PinCodeSellerId")
    var pinCodeSellerId: String? = ""
        set(value) {
            field = value
            notifyPropertyChanged(188)
        }

    var deliveryTime: String? = ""
        set(value) {
            field = value
            notifyPropertyChanged(90)
        }

    var displayOrder: String? = ""
        set(value) {
            field = value
            notifyPropertyChanged(98)
        }

    /**
     * The JvmName annotations make the accessors getpCodeId and setpCodeId rather than the default
     * getPCodeId, so Java callers and binding expressions must use these names.
     */
    @SerializedName("PCodeId")
    @get:JvmName("getpCodeId")
    @set:JvmName("setpCodeId")
    var pCodeId: String? = ""
        set(value) {
            field = value
            notifyPropertyChanged(179)
        }

    @SerializedName("PCodeSellerId")
    @get:JvmName("getpCodeSellerId")
    @set:JvmName("setpCodeSellerId")
    var pCodeSellerId: String? = ""
        set(value) {
            field = value
            notifyPropertyChanged(180)
        }

    var ranks: String? = ""
        set(value) {
            field = value
            notifyPropertyChanged(222)
        }

    var productAvailable: String? = ""
        set(value) {
            field = value
            notifyPropertyChanged(200)
        }

    /**
     * Filled from the JSON "available" key and kept true when the key is missing, because Gson
     * uses the no-argument constructor. isProductAvailable reads it only while stock is non-zero.
     */
    @SerializedName("available")
    private var availableFlag :Boolean = true

    // A product without stock is never reported as available.
    val isProductAvailable: Boolean
        get() = if (stock == 0) false else availableFlag

    /**
     * Notifies the same id as the productAvailable setter, so a binding on that id refreshes when
     * either value changes.
     */
    fun setIsProductAvailable(isProductAvailable: Boolean) {
        availableFlag = isProductAvailable
        notifyPropertyChanged(200)
    }

    @SerializedName("SP_business")
    var spBusiness: Double = 0.0
        set(value) {
            field = value
            notifyPropertyChanged(253)
        }

    @SerializedName("SP_customer")
    var spCustomer: Double = 0.0
        set(value) {
            field = value
            notifyPropertyChanged(254)
        }

    @SerializedName("SP_minAllowed")
    var spMinAllowed: Double = 0.0
        set(value) {
            field = value
            notifyPropertyChanged(255)
        }

    @SerializedName("CP")
    var cp: Double = 0.0
        set(value) {
            field = value
            notifyPropertyChanged(79)
        }

    @SerializedName("inventory_stock")
    var stock: Int = 0
        set(value) {
            field = value
            notifyPropertyChanged(260)
        }

    @SerializedName("delivery_charges")
    var deliveryCharges: Double = 0.0
        set(value) {
            field = value
            notifyPropertyChanged(88)
        }

    @SerializedName("threshold_stock")
    var thresholdStock: Int = 0
        set(value) {
            field = value
            notifyPropertyChanged(270)
        }

    var singleOrderMaxQty: Int = 0
        set(value) {
            field = value
            notifyPropertyChanged(252)
        }

    @SerializedName("Product_total_tax")
    var productTotalTax: Double = 0.0
        set(value) {
            field = value
            notifyPropertyChanged(212)
        }

    @SerializedName("Product_flat_discount")
    var productFlatDiscount: Double = 0.0
        set(value) {
            field = value
            notifyPropertyChanged(204)
        }

    @SerializedName("Product_percentage_discount")
    var productPercentageDiscount: Double = 0.0
        set(value) {
            field = value
            notifyPropertyChanged(209)
        }

    /**
     * Rounds to the nearest whole percent, so 12.4 gives 12 and 12.5 gives 13. roundToInt throws
     * if the value is NaN.
     */
    val percentageDiscount: Int
        get() = productPercentageDiscount.roundToInt()

    @SerializedName("Category")
    var category: Category? = null
        set(value) {
            field = value
            notifyPropertyChanged(53)
        }

    @SerializedName("Brand")
    var brand: Brand? = null
        set(value) {
            field = value
            notifyPropertyChanged(44)
        }

    /**
     * Gson accepts the seller object under either "Seller" or "SellerDetails".
     */
    @SerializedName(value = "Seller", alternate = ["SellerDetails"])
    var seller: Seller? = null
        set(value) {
            field = value
            notifyPropertyChanged(243)
        }

    /**
     * Builds a new Media on every read, using the SKU as both the folder and the file name. A null
     * SKU puts the text "null" in both places.
     */
    val freeProductMedia: Media
        get() = Media(1, "https://media.store.example/productimages/" + freeProductSKU + "/" + freeProductSKU + ".main.png")

    /**
     * Preselects the product's current quantity and offers 1 to singleOrderMaxQty. A non-null pick
     * writes its id into product.quantity. The view's context must be a BaseActivity, because the
     * cast has no fallback.
     */
    fun openQuantityDialog(v: View?) {
        val context: Context? = v?.context
        QuantityBottomSheet().setSelectedItem(GenericData(product!!.quantity, product!!.quantity.toString())).setItems(getAvailableQuantityList()).setCallback { data: Any? ->
            if (data != null) {
                val item = data as GenericData
                product!!.quantity = item.id
            }
        }.showNow((context as BaseActivity).supportFragmentManager, context.getString(R.string.select_quantity))
    }

    /**
     * Builds one entry per allowed quantity, so a singleOrderMaxQty of 3 gives 1, 2 and 3. Zero or
     * a negative limit gives an empty list.
     */
    private fun getAvailableQuantityList(): ArrayList<GenericData> {
        val dataArray: ArrayList<GenericData> = ArrayList()
        for (i in 1..this.singleOrderMaxQty)
            dataArray.add(GenericData(i, i.toString()))

        return dataArray
    }

    @SerializedName("MRP")
    var productMRP: Double = 0.toDouble()
        set(value) {
            field = value
            notifyPropertyChanged(207)
        }

    /**
     * Read back from the cart JSON under the same keys that generateParams sends,
     * "price_when_added" and "after_offer_price".
     */
    @SerializedName("price_when_added")
    var cartProductMRP: Double = 0.0
        set(value) {
            field = value
            notifyPropertyChanged(50)
        }

    @SerializedName("after_offer_price")
    var cartProductPrice: Double = 0.0
        set(value) {
            field = value
            notifyPropertyChanged(51)
        }

    @SerializedName("Product")
    var product: Product? = null
        set(value) {
            field = value
            notifyPropertyChanged(199)
        }

    var stockAlertEnabled: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(261)
        }
    /**
     * Sets the flag before sending, so a second tap returns at once and sends nothing. The
     * response callback never clears the flag, so a failed request also blocks later tries until
     * the flag is set to false elsewhere.
     */
    fun notifyStock(v: View?) {
        if( !stockAlertEnabled){
            stockAlertEnabled = true

        }else{
            return
        }
        // Both product.id and seller.id must be non-null, or the !! throws before any request is
        // made.
        var json = JSONObject()
        json.put("productId", product!!.id!!)
        json.put("sellerId", seller!!.id!!)
        ApiRequest()
                .setContext(v!!.context)
                .setEndpoint("https://api.store.example/api/userAction/productHistory/notifyMe")
                .setJsonBody(json)
                .setCallback(object : ApiRequest.ResponseCallback {
                    // The URL match ignores case. The response must be non-null, and the SFD
                    // marker chooses between the two toasts.
                    override fun <T : Any?> response(apiUrl: String?, response: String?, data: T?) {
                        if (apiUrl.equals("https://api.store.example/api/userAction/productHistory/notifyMe", true)) {
                            if (response!!.contains("SFD")) {
                                AppUtils.actions.showToast(v.context, "Notification for this product has been enabled.")
                            } else {
                                AppUtils.actions.showToast(v.context, "You have already enabled notification for this product.")
                            }
                        }
                    }
                })
                .execute()

    }

    @SerializedName("previous_price")
    var oldPrice: Double = 0.0
        set(value) {
            field = value
            notifyPropertyChanged(169)
        }

    @SerializedName("productName")
    var priceChangedProductName: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(196)
        }

    /**
     * Has no JSON key, so it keeps 0 unless it is set in code or read from a Parcel.
     */
    var priority :Int = 0
        set(value) {
            field = value
            notifyPropertyChanged(198)
        }

    /**
     * Only a signed-in user whose userType is "normal", in any case, may toggle. Anyone else gets
     * a sign-in dialog and the method returns without changing the favorite state.
     */
    fun onFavorite(v: View?) {
        if (PreferenceStore(v?.context!!).userId!!.isEmpty() || PreferenceStore(v.context).userType.equals("normal", true).not()) {
            MessageDialog(v.context)
                    .setCancelVisible(true)
                    .setCancelable(false)
                    .setFullWidth(true)
                    .setMessage(v.context.getString(R.string.sign_in))
                    .setTitle(R.string.ask_to_login_message)
                    .setDismissListener(object : MessageDialog.DismissListener {
                        // Only a confirmed dismissal opens SignInActivity, with the new-task flags
                        // applied by AppUtils.
                        override fun onDismiss(confirmed: Boolean) {
                            if (confirmed) {
                                val intent = Intent(v.context, SignInActivity::class.java)
                                AppUtils.actions.applyNewTaskFlags(intent)
                                v.context.startActivity(intent)
                            }
                        }
                    })
            return
        }

        // The local flag flips before the request is sent, and nothing reverts it, because the
        // bookmark calls pass no callback.
        if (product!!.favorite) {
            product!!.favorite = false
            removeFromBookMark(v.context, product!!.id!!)
        } else {
            product!!.favorite = true

            // The wishlist add is tracked only when a favorite is added, not when it is removed.
            AnalyticsLogger()
                    .withContext(v.context)
                    .trackAddToWishlist(this)

            addToBookMark(v.context,
                    product!!.id!!,
                    seller!!.id!!)
        }
    }

    /**
     * Sends the product and seller ids with no callback, so the server's answer is not observed.
     */
    fun addToBookMark(context: Context, product: String, sellerID: String) {
        val json = JSONObject()
        json.put("productId", product)
        json.put("sellerId", sellerID)

        ApiRequest()
                .setContext(context)
                .setEndpoint("https://api.store.example/api/favorite/add")
                .setJsonBody(json)
                .setCallback(null)
                .execute()
    }

    /**
     * The delete body carries only the product id, so the entry is matched without a seller.
     */
    fun removeFromBookMark(context: Context, product: String) {
        val json = JSONObject()
        json.put("productId", product)

        ApiRequest()
                .setContext(context)
                .setEndpoint("https://api.store.example/api/favorite/delete")
                .setJsonBody(json)
                .setCallback(null)
                .execute()
    }

    /**
     * Quantity never drops below 1. At 1, the tap does nothing.
     */
    fun onMinusQuantity(v: View?) {
        if (product!!.quantity > 1)
            product!!.quantity = product!!.quantity - 1
    }

    fun onPlusQuantity(v: View?) {
        // The stock limit is checked first, then the per-order limit. With stock 5 and max 3, a
        // quantity of 3 shows the max-qty toast. With stock 2 and max 3, a quantity of 2 shows the
        // stock toast.
        if (product!!.quantity >= stock) {
            AppUtils.actions.showToast(v!!.context,
                    "Available stock for this product is $stock")
            return
        }

        if(product!!.quantity >= singleOrderMaxQty) {
            AppUtils.actions.showToast(v!!.context,
                    "You can only order this product with max qty $singleOrderMaxQty")
            return
        }

        product!!.quantity = product!!.quantity + 1
    }

    /**
     * The view must be non-null, since its context is dereferenced with !! before the cart is
     * touched.
     */
    fun addToCart(v: View?) {
        val context: Context? = v?.context

        val store = PreferenceStore(v?.context!!)
        store.userType!!

        val cart = CartViewModel.getInstance()

        // Everything in this branch runs only when the shared CartViewModel accepts the product. A
        // false result leaves the quantity and the server untouched.
        if (cart!!.addProduct(this, v?.context!!)) {
            AppUtils.actions.showToast(context, "Item added in cart")

            AnalyticsLogger()
                    .withContext(v?.context)
                    .trackAddToCart(this)

            (context as AppCompatActivity).invalidateOptionsMenu()

            // The options menu is rebuilt just before this call. generateParams runs while the
            // request is being built, so the current quantity goes into the body before the reset
            // below.
            ApiRequest()
                    .setContext(v?.context)
                    .setEndpoint("https://api.store.example/api/cart/add")
                    .setJsonBody(generateParams(v?.context!!))
                    .setCallback(object : ApiRequest.ResponseCallback {
                        override fun <T : Any?> response(apiUrl: String?, response: String?, data: T?) {
                            if (apiUrl.equals("https://api.store.example/api/cart/add", true)) {
                                if (apiUrl.equals("SFD", true)) {

                                }
                            }
                        }
                    })
                    .execute()

            // The quantity resets to 1 for the next add, after the request body has already
            // captured the chosen quantity.
            product!!.quantity = 1
        }

    }

    /**
     * A saved default pincode is required, because its codeID is read through !!. The server
     * receives productMRP as the added price and spCustomer as the offer price.
     */
    private fun generateParams(context: Context): JSONObject {
        val json = JSONObject()
        val pincodeInfo = PreferenceStore(context).defaultPincode

        json.put("pinCodeId", pincodeInfo!!.codeID)
        json.put("productId", product!!.id!!)
        json.put("sellerId", seller!!.id!!)
        json.put("qty", product!!.quantity)
        json.put("price_when_added", productMRP)
        json.put("after_offer_price", spCustomer)

        return json
    }

    /**
     * This object travels as the "product" extra through writeToParcel, so only the parceled
     * fields reach ProductDetailActivity.
     */
    fun gotoDetailsPage(view: View?, listType: String) {
        AnalyticsLogger()
                .withContext(view?.context!!)
                .trackSelectItem(this, listType)

        val context = view?.context
        val intent = Intent(context, ProductDetailActivity::class.java)
        intent.putExtra("product", this)
        context?.startActivity(intent)
    }

    /** Gson's constructor, so the field defaults (availableFlag = true) stand for keys the JSON leaves out. */
    constructor()

    /**
     * Reads fields in exactly the order writeToParcel writes them, since a Parcel has no field
     * names. Each assignment goes through its setter and notifies observers.
     */
    protected constructor(`in`: Parcel) {
        id = `in`.readString()
        priority = `in`.readInt()
        spBusiness = `in`.readDouble()
        spCustomer = `in`.readDouble()
        spMinAllowed = `in`.readDouble()
        cp = `in`.readDouble()
        stock = `in`.readInt()
        deliveryCharges = `in`.readDouble()
        batchId = `in`.readString()
        batchNumber = `in`.readString()
        batchDate = `in`.readString()
        pinCodeSellerId = `in`.readString()
        thresholdStock = `in`.readInt()
        singleOrderMaxQty = `in`.readInt()
        deliveryTime = `in`.readString()
        displayOrder = `in`.readString()
        pCodeId = `in`.readString()
        pCodeSellerId = `in`.readString()
        productTotalTax = `in`.readDouble()
        productFlatDiscount = `in`.readDouble()
        productPercentageDiscount = `in`.readDouble()
        ranks = `in`.readString()
        productAvailable = `in`.readString()
        category = `in`.readParcelable(Category::class.java.classLoader)
        brand = `in`.readParcelable(Brand::class.java.classLoader)
        seller = `in`.readParcelable(Seller::class.java.classLoader)
        product = `in`.readParcelable(Product::class.java.classLoader)
        cartID = `in`.readString()
        // Booleans are stored as one byte, where 0 means false and any other value means true.
        availableFlag = `in`.readByte().toInt() != 0
        productMRP = `in`.readDouble()
        cartProductMRP = `in`.readDouble()
        cartProductPrice = `in`.readDouble()
        stockAlertEnabled = `in`.readByte().toInt() != 0
        oldPrice = `in`.readDouble()
        priceChangedProductName = `in`.readString()
    }

    /**
     * Wraps an existing Product. Every other field keeps its default, including availableFlag as
     * true and stock as 0.
     */
    constructor(p :Product) {
        product = p
    }

    /**
     * Any field added here must be read back in the same position in the Parcel constructor, or
     * every later read will be shifted.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeInt(priority)
        dest.writeDouble(spBusiness)
        dest.writeDouble(spCustomer)
        dest.writeDouble(spMinAllowed)
        dest.writeDouble(cp)
        dest.writeInt(stock)
        dest.writeDouble(deliveryCharges)
        dest.writeString(batchId)
        dest.writeString(batchNumber)
        dest.writeString(batchDate)
        dest.writeString(pinCodeSellerId)
        dest.writeInt(thresholdStock)
        dest.writeInt(singleOrderMaxQty)
        dest.writeString(deliveryTime)
        dest.writeString(displayOrder)
        dest.writeString(pCodeId)
        dest.writeString(pCodeSellerId)
        dest.writeDouble(productTotalTax)
        dest.writeDouble(productFlatDiscount)
        dest.writeDouble(productPercentageDiscount)
        dest.writeString(ranks)
        dest.writeString(productAvailable)
        dest.writeParcelable(category, flags)
        dest.writeParcelable(brand, flags)
        dest.writeParcelable(seller, flags)
        dest.writeParcelable(product, flags)
        dest.writeString(cartID)
        dest.writeByte((if (availableFlag) 1 else 0).toByte())
        dest.writeDouble(productMRP)
        dest.writeDouble(cartProductMRP)
        dest.writeDouble(cartProductPrice)
        dest.writeByte((if (stockAlertEnabled) 1 else 0).toByte())
        dest.writeDouble(oldPrice)
        dest.writeString(priceChangedProductName)
    }

    /**
     * 0 marks the parcel as holding no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Android looks for
     * when unparceling ProductInfo.
     */
    companion object CREATOR : Parcelable.Creator<ProductInfo> {
        override fun createFromParcel(parcel: Parcel): ProductInfo {
            return ProductInfo(parcel)
        }

        /**
         * Returns an array of nulls that the framework fills in afterwards.
         */
        override fun newArray(size: Int): Array<ProductInfo?> {
            return arrayOfNulls(size)
        }
    }
}
