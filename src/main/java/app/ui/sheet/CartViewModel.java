/*
 * Holds a shopping cart as a single shared observable model and keeps its money totals in step
 * with the cart's contents. The cart actions (addProduct, updateQuantity, removeProduct) check
 * stock and per-order limits for each ProductInfo, edit the shared product list, then call
 * recalculateTotals. That method sums MRP, customer price, tax and flat discount, applies the
 * coupon and cart promotion through applyDiscounts, and derives the grand total with any delivery
 * charge. Setters for the coupon, promotions and delivery charge call recalculateTotals
 * themselves, so one recalculation can start another inside it. Every setter fires a data binding
 * property change so bound views refresh; coupon checks return a JSON object with a success flag
 * and an optional message, and rejected cart actions raise a dialog through showStockAlert.
 */
package app.ui.sheet;

import android.content.Context;
import android.view.View;

import androidx.databinding.BaseObservable;

import com.belbera.app.ui.model.Address;
import com.belbera.app.ui.model.Category;
import com.belbera.app.ui.model.Coupon;
import com.belbera.app.ui.model.PinCode;
import com.belbera.app.ui.model.Product;
import com.belbera.app.ui.model.ProductInfo;
import com.belbera.app.ui.model.Promotion;
import com.fortuneonline.app.R;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

// the numbers passed to notifyPropertyChanged are generated data binding property ids
public class CartViewModel extends BaseObservable {
    /**
     * The constructor stores itself here, so the most recently constructed instance is the one
     * getInstance returns. The cart actions read the product list through getInstance rather than
     * through this.
     */
    private static CartViewModel sInstance;

    /**
     * Created lazily by getProducts, so callers of that getter never receive null, even after
     * clearCart sets it to null. Each entry is one cart line matched by product id, and its
     * quantity lives on the nested Product.
     */
    private ArrayList<ProductInfo> products ;
    /**
     * May be null. removeProduct keeps it in step by dropping the entry whose cart ID matches the
     * removed line.
     */
    private ArrayList<ProductInfo> priceChangedProducts ;
    /**
     * Coupon discount, set by applyDiscounts and subtracted from subTotal when the grand total is
     * formed.
     */
    private double discountAmount ;
    /**
     * Sum over lines of customer price times quantity; the base that coupons, promotions and the
     * delivery rule are measured against.
     */
    private double subTotal ;
    private double totalMrp ;
    private double totalFlatDiscount ;
    private double minimumAmount ;
    private double deliveryCharge ;
    /**
     * Delivery is charged while subTotal is at or below this value; with the default of 500, a
     * subtotal of exactly 500 still pays delivery.
     */
    private double freeDeliveryThreshold ;
    private double grandTotal ;
    private double totalTax ;
    /**
     * Discount from cartPromotion, reset to 0 at the start of every recalculation and set again
     * only by a "Cart Discount" promotion.
     */
    private double promotionDiscount ;
    /**
     * Counts cart lines, not units: two lines with quantities 3 and 1 give 2.
     */
    public int itemCount ;
    private int quantityLimit = 0;
    private int selectedOption ;
    private boolean codAvailable = true ;
    /**
     * Starts as "online" here and in the constructor, while clearCart sets it to "cod".
     */
    private String paymentMode = "online" ;
    private int redeemedPoints ;
    private Address shippingAddress ;
    private PinCode pinCode ;
    private Coupon coupon ;
    private int offerCount ;
    private int maxOrderQuantity ;
    /**
     * Only this promotion feeds the totals, through applyDiscounts; secondaryPromotion is exposed
     * to the view, but its setter still triggers a recalculation.
     */
    private Promotion cartPromotion;
    private Promotion secondaryPromotion;

    /**
     * Sets the default limits (minimum amount 200, delivery charge 50, free delivery above 500,
     * max order quantity 10) and registers this object as the shared instance.
     */
    public CartViewModel() {
        this.subTotal=0;
        this.totalMrp=0;
        this.totalFlatDiscount=0;
        this.discountAmount = 0;
        this.minimumAmount = 200;
        this.deliveryCharge = 50.00;
        this.freeDeliveryThreshold = 500.00;
        this.grandTotal = 0;
        this.totalTax=0;
        this.promotionDiscount = 0;
        this.quantityLimit = 0;
        this.codAvailable = true;
        this.paymentMode = "online" ;
        this.redeemedPoints = 0 ;
        this.maxOrderQuantity = 10;
        this.offerCount = 0;
        sInstance = this ;
    }

    /**
     * Synchronized, so concurrent first calls create one instance between them; it does not guard
     * the other methods.
     */
    public static synchronized CartViewModel getInstance() {
        if (sInstance == null)
            sInstance = new CartViewModel();
        return sInstance;
    }

    public boolean isCodAvailable() {
        return codAvailable;
    }

    public double getDeliveryCharge() {
        return this.deliveryCharge;
    }

    public double getDiscountAmount() {
        return this.discountAmount;
    }

    public double getMinimumAmount() {
        return this.minimumAmount;
    }

    public String getPaymentMode() {
        return paymentMode;
    }

    /**
     * Lazy creation means code that calls this getter after clearCart gets an empty list instead
     * of null.
     */
    public ArrayList<ProductInfo> getProducts() {
        if(this.products==null)
            this.products = new ArrayList<>();
        return this.products;
    }

    public Promotion getPromotion() {
        return cartPromotion;
    }

    public double getSubTotal() {
        return this.subTotal;
    }

    public Address getShippingAddress() {
        return shippingAddress;
    }

    public double getTotalFlatDiscount() {
        return this.totalFlatDiscount;
    }

    public int getItemCount() {
        return this.itemCount;
    }

    public PinCode getPinCode() {
        return pinCode;
    }

    public Coupon getCoupon() {
        return this.coupon;
    }

    public int getOfferCount() {
        return offerCount;
    }

    public double getFreeDeliveryThreshold() {
        return this.freeDeliveryThreshold;
    }

    public int getMaxOrderQuantity() {
        return this.maxOrderQuantity;
    }

    public ArrayList<ProductInfo> getPriceChangedProducts() {
        return priceChangedProducts;
    }

    public double getPromotionDiscount() {
        return promotionDiscount;
    }

    public Promotion getSecondaryPromotion() {
        return secondaryPromotion;
    }

    public double getTotalMrp() {
        return this.totalMrp;
    }

    public double getGrandTotal() {
        return this.grandTotal;
    }

    public double getTotalTax() {
        return this.totalTax;
    }

    public int getRedeemedPoints() {
        return redeemedPoints;
    }

    // Names the checkout binding reads.

    public double getExtraCharge() {
        // Each alias below forwards to its underlying getter, so both names always yield the same
        // value.
        return getDeliveryCharge();
    }

    public double getFreeDeliveryLimit() {
        return getFreeDeliveryThreshold();
    }

    public double getPayableAmount() {
        return getGrandTotal();
    }

    public double getCouponDiscount() {
        return getDiscountAmount();
    }

    public double getTax() {
        return getTotalTax();
    }

    public Promotion getAvailablePromotion() {
        return getSecondaryPromotion();
    }

    public void setDeliveryCharge(double deliveryCharge) {
        this.deliveryCharge = deliveryCharge;
        // Recalculates before notifying, so the grand total already includes the new charge when
        // the delivery charge change fires.
        this.recalculateTotals();
        this.notifyPropertyChanged(87);
    }

    public void setDiscountAmount(double discountAmount) {
        this.discountAmount = discountAmount;
        this.notifyPropertyChanged(92);
    }

    public void setMinimumAmount(double minimumAmount) {
        this.minimumAmount = minimumAmount;
        this.notifyPropertyChanged(158);
    }

    public void setPaymentMode(String paymentMode) {
        this.paymentMode = paymentMode;
        this.notifyPropertyChanged(183);
    }

    public void setProducts(ArrayList<ProductInfo> products) {
        this.products = products;
        this.notifyPropertyChanged(213);
    }

    public void setPromotion(Promotion promotion) {
        this.cartPromotion = promotion;
        this.notifyPropertyChanged(214);
        // Recalculates because cartPromotion decides promotionDiscount in applyDiscounts.
        this.recalculateTotals();
    }

    public void setSubTotal(double subTotal) {
        // Plain setters like this one do not recalculate; recalculateTotals uses them to build up
        // sums step by step.
        this.subTotal = subTotal;
        this.notifyPropertyChanged(264);
    }

    public void setShippingAddress(Address address) {
        this.shippingAddress = address;
        this.notifyPropertyChanged(19);
    }

    public void setTotalFlatDiscount(double totalFlatDiscount) {
        this.totalFlatDiscount = totalFlatDiscount;
        this.notifyPropertyChanged(25);
    }

    public void setItemCount(int count) {
        this.itemCount = count ;
        this.notifyPropertyChanged(47);
    }

    public void setPinCode(PinCode pinCode) {
        this.pinCode = pinCode;
        this.notifyPropertyChanged(49);
    }

    public void setCoupon(Coupon coupon) {
        this.coupon = coupon;
        this.notifyPropertyChanged(72);
        // applyDiscounts calls this with null when a coupon no longer qualifies, which starts a
        // nested recalculation; with the coupon gone, that pass sets the coupon discount to 0.
        recalculateTotals();
    }

    public void setOfferCount(int offerCount) {
        this.offerCount = offerCount;
        this.notifyPropertyChanged(81);
    }

    public void setQuantityLimit(int quantityLimit) {
        this.quantityLimit = quantityLimit;
        this.notifyPropertyChanged(90);
    }

    public void setFreeDeliveryThreshold(double freeDeliveryThreshold) {
        this.freeDeliveryThreshold = freeDeliveryThreshold;
        this.notifyPropertyChanged(113);
    }

    public void setMaxOrderQuantity(int maxOrderQuantity) {
        this.maxOrderQuantity = maxOrderQuantity;
        this.notifyPropertyChanged(170);
    }

    public void setSelectedOption(int selectedOption) {
        this.selectedOption = selectedOption;
        this.notifyPropertyChanged(173);
    }

    public void setCodAvailable(boolean codAvailable) {
        this.codAvailable = codAvailable;
        this.notifyPropertyChanged(190);
    }

    public void setPriceChangedProducts(ArrayList<ProductInfo> priceChangedProducts) {
        this.priceChangedProducts = priceChangedProducts;
        this.notifyPropertyChanged(197);
    }

    public void setPromotionDiscount(double promotionDiscount) {
        this.promotionDiscount = promotionDiscount;
        this.notifyPropertyChanged(215);
    }

    public void setSecondaryPromotion(Promotion secondaryPromotion) {
        this.secondaryPromotion = secondaryPromotion;
        this.notifyPropertyChanged(227);
        this.recalculateTotals();
    }

    public void setTotalMrp(double totalMrp) {
        this.totalMrp = totalMrp;
        this.notifyPropertyChanged(265);
    }

    public void setGrandTotal(double grandTotal) {
        this.grandTotal = grandTotal;
        this.notifyPropertyChanged(274);
    }

    public void setTotalTax(double totalTax) {
        this.totalTax = totalTax;
        this.notifyPropertyChanged(277);
    }

    public void setRedeemedPoints(int redeemedPoints) {
        this.redeemedPoints = redeemedPoints;
        this.notifyPropertyChanged(282);
    }


    //region cart action methods

    public boolean updateQuantity(ProductInfo itemProduct, Context context){
        // Treats the quantity carried by itemProduct as the new absolute quantity for the line,
        // unlike addProduct, which adds to it. Example: the cart holds 2 and the item carries 5;
        // the line becomes 5 when stock is at least 5 and the per-order maximum is at least 5. If
        // no line matches the id, nothing changes, totals are recalculated and true is returned.
        ArrayList<ProductInfo> cartItems = getInstance().getProducts() ;
        boolean itemAdded = true;
        ProductInfo cartProductInfo = null ;
        if(cartItems.size()>0) {
            for (ProductInfo cartItem : cartItems) {
                if (cartItem.getProduct().getId().equalsIgnoreCase(itemProduct.getProduct().getId()) ) {
                    cartProductInfo = cartItem;
                    // new item qty
                    int newItemQty = itemProduct.getProduct().getQuantity();

                    // check stock availability: if qty <= stock
                    boolean stockAvailable = isStockAvailable(itemProduct,newItemQty,context);

                    if(!stockAvailable) {
                        itemAdded = false ;
                        showStockAlert(context,itemProduct,0,false,true);
                    } else {
                        int cartItemQty = newItemQty;
                        // item already exists, so update its qty
                        int cartItemOrderMaxQty = cartProductInfo.getSingleOrderMaxQty();
                        // True when the requested quantity exceeds the per-order maximum, which
                        // rejects the change; a maximum of 0 rejects every positive quantity.
                        boolean isQuantityAvailable = cartItemQty>cartItemOrderMaxQty ;

                        if(isQuantityAvailable)
                        {
                            itemAdded = false ;
                            showStockAlert(context,cartProductInfo, cartItemQty,true,false);
                        }
                        else
                            cartItem.getProduct().setQuantity(cartItemQty);
                    }
                    // Product ids identify one line each, so the search stops at the first match.
                    break;
                }
            }
        }

        // Passing back the same list still fires the products property change for bound views.
        getInstance().setProducts(cartItems);
        if(itemAdded)
            this.recalculateTotals();
        // False means a dialog was shown and the cart line kept its old quantity.
        return itemAdded;
    }

    /**
     * Works on a Gson copy of the item, so a newly added line is not the caller's object and later
     * edits to that object do not reach the cart.
     */
    public boolean addProduct(ProductInfo itemProduct, Context context){
        ProductInfo updatedProductInfo = deepCopy(itemProduct,ProductInfo.class);
        ArrayList<ProductInfo> cartItems = getInstance().getProducts() ;
        boolean itemAdded = true;
        boolean isItemNotExistsInCart = true;
        ProductInfo cartProductInfo = null ;
        if(cartItems.size()>0) {
            for (ProductInfo cartItem : cartItems) {
                if (cartItem.getProduct().getId().equalsIgnoreCase(updatedProductInfo.getProduct().getId()) ) {
                    cartProductInfo = cartItem;
                    isItemNotExistsInCart = false;

                    int cartItemQty = cartItem.getProduct().getQuantity();
                    // new update qty will be
                    int newItemQty = cartItemQty+updatedProductInfo.getProduct().getQuantity() ;

                    // check stock availability: if qty <= stock
                    boolean stockAvailable = isStockAvailable(updatedProductInfo,newItemQty,context);

                    if(!stockAvailable) {
                        itemAdded = false ;
                        showStockAlert(context,cartProductInfo,cartItemQty,false,true);
                    } else {
                        // The maximum is read from the incoming copy, not from the stored line, so
                        // fresh limits on the item decide the outcome.
                        int cartItemOrderMaxQty = updatedProductInfo.getSingleOrderMaxQty();
                        // item already exists, so add the new qty to it
                        if(cartItemOrderMaxQty!=0) {
                            if (cartItemOrderMaxQty >= newItemQty)
                                cartItem.getProduct().setQuantity(newItemQty);
                            else {
                                itemAdded = false ;
                                showStockAlert(context,cartItem, cartItemQty
                                        ,true,false);
                            }
                        }
                        else {
                            itemAdded = false ;
                            // A per-order maximum of 0 marks the product as not orderable; with
                            // both flags false, showStockAlert shows its generic error message.
                            showStockAlert(context,cartProductInfo, cartItemQty,false,false);
                        }
                    }
                    break;
                }
            }
        }

        // check stock availability and single order max qty if item is not exists in cart
        if(isItemNotExistsInCart) {
            // For a new line only the carried quantity is checked against stock, and a maximum of
            // 0 blocks it; the carried quantity itself is not compared with the maximum here.
            int newItemQty = updatedProductInfo.getProduct().getQuantity();
            // check stock availability: if qty <= stock
            boolean stockAvailable = isStockAvailable(updatedProductInfo,newItemQty,context);
            // check order max qty - single order max qty must not be 0
            // adding new item to the cart
            if(stockAvailable) {
                int orderMaxQty = updatedProductInfo.getSingleOrderMaxQty();
                if(orderMaxQty!=0)
                    cartItems.add(updatedProductInfo); // the deep copy of the given item
                else {
                    itemAdded = false ;
                    showStockAlert(context, updatedProductInfo, newItemQty,false
                            ,false);
                }
            }
            else {
                itemAdded = false ;
                showStockAlert(context, updatedProductInfo, 0,false
                        ,true);
            }
        }


        getInstance().setProducts(cartItems);
        if(itemAdded)
            this.recalculateTotals();
        return itemAdded;
    }

    /**
     * Removes the line matching the item's product id, drops its price-changed entry by cart ID,
     * rechecks the coupon against the smaller cart, recalculates, and clears the whole cart when
     * no lines remain.
     */
    public void removeProduct(ProductInfo itemProduct){
        ArrayList<ProductInfo> cartItems = getInstance().getProducts() ;
        if(cartItems.size()>0) {
            for (ProductInfo cartItem : cartItems) {
                if (cartItem.getProduct().getId().equalsIgnoreCase(itemProduct.getProduct().getId()) ) {
                    if(getPriceChangedProducts()!=null&&getPriceChangedProducts().size()>0) {
                        ArrayList<ProductInfo> products1 = getPriceChangedProducts();
                        for (ProductInfo product1 : products1) {
                            if (product1.getCartID().equalsIgnoreCase(cartItem.getCartID())) {
                                // The loop breaks right after remove, so iteration never continues
                                // over the changed list.
                                products1.remove(product1);
                                String a = products1.size()+"";
                                break;
                            }
                        }
                        setPriceChangedProducts(products1);
                        this.notifyPropertyChanged(197);
                    }
                    // Same pattern as above: remove, then break before the enhanced for loop asks
                    // for another element.
                    cartItems.remove(cartItem);
                    break;
                }
            }
        }
        getInstance().setProducts(cartItems);
        this.notifyPropertyChanged(213);
        // A coupon that no longer validates is dropped, and setCoupon(null) recalculates on its
        // own; a JSONException while reading the result leaves the coupon in place.
        if(getCoupon()!=null){
             JSONObject result = this.validateCoupon(getCoupon());
             try {
                 if(!result.getBoolean("success")){
                    setCoupon(null);
                }
             }catch (JSONException e){
                e.printStackTrace();
             }
         }
        this.recalculateTotals();
         // itemCount was just refreshed by recalculateTotals, so 0 here means the last line was
         // removed and the address, payment mode and promotions are reset too.
         if(itemCount==0)
            this.clearCart();
    }

    /**
     * True only when the cart has at least one line and every line reports itself available; an
     * empty cart gives false.
     */
    public boolean hasAvailableProducts() {
        return getProducts() != null &&
                products.size() > 0 &&
                !getProducts().stream().anyMatch(p -> !p.isProductAvailable());
    }

    public void onRemoveCouponClick(View v) {
        setCoupon(null);
    }

    //endregion

    //region cart update helper methods

    public void recalculateTotals() {
        // All totals are zeroed first so the loop can accumulate from scratch; each setter fires a
        // change, so bound views can see partial sums during the loop.
        this.setSubTotal(0);
        this.setGrandTotal(0);
        this.setPromotionDiscount(0);
        this.setTotalMrp(0);
        this.setTotalTax(0);
        this.setTotalFlatDiscount(0);
        this.setGrandTotal(0);

        ArrayList<ProductInfo> products = getInstance().getProducts() ;
        if(products.size()>0) {
            for (ProductInfo product : products) {
                // MRP, customer price and flat discount are multiplied by quantity, while tax is
                // added as the line's own total.
                this.setTotalMrp(this.getTotalMrp()+(product.getProductMRP()*product.getProduct().getQuantity()));
                setSubTotal(getSubTotal()+(product.getSpCustomer()*product.getProduct().getQuantity()));
                setTotalTax(getTotalTax() + product.getProductTotalTax());
                setTotalFlatDiscount(getTotalFlatDiscount()+(product.getProductFlatDiscount()*product.getProduct().getQuantity()));
            }
        }
        // Runs after the sums because every discount rule reads subTotal or per-line prices.
        applyDiscounts() ;
        // Example: subTotal 450, coupon discount 40, promotion 0, threshold 500 and delivery 50
        // give 450 - 40 - 0 + 50 = 460; with subTotal 600 no delivery is added, giving 560.
        setGrandTotal(getSubTotal()-getDiscountAmount()-getPromotionDiscount()+(getSubTotal()<=getFreeDeliveryThreshold()?getDeliveryCharge():0));
        // Uses the list size, so itemCount counts lines rather than units.
        setItemCount(products.size());
    }

    public void clearCart() {
        // Products go first, so the recalculations triggered by the later coupon, promotion and
        // delivery setters all run on an empty list and total 0. The delivery charge stays 0
        // afterwards until set again.
        setProducts(null);
        setDiscountAmount(0);
        setDeliveryCharge(0);
        setGrandTotal(0);
        setTotalMrp(0);
        setItemCount(0);
        setSelectedOption(0);
        setShippingAddress(null);
        setCoupon(null);
        setPinCode(null);
        setPaymentMode("cod");
        setRedeemedPoints(0);
        setOfferCount(0);
        setMaxOrderQuantity(0);
        setPromotion(null);
        setSecondaryPromotion(null);
    }

    //endregion

    //region cart Coupon validation methods

    public JSONObject validateCoupon(Coupon coupon){
        // Checks whether a coupon fits the current cart without applying it. Type 2 is a product
        // coupon, 3 a pincode coupon, 4 a category coupon, and any other type is checked against
        // the whole subtotal. The result always holds "success" once building completes, and holds
        // "message" only on failure.
        JSONObject returnObject = new JSONObject();
        boolean isCouponValid = true ;
        try {
            //if it is product coupon (TYPE BY PRODUCT)
            if(coupon.getCouponType()==2){
                // Only the lines the coupon covers count; a result of 0 means no covered product
                // is in the cart.
                double totalPrice = getApplicableSubTotal(coupon);
                if(totalPrice!=0){
                    // The order amount must be strictly greater than the minimum, so an amount
                    // equal to the minimum fails.
                    if(totalPrice<=coupon.getMinimumOrderAmount()){
                        isCouponValid = false ;
                        String message = "This coupon is only application on product total more than \u20B9"+coupon.getMinimumOrderAmount()+
                                ".On following products\n\n" +" " +
                                ""+coupon.getCouponProductsNames();
                        returnObject.put("message",message);
                    }
                }
                else{
                    isCouponValid = false ;
                    returnObject.put("message","Coupon Code not applicable to selected products in your cart");
                }
            }
            // if pincode coupon
            else if(coupon.getCouponType()==3){
                // matchesPinCode reads the shipping address, so a pincode coupon needs an address
                // set before it is checked.
                if(coupon.getApplicablePincodes()==null||!matchesPinCode(coupon.getApplicablePincodes())){
                    isCouponValid = false;
                    returnObject.put("message","This coupon is only application on following pincodes\n\n"+coupon.getCouponPincodeNames());
                }
                else if(getSubTotal()<=coupon.getMinimumOrderAmount()){
                    isCouponValid = false;
                    // Example: a minimum of 500 and a subtotal of 420 give "Shop more for ₹
                    // 80.00"; any discount type other than "amount" is shown with "% OFF".
                    String message = "This coupon is only application on order amount more than \u20B9"+coupon.getMinimumOrderAmount()+". Shop more for "+String.format(Locale.ENGLISH,"\u20b9 %.2f",(coupon.getMinimumOrderAmount()-getSubTotal()))+
                            " to get "+
                            coupon.getDiscountValue()+
                            (!coupon.getDiscountType().equalsIgnoreCase("amount") ? "% OFF" :"\u20B9 OFF ");
                    returnObject.put("message",message);
                }
            }
            // if cart category coupon
            else if(coupon.getCouponType()==4){
                if(coupon.getApplicableCategories()==null||!hasCartCategory(coupon.getApplicableCategories())){
                    isCouponValid = false;
                    returnObject.put("message","This coupon is not applicable for product categories in your cart");
                }
                else if(getSubTotal()<=coupon.getMinimumOrderAmount()){
                    isCouponValid = false;
                    String message = "This coupon is only application on order amount more than \u20B9"+coupon.getMinimumOrderAmount()+". Shop more for "+String.format(Locale.ENGLISH,"\u20b9 %.2f",(coupon.getMinimumOrderAmount()-getSubTotal()))+
                            " to get "+
                            coupon.getDiscountValue()+
                            (!coupon.getDiscountType().equalsIgnoreCase("amount") ? "% OFF":"\u20B9 OFF ");
                    returnObject.put("message",message);
                }
            }
            else {
                // Coupons of any other type are limited only by the minimum order amount, compared
                // with the whole subtotal.
                if(getSubTotal()<=coupon.getMinimumOrderAmount()){
                    isCouponValid = false;
                    String message = "This coupon is only application on order amount more than \u20B9"+coupon.getMinimumOrderAmount()+". Shop more for "+String.format(Locale.ENGLISH,"\u20b9 %.2f",(coupon.getMinimumOrderAmount()-getSubTotal()))+
                            " to get "+
                            coupon.getDiscountValue()+
                            (!coupon.getDiscountType().equalsIgnoreCase("amount") ? "% OFF":"\u20B9 OFF ");
                    returnObject.put("message",message);
                }
            }

            // Written after every branch, so one flag carries the outcome of whichever rule
            // applied.
            returnObject.put("success",isCouponValid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return returnObject;
    }

    // apply discount
    private void applyDiscounts() {
        // Sets the coupon discount and then the cart promotion discount; both read subTotal, so
        // they must run after the per-line sums.
        double maxDiscountAmount = 0.0 ;
        if(this.coupon!=null) {
            if (this.coupon.getCouponType() == 2) {
                double applicableAmount = 0.0;
                for (ProductInfo productInfo : getProducts()) {
                    // if to all => coupon will be applicable on the listed products
                    String type = coupon.getProductCouponType();
                    // For "toAll" coupons only the listed products add to the amount; otherwise
                    // every line not on the exclusion list adds to it.
                    if(coupon.getApplicableProducts()!=null&&coupon.getProductCouponType().equals("toAll")){
                        for (Product product : this.coupon.getApplicableProducts()) {
                            if (productInfo.getProduct().getId().equalsIgnoreCase(product.getId())) {
                                applicableAmount += productInfo.getSpCustomer() * productInfo.getProduct().getQuantity();
                                break;
                            }
                        }
                    } else if(coupon.getNotApplicableProducts()!=null){
                        boolean found = false;
                        for (Product product1 : this.coupon.getNotApplicableProducts()) {
                                if (productInfo.getProduct().getId().equalsIgnoreCase(product1.getId())) {
                                    found = true;
                                    break;
                                }
                        }
                        if(!found)
                            applicableAmount += productInfo.getSpCustomer() * productInfo.getProduct().getQuantity();
                    }
                }
                String a = applicableAmount+"";
                if(applicableAmount!=0.00){
                    if (this.coupon.getDiscountType() != null && this.coupon.getDiscountType().equalsIgnoreCase("percent")) {
                        // Example: 10 percent of 1200 is 120; a cap of 100 lowers it to 100, and a
                        // cap of 0 leaves it uncapped. Other discount types use the value as a
                        // flat amount.
                        maxDiscountAmount = ((applicableAmount * coupon.getDiscountValue()) / 100.00);
                        if (coupon.getMaxDiscountAmount() != 0.00 && !(maxDiscountAmount <= coupon.getMaxDiscountAmount()))
                            maxDiscountAmount = coupon.getMaxDiscountAmount();
                    } else
                        maxDiscountAmount = coupon.getDiscountValue();

                    // The same strict minimum as validateCoupon applies; an amount at or below the
                    // minimum drops the coupon, and the nested recalculation that follows sets the
                    // discount to 0.
                    if(!(applicableAmount<=coupon.getMinimumOrderAmount())) {
                        setDiscountAmount(maxDiscountAmount);
                    }
                    else
                        setCoupon(null);
                }
                else
                    setCoupon(null);
            } else if (this.coupon.getCouponType() == 4) {
                // Adds each line whose category is among the coupon's categories, reading each
                // product's category id directly.
                double applicableAmount = 0.0;
                for (ProductInfo productInfo : getProducts()) {
                    if(coupon.getApplicableCategories()!=null) {
                        for (Category category : this.coupon.getApplicableCategories()) {
                            if (productInfo.getCategory().getId().equalsIgnoreCase(category.getId())) {
                                applicableAmount += productInfo.getSpCustomer() * productInfo.getProduct().getQuantity();
                                break;
                            }
                        }
                    }
                }
                String a = applicableAmount+"";
                if(applicableAmount!=0.00){
                    if (this.coupon.getDiscountType() != null && this.coupon.getDiscountType().equalsIgnoreCase("percent")) {
                        maxDiscountAmount = ((applicableAmount * coupon.getDiscountValue()) / 100.00);
                        if (coupon.getMaxDiscountAmount() != 0.00 && !(maxDiscountAmount <= coupon.getMaxDiscountAmount()))
                            maxDiscountAmount = coupon.getMaxDiscountAmount();
                    } else
                        maxDiscountAmount = coupon.getDiscountValue();

                    if(!(applicableAmount<=coupon.getMinimumOrderAmount())) {
                        setDiscountAmount(maxDiscountAmount);
                    }
                    else
                        setCoupon(null);
                }
                else
                    setCoupon(null);
            } else {
                // Coupons of any other type take their percentage or flat amount from the whole
                // subtotal.
                if (this.coupon.getDiscountType() != null && this.coupon.getDiscountType().equalsIgnoreCase("percent")) {
                    maxDiscountAmount = ((getSubTotal() * coupon.getDiscountValue()) / 100.00);
                    if (coupon.getMaxDiscountAmount() != 0.00 && !(maxDiscountAmount <= coupon.getMaxDiscountAmount()))
                        maxDiscountAmount = coupon.getMaxDiscountAmount();
                } else
                    maxDiscountAmount = coupon.getDiscountValue();

                if(!(getSubTotal()<=coupon.getMinimumOrderAmount()))
                    setDiscountAmount(maxDiscountAmount);
                else
                    setCoupon(null);
            }
        }
        else
            setDiscountAmount(0);

        // Only a promotion of type "Cart Discount" changes promotionDiscount; example: 5 percent
        // of 800 is 40, and a cap of 30 lowers it to 30 through Math.min.
        if (cartPromotion != null && cartPromotion.getPromotionType().equals("Cart Discount")) {
            if (cartPromotion.getDiscountType() != null && cartPromotion.getDiscountType().equalsIgnoreCase("percent")) {
                maxDiscountAmount = ((getSubTotal() * cartPromotion.getDiscountValue()) / 100.00);
                if (cartPromotion.getMaxDiscountAmount() != 0.00)
                    maxDiscountAmount = Math.min(maxDiscountAmount, cartPromotion.getMaxDiscountAmount());
                else
                    maxDiscountAmount = 0.0;
            } else
                maxDiscountAmount = cartPromotion.getDiscountValue();

            // As with coupons, a subtotal equal to the minimum purchase amount earns no promotion
            // discount.
            if(getSubTotal()<=cartPromotion.getMinPurchaseAmount())
                setPromotionDiscount(0);
            else
                setPromotionDiscount(maxDiscountAmount);
        }
    }

    // check pincode availability
    private boolean matchesPinCode(ArrayList<PinCode> pinCodes) {
        // Compares codes ignoring case and stops at the first match; the shipping address and its
        // pin code must be set.
        boolean valid = false ;
        for (PinCode pinCode : pinCodes) {
            if(this.shippingAddress.getPinCode().getCode().equalsIgnoreCase(pinCode.getCode())) {
                valid = true;
                break;
            }
        }
        return valid ;
    }

    // get applicable sub total
    private double getApplicableSubTotal(Coupon coupon) {
        // Sums customer price times quantity for the lines a product coupon covers. Example: with
        // an exclusion list holding B and a cart of A at 2 x 100 and B at 1 x 50, the result is
        // 200. If the chosen product list is null the result is 0.
        double discountAmount = 0.0 ;
        ArrayList<Product> applicableProducts ;
        if(coupon.getProductCouponType().equals("toAll")) {
            applicableProducts = coupon.getApplicableProducts();
        } else {
            applicableProducts = coupon.getNotApplicableProducts();
        }
        if(applicableProducts!=null) {
            for (ProductInfo productInfo : getProducts()) {
                boolean excluded = false;
                for (Product product : applicableProducts) {
                    String type = coupon.getProductCouponType();
                    if(coupon.getProductCouponType().equals("toAll")&&productInfo.getProduct().getId().equalsIgnoreCase(product.getId())) {
                        discountAmount += productInfo.getSpCustomer() * productInfo.getProduct().getQuantity();
                        String a = discountAmount+"";
                        break;
                    } else if(!coupon.getProductCouponType().equals("toAll")&&productInfo.getProduct().getId().equalsIgnoreCase(product.getId())) {
                        excluded = true;
                        break;
                    }
                }
                // For exclusion coupons a line counts only after the whole list has been searched
                // without a match.
                if(!coupon.getProductCouponType().equals("toAll")&&!excluded) {
                    discountAmount += productInfo.getSpCustomer() * productInfo.getProduct().getQuantity();
                }
            }
        }
        return discountAmount ;
    }

    // check if the cart has a product in one of the given categories
    private boolean hasCartCategory(ArrayList<Category> categories){
        // The break ends only the inner loop, so the outer loop keeps going, but once valid turns
        // true it stays true.
        boolean valid = false ;
        if(categories!=null){
        for (Category category : categories) {
            for (ProductInfo productInfo : this.getProducts()) {
                if(productInfo.getCategory()!=null&&productInfo.getCategory().getId().equalsIgnoreCase(category.getId())){
                    valid = true;
                    break;
                }
            }
        }}
        return valid;
    }

    //endregion

    //region stock availability and order qty alert

    private boolean isStockAvailable(ProductInfo productInfo, int productQuantity, Context context) {
        // A quantity equal to stock passes: stock 5 allows 5 and rejects 6.
        return productQuantity<=productInfo.getStock() ;
    }

    private void showStockAlert(Context context,
                                ProductInfo productInfo,
                                int productCartQuantity,
                                boolean maxQtyAlert,
                                boolean stockAlert){
        // When both flags are set the max-quantity message wins; when neither is set, a generic
        // error message is shown.
        if(maxQtyAlert||stockAlert){
            String alert ;
            if(maxQtyAlert) {
                // Example: a maximum of 5 with 3 already in the cart gives 2, so the user is asked
                // to change the selection to 2; at 0 or below, only the cart's current quantity is
                // reported.
                int remainingQty = (productInfo.getSingleOrderMaxQty()-productCartQuantity);
                String addRemainingQty = remainingQty>0 ? "Your cart is already have " + productInfo.getProduct().getQuantity() + " qty for selected product,Please update your selected qty to " + remainingQty : "Your cart is already have " + productInfo.getSingleOrderMaxQty() + " qty for selected product";
                alert = "You can only order this product with max qty " + productInfo.getSingleOrderMaxQty() + "\n\n" + (addRemainingQty);
                // The short label goes to setMessage and the detailed text to setTitle, and the
                // dialog cannot be dismissed by cancelling.
                new MessageDialog(context).setCancelable(false).setCancelVisible(false).setIcon(R.drawable.ic_cart).setFullWidth(false).setMessage("Product Qty Alert").setTitle(alert);
            }

            else if(stockAlert) {
                // A stock of 0 gives the out-of-stock text; otherwise the available stock is
                // shown, plus the cart quantity when productCartQuantity is above 0.
                alert = (productInfo.getStock() == 0 ? "selected product is currently out of stock"
                        : ("Available stock for this product is : " + productInfo.getStock() + "\n\n" + (productCartQuantity > 0 ? "Your cart is already have " + productInfo.getProduct().getQuantity() + " qty for selected product." : "")));
                new MessageDialog(context).setCancelable(false).setCancelVisible(false).setIcon(R.drawable.ic_cart).setFullWidth(false).setMessage("Product Stock Alert").setTitle(alert);
            }
        }
        else
            new MessageDialog(context).setCancelable(false).setCancelVisible(false).setIcon(R.drawable.ic_cart).setFullWidth(false).setMessage("").setTitle("We're experiencing some issues, please try after some time");
    }

    //endregion

    // deep cloning
    public static <T> T deepCopy(T object, Class<T> klass) {
        // Copies by serializing to JSON with Gson and reading it back, so only the fields Gson
        // serializes survive, and transient fields come back at their defaults; any failure
        // returns null.
        try {
            // Convert the object to JSON and back
            Gson gson = new Gson();
            // The same class is used in both directions, so the copy has the declared type rather
            // than a runtime subtype.
            String json = gson.toJson(object,klass);
            return gson.fromJson(json,klass);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

}
