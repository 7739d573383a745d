/*
 * Builds analytics payloads for shopping and app actions and sends them to Firebase Analytics and,
 * for several of them, also to the Facebook app events logger. Both loggers come from the
 * AppController singleton. Each method copies fields from a ProductInfo, an Order, its own
 * arguments or the shared CartViewModel singleton into Bundles, and nests per-product Bundles
 * under "items" with the currency fixed to INR. Cart-wide methods read CartViewModel's products,
 * pin code, grand total, coupon, payment mode and delivery charge at call time, so they report the
 * cart as it is at that moment. The only instance state is a Context set through withContext, and
 * only trackAddToCart reads it.
 */
package com.belbera.app.controller;

import android.content.Context;
import android.os.Bundle;

import app.ui.sheet.CartViewModel;
import app.ui.sheet.PreferenceStore;

import com.facebook.appevents.AppEventsLogger;

import com.facebook.appevents.AppEventsConstants;
import com.belbera.app.ui.model.Category;
import com.belbera.app.ui.model.Order;
import com.belbera.app.ui.model.PinCode;
import com.belbera.app.ui.model.Product;
import com.belbera.app.ui.model.ProductInfo;
import com.google.firebase.analytics.FirebaseAnalytics;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Currency;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AnalyticsLogger {
    /**
     * Assigned only by withContext and read only by trackAddToCart, which fails its not-null check
     * with a NullPointerException if withContext was not called first on this instance.
     */
    private Context context;

    /**
     * Logs add_to_cart for a product at its current cart quantity, to Firebase and to the Facebook
     * logger. Both events carry the same total: quantity times getSpCustomer, so quantity 3 at
     * 120.0 gives 360.0. The pin code comes from the stored default in PreferenceStore, not from
     * the cart as in trackSingleAddToCart. A null product id, product name or default pin code
     * throws a NullPointerException before anything is logged.
     */
    public final void trackAddToCart(ProductInfo product) {
        Intrinsics.checkNotNullParameter(product, "product");

        // FIREBASE EVENT
        Bundle item = new Bundle();
        String id = product.getProduct().getId();
        Intrinsics.checkNotNull(id);
        item.putString("item_id", id);
        String name = product.getProduct().getName();
        Intrinsics.checkNotNull(name);
        item.putString("item_name", name);
        // Category is optional, and item_category is simply left out of the item Bundle when it is
        // null; the category name itself is not null-checked here.
        if (product.getCategory() != null) {
            Category category = product.getCategory();
            Intrinsics.checkNotNull(category);
            item.putString("item_category", category.getName());
        }
        item.putDouble("price", product.getSpCustomer());
        item.putDouble("discount", product.getProductFlatDiscount());
        // The quantity is widened to a long for the Firebase item, while the Facebook params below
        // store the same value as an int.
        item.putLong("quantity", product.getProduct().getQuantity());


        Bundle eventParams = new Bundle();
        eventParams.putString("currency", "INR");
        Intrinsics.checkNotNull(context);
        // A new PreferenceStore is built from the stored Context on every call; both the default
        // PinCode and its code must be non-null.
        PinCode getDefaultPincode = new PreferenceStore(context).getDefaultPincode();
        Intrinsics.checkNotNull(getDefaultPincode);
        String code = getDefaultPincode.getCode();
        Intrinsics.checkNotNull(code);
        eventParams.putString("pincode", code);
        // Quantity is converted to double before the multiplication, so the event value is a
        // floating-point product, for example 2 × 49.5 = 99.0.
        double quantity = product.getProduct().getQuantity();
        double spCustomer = product.getSpCustomer();
        Double.isNaN(quantity);
        eventParams.putDouble("value", quantity * spCustomer);
        // The event describes one product, so items is a one-element Bundle array.
        eventParams.putParcelableArray("items", new Bundle[]{item});

        AppController appController = AppController.Companion.getInstance();
        Intrinsics.checkNotNull(appController);
        appController.getFirebaseAnalytics().logEvent("add_to_cart", eventParams);
        // FIREBASE EVENT

        // FACEBOOK EVENT
        Bundle params = new Bundle();
        String id2 = product.getProduct().getId();
        Intrinsics.checkNotNull(id2);
        params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, id2);
        String name2 = product.getProduct().getName();
        Intrinsics.checkNotNull(name2);
        params.putString(AppEventsConstants.EVENT_PARAM_DESCRIPTION, name2);
        params.putInt("quantity", product.getProduct().getQuantity());
        // Unlike the Firebase branch above, the Facebook branch also requires the category name to
        // be non-null once a category exists.
        if (product.getCategory() != null) {
            Category category2 = product.getCategory();
            Intrinsics.checkNotNull(category2);
            String name3 = category2.getName();
            Intrinsics.checkNotNull(name3);
            params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, name3);
        }
        params.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, "INR");
        AppController appController2 = AppController.Companion.getInstance();
        Intrinsics.checkNotNull(appController2);
        AppEventsLogger logger = appController2.getLogger();
        double quantity2 = product.getProduct().getQuantity();
        double spCustomer2 = product.getSpCustomer();
        Double.isNaN(quantity2);
        // The Facebook valueToSum is the same quantity-times-price total sent to Firebase as
        // value.
        logger.logEvent(AppEventsConstants.EVENT_NAME_ADDED_TO_CART, quantity2 * spCustomer2, params);
        // FACEBOOK EVENT
    }

    /**
     * Logs add_to_wishlist to Firebase and the Facebook logger. No pin code is attached, so no
     * Context is needed. The two totals differ: Firebase value is quantity times unit price, while
     * the Facebook valueToSum is the unit price alone, so quantity 2 at 50.0 sends 100.0 and 50.0.
     */
    public final void trackAddToWishlist(ProductInfo product) {
        Intrinsics.checkNotNullParameter(product, "product");
        Bundle item = new Bundle();
        String id = product.getProduct().getId();
        Intrinsics.checkNotNull(id);
        item.putString("item_id", id);
        String name = product.getProduct().getName();
        Intrinsics.checkNotNull(name);
        item.putString("item_name", name);
        if (product.getCategory() != null) {
            Category category = product.getCategory();
            Intrinsics.checkNotNull(category);
            item.putString("item_category", category.getName());
        }
        item.putDouble("price", product.getSpCustomer());
        item.putDouble("discount", product.getProductFlatDiscount());
        item.putLong("quantity", product.getProduct().getQuantity());
        Bundle eventParams = new Bundle();
        eventParams.putString("currency", "INR");
        double quantity = product.getProduct().getQuantity();
        double spCustomer = product.getSpCustomer();
        Double.isNaN(quantity);
        eventParams.putDouble("value", quantity * spCustomer);
        eventParams.putParcelableArray("items", new Bundle[]{item});
        AppController appController = AppController.Companion.getInstance();
        Intrinsics.checkNotNull(appController);
        appController.getFirebaseAnalytics().logEvent("add_to_wishlist", eventParams);
        // FIREBASE EVENT

        // FACEBOOK EVENT
        Bundle params = new Bundle();
        // Here the Facebook id and description are put without not-null checks, while the Firebase
        // item above requires both.
        params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, product.getProduct().getId());
        if (product.getCategory() != null) {
            Category category = product.getCategory();
            Intrinsics.checkNotNull(category);
            params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, category.getName());
        }
        params.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, "INR");
        params.putString(AppEventsConstants.EVENT_PARAM_DESCRIPTION, product.getProduct().getName());
        AppController appController2 = AppController.Companion.getInstance();
        Intrinsics.checkNotNull(appController2);
        appController2.getLogger().logEvent(AppEventsConstants.EVENT_NAME_ADDED_TO_WISHLIST, product.getSpCustomer(), params);
        // FACEBOOK EVENT
    }

    /**
     * Logs a Firebase refund for a cancelled order, keyed by invoice number, with the given reason
     * as cancel_reason. Only reason and order are checked for null.
     */
    public final void trackRefund(String reason, Order order) {
        Intrinsics.checkNotNullParameter(reason, "reason");
        Intrinsics.checkNotNullParameter(order, "order");
        Bundle eventParams = new Bundle();
        eventParams.putString("transaction_id", order.getInvoiceNo());
        eventParams.putString("cancel_reason", reason);
        eventParams.putString("currency", "INR");
        // The payment details' order total is used when that object exists; otherwise the value
        // falls back to the order's own total.
        eventParams.putDouble("value", order.getOrderPaymentDetails() != null ? order.getOrderPaymentDetails().getOrderTotal() : order.getOrderTotal());
        AppController appController = AppController.Companion.getInstance();
        Intrinsics.checkNotNull(appController);
        appController.getFirebaseAnalytics().logEvent("refund", eventParams);
    }

    /**
     * Logs the checkout start for the whole cart. One pass over CartViewModel's products builds
     * two matching lists: item Bundles for Firebase and JSONObjects whose serialized array becomes
     * the Facebook content parameter. JSONObject.put can throw JSONException, which is why the
     * method declares it. An empty cart still logs both events, with no items and a count of 0.
     */
    public final void trackBeginCheckout() throws JSONException {
        ArrayList<Bundle> items = new ArrayList();
        Iterable<ProductInfo> data = CartViewModel.getInstance().getProducts();
        Intrinsics.checkNotNullExpressionValue(data, "getInstance().products");
        JSONArray jsonArray = new JSONArray();
        for (ProductInfo product : data) {
            Bundle item = new Bundle();
            String id = product.getProduct().getId();
            Intrinsics.checkNotNull(id);
            item.putString("item_id", id);
            String name = product.getProduct().getName();
            Intrinsics.checkNotNull(name);
            item.putString("item_name", name);
            // A selling price of exactly 0.0 counts as no price: both price and discount are left
            // out and only id, name and quantity are sent.
            if (product.getSpCustomer() != 0.0) {
                item.putDouble("price", product.getSpCustomer());
                item.putDouble("discount", product.getProductFlatDiscount());
            }
            item.putLong("quantity", product.getProduct().getQuantity());
            items.add(item);
            JSONObject jsonObject = new JSONObject();

            String productId = product.getProduct().getId();
            Intrinsics.checkNotNull(productId);
            jsonObject.put("fb_content_id", productId);
            String productName = product.getProduct().getName();
            Intrinsics.checkNotNull(productName);
            jsonObject.put("fb_description", productName);
            jsonObject.put("quantity", product.getProduct().getQuantity());
            // The same zero-price rule applies to the JSON copy, whose keys are item_price and
            // discount rather than price.
            if (product.getSpCustomer() != 0.0) {
                jsonObject.put("item_price", product.getSpCustomer());
                jsonObject.put("discount", product.getProductFlatDiscount());
            }
            jsonArray.put(jsonObject);
        }
        Bundle eventParams = new Bundle();
        eventParams.putString("currency", "INR");
        CartViewModel getInstance = CartViewModel.getInstance();
        Intrinsics.checkNotNull(getInstance);
        // The cart's pin code and its code must both be non-null, or a NullPointerException is
        // thrown after the item lists have been built but before anything is logged.
        PinCode pinCode = getInstance.getPinCode();
        Intrinsics.checkNotNull(pinCode);
        String code = pinCode.getCode();
        Intrinsics.checkNotNull(code);
        eventParams.putString("pincode", code);
        eventParams.putDouble("value", CartViewModel.getInstance().getGrandTotal());
        // The coupon is read twice from the singleton and only added when one is applied;
        // otherwise the coupon key is absent.
        if (CartViewModel.getInstance().getCoupon() != null) {
            eventParams.putString("coupon", CartViewModel.getInstance().getCoupon().getCouponName());
        }
        eventParams.putString("payment_type", CartViewModel.getInstance().getPaymentMode());
        eventParams.putParcelableArrayList("items", items);
        AppController appController = AppController.Companion.getInstance();
        Intrinsics.checkNotNull(appController);
        appController.getFirebaseAnalytics().logEvent("begin_checkout", eventParams);


        Bundle params = new Bundle();
        // The number of items is the size of the product list, so it counts cart entries, not
        // summed quantities: two entries with quantities 3 and 1 give 2.
        ArrayList<ProductInfo> products = CartViewModel.getInstance().getProducts();
        Intrinsics.checkNotNull(products);
        params.putInt(AppEventsConstants.EVENT_PARAM_NUM_ITEMS, products.size());
        // The payment info flag is 1 only when the payment mode equals "online" ignoring case, so
        // "ONLINE" gives 1 and any other mode, or null, gives 0.
        params.putInt(AppEventsConstants.EVENT_PARAM_PAYMENT_INFO_AVAILABLE, (StringsKt.equals(CartViewModel.getInstance().getPaymentMode(), "online", true)) ? 1 : 0);
        params.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, "INR");
        // The content parameter is the JSON array text built in the loop, one object per cart
        // entry.
        params.putString(AppEventsConstants.EVENT_PARAM_CONTENT, jsonArray.toString());
        AppController appController2 = AppController.Companion.getInstance();
        Intrinsics.checkNotNull(appController2);
        appController2.getLogger().logEvent(AppEventsConstants.EVENT_NAME_INITIATED_CHECKOUT, CartViewModel.getInstance().getGrandTotal(), params);
    }

    /**
     * Logs a completed purchase for the current cart under the given invoice id. It builds the
     * same two item lists as trackBeginCheckout and adds shipping from the delivery charge and the
     * transaction id. Firebase gets the PURCHASE event, and the Facebook logger gets logPurchase
     * with the grand total. The whole body sits in a try block, so a checked JSONException reaches
     * the caller through rethrow even though no throws clause is declared. Unchecked exceptions
     * such as the not-null failures pass through unchanged.
     */
    public final void trackPurchase(String invoiceID) {
        try {
            Intrinsics.checkNotNullParameter(invoiceID, "invoiceID");
            ArrayList<Bundle> items = new ArrayList();
            Iterable<ProductInfo> data = CartViewModel.getInstance().getProducts();
            Intrinsics.checkNotNullExpressionValue(data, "getInstance().products");
            JSONArray jsonArray = new JSONArray();
            for (ProductInfo product : data) {
                Bundle item = new Bundle();
                String id = product.getProduct().getId();
                Intrinsics.checkNotNull(id);
                item.putString("item_id", id);
                String name = product.getProduct().getName();
                Intrinsics.checkNotNull(name);
                item.putString("item_name", name);
                // As in checkout, a zero selling price drops price and discount from the Firebase
                // item.
                if (product.getSpCustomer() != 0.0) {
                    item.putDouble("price", product.getSpCustomer());
                    item.putDouble("discount", product.getProductFlatDiscount());
                }
                item.putLong("quantity", product.getProduct().getQuantity());
                items.add(item);
                JSONObject jsonObject = new JSONObject();
                String productId = product.getProduct().getId();
                Intrinsics.checkNotNull(productId);
                jsonObject.put("fb_content_id", productId);
                String productName = product.getProduct().getName();
                Intrinsics.checkNotNull(productName);
                jsonObject.put("fb_description", productName);
                jsonObject.put("quantity", product.getProduct().getQuantity());
                // The same zero-price rule applies to the Facebook JSON entry.
                if (product.getSpCustomer() != 0.0) {
                    jsonObject.put("item_price", product.getSpCustomer());
                    jsonObject.put("discount", product.getProductFlatDiscount());
                }
                jsonArray.put(jsonObject);
            }

            Bundle eventParams = new Bundle();
            eventParams.putString("currency", "INR");
            CartViewModel getInstance = CartViewModel.getInstance();
            Intrinsics.checkNotNull(getInstance);
            PinCode pinCode = getInstance.getPinCode();
            Intrinsics.checkNotNull(pinCode);
            String code = pinCode.getCode();
            Intrinsics.checkNotNull(code);
            eventParams.putString("pincode", code);
            eventParams.putDouble("value", CartViewModel.getInstance().getGrandTotal());
            if (CartViewModel.getInstance().getCoupon() != null) {
                eventParams.putString("coupon", CartViewModel.getInstance().getCoupon().getCouponName());
            }
            eventParams.putDouble("shipping", CartViewModel.getInstance().getDeliveryCharge());
            eventParams.putString("transaction_id", invoiceID);
            eventParams.putString("payment_type", CartViewModel.getInstance().getPaymentMode());
            eventParams.putParcelableArrayList("items", items);

            AppController appController = AppController.Companion.getInstance();
            Intrinsics.checkNotNull(appController);
            appController.getFirebaseAnalytics().logEvent(FirebaseAnalytics.Event.PURCHASE, eventParams);

            //FACEBOOK EVENT
            Bundle params = new Bundle();
            ArrayList<ProductInfo>getProductInfos = CartViewModel.getInstance().getProducts();
            Intrinsics.checkNotNull(getProductInfos);
            params.putInt(AppEventsConstants.EVENT_PARAM_NUM_ITEMS, getProductInfos.size());
            params.putInt(AppEventsConstants.EVENT_PARAM_PAYMENT_INFO_AVAILABLE, StringsKt.equals(CartViewModel.getInstance().getPaymentMode(), "online", true) ? 1 : 0);
            params.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, "INR");
            params.putString(AppEventsConstants.EVENT_PARAM_CONTENT, jsonArray.toString());
            // The payment mode is stored under the key named by the added-payment-info event
            // constant, which is used here only as a parameter key.
            params.putString(AppEventsConstants.EVENT_NAME_ADDED_PAYMENT_INFO, CartViewModel.getInstance().getPaymentMode());
            CartViewModel getInstance2 = CartViewModel.getInstance();
            Intrinsics.checkNotNull(getInstance2);
            // The pin code is read and checked a second time for the Facebook params, with the
            // same not-null requirements as for Firebase.
            PinCode pinCode2 = getInstance2.getPinCode();
            Intrinsics.checkNotNull(pinCode2);
            String code2 = pinCode2.getCode();
            Intrinsics.checkNotNull(code2);
            params.putString("pincode", code2);
            if (CartViewModel.getInstance().getCoupon() != null) {
                params.putString("coupon", CartViewModel.getInstance().getCoupon().getCouponName());
            }
            params.putDouble("shipping", CartViewModel.getInstance().getDeliveryCharge());
            params.putString("transaction_id", invoiceID);

            AppController appController2 = AppController.Companion.getInstance();
            Intrinsics.checkNotNull(appController2);
            // BigDecimal.valueOf takes the double's shortest decimal text, so a grand total of
            // 499.5 becomes exactly 499.5, paired with the INR Currency.
            appController2.getLogger().logPurchase(BigDecimal.valueOf(CartViewModel.getInstance().getGrandTotal()), Currency.getInstance("INR"), params);
            // FACEBOOK EVENT
        } catch (Throwable th) {
            // rethrow never returns; its RuntimeException return type only lets this statement use
            // throw so the compiler sees the block end here.
            throw rethrow(th);
        }
    }

    /**
     * Logs a Firebase remove_from_cart for a single unit: quantity is fixed at 1 and value is one
     * unit price. No Facebook event is sent.
     */
    public final void trackRemoveFromCart(ProductInfo product) {
        Intrinsics.checkNotNullParameter(product, "product");
        Bundle item = new Bundle();
        String id = product.getProduct().getId();
        Intrinsics.checkNotNull(id);
        item.putString("item_id", id);
        String name = product.getProduct().getName();
        Intrinsics.checkNotNull(name);
        item.putString("item_name", name);
        // When the selling price is 0.0 the cart product price is used instead, and the discount
        // is omitted. For example, spCustomer 0.0 and cartProductPrice 80.0 give price and value
        // 80.0 with no discount key.
        item.putDouble("price", product.getSpCustomer() != 0.0 ? product.getSpCustomer() : product.getCartProductPrice());
        if (product.getSpCustomer() != 0.0) {
            item.putDouble("discount", product.getProductFlatDiscount());
        }
        item.putLong("quantity", 1L);
        Bundle eventParams = new Bundle();
        eventParams.putString("currency", "INR");
        CartViewModel getInstance = CartViewModel.getInstance();
        Intrinsics.checkNotNull(getInstance);
        PinCode pinCode = getInstance.getPinCode();
        Intrinsics.checkNotNull(pinCode);
        String code = pinCode.getCode();
        Intrinsics.checkNotNull(code);
        // The pin code comes from the cart, not from the stored default used by trackAddToCart.
        eventParams.putString("pincode", code);

        eventParams.putDouble("value", product.getSpCustomer() != 0.0 ? product.getSpCustomer() : product.getCartProductPrice());
        eventParams.putParcelableArray("items", new Bundle[]{item});
        AppController appController = AppController.Companion.getInstance();
        Intrinsics.checkNotNull(appController);
        appController.getFirebaseAnalytics().logEvent("remove_from_cart", eventParams);
    }

    /**
     * Logs a Firebase remove_from_cart for the product's whole current quantity rather than a
     * single unit. It uses the same zero-price fallback to the cart product price as
     * trackRemoveFromCart.
     */
    public final void trackRemoveFromCartByQuantity(ProductInfo product) {
        Intrinsics.checkNotNullParameter(product, "product");
        Bundle item = new Bundle();
        String id = product.getProduct().getId();
        Intrinsics.checkNotNull(id);
        item.putString("item_id", id);
        String name = product.getProduct().getName();
        Intrinsics.checkNotNull(name);
        item.putString("item_name", name);

        item.putDouble("price", product.getSpCustomer() != 0.0 ? product.getSpCustomer() : product.getCartProductPrice());
        if (product.getSpCustomer() != 0.0) {
            item.putDouble("discount", product.getProductFlatDiscount());
        }
        // The item carries the product's full quantity, which also scales the event value below.
        item.putLong("quantity", product.getProduct().getQuantity());
        Bundle eventParams = new Bundle();
        eventParams.putString("currency", "INR");
        // No pin code is attached to this variant, unlike trackRemoveFromCart.
        Product product2 = product.getProduct();
        // Unit price times quantity when the product is known, otherwise the unit price alone
        double productsPriceTotal = product2 != null ? (product.getSpCustomer() != 0.0 ? product.getSpCustomer() : product.getCartProductPrice()) * product.getProduct().getQuantity() : product.getSpCustomer() != 0.0 ? product.getSpCustomer() : product.getCartProductPrice();
        // Worked case: spCustomer 0.0, cartProductPrice 40.0 and quantity 3 give a value of 120.0;
        // spCustomer 25.0 and quantity 2 give 50.0.
        eventParams.putDouble("value", productsPriceTotal);
        eventParams.putParcelableArray("items", new Bundle[]{item});
        AppController appController = AppController.Companion.getInstance();
        Intrinsics.checkNotNull(appController);
        appController.getFirebaseAnalytics().logEvent("remove_from_cart", eventParams);
    }

    /**
     * Logs a Firebase select_item tagged with the name of the list the product was picked from. It
     * sends no currency, value or quantity, only the item with price and discount.
     */
    public final void trackSelectItem(ProductInfo product, String productListType) {
        Intrinsics.checkNotNullParameter(product, "product");
        Intrinsics.checkNotNullParameter(productListType, "productListType");
        Bundle item = new Bundle();
        String id = product.getProduct().getId();
        Intrinsics.checkNotNull(id);
        item.putString("item_id", id);
        String name = product.getProduct().getName();
        Intrinsics.checkNotNull(name);
        item.putString("item_name", name);
        if (product.getCategory() != null) {
            Category category = product.getCategory();
            Intrinsics.checkNotNull(category);
            item.putString("item_category", category.getName());
        }
        item.putDouble("price", product.getSpCustomer());
        item.putDouble("discount", product.getProductFlatDiscount());
        Bundle eventParams = new Bundle();
        eventParams.putString("item_list_name", productListType);
        eventParams.putParcelableArray("items", new Bundle[]{item});
        AppController appController = AppController.Companion.getInstance();
        Intrinsics.checkNotNull(appController);
        appController.getFirebaseAnalytics().logEvent("select_item", eventParams);
    }

    /**
     * Logs add_to_cart for exactly one unit, to Firebase and the Facebook logger. It differs from
     * trackAddToCart in two ways: the quantity is fixed at 1, and the pin code comes from the
     * cart, so no Context is required. Both totals equal the unit price, for example 120.0.
     */
    public final void trackSingleAddToCart(ProductInfo product) {
        Intrinsics.checkNotNullParameter(product, "product");
        Bundle item = new Bundle();
        String id = product.getProduct().getId();
        Intrinsics.checkNotNull(id);
        item.putString("item_id", id);
        String name = product.getProduct().getName();
        Intrinsics.checkNotNull(name);
        item.putString("item_name", name);
        if (product.getCategory() != null) {
            Category category = product.getCategory();
            Intrinsics.checkNotNull(category);
            item.putString("item_category", category.getName());
        }
        item.putDouble("price", product.getSpCustomer());
        item.putDouble("discount", product.getProductFlatDiscount());
        item.putLong("quantity", 1L);
        Bundle eventParams = new Bundle();
        eventParams.putString("currency", "INR");
        CartViewModel getInstance = CartViewModel.getInstance();
        Intrinsics.checkNotNull(getInstance);
        PinCode pinCode = getInstance.getPinCode();
        Intrinsics.checkNotNull(pinCode);
        String code = pinCode.getCode();
        Intrinsics.checkNotNull(code);
        eventParams.putString("pincode", code);
        // The fixed quantity of 1 is reused for both the Firebase value and the Facebook
        // valueToSum.
        double quantity = 1;
        double spCustomer = product.getSpCustomer();
        Double.isNaN(quantity);
        eventParams.putDouble("value", spCustomer * quantity);
        eventParams.putParcelableArray("items", new Bundle[]{item});
        AppController appController = AppController.Companion.getInstance();
        Intrinsics.checkNotNull(appController);
        appController.getFirebaseAnalytics().logEvent("add_to_cart", eventParams);
        // FIREBASE EVENT

        // FACEBOOK EVENT
        Bundle params = new Bundle();
        String id2 = product.getProduct().getId();
        Intrinsics.checkNotNull(id2);
        params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, id2);
        String name2 = product.getProduct().getName();
        Intrinsics.checkNotNull(name2);
        params.putString(AppEventsConstants.EVENT_PARAM_DESCRIPTION, name2);
        // The Facebook quantity is the literal 1, matching the Firebase item, not the product's
        // stored quantity.
        params.putInt("quantity", 1);
        if (product.getCategory() != null) {
            Category category2 = product.getCategory();
            Intrinsics.checkNotNull(category2);
            String name3 = category2.getName();
            Intrinsics.checkNotNull(name3);
            params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, name3);
        }
        params.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, "INR");
        AppController appController2 = AppController.Companion.getInstance();
        Intrinsics.checkNotNull(appController2);
        AppEventsLogger logger = appController2.getLogger();
        double spCustomer2 = product.getSpCustomer();
        Double.isNaN(quantity);
        logger.logEvent(AppEventsConstants.EVENT_NAME_ADDED_TO_CART, quantity * spCustomer2, params);
        // FACEBOOK EVENT
    }

    /**
     * Logs a Firebase view_cart listing every cart entry, with the grand total as value. It uses
     * the same zero-price rule as checkout, builds no JSON and sends no Facebook event.
     */
    public final void trackViewCart() {
        ArrayList<Bundle> items = new ArrayList();
        Iterable<ProductInfo> data = CartViewModel.getInstance().getProducts();
        Intrinsics.checkNotNullExpressionValue(data, "getInstance().products");

        for (ProductInfo product : data) {
            Bundle item = new Bundle();
            String id = product.getProduct().getId();
            Intrinsics.checkNotNull(id);
            item.putString("item_id", id);
            String name = product.getProduct().getName();
            Intrinsics.checkNotNull(name);
            item.putString("item_name", name);
            // Entries with a 0.0 selling price are listed without price or discount.
            if (product.getSpCustomer() != 0.0) {
                item.putDouble("price", product.getSpCustomer());
                item.putDouble("discount", product.getProductFlatDiscount());
            }
            item.putLong("quantity", product.getProduct().getQuantity());
            items.add(item);
        }
        Bundle eventParams = new Bundle();
        eventParams.putString("currency", "INR");
        CartViewModel getInstance = CartViewModel.getInstance();
        Intrinsics.checkNotNull(getInstance);
        PinCode pinCode = getInstance.getPinCode();
        Intrinsics.checkNotNull(pinCode);
        String code = pinCode.getCode();
        Intrinsics.checkNotNull(code);
        eventParams.putString("pincode", code);
        // The value is the cart's grand total, not a sum of the item Bundles.
        eventParams.putDouble("value", CartViewModel.getInstance().getGrandTotal());
        eventParams.putParcelableArrayList("items", items);
        AppController appController = AppController.Companion.getInstance();
        Intrinsics.checkNotNull(appController);
        appController.getFirebaseAnalytics().logEvent("view_cart", eventParams);
    }

    /**
     * Logs a product view to Firebase as view_item and to the Facebook logger as viewed content.
     * Both carry the unit selling price as value, with no quantity.
     */
    public final void trackViewItem(ProductInfo product) {
        Intrinsics.checkNotNullParameter(product, "product");
        Bundle item = new Bundle();
        String id = product.getProduct().getId();
        Intrinsics.checkNotNull(id);
        item.putString("item_id", id);
        String name = product.getProduct().getName();
        Intrinsics.checkNotNull(name);
        item.putString("item_name", name);
        if (product.getCategory() != null) {
            Category category = product.getCategory();
            Intrinsics.checkNotNull(category);
            item.putString("item_category", category.getName());
        }
        item.putDouble("price", product.getSpCustomer());
        item.putDouble("discount", product.getProductFlatDiscount());
        Bundle eventParams = new Bundle();
        eventParams.putString("currency", "INR");
        eventParams.putDouble("value", product.getSpCustomer());
        eventParams.putParcelableArray("items", new Bundle[]{item});
        AppController appController = AppController.Companion.getInstance();
        Intrinsics.checkNotNull(appController);
        appController.getFirebaseAnalytics().logEvent("view_item", eventParams);
        // FIREBASE EVENT

        // FACEBOOK EVENT
        Bundle params = new Bundle();
        if (product.getCategory() != null) {
            Category category2 = product.getCategory();
            Intrinsics.checkNotNull(category2);
            params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, category2.getName());
        }
        String id2 = product.getProduct().getId();
        Intrinsics.checkNotNull(id2);
        params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, id2);
        params.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, "INR");
        // The Facebook description is put without a not-null check, while the id just above must
        // be non-null.
        String name2 = product.getProduct().getName();
        params.putString(AppEventsConstants.EVENT_PARAM_DESCRIPTION, name2);
        AppController appController2 = AppController.Companion.getInstance();
        Intrinsics.checkNotNull(appController2);
        appController2.getLogger().logEvent(AppEventsConstants.EVENT_NAME_VIEWED_CONTENT, product.getSpCustomer(), params);
        // FACEBOOK EVENT
    }

    /**
     * Logs a Firebase select_content. itemID and contentType must be non-null, but itemName may be
     * null and is then stored as null. The method returns this so calls can be chained.
     */
    public final AnalyticsLogger trackSelectContent(String itemName, String itemID, String contentType) {
        Intrinsics.checkNotNullParameter(itemID, "itemID");
        Intrinsics.checkNotNullParameter(contentType, "contentType");
        Bundle eventParams = new Bundle();
        eventParams.putString("item_id", itemID);
        eventParams.putString("item_name", itemName);
        eventParams.putString("content_type", contentType);
        AppController appController = AppController.Companion.getInstance();
        Intrinsics.checkNotNull(appController);
        appController.getFirebaseAnalytics().logEvent("select_content", eventParams);
        return this;
    }

    /**
     * Stores the Context for trackAddToCart and returns this so the call can be chained, as in new
     * AnalyticsLogger().withContext(ctx).trackAddToCart(p). Passing null clears it.
     */
    public final AnalyticsLogger withContext(Context context) {
        this.context = context;
        return this;
    }

    /**
     * Logs a login to Firebase and a complete-login custom event to the Facebook logger. Both
     * carry the same method, mobile number and device id, with device type fixed to "android".
     * None of the arguments are null-checked, so nulls are stored as they are.
     */
    public final void trackLogin(String method, String mobileNumber, String deviceID) {
        Bundle bundle = new Bundle();

        bundle.putString("mobile_number", mobileNumber);
        bundle.putString("user_type", "android");
        bundle.putString("device_id", deviceID);
        bundle.putString("method", method);
        AppController appController = AppController.Companion.getInstance();
        Intrinsics.checkNotNull(appController);
        appController.getFirebaseAnalytics().logEvent("login", bundle);

        Bundle params = new Bundle();
        // On the Facebook side the login method goes under the registration method parameter.
        params.putString(AppEventsConstants.EVENT_PARAM_REGISTRATION_METHOD, method);
        params.putString("fb_user_mobile", mobileNumber);
        params.putString("fb_device_type", "android");
        params.putString("fb_device_id", deviceID);
        AppController appController2 = AppController.Companion.getInstance();
        Intrinsics.checkNotNull(appController2);
        appController2.getLogger().logEvent("fb_mobile_complete_login", params);
    }

    /**
     * Logs a screen view to Firebase and a PageView custom event to the Facebook logger, and
     * returns this for chaining. screenName may be null; screenClass must not be.
     */
    public final <T> AnalyticsLogger trackScreenView(String screenName, Class<T> screenClass) {
        Intrinsics.checkNotNullParameter(screenClass, "screenClass");
        Bundle bundle = new Bundle();
        bundle.putString("screen_name", screenName);
        // getCanonicalName returns null for anonymous and local classes, so Firebase then receives
        // a null screen_class.
        bundle.putString("screen_class", screenClass.getCanonicalName());
        AppController appController = AppController.Companion.getInstance();
        Intrinsics.checkNotNull(appController);
        appController.getFirebaseAnalytics().logEvent("screen_view", bundle);

        Bundle params = new Bundle();
        params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, "Screen");
        params.putString(AppEventsConstants.EVENT_PARAM_CONTENT, screenName);
        // String.valueOf turns a null canonical name into the text "null", so the Facebook content
        // id is never null.
        params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, String.valueOf(screenClass.getCanonicalName()));
        AppController appController2 = AppController.Companion.getInstance();
        Intrinsics.checkNotNull(appController2);
        appController2.getLogger().logEvent("PageView", params);
        return this;
    }

    // Rethrows any throwable, checked ones included, without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site and erased at runtime, so the cast
        // performs no check and the original throwable, checked or not, is thrown unchanged.
        throw (T) thrown;
    }
}
