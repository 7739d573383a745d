/*
 * Holds one order as parsed by Gson from the API, exposed to data binding through observable
 * properties, and passed between screens as a Parcelable. Each property setter calls
 * notifyPropertyChanged with its BR id, so bound views refresh whenever code assigns a value. The
 * click handlers take the clicked View and use its context to open sheets, show dialogs or call
 * order endpoints. The cancel path runs onClickCancelTrack, then openCancelOrderDialog, then the
 * dialog callback, then cancelOrder, which sets status to CANCELLED on success. The parcel
 * constructor and writeToParcel must keep the same field order.
 */
package com.belbera.app.ui.model

import android.content.Context
import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import app.ui.listener.ResponseCallback
import com.belbera.app.controller.AnalyticsLogger
import com.belbera.app.controller.ApiRequest
import com.belbera.app.ui.activity.BaseActivity
import com.belbera.app.ui.activity.CartActivity
import com.fortuneonline.app.BR
import com.fortuneonline.app.R
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import app.ui.fragment.OrderDetailsFragment
import org.json.JSONObject
import app.ui.sheet.CancelReasonDialog
import app.ui.sheet.MessageDialog
import app.ui.sheet.OrderFeedbackSheet
import app.ui.sheet.ReturnOrderBottomSheet
import app.ui.sheet.AppUtils

class Order : BaseObservable, Parcelable {
    /**
     * The JSON key may be either "id" or "orderId"; Gson fills whichever one is present into this
     * field.
     */
    @SerializedName(value = "id",alternate = ["orderId"])
    @get:Bindable
    var id: String? = null
        set(value) {
            field = value
            // Each setter follows this pattern: store the value, then notify the binding with the
            // property's BR id. Gson writes fields directly, so parsing does not fire these
            // notifications; only later assignments do.
            notifyPropertyChanged(BR.id)
        }
    @get:Bindable
    @SerializedName("invoice_number")
    var invoiceNo: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(BR.invoiceNo)
        }
    @get:Bindable
    @SerializedName("createdAt")
    var date: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(BR.date)
        }
    @get:Bindable
    @SerializedName("status")
    var status: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(BR.status)
        }

    @get:Bindable
    @SerializedName("OrderProducts")
    var products: ArrayList<OrderProductInfo>?=null
        set(value) {
            field = value
            notifyPropertyChanged(BR.products)
        }

    @get:Bindable
    @SerializedName("Address")
    var shippingAddress: Address? = null
        set(value) {
            field = value
            notifyPropertyChanged(BR.shippingAddress)
        }

    @get:Bindable
    @SerializedName("paymentType")
    var paymentMode: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(BR.paymentMode)
        }

    @get:Bindable
    @SerializedName("transaction")
    var transactionDetails: PaymentTransactionDetails?=null
        set(value) {
            field = value
            notifyPropertyChanged(BR.transactionDetails)
        }

    @get:Bindable
    @SerializedName("paymentDetails")
    var orderPaymentDetails:OrderPricingDetails?=null
        set(value) {
            field = value
            notifyPropertyChanged(BR.orderPaymentDetails)
        }

    @get:Bindable
    @SerializedName("Seller")
    var sellerDetails: Seller? = null
        set(value) {
            field = value
            notifyPropertyChanged(BR.sellerDetails)
        }
    @get:Bindable
    @SerializedName("reasonOfCancellation")
    var cancelReason: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(BR.cancelReason)
        }
    /**
     * Read by openOrderFeedbackDialog: while false the feedback sheet opens, and once true a
     * thank-you toast is shown instead.
     */
    @get:Bindable
    @SerializedName("feedbackGiven")
    var hasSentFeedback: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(BR.hasSentFeedback)
        }

    @get:Bindable
    @SerializedName("paytmUrl")
    var paymentURL: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(BR.paymentURL)
        }

    @get:Bindable
    @SerializedName("paytmDetails")
    var paymentInfo: PaymentInitializationDetails? = null
        set(value) {
            field = value
            notifyPropertyChanged(BR.paymentInfo)
        }

    /**
     * Starts at 0.0 when an Order is built through a constructor rather than parsed.
     */
    @get:Bindable
    @SerializedName("grandTotal")
    var orderTotal: Double = 0.00
        set(value) {
            field = value
            notifyPropertyChanged(BR.orderTotal)
        }

    /**
     * Starts at REFUND_STATE_DEFAULT when an Order is built through a constructor; the companion
     * lists the other refund state strings.
     */
    @get:Bindable
    @SerializedName("refundStatus")
    var refundStatus: String? = REFUND_STATE_DEFAULT
        set(value) {
            field = value
            notifyPropertyChanged(BR.refundStatus)
        }

    @get:Bindable
    @SerializedName("Promotion")
    var promotion: Promotion? = null
        set(value) {
            field = value
            notifyPropertyChanged(BR.promotion)
        }

    /**
     * Builds an order from list-level data only. Products, address, payment and the other fields
     * stay at their initial values.
     */
    constructor(
        id: Int,
        orderNo: String?,
        date: String?,
        status: String?,
        productList: ArrayList<Product>?)
            : super() {
        // The numeric id is stored as text, so 42 becomes "42", matching the string id that Gson
        // parses.
        this.id = id.toString()
        this.invoiceNo = orderNo
        this.date = date
        this.status = status

    }

    // Read order must match writeToParcel
    protected constructor(parcel: Parcel) : super() {
        id = parcel.readString()
        invoiceNo = parcel.readString()
        date = parcel.readString()
        status = parcel.readString()
        // Pairs with writeTypedList. A null list is written as a length of -1, and
        // createTypedArrayList reads that back as null.
        products = parcel.createTypedArrayList(OrderProductInfo.CREATOR)
        shippingAddress = parcel.readParcelable(Address::class.java.classLoader)
        paymentMode = parcel.readString()
        transactionDetails = parcel.readParcelable(PaymentTransactionDetails::class.java.classLoader)
        orderPaymentDetails = parcel.readParcelable(OrderPricingDetails::class.java.classLoader)
        sellerDetails = parcel.readParcelable(Seller::class.java.classLoader)
        cancelReason = parcel.readString()
        // The flag travels as a single byte: 1 for true, 0 for false.
        hasSentFeedback = parcel.readByte() != 0.toByte()
        paymentURL = parcel.readString()
        paymentInfo = parcel.readParcelable(PaymentInitializationDetails::class.java.classLoader)
        refundStatus = parcel.readString()
        promotion = parcel.readParcelable(Promotion::class.java.classLoader)
    }

    /**
     * One button switches its action on status. PLACED or "Accepted" opens the cancel flow, and
     * Cancelled or Delivered reorders. Any other value, including null, falls through to tracking.
     * The nullable String equals returns false for null, so a null status reaches the else branch.
     */
    fun onClickCancelTrack(view: View?) {
        when {
            status.equals(Order.PLACED) ||
                    status.equals(Order.PLACED_OLD) -> {
                openCancelOrderDialog(view)
            }
            status.equals(Order.CANCELLED) ||
                    status.equals(Order.DELIVERED) -> {
                placeReOrder(view)
            }
            else -> {
                trackYourOrder(view)
            }
        }
    }

    /**
     * The view's context must be a BaseActivity, because the sheet is shown through its
     * supportFragmentManager.
     */
    fun openCancelOrderDialog(view: View?) {
        val ctx = view?.context
        val orderCancelDialog = CancelReasonDialog().setOrder(this).setListener(object : ResponseCallback {
            override fun response(data: Any?) {
                // The sheet returns the chosen cancellation reason as a String. It is stored on
                // the order before being logged and sent.
                cancelReason = data as String
                if (ctx!=null){
                    AnalyticsLogger().withContext(ctx)
                        .trackRefund(cancelReason,this@Order)
                }

                // Calls the cancel endpoint with this order and the chosen reason. If the request
                // returns "SFD", the order's status becomes CANCELLED.
                cancelOrder(view?.context,this@Order,cancelReason!!)
            }
        })

        orderCancelDialog.showNow((ctx as BaseActivity).supportFragmentManager,ctx.getString(R.string.cancel_order))
    }

    /**
     * Opens the feedback sheet only while hasSentFeedback is false. Otherwise it shows a toast
     * instead. The context must be a BaseActivity.
     */
    fun openOrderFeedbackDialog(view: View?) {
        val ctx = view?.context
        if (!hasSentFeedback) {
            val orderFeedbackDialog = OrderFeedbackSheet().withOrder(this).withListener(object : ResponseCallback {
                override fun response(`object`: Any?) {

                }
            })
            orderFeedbackDialog.showNow(
                (ctx as BaseActivity).supportFragmentManager,
                ctx.getString(R.string.order_feedback)
            )
        } else AppUtils.actions.showToast(
            view!!.context,
            "Thank You, we have already received feedback for this order from you."
        )
    }

    /**
     * Shows the return sheet for this order through the BaseActivity's fragment manager.
     */
    fun openReturnOrderDialog(view: View?) {
        val ctx = view?.context
        val returnOrderDialog = ReturnOrderBottomSheet().setOrder(this).setCallback(object : ResponseCallback {
            override fun response(data: Any?) {

            }
        })
        returnOrderDialog.showNow(
            (ctx as BaseActivity).supportFragmentManager,
            ctx.getString(R.string.return_order)
        )
    }

    /**
     * Posts this order's id to the reorder endpoint. The response may carry an
     * "outOfStockProducts" entry, which holds a JSON array encoded as a string.
     */
    fun placeReOrder(view: View?) {
        val ctx = view?.context
        val params = JSONObject().apply {
            put("orderId",id)
        }
        ApiRequest()
            .setContext(view?.context)
            .setEndpoint("https://api.store.example/api/order/reorder")
            .setJsonBody(params)
            .setCallback(object : ApiRequest.ResponseCallback{
                override fun <T : Any?> response(url: String, status: String,
                                                 result: T?) {
                    // The callback acts only when the URL is the reorder endpoint.
                    when(url){
                        "https://api.store.example/api/order/reorder" ->{
                            val response = (result as JSONObject)
                            var itemList :ArrayList<Product>?=null
                            if (response.has("outOfStockProducts")){
                                // The string is parsed a second time into Product objects. The
                                // TypeToken keeps the generic list type for Gson. When the key is
                                // absent, itemList stays null.
                                itemList = Gson().fromJson(
                                    response.getString("outOfStockProducts"),
                                    object : TypeToken<ArrayList<Product>?>() {}.type
                                )
                            }
                            // "SFD" is treated as the success status, the same check cancelOrder
                            // uses.
                            when(status){
                                "SFD"->{
                                    // The cart is refreshed only when some ordered items were
                                    // added back. For example, with 3 ordered products and 1 out
                                    // of stock, the sizes differ, so onCartUpdated runs. If all 3
                                    // are out of stock, or the key is absent, it does not run.
                                    // This line requires products to be non-null whenever the
                                    // out-of-stock list is present.
                                    if (itemList!=null&& itemList.size!=products!!.size){
                                        (ctx as BaseActivity).onCartUpdated()
                                    }

                                    if (itemList!= null && itemList.size>0){
                                        // Builds the dialog title as a header, a blank line, then
                                        // one product name per line. For items A and B the lines
                                        // are: header, empty, A, B.
                                        var msg = ctx!!.getString(R.string.following_items_are_out_of_stock_from_your_order)+ "\n"
                                        for (items in itemList){
                                            msg+= "\n"+items.name
                                        }
                                        MessageDialog(ctx!!)
                                            .setCancelable(false)
                                            .setMessage(ctx.getString(R.string.few_item_are_out_of_stock))
                                            .setTitle(msg)
                                            .setCancelVisible(false)
                                            .setFullWidth(true)
                                            .setDismissListener(object : MessageDialog.DismissListener{
                                                override fun onDismiss(success: Boolean) {
                                                    // Dismissing either success dialog opens
                                                    // CartActivity so the user sees the updated cart.
                                                    ctx!!.startActivity(Intent(ctx,CartActivity::class.java))
                                                }
                                            })
                                    } else {
                                        MessageDialog(ctx!!)
                                            .setCancelable(false)
                                            .setMessage(ctx.getString(R.string.cart_updated))
                                            .setTitle(ctx.getString(R.string.your_cart_has_been_updated))
                                            .setCancelVisible(false)
                                            .setFullWidth(true)
                                            .setDismissListener(object : MessageDialog.DismissListener{
                                                override fun onDismiss(success: Boolean) {
                                                    ctx!!.startActivity(Intent(ctx,CartActivity::class.java))
                                                }
                                            })
                                    }
                                }
                                else->{
                                    // Without "SFD", a dialog appears only if out-of-stock items
                                    // were reported. That dialog does not open the cart when
                                    // dismissed.
                                    if (itemList!=null&&itemList.size>0){
                                        var msg = ctx!!.getString(R.string.following_items_are_out_of_stock_from_your_order)+ "\n"
                                        for (items in itemList){
                                            msg+= "\n"+items.name
                                        }
                                        MessageDialog(ctx!!)
                                            .setCancelable(false)
                                            .setMessage(ctx.getString(R.string.few_item_are_out_of_stock))
                                            .setTitle(msg)
                                            .setCancelVisible(false)
                                            .setFullWidth(true)
                                            .setDismissListener(object : MessageDialog.DismissListener{
                                                override fun onDismiss(success: Boolean) {

                                                }
                                            })
                                    }else {
                                        // Any other failure shows nothing.
                                        return
                                    }

                                }
                             }

                        }
                    }

                }
            })
            .execute()
    }

    /**
     * Shows a toast with the fixed text "Track Your Order".
     */
    fun trackYourOrder(view: View?) {
        val ctx = view?.context
        AppUtils.actions.showToast(ctx, "Track Your Order")
    }

    /**
     * Adds an OrderDetailsFragment for this order to the hosting BaseActivity under the tag
     * "OrderDetailsFragment". The context must be a BaseActivity.
     */
    fun viewOrderDetails(view: View?) {
        val ctx = view?.context
        (ctx as BaseActivity).addFragment(OrderDetailsFragment.newInstance(this), true, "OrderDetailsFragment")
    }

    /**
     * Sends the order id and the cancellation reason to the cancel endpoint. It is reached only
     * from the cancel sheet's callback.
     */
    private fun cancelOrder(context: Context?, order: Order,reason:String) {
        val params = JSONObject()
            .apply {
                put("orderId",order.id)
                put("reasonOfCancellation",reason)
            }
        ApiRequest()
            .setContext(context)
            .setEndpoint("https://api.store.example/api/order/cancel")
            .setJsonBody(params)
            .setCallback(object :ApiRequest.ResponseCallback{
                override fun <T : Any?> response(url: String, status: String, result: T?) {
                    if (url == "https://api.store.example/api/order/cancel"){
                        if (status== "SFD"){
                            // Assigning the status fires the binding notification. The next tap on
                            // onClickCancelTrack then routes to placeReOrder instead of the cancel
                            // dialog.
                            this@Order.status = Order.CANCELLED
                        }
                    }
                }
            })
            .execute()
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Must write fields in exactly the order the Parcel constructor reads them. Adding, removing
     * or reordering a field here without the matching change there shifts every later read.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(invoiceNo)
        dest.writeString(date)
        dest.writeString(status)
        dest.writeTypedList(products)
        dest.writeParcelable(shippingAddress, flags)
        dest.writeString(paymentMode)
        dest.writeParcelable(transactionDetails, flags)
        dest.writeParcelable(orderPaymentDetails, flags)
        dest.writeParcelable(sellerDetails, flags)
        dest.writeString(cancelReason)
        // The boolean is stored as a byte, 1 or 0, and the Parcel constructor turns it back into a
        // boolean.
        dest.writeByte((if (hasSentFeedback) 1 else 0).toByte())
        dest.writeString(paymentURL)
        dest.writeParcelable(paymentInfo, flags)
        dest.writeString(refundStatus)
        dest.writeParcelable(promotion, flags)
    }

    /**
     * The companion is both the Parcelable CREATOR and the holder of the status and refund-state
     * strings. Code compares the status and refundStatus fields against these strings.
     */
    companion object CREATOR : Parcelable.Creator<Order> {
        /**
         * PLACED and PLACED_OLD both count as cancellable in onClickCancelTrack.
         */
        const val PLACED = "Ordered, Pending Confirmation"
        const val PLACED_OLD = "Accepted"
        const val CANCELLED = "Cancelled"
        const val DELIVERED = "Delivered"
        const val SHIPPED = "Dispatched"
        const val ON_THE_WAY = "In-Transit"
        const val RETURNED = "Returned"
        const val DELAY_DELIVERY = "Delay Delivery"
        const val DENIED = "Denied"

        /**
         * REFUND_STATE_DEFAULT is the initial value of refundStatus.
         */
        const val REFUND_STATE_DEFAULT = "Not Raised"
        const val REFUND_STATE_ONGOING = "Pending"
        const val REFUND_STATE_COMPLETED = "Completed"
        const val REFUND_STATE_FAILED = "Failure"

        /**
         * Delegates to the protected Parcel constructor, which reads fields in writeToParcel
         * order.
         */
        override fun createFromParcel(parcel: Parcel): Order {
            return Order(parcel)
        }

        /**
         * Returns an array of the requested size in which every slot is null.
         */
        override fun newArray(size: Int): Array<Order?> {
            return arrayOfNulls(size)
        }
    }

}
