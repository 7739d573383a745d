/*
 * Shows cart lines in a RecyclerView, greys out unavailable ones, and lets three views on each
 * card remove the line or raise or lower its quantity. Each click changes the bound ProductInfo in
 * place, logs an analytics event, updates the CartViewModel singleton and posts a JSON body keyed
 * by cartID to the cart server through ApiRequest. Removal first asks for confirmation in a
 * MessageDialog, and its CartDestroyCallback refreshes the cart in the hosting BaseActivity.
 * Quantity requests use CartUpdateCallback to mark the product available again. After a removal or
 * a decrease the adapter redraws every row, and after a removal the listener gets action code 4 or
 * 5.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ProductCardBinding
import app.ui.listener.ItemClickListener
import app.ui.sheet.CartViewModel
import app.ui.sheet.MessageDialog
import com.belbera.app.controller.AnalyticsLogger
import com.belbera.app.controller.ApiRequest
import com.belbera.app.ui.activity.BaseActivity
import com.belbera.app.ui.model.ProductInfo
import com.fortuneonline.app.R
import org.json.JSONObject

class CartProductAdapter : RecyclerView.Adapter<CartProductAdapter.CartViewHolder> {

    /**
     * Replaced wholesale by setProducts; getProducts hands out this same list, so callers that
     * change it change what the adapter shows.
     */
    private var products: ArrayList<ProductInfo>
    private val listener: ItemClickListener?

    constructor(products: ArrayList<ProductInfo>, listener: ItemClickListener?) {
        this.products = products
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CartViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding: ProductCardBinding = DataBindingUtil.inflate(layoutInflater, R.layout.item_cart_product, parent, false)
        val viewHolder = CartViewHolder(binding)

        // Tagging the root with its holder lets code that only has the view get back to the
        // holder.
        binding.root.tag = viewHolder
        return viewHolder
    }

    override fun onBindViewHolder(holder: CartViewHolder, position: Int) {
        val productInfo = products[position]
        holder.binding.productInfo = productInfo
        // Both colours are set on every bind because a recycled card would otherwise keep the
        // background of the product it showed before.
        holder.binding.layoutRoot.setBackgroundColor(if (holder.binding.productInfo!!.isProductAvailable) ContextCompat.getColor(holder.binding.root.context, R.color.white) else ContextCompat.getColor(holder.binding.root.context, R.color.grey))
        // Applies the new productInfo now rather than on the next frame, so a recycled card never
        // briefly shows the previous product.
        holder.binding.executePendingBindings()

        // Listeners are attached again on each bind and read binding.productInfo only when
        // clicked, so they always act on the product bound at that moment.
        bindClickListeners(holder.binding)
    }

    override fun getItemCount(): Int {
        return products.size
    }

    fun getProducts(): ArrayList<ProductInfo> {
        return products
    }

    fun setProducts(products: ArrayList<ProductInfo>) {
        this.products = products
        notifyDataSetChanged()
    }

    private fun bindClickListeners(binding: ProductCardBinding) {
        binding.imgBadge.setOnClickListener {
            onRemoveClick(binding, this, it)
        }
        binding.imgFavorite.setOnClickListener {
            onIncreaseClick(binding, this, it)
        }
        binding.imgProduct.setOnClickListener {
            onDecreaseClick(binding, this, it)
        }
    }

    /**
     * The dialog cannot be dismissed by tapping outside it; the dismiss listener receives true
     * only on confirmation, and only then does it log the removal, send the destroy request, drop
     * the product from the view model, notify the listener and redraw.
     */
    private fun onRemoveClick(binding: ProductCardBinding, adapter: CartProductAdapter, v: View) {
        MessageDialog(v.context)
                .setCancelable(false)
                .setCancelVisible(true)
                .setMessage("Remove product from cart ?")
                .setTitle("Are your sure you want to remove ${binding.productInfo!!.product!!.name} from cart ?")
                .setDismissListener {
                    if (it) {
                        val logger = AnalyticsLogger().withContext(v.context)
                        logger.trackRemoveFromCartByQuantity(binding.productInfo!!)
                        adapter.deleteCartItem(v, binding.productInfo!!)
                        CartViewModel.getInstance()!!.removeProduct(binding.productInfo)
                        // This reads products after the view model call, so code 5 goes out when
                        // the adapter's list is empty at this point and code 4 when it is not.
                        if(products.size==0){
                            listener?.onItemClick(binding.getRoot(),0,5,binding.getProductInfo())
                        }else{
                            listener?.onItemClick(binding.getRoot(),0,4,binding.getProductInfo())
                        }
                        adapter.notifyDataSetChanged()
                    }
                }
    }

    /**
     * The quantity is raised before the view model is asked. If updateQuantity returns false it is
     * lowered again, so 3 becomes 4 and then goes back to 3, and the server is contacted only when
     * the update is accepted.
     */
    private fun onIncreaseClick(binding: ProductCardBinding, adapter: CartProductAdapter, v: View) {
        binding.productInfo!!.product!!.quantity = binding.productInfo!!.product!!.quantity + 1
        val logger = AnalyticsLogger().withContext(v.context)
        logger.trackSingleAddToCart(binding.productInfo!!)

        if (CartViewModel.getInstance()!!.updateQuantity(binding.productInfo, v.context)) {
            adapter.updateCartQuantity(v, binding.productInfo!!)
        } else {
            //undo increase
            binding.productInfo!!.product!!.quantity = binding.productInfo!!.product!!.quantity - 1
        }

    }

    /**
     * Only quantities above 1 are lowered, so this button stops at 1; a quantity of 2 becomes 1,
     * and a further tap does nothing. Removing the line goes through onRemoveClick.
     */
    private fun onDecreaseClick(binding: ProductCardBinding, adapter: CartProductAdapter, v: View) {
        if (binding.productInfo!!.product!!.quantity > 1) {
            val logger = AnalyticsLogger().withContext(v.context)
            logger.trackRemoveFromCart(binding.productInfo!!)
            binding.productInfo!!.product!!.quantity = binding.productInfo!!.product!!.quantity - 1
            adapter.updateCartQuantity(v, binding.productInfo!!)
            CartViewModel.getInstance()!!.updateQuantity(binding.productInfo, v.context)
            // Marking the product available makes the redraw below paint the card white instead of
            // grey.
            if (!binding.productInfo!!.isProductAvailable && binding.productInfo!!.product!!.quantity != 0) {//if product availability update
                // background color
                binding.productInfo!!.setIsProductAvailable(true)
            }
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * The body carries the new absolute quantity, not a change, so the server receives the value
     * the card now shows.
     */
    private fun updateCartQuantity(v: View, productInfo: ProductInfo) {
        val data = JSONObject()
        data.put("cartID", productInfo.cartID)
        data.put("qty", productInfo.product!!.quantity)

        com.belbera.app.controller.ApiRequest()
                .setContext(v.context)
                .setEndpoint("https://api.store.example/api/cart/update/")
                .setJsonBody(data)
                .setCallback(CartUpdateCallback(productInfo))
                .execute()
    }

    /**
     * The view's context must be a BaseActivity, or the cast below throws before the request is
     * sent.
     */
    private fun deleteCartItem(v: View, productInfo: ProductInfo) {
        val data = JSONObject()
        data.put("cartID", productInfo.cartID)

        com.belbera.app.controller.ApiRequest()
                .setContext(v.context)
                .setEndpoint("https://api.store.example/api/cart/destroy/")
                .setJsonBody(data)
                .setCallback(CartDestroyCallback(v.context as BaseActivity))
                .execute()
    }

    inner class CartViewHolder : RecyclerView.ViewHolder, View.OnClickListener {

        val binding: ProductCardBinding

        constructor(binding: ProductCardBinding) : super(binding.root) {
            binding.root.setOnClickListener(this)
            this.binding = binding
        }

        override fun onClick(v: View) {

        }
    }

    class CartUpdateCallback : ApiRequest.ResponseCallback {

        private val productInfo: ProductInfo

        constructor(productInfo: ProductInfo) {
            this.productInfo = productInfo
        }

        /**
         * The check uses only the captured ProductInfo and not the response arguments.
         */
        override fun <T : Any?> response(status: String?, message: String?, data: T) {
            if (!productInfo.isProductAvailable && productInfo.product!!.quantity != 0) {//if product availability update
                // background color
                productInfo.setIsProductAvailable(true)
            }
        }
    }

    /**
     * The cart reloads once the server has answered the removal, so the reload cannot bring the
     * removed line back.
     */
    class CartDestroyCallback(private val activity: BaseActivity) : ApiRequest.ResponseCallback {
        override fun <T : Any?> response(status: String?, message: String?, data: T) {
            activity.refreshCart()
        }
    }
}
