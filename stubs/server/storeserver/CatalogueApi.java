/*
 * Replacement for the store's API used here because the real one can't be had: the catalogue
 * endpoints (categories, banners, products, pincodes, cities, states, the postal lookup, location
 * search, pages and settings), answered from the seed data.
 */
package storeserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Locale;

import static storeserver.Store.d;
import static storeserver.Store.s;
import static storeserver.StoreServer.Req;
import static storeserver.StoreServer.Res;
import static storeserver.StoreServer.ok;
import static storeserver.StoreServer.pageOf;
import static storeserver.StoreServer.refuse;
import static storeserver.StoreServer.sfd;
import static storeserver.StoreServer.with;

/**
 * Answers the catalogue endpoints from the Store's seed data, filtered by the pincode a request
 * names or, failing that, the user's own. pinOf resolves that pincode, and Store.serviceable
 * decides whether it counts. Product entries are built only for products with an offer at a usable
 * pincode, so a missing or unserviceable pincode gives an empty list, a refusal or a
 * "pincodeMessage". A keyword is lowercased and searched for in each product's name, description
 * and brand. describe stores the product in the user's lastDescribed, and pincodeProducts then
 * leaves that product out of a request without startRange. The postal lookup answers with a bare
 * array holding Status and PostOffice rather than an ok or refuse body.
 */
final class CatalogueApi {

    private static final String NOT_SERVED = "We do not deliver to this pincode yet";

    private final Store store;

    CatalogueApi(Store store) {
        this.store = store;
    }

    void register(StoreServer server) {
        server.on("POST", "/api/category/list", true, this::categories);
        server.on("POST", "/api/homepage/top-category/get", true, this::categories);
        server.on("POST", "/api/banner/list", false, this::banners);
        server.on("POST", "/api/homepage/top-product", true, this::topProducts);
        server.on("POST", "/api/homepage/", true, this::homepage);
        server.on("POST", "/api/product/describe", true, this::describe);
        server.on("POST", "/api/pincodesellerproduct/list", true, this::pincodeProducts);
        server.on("POST", "/api/pincode/list", true, this::pincodes);
        server.on("GET", "/api/city/list", true, r -> ok(list(store.cities.keySet(), true)));
        server.on("GET", "/api/state/list", true, r -> ok(list(store.states.keySet(), false)));
        server.onWithId("GET", "/pincode/", false, this::postal);
        server.on("POST", "/api/location/locationDetails", true, this::location);
        server.on("POST", "/api/getAboutus", false, r -> page("about_us"));
        server.on("POST", "/api/getPrivacyPolicy", false, r -> page("privacy_policy"));
        server.on("POST", "/api/getTerms", false, r -> page("terms_and_condition"));
        server.on("POST", "/api/contactus", false, this::contactUs);
        server.on("POST", "/api/setting/reasonofcancellation/list", false,
                r -> ok(store.seed.getAsJsonArray("cancellationReasons").deepCopy()));
        server.on("POST", "/api/pincodeseller/settings", true, this::pincodeSettings);
    }

    /** The pincode a request names under any of the keys the senders use, else the user's own. */
    private JsonObject pinOf(Req r) {
        for (String k : new String[]{"pincode", "pinCode", "pincodeId", "pinCodeId", "code"}) {
            if (r.has(k)) return store.pin(r.str(k));
        }
        return r.user == null ? null : store.pin(r.user.pinCodeId);
    }

    private String pinIdOf(Req r) {
        JsonObject pin = pinOf(r);
        return store.serviceable(pin) ? s(pin, "id") : null;
    }

    private Res categories(Req r) {
        JsonObject pin = pinOf(r);
        if (pin != null && !store.serviceable(pin)) return refuse(NOT_SERVED);
        String pinId = pin == null ? null : s(pin, "id");
        JsonArray out = new JsonArray();
        for (JsonObject c : store.categories.values()) {
            JsonObject cat = store.category(c, pinId);
            if (cat.get("productCount").getAsInt() > 0) out.add(cat);
        }
        return ok(out);
    }

    private Res banners(Req r) {
        String pinId = pinIdOf(r);
        JsonArray out = new JsonArray();
        for (JsonElement e : store.seed.getAsJsonArray("banners")) {
            JsonObject b = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.addProperty("bannerId", s(b, "bannerId"));
            o.addProperty("title", s(b, "title"));
            o.addProperty("bannerType", s(b, "bannerType"));
            o.addProperty("url", s(b, "url"));
            o.add("appMedium", store.media("b" + s(b, "bannerId"), s(b, "image")));
            JsonObject cat = store.categories.get(s(b, "categoryId"));
            o.add("Category", cat == null ? null : store.category(cat, pinId));
            JsonObject p = store.products.get(s(b, "productId"));
            JsonObject offer = p == null ? null : store.offer(p, null, pinId);
            // A product banner is shown only where the product is sold.
            if (p != null && offer == null) continue;
            o.add("Product", p == null ? null : store.productInfo(p, offer, pinId, 1, r.user));
            out.add(o);
        }
        return ok(out);
    }

    private JsonArray productsAt(String pinId, String flag, Store.User u, String keyword) {
        JsonArray out = new JsonArray();
        if (pinId == null) return out;
        for (JsonObject p : store.products.values()) {
            if (flag != null && !(p.has(flag) && p.get(flag).getAsBoolean())) continue;
            if (!matches(p, keyword)) continue;
            JsonObject offer = store.offer(p, null, pinId);
            if (offer != null) out.add(store.productInfo(p, offer, pinId, 1, u));
        }
        return out;
    }

    private static String keywordOf(Req r) {
        return r.has("keyword") ? r.str("keyword").trim().toLowerCase(Locale.ROOT) : null;
    }

    /** No keyword matches every product; a keyword is looked for in the name, description and brand. */
    private static boolean matches(JsonObject p, String keyword) {
        return keyword == null || (s(p, "name") + " " + s(p, "description") + " " + s(p, "brand"))
                .toLowerCase(Locale.ROOT).contains(keyword);
    }

    private Res topProducts(Req r) {
        String pinId = pinIdOf(r);
        String keyword = keywordOf(r);
        JsonArray top = productsAt(pinId, "top", r.user, keyword);
        Res res = ok();
        with(res, "top_product", top);
        with(res, "new_arrival", productsAt(pinId, "newArrival", r.user, keyword));
        res.body.getAsJsonObject().addProperty("top_product_count", top.size());
        if (pinId == null) res.body.getAsJsonObject().addProperty("pincodeMessage", NOT_SERVED);
        return res;
    }

    private Res homepage(Req r) {
        String pinId = pinIdOf(r);
        return pinId == null ? refuse(NOT_SERVED) : ok(productsAt(pinId, null, r.user, null));
    }

    private Res describe(Req r) {
        String pinId = pinIdOf(r);
        String id = r.str("productId");
        JsonObject p = store.products.get(id);
        if (p == null) {
            // Also accept the id of a seller offer (ProductInfo "id").
            for (JsonObject q : store.products.values()) {
                for (JsonElement o : q.getAsJsonArray("offers")) {
                    if (String.valueOf(id).equals(s(o.getAsJsonObject(), "id"))) p = q;
                }
            }
        }
        if (p == null) return refuse("No such product");
        JsonObject offer = store.offer(p, null, pinId);
        if (offer == null) return refuse("This product is not available at your pincode");
        r.user.lastDescribed = s(p, "id");
        return ok(store.productInfo(p, offer, pinId, 1, r.user));
    }

    private Res pincodeProducts(Req r) {
        JsonObject pin = pinOf(r);
        String pinId = store.serviceable(pin) ? s(pin, "id") : null;
        String category = r.str("CategoryId");
        String keyword = keywordOf(r);
        JsonArray all = new JsonArray();
        if (pinId != null) {
            for (JsonObject p : store.products.values()) {
                if (category != null && !category.isEmpty() && !category.equals(s(p, "categoryId"))) continue;
                // The detail screen asks for its similar products without a page range: the product itself is not one.
                if (!r.has("startRange") && s(p, "id").equals(r.user.lastDescribed)) continue;
                if (!matches(p, keyword)) continue;
                JsonObject offer = store.offer(p, null, pinId);
                if (offer != null) all.add(store.productInfo(p, offer, pinId, 1, r.user));
            }
        }
        JsonArray page = pageOf(r, all);
        Res res = ok(page);
        res.body.getAsJsonObject().addProperty("count", all.size());
        if (pinId == null) res.body.getAsJsonObject().addProperty("pincodeMessage", NOT_SERVED);
        else if (all.size() == 0) res.body.getAsJsonObject().addProperty("pincodeMessage", "No products found");
        if (page.size() == 0) res.body.getAsJsonObject().addProperty("success", false);
        return res;
    }

    private Res pincodes(Req r) {
        String code = r.has("code") ? r.str("code").trim() : "";
        JsonArray out = new JsonArray();
        for (JsonObject p : store.pincodes.values()) {
            if (store.serviceable(p) && (s(p, "code").startsWith(code)
                    || s(p, "area").toLowerCase(Locale.ROOT).contains(code.toLowerCase(Locale.ROOT)))) {
                out.add(store.pinCode(p));
            }
        }
        return out.size() == 0 ? refuse("No serviceable pincode matches " + code) : ok(out);
    }

    private JsonArray list(Iterable<String> ids, boolean cities) {
        JsonArray out = new JsonArray();
        for (String id : ids) out.add(cities ? store.city(id) : store.state(id));
        return out;
    }

    /** The postal service's answer: [{"Status":"Success","PostOffice":[{Name, Pincode, District, State, ...}]}]. */
    private Res postal(Req r) {
        JsonObject result = new JsonObject();
        JsonArray offices = new JsonArray();
        for (JsonObject p : store.pincodes.values()) {
            if (!s(p, "code").equals(r.pathId)) continue;
            JsonObject city = store.cities.get(s(p, "CityId"));
            JsonObject state = city == null ? null : store.states.get(s(city, "StateId"));
            JsonObject office = new JsonObject();
            office.addProperty("Name", s(p, "area"));
            office.addProperty("Pincode", s(p, "code"));
            office.addProperty("District", s(p, "District"));
            office.addProperty("Block", s(p, "District"));
            office.addProperty("State", s(state, "name"));
            office.addProperty("Country", "India");
            offices.add(office);
        }
        if (offices.size() > 0) {
            result.addProperty("Message", "Number of pincode(s) found:" + offices.size());
            result.addProperty("Status", "Success");
            result.add("PostOffice", offices);
        } else {
            result.addProperty("Message", "No records found");
            result.addProperty("Status", "Error");
            result.add("PostOffice", null);
        }
        JsonArray body = new JsonArray();
        body.add(result);
        return new Res(200, body);
    }

    /** Geocoder-style search over the seed's pincodes, areas and cities. */
    private Res location(Req r) {
        String q = r.has("location") ? r.str("location").trim().toLowerCase(Locale.ROOT) : "";
        JsonArray results = new JsonArray();
        for (JsonObject p : store.pincodes.values()) {
            JsonObject city = store.cities.get(s(p, "CityId"));
            JsonObject state = city == null ? null : store.states.get(s(city, "StateId"));
            String text = (s(p, "code") + " " + s(p, "area") + " " + s(city, "name")).toLowerCase(Locale.ROOT);
            if (q.isEmpty() || !containsAllWords(text, q)) continue;
            JsonObject c = new JsonObject();
            c.addProperty("_type", "neighbourhood");
            c.addProperty("neighbourhood", s(p, "area"));
            c.addProperty("suburb", s(p, "area"));
            c.addProperty("city", s(city, "name"));
            c.addProperty("postcode", s(p, "code"));
            c.addProperty("state", s(state, "name"));
            c.addProperty("country", "India");
            JsonObject geometry = new JsonObject();
            geometry.addProperty("lat", d(p, "lat"));
            geometry.addProperty("lng", d(p, "lng"));
            JsonObject res = new JsonObject();
            res.addProperty("formatted", s(p, "area") + ", " + s(city, "name") + " - " + s(p, "code") + ", " + s(state, "name") + ", India");
            res.add("geometry", geometry);
            res.add("components", c);
            results.add(res);
        }
        JsonObject status = new JsonObject();
        status.addProperty("code", results.size() > 0 ? 200 : 404);
        status.addProperty("message", results.size() > 0 ? "OK" : "No results");
        JsonObject data = new JsonObject();
        data.add("status", status);
        data.add("results", results);
        data.addProperty("total_results", results.size());
        return results.size() > 0 ? ok(data) : StoreServer.with(refuse("No place matches " + q), "data", data);
    }

    private static boolean containsAllWords(String text, String query) {
        for (String w : query.split("[\\s,]+")) if (!w.isEmpty() && !text.contains(w)) return false;
        return true;
    }

    private Res page(String key) {
        JsonObject data = new JsonObject();
        data.addProperty(key, s(store.seed.getAsJsonObject("pages"), key));
        return sfd(data);
    }

    private Res contactUs(Req r) {
        JsonObject message = new JsonObject();
        r.form.forEach(message::addProperty);
        for (String k : r.json.keySet()) message.add(k, r.json.get(k));
        if (message.size() == 0) {
            JsonObject o = StoreServer.error("NRF");
            o.addProperty("message", "empty message");
            return new Res(200, o);
        }
        message.addProperty("receivedAt", System.currentTimeMillis());
        store.contactMessages.add(message);
        return sfd(new JsonObject());
    }

    private Res pincodeSettings(Req r) {
        JsonObject pin = pinOf(r);
        if (!store.serviceable(pin)) return refuse(NOT_SERVED);
        JsonObject settings = store.orderSettings(s(pin, "id"));
        if (settings == null) return refuse(NOT_SERVED);
        return ok(settings.deepCopy());
    }
}
