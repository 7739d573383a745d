/*
 * Shows one product's detail screen. It takes a ProductInfo and/or a product id from the launching
 * Intent and binds whatever product arrived right away. It then posts a describe request, whose
 * response rebinds the views and builds the image slider. When the product has a category, that
 * response also triggers a second request for similar products at the session's default pincode.
 * Both requests report back through the single response callback, which tells them apart by
 * endpoint string and by response code ("SFD" as success, "NRF" as no results). The
 * similar-products adapter is created on the first non-empty result and extended afterwards, and
 * its list is handed to HomeActivity by the view-all button.
 */
package com.belbera.app.ui.activity

import app.ui.adapter.ProductGalleryAdapter
import app.ui.adapter.ProductListAdapter
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import com.belbera.app.controller.AnalyticsLogger
import com.belbera.app.controller.ApiRequest
import com.belbera.app.ui.model.DataModel
import com.belbera.app.ui.model.ProductInfo
import com.belbera.app.ui.model.RequestQuery
import com.fortuneonline.app.R
import app.ui.binding.ProductDetailBinding4 as ProductDetailBinding
import app.ui.listener.ItemClickListener
import org.json.JSONObject
import app.ui.sheet.AppUtils

class ProductDetailActivity : BaseActivity(), ItemClickListener, ApiRequest.ResponseCallback {

    private lateinit var binding: ProductDetailBinding

    /**
     * Null until the Intent supplies a product or a describe response arrives; the payload
     * builders and bind helpers dereference it with !!.
     */
    private var product: ProductInfo? = null
    /**
     * Set from the Intent extra, then overwritten by bindProductViews with the bound product's
     * nested id.
     */
    private var productId: String? = null

    // Initialization

    private fun loadProductFromIntent() {
        product = intent!!.getParcelableExtra<ProductInfo>("product")
        productId = intent!!.getStringExtra("product_id")
        // Runs after onCreate has inflated binding, which every helper here reads.
        setImageHeight()
        // Without a product extra, the views stay empty until the describe response binds one.
        if (product != null) bindProductViews()
        // Needs a non-null productId, from either the extra or the bound product, because
        // buildDescribeParams dereferences it with !!.
        fetchProductDetail()
        setClickListeners()
    }

    // API payload builders

    private fun buildPincodeCategoryParams(): Map<String, String> {
        val params = HashMap<String, String>()
        // Requires the session to hold a default pincode with a code; otherwise this throws before
        // any request is sent.
        params["pinCode"] = session!!.getDefaultPincode()!!.code!!
        // CategoryId is added only when present; the one caller runs only after checking the
        // category.
        if (product!!.category != null) {
            params["CategoryId"] = product!!.category!!.id
        }
        return params
    }

    private fun buildDescribeParams(): Map<String, String> {
        val params = HashMap<String, String>()
        params["productId"] = productId!!
        params["pinCode"] = session!!.getDefaultPincode()!!.code!!
        return params
    }

    // API calls

    /** Requests the full product details */
    private fun fetchProductDetail() {
        binding.progressBar.setVisibility(View.VISIBLE)

        ApiRequest()
            .setContext(this)
            .setEndpoint("https://api.store.example/api/product/describe")
            .setFormParams(buildDescribeParams())
            .setCallback(this)
            .execute()
    }

    /** Sends pincode + category to fetch similar products available at this pincode */
    private fun fetchPincodeProducts() {
        ApiRequest()
            .setContext(this)
            .setEndpoint("https://api.store.example/api/pincodesellerproduct/list")
            .setFormParams(buildPincodeCategoryParams())
            .setCallback(this)
            .execute()
    }

    // Click listeners

    private fun setClickListeners() {
        binding.productHeader.viewAllButton.setOnClickListener(this)
        binding.productHeader.viewMoreButton.setOnClickListener(this)
    }

    // UI binding

    /** Sends product data to the binding to populate Views */
    private fun bindProductViews() {
        binding.productInfo = product
        // Later requests then use the id of the bound product, replacing any id passed in the
        // Intent.
        productId = binding.productInfo!!.product!!.id!!
        // Logs on every bind, so a product passed in the Intent is logged again when the describe
        // response rebinds it.
        AnalyticsLogger().withContext(this).trackViewItem(binding.productInfo!!)

        binding.productHeader.product = product
        binding.productHeader.productButton.product = product!!.product
    }

    /** Square image height = screen width */
    private fun setImageHeight() {
        binding.headerLayout.layoutParams.height = AppUtils.actions.getScreenWidth(this) / 1
    }

    private fun setupImageSlider() {
        // Only called after the gallery was checked for null in the describe response.
        binding.viewPager.adapter = ProductGalleryAdapter(product!!.product?.imageGallery!!)
        // Attached after the adapter is set so the indicator reflects the gallery's pages.
        binding.indicator.setViewPager(binding.viewPager)
        binding.viewPager.setVisibility(View.VISIBLE)
        binding.indicator.setVisibility(View.VISIBLE)
    }

    private fun showSimilarProducts(similarProducts: ArrayList<ProductInfo>?) {
        if (similarProducts != null && similarProducts.size > 0) {
            binding.productHeader.similarProductsView.setVisibility(View.VISIBLE)
            // The first non-empty list creates the adapter; later lists are appended through
            // addProducts instead of replacing the shown items.
            if (binding.productHeader.listener == null) {
                binding.productHeader.listener = ProductListAdapter(
                    similarProducts,
                    2,
                    "SimilarProducts",
                    this
                )
            } else {
                binding.productHeader.listener?.addProducts(similarProducts)
            }
        } else {
            // Both a null list and an empty list hide the section.
            binding.productHeader.similarProductsView.setVisibility(View.GONE)
        }
    }

    // ItemClickListener

    override fun onItemClick(view: View?, eventCode: Int?, position: Int?, vararg objects: Any?) {
    }

    // ResponseCallback (from ApiRequest)
    override fun <T> response(request: String?, responseCode: String?, value: T) {
        // Runs for either request, before dispatching on the endpoint.
        setProgressVisibility(View.GONE)
        // Dispatch compares the request string to the same endpoint URLs passed to setEndpoint,
        // ignoring case, so the two must stay identical.
        if (request.equals("https://api.store.example/api/pincodesellerproduct/list", ignoreCase = true)) {
            // Similar products by pincode
            if (responseCode.equals("SFD", ignoreCase = true)) {
                val model = value as DataModel
                if (model.data != null && model.data!!.size > 0) {
                    // Unchecked cast of the model's data to a list of ProductInfo.
                    val similarProducts = model.data as ArrayList<ProductInfo>
                    showSimilarProducts(similarProducts)
                } else {
                    showSimilarProducts(null)
                }
            } else if (!responseCode.equals("NRF", ignoreCase = true)) {
                showError("ERROR", getString(R.string.please_check_your_internet_connect))
            } else {
                showSimilarProducts(null)
            }
        } else if (request.equals("https://api.store.example/api/product/describe", ignoreCase = true)) {
            // Full product details
            binding.progressBar.setVisibility(View.GONE)
            // A describe response with any other code only hides the spinner; no error is shown.
            if (responseCode.equals("SFD", ignoreCase = true)) {
                product = value as ProductInfo
                bindProductViews()

                // Copy the detail image gallery onto the bound product
                if (product!!.product!!.imageGallery != null) {
                    binding.productInfo!!.product!!.imageGallery = product!!.product!!.imageGallery
                    setupImageSlider()
                }

                // Fetch similar products if category is available
                if (product!!.category != null) {
                    // The similar-products request is chained here, so it runs only after a
                    // successful describe.
                    fetchPincodeProducts()
                } else {
                    showSimilarProducts(null)
                }
            }
        }
    }

    // Click handlers

    override fun onClick(v: View?) {
        super.onClick(v)
        val id = v?.id
        // Assumes the adapter exists, which happens only after a non-empty similar-products
        // result; before that the !! below throws.
        if (id == R.id.btnViewAll) {
            // Open the home screen with the similar products list
            val responseIntent = Intent(this, HomeActivity::class.java)
            responseIntent.putExtra("load_page", 2)
            val requestQuery = RequestQuery()
            requestQuery.title = getString(R.string.people_also_buy)
            requestQuery.url = "https://api.store.example/api/pincodesellerproduct/list"
            requestQuery.arrayList = binding.productHeader.listener!!.products
            responseIntent.putExtra("requestQuery", requestQuery)
            AppUtils.actions.applyNewTaskFlags(responseIntent)
            startActivity(responseIntent)
            // The detail screen closes after handing off to HomeActivity.
            finish()
        } else if (id == R.id.btnViewMore) {
            // Toggle expanded / collapsed description
            if (binding.productHeader.viewMoreButton.getText() == getString(R.string.view_more)) {
                binding.productHeader.viewMoreButton.setText(getString(R.string.less_more))
                binding.productHeader.descriptionView.setMaxLines(Integer.MAX_VALUE)
            } else {
                binding.productHeader.viewMoreButton.setText(getString(R.string.view_more))
                binding.productHeader.descriptionView.setMaxLines(10)
            }
        }
    }

    // Activity lifecycle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before loadProductFromIntent, since the image height, click
        // listeners and progress bar all go through it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_product_detail)
        initErrorView(binding.root)

        setupToolbar()
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar.setNavigationIcon(R.drawable.ic_back_white_alpha)

        loadProductFromIntent()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        val created = super.onCreateOptionsMenu(menu)
        // Share and cart are forced visible on this screen whatever the base menu sets.
        menu?.findItem(R.id.action_share)?.isVisible = true
        menu?.findItem(R.id.action_cart)?.isVisible = true
        return created
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_share) {
            // With no product bound yet, the tap is consumed and nothing is shared.
            val info = binding.productInfo ?: return true
            AppUtils.actions.shareUrl(this, "Check out the offer on ${info.product!!.name} available on ")
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onResume() {
        // Tracks the screen view on every resume, including returns from other screens, not only
        // on first creation.
        super.onResume()
        // Track screen view when resuming
        AnalyticsLogger().withContext(this).trackScreenView("ProductDetail", ProductDetailActivity::class.java)
    }
}
