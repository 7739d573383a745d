/*
 * Replacement for the store's API used here because the real one can't be had: cart, coupons,
 * promotions, orders (totals from cart, coupon and promotion; cash on delivery and online),
 * the payment result, cancellation, reorder and feedback.
 */
package storeserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static storeserver.Store.d;
import static storeserver.Store.round2;
import static storeserver.Store.s;
import static storeserver.StoreServer.Req;
import static storeserver.StoreServer.Res;
import static storeserver.StoreServer.ok;
import static storeserver.StoreServer.refuse;

final class OrderApi {

    static final String PLACED = "Ordered, Pending Confirmation";
    static final String CANCELLED = "Cancelled";
    static final String DELIVERED = "Delivered";
    /** Statuses that count against the open-order limit. */
    static final List<String> OPEN = Arrays.asList(PLACED, "Accepted", "Dispatched", "In-Transit", "Delay Delivery");
    static final List<String> CANCELLABLE = Arrays.asList(PLACED, "Accepted");

    private final Store store;

    OrderApi(Store store) {
        this.store = store;
    }

    void register(StoreServer server) {
        server.on("POST", "/api/cart/add", true, this::addToCart);
        server.onWithId("PATCH", "/api/cart/update/", true, this::updateCart);
        server.onWithId("DELETE", "/api/cart/destroy/", true, this::destroyCart);
        server.on("GET", "/api/cart/count", true, this::cartCount);
        server.onWithId("GET", "/api/cart/list/", true, this::cartList);
        server.on("POST", "/api/cart/updatePriceList", true, this::updatePriceList);
        server.on("POST", "/api/coupon/list", true, this::coupons);
        server.on("POST", "/api/coupon/verify", true, this::verifyCoupon);
        server.on("POST", "/api/promotion/verify", true, this::verifyPromotion);
        server.on("POST", "/api/order/add", true, this::placeOrder);
        server.on("POST", "/api/user/myorder", true, this::myOrders);
        server.on("POST", "/api/order/cancel", true, this::cancel);
        server.on("POST", "/api/order/reorder", true, this::reorder);
        server.on("POST", "/api/order/feedback", true, this::feedback);
        server.on("POST", "/api/paytm/response", true, this::paymentResult);
        server.onWithId("GET", "/api/paytm/delete/", true, this::deleteUnpaid);
    }

    // ------------------------------------------------------------------------------------- cart

    private Store.CartLine line(Store.User u, String cartId) {
        for (Store.CartLine l : u.cart) if (l.cartId.equals(cartId)) return l;
        return null;
    }

    private Res addToCart(Req r) {
        JsonObject p = store.products.get(r.str("productId"));
        if (p == null) return refuse("No such product");
        JsonObject pin = store.pin(r.has("pinCodeId") ? r.str("pinCodeId") : r.user.pinCodeId);
        if (!store.serviceable(pin)) return refuse("We do not deliver to this pincode yet");
        String pinId = s(pin, "id");
        JsonObject offer = store.offer(p, r.str("sellerId"), pinId);
        if (offer == null) return refuse("This product is not sold at your pincode");
        int qty = r.integer("qty", 1);
        if (qty < 1) return refuse("Quantity must be at least 1");
        Store.CartLine existing = null;
        for (Store.CartLine l : r.user.cart) {
            if (l.productId.equals(s(p, "id")) && l.sellerId.equals(s(offer, "sellerId"))) existing = l;
        }
        int total = qty + (existing == null ? 0 : existing.qty);
        int stock = offer.get("stock").getAsInt();
        if (total > stock) return refuse(stock == 0 ? "This product is out of stock" : "Only " + stock + " in stock");
        int max = offer.has("singleOrderMaxQty") ? offer.get("singleOrderMaxQty").getAsInt() : 0;
        if (max > 0 && total > max) return refuse("You can only order this product with max qty " + max);
        Store.CartLine line = existing;
        if (line == null) {
            line = new Store.CartLine(store.nextId(), s(p, "id"), s(offer, "sellerId"), pinId);
            r.user.cart.add(line);
        }
        line.qty = total;
        line.priceWhenAdded = d(offer, "MRP");
        line.afterOfferPrice = d(offer, "SP_customer");
        return ok(cartInfo(r.user, line, pinId));
    }

    /** A cart line as ProductInfo at a pincode; unavailable there when its seller doesn't serve it. */
    private JsonObject cartInfo(Store.User u, Store.CartLine line, String pinId) {
        JsonObject p = store.products.get(line.productId);
        JsonObject offer = store.offer(p, line.sellerId, pinId);
        boolean served = offer != null;
        if (!served) offer = store.offer(p, line.sellerId, null);
        JsonObject info = store.productInfo(p, offer, pinId, line.qty, u);
        if (!served) {
            info.addProperty("inventory_stock", 0);
            info.addProperty("available", false);
            info.addProperty("productAvailable", "false");
        }
        info.addProperty("CartId", line.cartId);
        info.addProperty("price_when_added", line.priceWhenAdded);
        info.addProperty("after_offer_price", line.afterOfferPrice);
        return info;
    }

    private Res updateCart(Req r) {
        Store.CartLine line = line(r.user, r.pathId);
        if (line == null) return refuse("No such cart item");
        int qty = r.integer("qty", line.qty);
        if (qty <= 0) {
            r.user.cart.remove(line);
            return ok();
        }
        JsonObject offer = store.offer(store.products.get(line.productId), line.sellerId, null);
        int stock = offer.get("stock").getAsInt();
        if (qty > stock) return refuse("Only " + stock + " in stock");
        line.qty = qty;
        return ok();
    }

    private Res destroyCart(Req r) {
        Store.CartLine line = line(r.user, r.pathId);
        if (line == null) return refuse("No such cart item");
        r.user.cart.remove(line);
        return ok();
    }

    private Res cartCount(Req r) {
        Res res = ok();
        res.body.getAsJsonObject().addProperty("count", r.user.cart.size());
        return res;
    }

    private int openOrders(Store.User u) {
        int n = 0;
        for (JsonObject o : store.orders) {
            if (u.id.equals(store.orderOwners.get(s(o, "id"))) && OPEN.contains(s(o, "status"))) n++;
        }
        return n;
    }

    private int openOrderLimit() {
        return store.seed.has("openOrderLimit") ? store.seed.get("openOrderLimit").getAsInt() : 3;
    }

    private Res cartList(Req r) {
        JsonObject pin = store.pin(r.pathId);
        String pinId = pin == null ? null : s(pin, "id");
        JsonArray items = new JsonArray();
        JsonArray priceUpdates = new JsonArray();
        for (Store.CartLine line : r.user.cart) {
            JsonObject info = cartInfo(r.user, line, pinId);
            items.add(info);
            double now = d(info, "SP_customer");
            if (Math.abs(now - line.afterOfferPrice) > 0.001) {
                JsonObject change = info.deepCopy();
                change.addProperty("productId", line.productId);
                change.addProperty("productName", s(store.products.get(line.productId), "name"));
                change.addProperty("previous_price", line.afterOfferPrice);
                priceUpdates.add(change);
            }
        }
        Res res = ok(items);
        JsonObject body = res.body.getAsJsonObject();
        body.addProperty("paytmModeAvailable", !store.seed.has("onlinePayment") || store.seed.get("onlinePayment").getAsBoolean());
        body.addProperty("openOrderLimit", openOrderLimit());
        body.addProperty("openOrderCount", openOrders(r.user));
        body.addProperty("statusAvailable", store.serviceable(pin));
        body.add("priceUpdateItems", priceUpdates);
        return res;
    }

    private Res updatePriceList(Req r) {
        JsonElement items = r.json.get("priceUpdateItems");
        if (items == null || !items.isJsonArray()) return refuse("priceUpdateItems is required");
        for (JsonElement e : items.getAsJsonArray()) {
            Store.CartLine line = line(r.user, s(e.getAsJsonObject(), "cartId"));
            if (line == null) continue;
            JsonObject offer = store.offer(store.products.get(line.productId), line.sellerId, null);
            line.priceWhenAdded = d(offer, "MRP");
            line.afterOfferPrice = d(offer, "SP_customer");
        }
        return ok();
    }

    // ------------------------------------------------------------------------ coupons, promotions

    private Res coupons(Req r) {
        JsonObject pin = store.pin(r.has("pinCode") ? r.str("pinCode") : r.user.pinCodeId);
        JsonArray out = new JsonArray();
        for (JsonObject c : store.coupons.values()) if (store.couponUsable(c, pin)) out.add(store.couponJson(c));
        return ok(out);
    }

    private Res verifyCoupon(Req r) {
        JsonObject c = store.coupon(r.str("couponCode"));
        if (c == null) return refuse("Invalid coupon code");
        if (store.validTo(c) < System.currentTimeMillis()) return refuse("This coupon has expired");
        if (!store.couponUsable(c, store.pin(r.has("pinCode") ? r.str("pinCode") : r.user.pinCodeId))) {
            return refuse("This coupon is not valid at your pincode");
        }
        return ok(store.couponJson(c));
    }

    /** Subtotal of the cart lines a coupon applies to (type 2: products, 4: categories, else all). */
    private double couponBase(JsonObject c, List<Priced> lines) {
        int type = c.has("type") ? c.get("type").getAsInt() : 1;
        double base = 0;
        for (Priced l : lines) {
            if (type == 2) {
                boolean listed = Store.contains(Store.arr(c, "toAll".equals(s(c, "isApplicable")) ? "products" : "notProducts"), l.line.productId);
                if ("toAll".equals(s(c, "isApplicable")) == listed) base += l.amount;
            } else if (type == 4) {
                if (Store.contains(Store.arr(c, "categories"), s(store.products.get(l.line.productId), "categoryId"))) base += l.amount;
            } else {
                base += l.amount;
            }
        }
        return base;
    }

    /** The coupon's discount on these lines, or -1 when it doesn't apply. */
    private double couponDiscount(JsonObject c, List<Priced> lines, JsonObject pin) {
        if (c == null || !store.couponUsable(c, pin)) return -1;
        double base = couponBase(c, lines);
        if (base <= 0 || base <= d(c, "minPurchaseAmount")) return -1;
        double discount = d(c, "discountValue");
        if ("percent".equalsIgnoreCase(s(c, "discountType"))) {
            discount = base * d(c, "discountValue") / 100.0;
            double cap = d(c, "maxUptoDiscountValue");
            if (cap != 0 && discount > cap) discount = cap;
        }
        return round2(Math.min(discount, base));
    }

    /** A promotion's cart discount at this subtotal, or -1 when it doesn't apply. */
    static double promotionDiscount(JsonObject p, double subTotal) {
        if (p == null || subTotal <= d(p, "minPurchaseAmount")) return -1;
        if (!"Cart Discount".equals(s(p, "promotionType"))) return 0;
        if ("percent".equalsIgnoreCase(s(p, "discountType"))) {
            double cap = d(p, "maxUptoDiscountValue");
            return cap == 0 ? 0 : round2(Math.min(subTotal * d(p, "discountValue") / 100.0, cap));
        }
        return d(p, "discountValue");
    }

    private boolean referralOpen(Store.User u) {
        return u.referredBy != null && u.referralConsumedDate == 0;
    }

    /** The promotion this user gets at this subtotal: the referral one first, else the best regular one. */
    private JsonObject bestPromotion(Store.User u, double subTotal) {
        JsonObject best = null;
        double bestValue = -1;
        for (JsonObject p : store.promotions.values()) {
            if ("referBy".equals(s(p, "role"))) continue;
            if ("referTo".equals(s(p, "role"))) {
                if (referralOpen(u) && promotionDiscount(p, subTotal) >= 0) return p;
                continue;
            }
            double v = promotionDiscount(p, subTotal);
            if (v < 0) continue;
            if (!"Cart Discount".equals(s(p, "promotionType"))) v = 0.5; // a free product counts above nothing
            if (v > bestValue) {
                best = p;
                bestValue = v;
            }
        }
        return best;
    }

    private Res verifyPromotion(Req r) {
        double subTotal = r.has("subTotal") ? r.num("subTotal", 0) : priced(r.user, null).stream().mapToDouble(l -> l.amount).sum();
        JsonObject p = bestPromotion(r.user, subTotal);
        return p == null ? refuse("No promotion for this cart") : ok(store.promotion(p));
    }

    // ----------------------------------------------------------------------------------- orders

    private static final class Priced {
        final Store.CartLine line;
        final JsonObject offer;
        final double amount;

        Priced(Store.CartLine line, JsonObject offer, double amount) {
            this.line = line;
            this.offer = offer;
            this.amount = amount;
        }
    }

    /** Cart lines with their current offer at the pincode (offer null when not sold there). */
    private List<Priced> priced(Store.User u, String pinId) {
        List<Priced> out = new ArrayList<>();
        for (Store.CartLine l : u.cart) {
            JsonObject offer = store.offer(store.products.get(l.productId), l.sellerId, pinId);
            out.add(new Priced(l, offer, offer == null ? 0 : d(offer, "SP_customer") * l.qty));
        }
        return out;
    }

    private static Res orderRefusal(String error, JsonArray data) {
        Res res = refuse(error);
        res.body.getAsJsonObject().addProperty("error", error);
        res.body.getAsJsonObject().add("data", data == null ? new JsonArray() : data);
        return res;
    }

    private Res placeOrder(Req r) {
        Store.User u = r.user;
        JsonObject address = null;
        for (JsonObject a : u.addresses) if (s(a, "id").equals(r.str("addressId"))) address = a;
        if (address == null) return orderRefusal("Please select a delivery address", null);
        JsonObject pin = store.pin(s(address, "PinCodeId"));
        if (!store.serviceable(pin)) return orderRefusal("We do not deliver to this pincode yet", null);
        if (u.cart.isEmpty()) return orderRefusal("Your cart is empty", null);
        if (openOrders(u) >= openOrderLimit()) return orderRefusal("openOrderLimit exceed", null);
        String pinId = s(pin, "id");
        List<Priced> lines = priced(u, pinId);
        JsonArray unavailable = new JsonArray();
        for (Priced l : lines) {
            if (l.offer == null || l.offer.get("stock").getAsInt() < l.line.qty) unavailable.add(l.line.productId);
        }
        if (unavailable.size() > 0) return orderRefusal("Some products are not available", unavailable);
        double subTotal = round2(lines.stream().mapToDouble(l -> l.amount).sum());
        if (Math.abs(subTotal - r.num("subTotal", -1)) > 0.01) return orderRefusal("subTotal amount is not correct", null);
        JsonObject settings = store.orderSettings(pinId);
        if (settings != null && subTotal < d(settings, "minimumAmount")) {
            return orderRefusal("Minimum order amount is " + d(settings, "minimumAmount"), null);
        }
        double couponAmount = 0;
        JsonObject coupon = null;
        if (r.has("couponCode")) {
            coupon = store.coupon(r.str("couponCode"));
            couponAmount = couponDiscount(coupon, lines, pin);
            if (couponAmount < 0) return orderRefusal("couponCode is not valid", null);
        }
        JsonObject promotion = null;
        double promotionAmount = 0;
        if (r.has("promotionId")) {
            JsonObject p = store.promotions.get(r.str("promotionId"));
            boolean allowed = p != null && !"referBy".equals(s(p, "role")) && (!"referTo".equals(s(p, "role")) || referralOpen(u));
            double v = allowed ? promotionDiscount(p, subTotal) : -1;
            if (v >= 0) {
                promotion = p;
                promotionAmount = v;
            }
        }
        double delivery = settings == null ? 0 : subTotal <= d(settings, "deliveryFree") ? d(settings, "deliveryCharge") : 0;
        double grandTotal = round2(Math.max(0, subTotal - couponAmount - promotionAmount) + delivery);
        boolean cod = "cod".equalsIgnoreCase(r.str("paymentType"));

        String orderId = store.nextId();
        String invoice = "INV" + orderId;
        JsonArray products = new JsonArray();
        double mrpTotal = 0;
        double gst = 0;
        List<Store.CartLine> orderedLines = new ArrayList<>();
        for (Priced l : lines) {
            JsonObject p = store.products.get(l.line.productId);
            products.add(orderProduct(invoice, p, l.line.qty, d(l.offer, "MRP"), d(l.offer, "SP_customer"), false));
            mrpTotal += d(l.offer, "MRP") * l.line.qty;
            gst += d(l.offer, "tax");
            l.offer.addProperty("stock", l.offer.get("stock").getAsInt() - l.line.qty);
            orderedLines.add(l.line);
        }
        if (promotion != null && "Free Product".equals(s(promotion, "promotionType")) && promotion.has("freeProductId")) {
            JsonObject free = store.products.get(s(promotion, "freeProductId"));
            JsonObject offer = free == null ? null : store.offer(free, null, null);
            if (offer != null) products.add(orderProduct(invoice, free, 1, d(offer, "MRP"), 0, true));
        }
        JsonObject pricing = new JsonObject();
        pricing.addProperty("totalAmount", subTotal);
        pricing.addProperty("discountAmount", round2(mrpTotal - subTotal));
        pricing.addProperty("couponAmount", couponAmount);
        pricing.addProperty("promotionAmount", promotionAmount);
        pricing.addProperty("deliveryCharge", delivery);
        pricing.addProperty("gst", round2(gst));
        pricing.addProperty("grandTotal", grandTotal);
        pricing.addProperty("paymentMode", cod ? "cod" : "online");

        JsonObject order = new JsonObject();
        order.addProperty("id", orderId);
        order.addProperty("invoice_number", invoice);
        order.addProperty("createdAt", String.valueOf(System.currentTimeMillis()));
        order.addProperty("status", PLACED);
        order.add("OrderProducts", products);
        order.add("Address", address.deepCopy());
        order.addProperty("paymentType", cod ? "cod" : "online");
        order.add("paymentDetails", pricing);
        order.add("Seller", store.seller(lines.get(0).line.sellerId));
        order.addProperty("grandTotal", grandTotal);
        order.addProperty("feedbackGiven", false);
        order.addProperty("refundStatus", "Not Raised");
        order.add("reasonOfCancellation", null);
        order.add("Promotion", store.promotion(promotion));
        if (coupon != null) order.addProperty("couponCode", s(coupon, "couponCode"));
        order.add("transaction", null);
        if (!cod) {
            JsonObject pay = new JsonObject();
            pay.addProperty("MID", "STOREMID0001");
            pay.addProperty("txnAmount", String.format(java.util.Locale.ROOT, "%.2f", grandTotal));
            pay.addProperty("txnToken", "txn-" + orderId + "-" + Long.toHexString(System.nanoTime()));
            pay.addProperty("custId", u.id);
            pay.addProperty("invoiceId", invoice);
            // A seed with "paymentGateway": "page" takes online payments on the gateway's web page only.
            if (!"page".equals(s(store.seed, "paymentGateway"))) order.add("paytmDetails", pay);
            order.addProperty("paytmUrl", "https://securegw.payment.example/theia/api/v1/showPaymentPage?orderId=" + invoice);
            order.addProperty("paymentStatus", "PENDING");
        }
        store.orders.add(order);
        store.orderOwners.put(orderId, u.id);
        store.orderLines.put(orderId, orderedLines);
        u.cart.clear();
        if (promotion != null && "referTo".equals(s(promotion, "role"))) u.referralConsumedDate = System.currentTimeMillis();
        store.notify(u, "Order placed", "Your order " + invoice + " has been placed", "order", order.deepCopy());
        return ok(order.deepCopy());
    }

    private JsonObject orderProduct(String invoice, JsonObject p, int qty, double mrp, double price, boolean free) {
        JsonObject o = new JsonObject();
        o.addProperty("id", store.nextId());
        o.addProperty("invoice_number", invoice);
        o.addProperty("qty", qty);
        o.addProperty("Product_name", s(p, "name"));
        o.addProperty("Product_description", s(p, "description"));
        o.addProperty("Product_sku", s(p, "sku"));
        o.addProperty("Product_mrp", mrp);
        o.addProperty("price_when_added", mrp);
        o.addProperty("after_offer_price", price);
        o.addProperty("status", PLACED);
        o.addProperty("ProductId", s(p, "id"));
        o.add("Medium", store.media("p" + s(p, "id"), s(p, "image")));
        o.addProperty("freeProduct", free);
        return o;
    }

    private JsonObject ownOrder(Store.User u, String orderId) {
        if (orderId == null || !u.id.equals(store.orderOwners.get(orderId))) return null;
        for (JsonObject o : store.orders) if (orderId.equals(s(o, "id"))) return o;
        return null;
    }

    private Res myOrders(Req r) {
        JsonArray out = new JsonArray();
        for (int i = store.orders.size() - 1; i >= 0; i--) {
            JsonObject o = store.orders.get(i);
            if (!r.user.id.equals(store.orderOwners.get(s(o, "id")))) continue;
            if (r.has("orderId") && !r.str("orderId").equals(s(o, "id"))) continue;
            out.add(o.deepCopy());
        }
        return ok(out);
    }

    /** Sets an order's status (and its lines'), restocking on cancellation; notifies the owner. */
    static void setStatus(Store store, JsonObject order, String status) {
        String id = s(order, "id");
        if (CANCELLED.equals(status) && !CANCELLED.equals(s(order, "status"))) {
            for (Store.CartLine l : store.orderLines.getOrDefault(id, new ArrayList<>())) {
                JsonObject offer = store.offer(store.products.get(l.productId), l.sellerId, null);
                if (offer != null) offer.addProperty("stock", offer.get("stock").getAsInt() + l.qty);
            }
            if ("PAID".equals(s(order, "paymentStatus"))) order.addProperty("refundStatus", "Pending");
        }
        order.addProperty("status", status);
        for (JsonElement e : order.getAsJsonArray("OrderProducts")) e.getAsJsonObject().addProperty("status", status);
        Store.User owner = store.users.get(store.orderOwners.get(id));
        if (owner != null) {
            store.notify(owner, "Order " + status, "Your order " + s(order, "invoice_number") + " is " + status, "order", order.deepCopy());
        }
    }

    private Res cancel(Req r) {
        JsonObject o = ownOrder(r.user, r.str("orderId"));
        if (o == null) return refuse("No such order");
        if (!CANCELLABLE.contains(s(o, "status"))) return refuse("This order can no longer be cancelled");
        if (!r.has("reasonOfCancellation")) return refuse("Please select a reason");
        o.addProperty("reasonOfCancellation", r.str("reasonOfCancellation"));
        setStatus(store, o, CANCELLED);
        return ok();
    }

    private Res reorder(Req r) {
        JsonObject o = ownOrder(r.user, r.str("orderId"));
        if (o == null) return refuse("No such order");
        String pinId = s(o.getAsJsonObject("Address"), "PinCodeId");
        JsonArray outOfStock = new JsonArray();
        int added = 0;
        for (JsonElement e : o.getAsJsonArray("OrderProducts")) {
            JsonObject op = e.getAsJsonObject();
            if (op.get("freeProduct").getAsBoolean()) continue;
            JsonObject p = store.products.get(s(op, "ProductId"));
            int qty = op.get("qty").getAsInt();
            JsonObject offer = p == null ? null : store.offer(p, null, pinId);
            Store.CartLine existing = null;
            for (Store.CartLine l : r.user.cart) if (p != null && l.productId.equals(s(p, "id"))) existing = l;
            int total = qty + (existing == null ? 0 : existing.qty);
            if (offer == null || offer.get("stock").getAsInt() < total) {
                if (p != null) outOfStock.add(store.product(p, qty, r.user));
                continue;
            }
            if (existing == null) {
                existing = new Store.CartLine(store.nextId(), s(p, "id"), s(offer, "sellerId"), pinId);
                r.user.cart.add(existing);
            }
            existing.qty = total;
            existing.priceWhenAdded = d(offer, "MRP");
            existing.afterOfferPrice = d(offer, "SP_customer");
            added++;
        }
        Res res = ok();
        res.body.getAsJsonObject().add("outOfStockProducts", outOfStock);
        res.body.getAsJsonObject().addProperty("addedCount", added);
        return res;
    }

    private Res feedback(Req r) {
        JsonObject o = ownOrder(r.user, r.str("orderId"));
        if (o == null) return refuse("No such order");
        if (!DELIVERED.equals(s(o, "status"))) return refuse("Feedback can be given once the order is delivered");
        if (o.get("feedbackGiven").getAsBoolean()) return refuse("Feedback already given");
        JsonObject f = r.json.deepCopy();
        f.addProperty("userId", r.user.id);
        store.feedback.add(f);
        o.addProperty("feedbackGiven", true);
        return ok();
    }

    private Res paymentResult(Req r) {
        String orderId = r.str("ORDERID");
        JsonObject o = null;
        for (JsonObject x : store.orders) {
            if (orderId != null && (orderId.equals(s(x, "invoice_number")) || orderId.equals(s(x, "id")))) o = x;
        }
        if (o == null || !r.user.id.equals(store.orderOwners.get(s(o, "id")))) return refuse("No such order");
        JsonObject txn = new JsonObject();
        for (String k : new String[]{"ORDERID", "MID", "TXNID", "TXNAMOUNT", "PAYMENTMODE", "CURRENCY", "TXNDATE", "STATUS",
                "RESPMSG", "GATEWAYNAME", "BANKTXNID", "BANKNAME", "CHECKSUMHASH"}) {
            if (r.has(k)) txn.addProperty(k, r.str(k));
        }
        txn.addProperty("RESPCODE", r.integer("RESPCODE", 0));
        o.add("transaction", txn);
        String status = String.valueOf(r.str("STATUS"));
        if ("TXN_SUCCESS".equalsIgnoreCase(status)) {
            o.addProperty("paymentStatus", "PAID");
        } else if ("PENDING".equalsIgnoreCase(status)) {
            o.addProperty("paymentStatus", "PENDING");
        } else {
            o.addProperty("paymentStatus", "FAILED");
            o.addProperty("reasonOfCancellation", "Payment failed");
            setStatus(store, o, CANCELLED);
        }
        return ok();
    }

    private Res deleteUnpaid(Req r) {
        JsonObject o = ownOrder(r.user, r.pathId);
        if (o == null) return refuse("No such order");
        if (!"PENDING".equals(s(o, "paymentStatus"))) return refuse("Only an unpaid online order can be deleted");
        o.addProperty("paymentStatus", "FAILED");
        o.addProperty("reasonOfCancellation", "Payment not completed");
        setStatus(store, o, CANCELLED);
        // The withdrawn order's lines go back into the cart, so a retry can place them.
        r.user.cart.addAll(store.orderLines.getOrDefault(r.pathId, new ArrayList<>()));
        return ok();
    }
}
