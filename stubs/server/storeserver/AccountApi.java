/*
 * Replacement for the store's API used here because the real one can't be had: sign-in (guest
 * login, OTP registration and verification; the OTP is logged, not sent by SMS), profile,
 * delivery pincode, addresses, notifications, referrals, favourites, notify-me and uploads.
 */
package storeserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import static storeserver.Store.s;
import static storeserver.StoreServer.Req;
import static storeserver.StoreServer.Res;
import static storeserver.StoreServer.ok;
import static storeserver.StoreServer.pageOf;
import static storeserver.StoreServer.refuse;

/**
 * Answers the account endpoints from the in-memory Store. register ties each method and path to a
 * handler; each handler reads fields through Req and answers with a Res built by ok or refuse.
 * Sign-in is either a guest login, or an OTP issued by register and checked by verifyOtp, which
 * finds or creates the user by phone, issues a token and, for a former guest, moves the cart,
 * favourites and addresses of the latest guest on that device to the user. Handlers change the
 * Store.User objects in place, so addresses, default flags, read notifications, referrals and
 * favourites carry over from call to call. Address and notification lists go out as deep copies.
 */
final class AccountApi {

    private final Store store;

    AccountApi(Store store) {
        this.store = store;
    }

    void register(StoreServer server) {
        server.on("POST", "/api/guest/login", false, this::guestLogin);
        server.on("POST", "/api/user/registerUserV2", false, this::register);
        server.on("POST", "/api/user/verifyOTP", false, this::verifyOtp);
        server.on("POST", "/api/user/logout", true, this::logout);
        server.on("PATCH", "/api/user/update", true, this::updateProfile);
        server.on("POST", "/api/user/assignPinCode", true, this::assignPinCode);
        server.on("POST", "/api/user/updateDeviceToken", false, this::deviceToken);
        server.on("POST", "/api/user/sendNotification", true, this::sendNotification);
        server.on("GET", "/api/address/list", true, r -> ok(addresses(r.user)));
        server.on("POST", "/api/address/add", true, r -> saveAddress(r, null));
        server.on("PATCH", "/api/address/edit", true, this::editAddress);
        server.onWithId("DELETE", "/api/address/delete/", true, this::deleteAddress);
        server.on("POST", "/api/notification/list", true, this::notifications);
        server.on("POST", "/api/notification/clearAll", true, this::clearNotifications);
        server.on("POST", "/api/notification/unreadcount", true, this::unreadCount);
        server.on("POST", "/api/referral/generateCode", true, this::referralCode);
        server.on("POST", "/api/referral/verifyCode", true, this::verifyReferral);
        server.on("GET", "/api/referral/myRefers", true, this::myReferrals);
        server.on("GET", "/api/referral/promotion", true, this::referralPromotion);
        server.on("POST", "/api/favorite/add", true, this::addFavourite);
        server.on("POST", "/api/favorite/delete", true, this::deleteFavourite);
        server.on("POST", "/api/favorite/list", true, this::favourites);
        server.on("POST", "/api/userAction/productHistory/notifyMe", true, this::notifyMe);
        server.on("POST", "/api/media/add/gallery", true, this::upload);
    }

    // ---------------------------------------------------------------------------------- sign-in

    private Res guestLogin(Req r) {
        Store.User u = store.newUser(true);
        u.deviceId = String.valueOf(r.str("deviceId"));
        u.deviceToken = String.valueOf(r.str("refreshToken"));
        JsonObject pin = store.pin(r.str("defaultPinCode"));
        if (store.serviceable(pin)) u.pinCodeId = s(pin, "id");
        Res res = ok();
        JsonObject body = res.body.getAsJsonObject();
        for (Map.Entry<String, com.google.gson.JsonElement> e : store.user(u).entrySet()) body.add(e.getKey(), e.getValue());
        body.addProperty("auth", store.issueToken(u));
        return res;
    }

    private static boolean validPhone(String phone) {
        return phone != null && phone.matches("\\+?[0-9]{10,13}");
    }

    private Res register(Req r) {
        String phone = r.str("phone");
        if (!validPhone(phone)) return refuse("Please enter a valid mobile number");
        store.issueOtp(phone);
        Res res = ok();
        res.body.getAsJsonObject().addProperty("message", "OTP sent to " + phone);
        return res;
    }

    private Res verifyOtp(Req r) {
        String phone = r.str("phone");
        String otp = r.str("otp");
        String issued = phone == null ? null : store.otps.get(phone);
        if (issued == null || otp == null || !issued.equals(otp.trim())) return refuse("Invalid OTP");
        store.otps.remove(phone);
        Store.User u = store.userByPhone(phone);
        if (u == null) {
            u = store.newUser(false);
            u.phone = phone;
        }
        String deviceId = r.str("deviceId");
        if (deviceId != null) u.deviceId = deviceId;
        if (r.has("refreshToken")) u.deviceToken = r.str("refreshToken");
        if (r.bool("wasGuestUser", false) && deviceId != null) mergeGuest(deviceId, u);
        JsonObject data = store.user(u);
        data.addProperty("token", store.issueToken(u));
        Res res = ok(data);
        res.body.getAsJsonObject().addProperty("fortunebuddyStatus", u.joinedSurveyGroup);
        return res;
    }

    /** Moves what the latest guest on this device put in its cart, favourites and addresses to the user. */
    private void mergeGuest(String deviceId, Store.User u) {
        Store.User guest = null;
        for (Store.User g : store.users.values()) if (g.guest && deviceId.equals(g.deviceId)) guest = g;
        if (guest == null) return;
        for (Store.CartLine line : guest.cart) {
            Store.CartLine same = null;
            for (Store.CartLine mine : u.cart) {
                if (mine.productId.equals(line.productId) && mine.sellerId.equals(line.sellerId)) same = mine;
            }
            if (same != null) same.qty += line.qty;
            else u.cart.add(line);
        }
        guest.cart.clear();
        guest.favourites.forEach(u.favourites::putIfAbsent);
        guest.favourites.clear();
        for (JsonObject a : guest.addresses) {
            a.addProperty("UserId", u.id);
            u.addresses.add(a);
        }
        guest.addresses.clear();
        if (u.pinCodeId == null) u.pinCodeId = guest.pinCodeId;
    }

    private Res logout(Req r) {
        store.revokeToken(r.token);
        return ok();
    }

    private Res updateProfile(Req r) {
        Store.User u = r.user;
        if (r.has("email") && !r.str("email").matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return refuse("Please enter a valid email");
        if (r.has("phone") && !u.guest && !r.str("phone").equals(u.phone)) return refuse("The mobile number can't be changed here");
        if (r.has("firstName")) u.firstName = r.str("firstName");
        if (r.has("lastName")) u.lastName = r.str("lastName");
        if (r.has("email")) u.email = r.str("email");
        if (r.json.has("GST_details") || r.form.containsKey("GST_details")) u.gst = String.valueOf(r.str("GST_details"));
        if (r.has("alternateMobile")) u.alternateMobile = r.str("alternateMobile");
        return ok(store.user(u));
    }

    private Res assignPinCode(Req r) {
        JsonObject pin = store.pin(r.has("pinCode") ? r.str("pinCode") : r.str("pincode"));
        if (pin == null) return refuse("Invalid pincode");
        if (!store.serviceable(pin)) return refuse("We do not deliver to this pincode yet");
        r.user.pinCodeId = s(pin, "id");
        return ok(store.pinCode(pin));
    }

    /** Both senders: the FCM token (JSON, with Authorization) and the auth refresh (form user_id, device_id). */
    private Res deviceToken(Req r) {
        Store.User u = r.user;
        if (u == null && r.has("user_id")) {
            Store.User byId = store.users.get(r.str("user_id"));
            String device = r.str("device_id");
            if (byId != null && device != null && device.equals(byId.deviceId)) u = byId;
        }
        if (u == null) {
            JsonObject o = StoreServer.error("AuthF");
            return new Res(401, o);
        }
        if (r.has("refreshToken")) u.deviceToken = r.str("refreshToken");
        if (r.has("device_id")) u.deviceId = r.str("device_id");
        Res res = ok();
        JsonObject body = res.body.getAsJsonObject();
        body.addProperty("error", "SFD");
        if (r.user == null) body.addProperty("auth", store.issueToken(u));
        return res;
    }

    private Res sendNotification(Req r) {
        if (!r.has("sendNotification")) return refuse("sendNotification is required");
        r.user.sendNotification = r.bool("sendNotification", true);
        return ok();
    }

    // -------------------------------------------------------------------------------- addresses

    private JsonArray addresses(Store.User u) {
        JsonArray out = new JsonArray();
        for (JsonObject a : u.addresses) out.add(a.deepCopy());
        return out;
    }

    private JsonObject address(Store.User u, String id) {
        if (id == null) return null;
        for (JsonObject a : u.addresses) if (id.equals(s(a, "id"))) return a;
        return null;
    }

    private static final String[] REQUIRED = {"name", "mobile", "PinCodeId", "address_line_1"};
    private static final String[] TEXT_KEYS = {"name", "mobile", "alternate_mobile", "label", "address_line_1", "address_line_2", "road", "landmark"};

    private Res saveAddress(Req r, JsonObject existing) {
        StringBuilder missing = new StringBuilder();
        for (String k : REQUIRED) {
            if (!r.has(k) && (existing == null || s(existing, k) == null)) missing.append(missing.length() > 0 ? ", " : "").append(k);
        }
        if (missing.length() > 0) return refuse("Missing fields: " + missing);
        String mobile = r.has("mobile") ? r.str("mobile") : s(existing, "mobile");
        if (!validPhone(mobile)) return refuse("Please enter a valid mobile number");
        JsonObject pin = store.pin(r.has("PinCodeId") ? r.str("PinCodeId") : s(existing, "PinCodeId"));
        if (pin == null) return refuse("Invalid pincode");
        if (!store.serviceable(pin)) return refuse("We do not deliver to this pincode yet");
        Store.User u = r.user;
        JsonObject a = existing != null ? existing : new JsonObject();
        if (existing == null) {
            a.addProperty("id", store.nextId());
            a.addProperty("UserId", u.id);
        }
        for (String k : TEXT_KEYS) {
            if (r.json.has(k) || r.form.containsKey(k)) a.addProperty(k, r.str(k));
            else if (!a.has(k)) a.addProperty(k, "");
        }
        a.addProperty("lat", r.num("lat", a.has("lat") ? a.get("lat").getAsDouble() : 0));
        a.addProperty("long", r.num("long", a.has("long") ? a.get("long").getAsDouble() : 0));
        a.addProperty("PinCodeId", s(pin, "id"));
        a.add("PinCode", store.pinCode(pin));
        JsonObject city = store.cities.get(s(pin, "CityId"));
        JsonObject state = city == null ? null : store.states.get(s(city, "StateId"));
        a.addProperty("city", s(city, "name"));
        a.addProperty("state", s(state, "name"));
        a.addProperty("pinCode", s(pin, "area"));
        boolean makeDefault = r.bool("default", existing == null ? u.addresses.isEmpty() : a.get("default").getAsBoolean());
        if (makeDefault || u.addresses.isEmpty()) {
            for (JsonObject other : u.addresses) other.addProperty("default", false);
            makeDefault = true;
        }
        a.addProperty("default", makeDefault);
        if (existing == null) u.addresses.add(a);
        return ok(a.deepCopy());
    }

    private Res editAddress(Req r) {
        JsonObject a = address(r.user, r.str("addressId"));
        if (a == null) return refuse("No such address");
        return saveAddress(r, a);
    }

    private Res deleteAddress(Req r) {
        JsonObject a = address(r.user, r.pathId);
        if (a == null) return refuse("No such address");
        r.user.addresses.remove(a);
        if (a.get("default").getAsBoolean() && !r.user.addresses.isEmpty()) r.user.addresses.get(0).addProperty("default", true);
        return ok();
    }

    // ---------------------------------------------------------------------------- notifications

    private Res notifications(Req r) {
        JsonArray out = new JsonArray();
        for (JsonObject n : r.user.notifications) {
            out.add(n.deepCopy());
            r.user.readNotifications.add(s(n, "id"));
        }
        return ok(out);
    }

    private Res clearNotifications(Req r) {
        r.user.notifications.clear();
        r.user.readNotifications.clear();
        return ok();
    }

    private Res unreadCount(Req r) {
        int unread = 0;
        for (JsonObject n : r.user.notifications) if (!r.user.readNotifications.contains(s(n, "id"))) unread++;
        Res res = ok();
        res.body.getAsJsonObject().addProperty("unreadCount", unread);
        return res;
    }

    // -------------------------------------------------------------------------------- referrals

    private Res referralCode(Req r) {
        Store.User u = r.user;
        if (u.guest) return refuse("Sign in to share a referral code");
        if (u.referralCode == null) {
            String base = (u.firstName == null || u.firstName.isEmpty() ? "USER" : u.firstName)
                    .replaceAll("[^A-Za-z]", "").toUpperCase(Locale.ROOT);
            u.referralCode = (base.length() > 4 ? base.substring(0, 4) : base) + u.id;
        }
        Res res = ok();
        res.body.getAsJsonObject().addProperty("referralCode", u.referralCode);
        return res;
    }

    private Res verifyReferral(Req r) {
        String code = r.str("referralCode");
        Store.User owner = null;
        for (Store.User u : store.users.values()) {
            if (u.referralCode != null && code != null && u.referralCode.equalsIgnoreCase(code.trim())) owner = u;
        }
        Res res;
        if (r.user.referredBy != null) {
            res = refuse("You have already used a referral code");
            res.body.getAsJsonObject().addProperty("messageCode", "EU");
        } else if (owner == null || owner == r.user) {
            res = refuse("Invalid referral code");
            res.body.getAsJsonObject().addProperty("messageCode", "IRC");
        } else {
            r.user.referredBy = owner.id;
            res = ok();
            res.body.getAsJsonObject().addProperty("messageCode", "SFD");
            store.notify(owner, "Referral joined", r.user.firstName + " used your referral code", "general", null);
        }
        return res;
    }

    private Res myReferrals(Req r) {
        JsonArray out = new JsonArray();
        for (Store.User u : store.users.values()) if (r.user.id.equals(u.referredBy)) out.add(store.user(u));
        return ok(out);
    }

    private Res referralPromotion(Req r) {
        JsonObject referBy = null;
        JsonObject referTo = null;
        for (JsonObject p : store.promotions.values()) {
            if ("referBy".equals(s(p, "role"))) referBy = store.promotion(p);
            if ("referTo".equals(s(p, "role"))) referTo = store.promotion(p);
        }
        if (referBy == null || referTo == null) return refuse("No referral promotion");
        Res res = ok();
        res.body.getAsJsonObject().add("referBy", referBy);
        res.body.getAsJsonObject().add("referTo", referTo);
        return res;
    }

    // ------------------------------------------------------------------------------- favourites

    private Res addFavourite(Req r) {
        JsonObject p = store.products.get(r.str("productId"));
        if (p == null) return refuse("No such product");
        String seller = r.has("sellerId") ? r.str("sellerId") : s(store.offer(p, null, null), "sellerId");
        if (store.offer(p, seller, null) == null) return refuse("This seller does not sell the product");
        r.user.favourites.put(s(p, "id"), seller);
        return ok();
    }

    private Res deleteFavourite(Req r) {
        return r.user.favourites.remove(String.valueOf(r.str("productId"))) != null ? ok() : refuse("Not a favourite");
    }

    private Res favourites(Req r) {
        JsonObject pin = store.pin(r.has("pinCode") ? r.str("pinCode") : r.user.pinCodeId);
        String pinId = store.serviceable(pin) ? s(pin, "id") : null;
        JsonArray out = new JsonArray();
        for (Map.Entry<String, String> f : r.user.favourites.entrySet()) {
            JsonObject p = store.products.get(f.getKey());
            JsonObject offer = store.offer(p, f.getValue(), pinId);
            if (offer == null) offer = store.offer(p, null, pinId);
            if (offer != null) {
                out.add(store.productInfo(p, offer, pinId, 1, r.user));
            } else {
                JsonObject info = store.productInfo(p, store.offer(p, f.getValue(), null), pinId, 1, r.user);
                info.addProperty("inventory_stock", 0);
                info.addProperty("available", false);
                info.addProperty("productAvailable", "false");
                out.add(info);
            }
        }
        return ok(pageOf(r, out));
    }

    private Res notifyMe(Req r) {
        JsonObject p = store.products.get(r.str("productId"));
        if (p == null) return refuse("No such product");
        r.user.notifyMe.add(s(p, "id"));
        return ok();
    }

    // ---------------------------------------------------------------------------------- uploads

    private Res upload(Req r) {
        if (r.files.isEmpty()) {
            Res res = refuse("No file uploaded");
            res.body.getAsJsonObject().addProperty("error", "No file uploaded");
            return res;
        }
        JsonArray out = new JsonArray();
        for (Iterator<StoreServer.Upload> it = r.files.values().iterator(); it.hasNext(); ) {
            StoreServer.Upload f = it.next();
            String id = store.nextId();
            JsonObject m = store.media(id, "https://media.store.example/uploads/" + id + "/" + f.fileName);
            m.addProperty("size", f.data.length);
            store.uploads.put(id, m);
            store.uploadData.put(id, f.data);
            out.add(m);
        }
        return ok(out);
    }
}
