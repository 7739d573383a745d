/*
 * Replacement for the store's API used here because the real one can't be had: the server's
 * state. The catalogue comes from the seed file (stubs/server/seed.json); users, tokens, carts,
 * favourites, addresses, orders, notifications, referrals, survey joins and answers, and uploads
 * live in memory. Also builds the JSON of each model under the names the app's Gson models read.
 */
package storeserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

public final class Store {

    public static final class User {
        public final String id;
        public boolean guest;
        public String phone = "";
        public String firstName = "";
        public String lastName = "";
        public String email = "";
        public String gst = "";
        public String alternateMobile = "";
        public String deviceId = "";
        public String deviceToken = "";
        public String pinCodeId;
        public boolean sendNotification = true;
        public boolean joinedSurveyGroup;
        public JsonObject surveyJoin;
        public String referralCode;
        public String referredBy;
        public long referralConsumedDate;
        /** The product whose detail this user opened last: its similar products leave it out. */
        public String lastDescribed;
        public final List<CartLine> cart = new ArrayList<>();
        /** productId -> sellerId */
        public final Map<String, String> favourites = new LinkedHashMap<>();
        public final Set<String> notifyMe = new LinkedHashSet<>();
        public final List<JsonObject> addresses = new ArrayList<>();
        public final List<JsonObject> notifications = new ArrayList<>();
        public final Set<String> readNotifications = new LinkedHashSet<>();

        User(String id) {
            this.id = id;
        }
    }

    public static final class CartLine {
        public final String cartId;
        public final String productId;
        public final String sellerId;
        public final String pinCodeId;
        public int qty;
        public double priceWhenAdded;
        public double afterOfferPrice;

        CartLine(String cartId, String productId, String sellerId, String pinCodeId) {
            this.cartId = cartId;
            this.productId = productId;
            this.sellerId = sellerId;
            this.pinCodeId = pinCodeId;
        }
    }

    final JsonObject seed;
    final Map<String, JsonObject> states = new LinkedHashMap<>();
    final Map<String, JsonObject> cities = new LinkedHashMap<>();
    final Map<String, JsonObject> pincodes = new LinkedHashMap<>();
    final Map<String, JsonObject> sellers = new LinkedHashMap<>();
    final Map<String, JsonObject> categories = new LinkedHashMap<>();
    final Map<String, JsonObject> products = new LinkedHashMap<>();
    final Map<String, JsonObject> coupons = new LinkedHashMap<>();
    final Map<String, JsonObject> promotions = new LinkedHashMap<>();
    final Map<String, JsonObject> surveys = new LinkedHashMap<>();

    public final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, String> tokens = new HashMap<>();
    final Map<String, String> otps = new HashMap<>();
    public final List<JsonObject> orders = new ArrayList<>();
    /** orderId -> userId */
    final Map<String, String> orderOwners = new HashMap<>();
    /** orderId -> the cart lines it was placed from (restock on cancel) */
    final Map<String, List<CartLine>> orderLines = new HashMap<>();
    public final Map<String, JsonObject> uploads = new LinkedHashMap<>();
    public final Map<String, byte[]> uploadData = new HashMap<>();
    public final List<JsonObject> surveyAnswers = new ArrayList<>();
    public final List<JsonObject> feedback = new ArrayList<>();
    public final List<JsonObject> contactMessages = new ArrayList<>();

    private final AtomicInteger ids = new AtomicInteger(1000);
    private final SecureRandom random = new SecureRandom();

    private Store(JsonObject seed) {
        this.seed = seed;
        index("states", states);
        index("cities", cities);
        index("pincodes", pincodes);
        index("sellers", sellers);
        index("categories", categories);
        index("products", products);
        index("coupons", coupons);
        index("promotions", promotions);
        index("surveys", surveys);
    }

    static Store load(Path seedFile) throws IOException {
        String text = new String(Files.readAllBytes(seedFile), StandardCharsets.UTF_8);
        return new Store(JsonParser.parseString(text).getAsJsonObject());
    }

    private void index(String key, Map<String, JsonObject> into) {
        JsonArray a = seed.has(key) ? seed.getAsJsonArray(key) : new JsonArray();
        for (JsonElement e : a) into.put(s(e.getAsJsonObject(), "id"), e.getAsJsonObject());
    }

    String nextId() {
        return String.valueOf(ids.incrementAndGet());
    }

    // ------------------------------------------------------------------------- users and tokens

    User newUser(boolean guest) {
        User u = new User(nextId());
        u.guest = guest;
        users.put(u.id, u);
        return u;
    }

    String issueToken(User u) {
        byte[] b = new byte[18];
        random.nextBytes(b);
        String token = java.util.Base64.getUrlEncoder().withoutPadding().encodeToString(b);
        tokens.put(token, u.id);
        return token;
    }

    void revokeToken(String token) {
        tokens.remove(stored(token));
    }

    User userForToken(String token) {
        if (token == null) return null;
        String id = tokens.get(stored(token));
        return id == null ? null : users.get(id);
    }

    /** A token as it is stored: the Authorization value without its "Bearer " prefix. */
    private static String stored(String token) {
        return (token.startsWith("Bearer ") ? token.substring(7) : token).trim();
    }

    User userByPhone(String phone) {
        for (User u : users.values()) if (!u.guest && phone.equals(u.phone)) return u;
        return null;
    }

    String issueOtp(String phone) {
        String otp = String.format(Locale.ROOT, "%06d", random.nextInt(1_000_000));
        otps.put(phone, otp);
        StoreServer.log("OTP for " + phone + " is " + otp);
        return otp;
    }

    /** The OTP last issued for this phone and not yet used, or null. */
    public synchronized String otpFor(String phone) {
        return otps.get(phone);
    }

    void notify(User u, String title, String text, String type, JsonObject order) {
        JsonObject n = new JsonObject();
        n.addProperty("id", nextId());
        n.addProperty("title", title);
        n.addProperty("text", text);
        n.addProperty("type", type);
        n.addProperty("createdAt", System.currentTimeMillis());
        n.add("Medium", null);
        n.add("Order", order);
        u.notifications.add(0, n);
    }

    // -------------------------------------------------------------------------------- look-ups

    /** A pincode by its id or its code. */
    JsonObject pin(String idOrCode) {
        if (idOrCode == null) return null;
        idOrCode = idOrCode.trim();
        JsonObject p = pincodes.get(idOrCode);
        if (p != null) return p;
        for (JsonObject c : pincodes.values()) if (idOrCode.equals(s(c, "code"))) return c;
        return null;
    }

    boolean serviceable(JsonObject pin) {
        return pin != null && (!pin.has("serviceable") || pin.get("serviceable").getAsBoolean());
    }

    /** The seller offer of a product, for a pincode (any pincode when pinId is null). */
    JsonObject offer(JsonObject product, String sellerId, String pinId) {
        for (JsonElement e : product.getAsJsonArray("offers")) {
            JsonObject o = e.getAsJsonObject();
            if (sellerId != null && !sellerId.equals(s(o, "sellerId"))) continue;
            if (pinId != null && !contains(o.getAsJsonArray("pinCodes"), pinId)) continue;
            return o;
        }
        return null;
    }

    JsonObject orderSettings(String pinId) {
        for (JsonElement e : seed.getAsJsonArray("orderSettings")) {
            if (pinId != null && pinId.equals(s(e.getAsJsonObject(), "PinCodeId"))) return e.getAsJsonObject();
        }
        return null;
    }

    JsonObject coupon(String code) {
        if (code == null) return null;
        for (JsonObject c : coupons.values()) if (code.trim().equalsIgnoreCase(s(c, "couponCode"))) return c;
        return null;
    }

    /** Whether a coupon can be used now at this pincode (expiry and pincode list). */
    boolean couponUsable(JsonObject c, JsonObject pin) {
        if (validTo(c) < System.currentTimeMillis()) return false;
        JsonArray pins = c.getAsJsonArray("pinCodes");
        return pins == null || pins.size() == 0 || (pin != null && contains(pins, s(pin, "id")));
    }

    long validTo(JsonObject c) {
        return c.has("validTo") ? c.get("validTo").getAsLong()
                : START + (long) (c.has("validDays") ? c.get("validDays").getAsDouble() : 365) * 86_400_000L;
    }

    private static final long START = System.currentTimeMillis();

    // ------------------------------------------------------------------------ model JSON builders

    JsonObject media(String id, String url) {
        if (url == null) return null;
        JsonObject m = new JsonObject();
        m.addProperty("id", id);
        m.addProperty("url", url);
        m.addProperty("updatedAt", START);
        return m;
    }

    JsonObject state(String id) {
        JsonObject s = states.get(id);
        return s == null ? null : s.deepCopy();
    }

    JsonObject city(String id) {
        JsonObject c = cities.get(id);
        if (c == null) return null;
        JsonObject o = c.deepCopy();
        o.add("State", state(s(c, "StateId")));
        return o;
    }

    JsonObject pinCode(JsonObject p) {
        if (p == null) return null;
        JsonObject o = new JsonObject();
        o.addProperty("id", s(p, "id"));
        o.addProperty("code", s(p, "code"));
        o.addProperty("area", s(p, "area"));
        o.addProperty("CityId", s(p, "CityId"));
        o.addProperty("District", s(p, "District"));
        o.add("City", city(s(p, "CityId")));
        return o;
    }

    JsonObject category(JsonObject c, String pinId) {
        JsonObject o = new JsonObject();
        o.addProperty("id", s(c, "id"));
        o.addProperty("name", s(c, "name"));
        o.addProperty("description", s(c, "description"));
        o.add("Medium", media("c" + s(c, "id"), s(c, "image")));
        int count = 0;
        for (JsonObject p : products.values()) {
            if (s(c, "id").equals(s(p, "categoryId")) && offer(p, null, pinId) != null) count++;
        }
        o.addProperty("productCount", count);
        o.addProperty("subcategoryCount", 0);
        o.addProperty("selected", false);
        return o;
    }

    JsonObject seller(String id) {
        JsonObject s = sellers.get(id);
        return s == null ? null : s.deepCopy();
    }

    JsonObject product(JsonObject p, int qty, User u) {
        JsonObject o = new JsonObject();
        o.addProperty("id", s(p, "id"));
        o.addProperty("name", s(p, "name"));
        o.addProperty("description", s(p, "description"));
        o.addProperty("sku", s(p, "sku"));
        o.addProperty("rating", p.has("rating") ? p.get("rating").getAsDouble() : 0);
        o.addProperty("totalRatter", p.has("totalRatter") ? p.get("totalRatter").getAsInt() : 0);
        o.addProperty("qty", qty);
        o.addProperty("maxOrderQuantity", p.has("maxOrderQuantity") ? p.get("maxOrderQuantity").getAsInt() : 0);
        o.addProperty("isFavorite", u != null && u.favourites.containsKey(s(p, "id")));
        o.add("ProductMedium", media("p" + s(p, "id"), s(p, "image")));
        JsonArray gallery = new JsonArray();
        if (p.has("gallery")) {
            int i = 0;
            for (JsonElement g : p.getAsJsonArray("gallery")) gallery.add(media("p" + s(p, "id") + "g" + (i++), g.getAsString()));
        }
        o.add("ProductGallary", gallery);
        o.add("attributes", p.has("attributes") ? p.get("attributes").deepCopy() : new JsonArray());
        // The pack it is sold in: the first value of its first attribute.
        if (p.has("attributes")) o.add("attributeValue", p.getAsJsonArray("attributes").get(0).getAsJsonObject().getAsJsonArray("attributeValues").get(0).deepCopy());
        return o;
    }

    /** A product as one seller offers it at one pincode (ProductInfo). */
    JsonObject productInfo(JsonObject p, JsonObject offer, String pinId, int qty, User u) {
        JsonObject o = new JsonObject();
        o.addProperty("id", s(offer, "id"));
        o.addProperty("PinCodeSellerId", s(offer, "id"));
        o.addProperty("PCodeSellerId", s(offer, "id"));
        o.addProperty("PCodeId", pinId);
        o.addProperty("SP_customer", d(offer, "SP_customer"));
        o.addProperty("SP_business", d(offer, "SP_business"));
        o.addProperty("SP_minAllowed", d(offer, "SP_customer"));
        o.addProperty("CP", d(offer, "CP"));
        o.addProperty("MRP", d(offer, "MRP"));
        int stock = offer.get("stock").getAsInt();
        o.addProperty("inventory_stock", stock);
        o.addProperty("threshold_stock", offer.has("threshold") ? offer.get("threshold").getAsInt() : 0);
        o.addProperty("singleOrderMaxQty", offer.has("singleOrderMaxQty") ? offer.get("singleOrderMaxQty").getAsInt() : 0);
        o.addProperty("available", stock > 0);
        o.addProperty("productAvailable", stock > 0 ? "true" : "false");
        o.addProperty("delivery_charges", 0);
        JsonObject settings = orderSettings(pinId);
        o.addProperty("deliveryTime", settings == null ? "" : s(settings, "deliveryTime"));
        o.addProperty("Product_total_tax", d(offer, "tax"));
        o.addProperty("Product_flat_discount", d(offer, "flatDiscount"));
        double mrp = d(offer, "MRP");
        o.addProperty("Product_percentage_discount", mrp > 0 ? Math.round((mrp - d(offer, "SP_customer")) * 100 / mrp) : 0);
        o.addProperty("stockAlertEnabled", u != null && u.notifyMe.contains(s(p, "id")));
        JsonObject cat = categories.get(s(p, "categoryId"));
        o.add("Category", cat == null ? null : category(cat, pinId));
        if (p.has("brand")) {
            JsonObject brand = new JsonObject();
            brand.addProperty("id", s(p, "brand").toLowerCase(Locale.ROOT).replace(' ', '-'));
            brand.addProperty("name", s(p, "brand"));
            o.add("Brand", brand);
        }
        o.add("Seller", seller(s(offer, "sellerId")));
        o.add("Product", product(p, qty, u));
        return o;
    }

    JsonObject user(User u) {
        JsonObject o = new JsonObject();
        o.addProperty("id", u.id);
        o.addProperty("phone", u.phone);
        o.addProperty("username", u.phone);
        o.addProperty("firstName", u.firstName);
        o.addProperty("lastName", u.lastName);
        o.addProperty("email", u.email);
        o.addProperty("GST_details", u.gst);
        o.addProperty("alternateMobile", u.alternateMobile);
        o.addProperty("sendNotification", u.sendNotification);
        o.addProperty("fortunebuddyStatus", u.joinedSurveyGroup);
        o.addProperty("usedByReferTo", u.referredBy != null);
        o.addProperty("referralConsumedDate", u.referralConsumedDate);
        o.add("image", null);
        return o;
    }

    JsonObject promotion(JsonObject p) {
        if (p == null) return null;
        JsonObject o = p.deepCopy();
        o.remove("freeProductId");
        o.remove("role");
        if (!o.has("forReferral")) o.addProperty("forReferral", false);
        if (p.has("freeProductId")) {
            JsonObject prod = products.get(s(p, "freeProductId"));
            JsonObject offer = prod == null ? null : offer(prod, null, null);
            o.add("Promotion_FreeProducts", offer == null ? null : productInfo(prod, offer, null, 1, null));
        }
        return o;
    }

    JsonObject couponJson(JsonObject c) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"id", "name", "couponCode", "description", "discountType", "isApplicable"}) {
            o.addProperty(k, s(c, k));
        }
        o.addProperty("discountValue", d(c, "discountValue"));
        o.addProperty("minPurchaseAmount", d(c, "minPurchaseAmount"));
        o.addProperty("maxUptoDiscountValue", d(c, "maxUptoDiscountValue"));
        o.addProperty("validTo", validTo(c));
        o.addProperty("type", c.has("type") ? c.get("type").getAsInt() : 1);
        o.addProperty("isSelected", false);
        JsonArray prods = new JsonArray();
        JsonArray notProds = new JsonArray();
        for (JsonElement e : arr(c, "products")) prods.add(product(products.get(e.getAsString()), 1, null));
        for (JsonElement e : arr(c, "notProducts")) notProds.add(product(products.get(e.getAsString()), 1, null));
        o.add("Products", prods);
        o.add("NotProducts", notProds);
        JsonArray pins = new JsonArray();
        for (JsonElement e : arr(c, "pinCodes")) pins.add(pinCode(pincodes.get(e.getAsString())));
        o.add("PinCodes", pins);
        JsonArray cats = new JsonArray();
        for (JsonElement e : arr(c, "categories")) cats.add(category(categories.get(e.getAsString()), null));
        o.add("Categories", cats);
        return o;
    }

    // ------------------------------------------------------------------------------- small helpers

    static String s(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static double d(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsDouble();
    }

    static JsonArray arr(JsonObject o, String key) {
        return o != null && o.has(key) && o.get(key).isJsonArray() ? o.getAsJsonArray(key) : new JsonArray();
    }

    static boolean contains(JsonArray a, String value) {
        if (a == null || value == null) return false;
        for (JsonElement e : a) if (value.equals(e.getAsString())) return true;
        return false;
    }

    static double round2(double v) {
        return Math.round(v * 100) / 100.0;
    }
}
