/*
 * Builds and sends the app's HTTP calls through a Volley queue held by AppController, then turns
 * each JSON reply into a status string and a payload for the caller. A caller chains setContext,
 * setEndpoint, one of setFormParams, setJsonBody or setFiles, and setCallback or setListCallback,
 * then calls execute, which matches the endpoint URL string and runs one private sender. Most
 * senders build an anonymous request subclass that declares a JSON body type and puts the stored
 * auth token in an Authorization header, then queue it. The reply goes to a static handler that
 * reads a success or status field, parses models with Gson, sets the shared success flag and
 * reports SFD, NRF, ERROR or a code taken from the reply, together with the same URL. Handlers for
 * cart changes also start a fresh ApiRequest that re-verifies the promotion against the cart
 * subtotal, and a few handlers write app-wide state into PreferenceStore, CartViewModel and
 * AppController.
 */
package com.belbera.app.controller;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.ui.sheet.CartViewModel;
import app.ui.sheet.FileUtils;
import app.ui.sheet.MessageDialog;
import app.ui.sheet.PreferenceStore;
import android.app.Dialog;
import android.content.Context;
import com.belbera.app.ui.model.Address;
import com.belbera.app.ui.model.Banner;
import com.belbera.app.ui.model.Category;
import com.belbera.app.ui.model.City;
import com.belbera.app.ui.model.Coupon;
import com.belbera.app.ui.model.DataModel;
import com.belbera.app.ui.model.Form;
import com.belbera.app.ui.model.Notification;
import com.belbera.app.ui.model.Order;
import com.belbera.app.ui.model.OrderSettings;
import com.belbera.app.ui.model.PinCode;
import com.belbera.app.ui.model.ProductInfo;
import com.belbera.app.ui.model.Promotion;
import com.belbera.app.ui.model.Reason;
import com.belbera.app.ui.model.State;
import com.belbera.app.ui.model.User;
import com.fortuneonline.app.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.text.StringsKt;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import verification.OtpVerifier;

/**
 * These two warning categories cover the raw Map and Response.Listener types and the unchecked
 * casts of Gson results used throughout the class.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class ApiRequest {
    // Holds no state; it is built once with a null marker that the public constructor ignores.
    public static final Companion Companion = new Companion(null);
    // Public so callers can pass it to setEndpoint. execute matches endpoints by string equality,
    // so this value must stay identical to the add-to-cart case label.
    public static final String CART_ADD_URL = "https://api.store.example/api/cart/add";
    // Must equal the cart count case label in execute; onCartCountResponse reports back with the
    // same text.
    public static final String CART_COUNT_URL = "https://api.store.example/api/cart/count";

    // Nearly every sender and handler needs it: headers read the auth token through
    // PreferenceStore(context), and the progress dialogs take their text from it. Where it is
    // null, checkNotNull throws NullPointerException.
    private Context context;
    // Parameters for the AuthenticatedJsonRequest paths. setFormParams stores the caller's own
    // map, and requestAboutUs, requestPrivacyPolicy and fetchTerms add language_id into it, so
    // that map is changed in place. A null value is replaced with an empty map by execute.
    private Map<String, String> params = new HashMap<>();
    // Receiver for single-result endpoints. The handlers check it for null before calling it, so
    // leaving it unset drops the result without any error.
    private ResponseCallback responseCallback;
    // The endpoint URL set by setEndpoint. execute switches on it, and a null value makes execute
    // return without sending anything.
    private String requestTag;
    // JSON body for the JsonBodyRequest paths. It starts as an empty object, but setJsonBody may
    // set it to null; the pin code list branch in execute chooses between its two senders from
    // exactly that.
    private JSONObject requestBody = new JSONObject();
    // Passed back as the url argument of the favorite-add callbacks, so a caller can tell which
    // call answered.
    static String FAVORITE_ADD_URL = "https://api.store.example/api/favorite/add";
    static String FAVORITE_DELETE_URL = "https://api.store.example/api/favorite/delete";
    // Cache filled by the two pin code list handlers. loadPinCodes answers from it without a
    // network call once it holds at least one entry. It lives on this instance, so it only helps
    // when the same ApiRequest is executed again.
    private ArrayList<PinCode> pinCodes;
    static String REFERRAL_PROMOTION_URL = "https://api.store.example/api/referral/promotion";
    // Receiver for list endpoints. The list handlers pass null together with NRF for an empty or
    // unparsed list, so a non-null list always has at least one element.
    private ListCallback listCallback;
    static String STATE_LIST_URL = "https://api.store.example/api/state/list";
    // Shared outcome flag, written by the response handlers and read in their finally blocks.
    // execute resets it to false before each dispatch, and handlers that only set it to true on
    // success rely on that reset.
    private boolean success;
    // The change-password request, kept so that an AuthF reply can hand it to updateDeviceToken
    // and have it resent after the token refresh.
    private AuthenticatedJsonRequest pendingRequest;
    // File parts for the gallery upload, passed to MultipartRequest keyed by part name.
    private Map<String, File> files;
    // Header map shared by the anonymous requests: their getHeaders replaces it with a new
    // HashMap, puts the Authorization token into it and returns it. It is one field per
    // ApiRequest, so it holds the headers of whichever request on this instance built them last.
    private Map<String, String> extraParams = new HashMap<>();

    // Called with the endpoint URL, a status string and either the parsed list or null.
    public interface ListCallback {
        <T> void onListResult(String url, String status, List<? extends T> items);
    }

    // Called with the endpoint URL, a status string and a payload. The payload's type depends on
    // the endpoint: a model object, a JSONObject, a String, an Integer, a Boolean or null.
    public interface ResponseCallback {
        <T> void response(String url, String status, T data);
    }

    public static final class Companion {
        private Companion() {}

        /**
         * The marker argument is ignored; the static field above passes null and gets the same
         * empty instance.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }




    // Sends a GET with the params map to the referral promotion URL. requestBody is made non-null
    // first, but the request itself carries only the params map.
    private void requestReferralPromotion() {
        if (this.requestBody == null) {
            this.requestBody = new JSONObject();
        }
        Map map = this.params;
        // Method 0 is GET in Volley's Request.Method. Replies go to onPromotionResponse and
        // failures to onPromotionError, both bound to this instance.
        AuthenticatedJsonRequest promotionRequest = new AuthenticatedJsonRequest(0, REFERRAL_PROMOTION_URL, map, response -> onPromotionResponse(ApiRequest.this, response), error -> onPromotionError(ApiRequest.this, error)) {

            // getBodyContentType and getHeaders are overridden on an anonymous subclass so that
            // they can reach this ApiRequest's context and its shared header map.
            @Override
            public String getBodyContentType() {
                return "application/json; charset=UTF-8";
            }

            @Override
            public Map<String, String> getHeaders() {
                // Volley asks for headers when it performs the request, not when it is queued.
                // Starting from a new map each time means the token read below is the one stored
                // at send time, which is what lets a resend after onAuthRefreshResponse carry the
                // refreshed token.
                ApiRequest.setRequestHeaders(ApiRequest.this, new HashMap<>());
                Map headers = ApiRequest.getHeaders(ApiRequest.this);
                // Kotlin's checkNotNull throws NullPointerException when its argument is null;
                // here the map was set one statement earlier by setRequestHeaders.
                Intrinsics.checkNotNull(headers);
                Context context = ApiRequest.getContext(ApiRequest.this);
                Intrinsics.checkNotNull(context);
                // The token is read from PreferenceStore on every call; a null stored token makes
                // checkNotNull throw inside getHeaders instead of sending the request without one.
                String authToken = new PreferenceStore(context).getAuthToken();
                Intrinsics.checkNotNull(authToken);
                // The header holds the stored token exactly as saved; no scheme prefix is added
                // here.
                headers.put("Authorization", authToken);
                Map headers2 = ApiRequest.getHeaders(ApiRequest.this);
                Intrinsics.checkNotNull(headers2);
                // Returns the shared field itself, not a copy.
                return headers2;
            }
        };
        AppController.Companion companion = AppController.Companion;
        AppController instance = companion.getInstance();
        // getInstance must return a live AppController, or checkNotNull throws and nothing is
        // queued.
        Intrinsics.checkNotNull(instance);
        // Queuing returns at once. The reply arrives later on the listeners above, so this method
        // has no result of its own.
        instance.addToRequestQueue(promotionRequest);
    }

    // Stores the refreshed auth token and re-queues the original request with it. A refused
    // refresh fails the original request through its own error listener.
    private static final void onAuthRefreshResponse(ApiRequest apiRequest, Object jsonObjectRequest, JSONObject response) {
        try {
            // These checks throw NullPointerException for null arguments before any token handling
            // starts; the quoted names only appear in the exception message.
            Intrinsics.checkNotNullParameter(apiRequest, "this$0");
            Intrinsics.checkNotNullParameter(jsonObjectRequest, "$jsonObjectRequest");
            Intrinsics.checkNotNullParameter(response, "response");
            // Only an error field equal to SFD, ignoring case, counts as a granted refresh; any
            // other value fails the original request. A reply with no error field throws
            // JSONException, which reaches the outer catch and leaves through rethrow, so the
            // original request gets neither a resend nor an error.
            if (StringsKt.equals(response.getString("error"), "SFD", true)) {
                try {
                    // keeps the AuthFailureError handler below valid for the compiler
                    if (false) {
                        throw (AuthFailureError) null;
                    }
                    // The refreshed token is read from the auth field; a missing field throws
                    // JSONException here, before anything is stored.
                    String authToken = response.getString("auth");
                    Intrinsics.checkNotNullExpressionValue(authToken, "response.getString(\"auth\")");
                    Intrinsics.stringPlus(authToken, "");
                    Context context = apiRequest.context;
                    Intrinsics.checkNotNull(context);
                    // The token is saved before the request is re-queued, because the getHeaders
                    // overrides written in this class read PreferenceStore when Volley sends the
                    // request.
                    new PreferenceStore(context).setAuthToken(authToken);

                    // The pending request arrives as a plain Object, so its runtime type picks the
                    // branch. For an AuthenticatedJsonRequest the returned header map is cast to
                    // HashMap and its Authorization entry is swapped for the new token.
                    if (jsonObjectRequest instanceof AuthenticatedJsonRequest) {
                        ((HashMap) ((AuthenticatedJsonRequest) jsonObjectRequest).getHeaders()).remove("Authorization");
                        ((HashMap) ((AuthenticatedJsonRequest) jsonObjectRequest).getHeaders()).put("Authorization", authToken);

                        // With no AppController instance the method returns here; the request is
                        // then neither resent nor failed, and its listeners never run.
                        AppController instance = AppController.Companion.getInstance();
                        if (instance == null) {
                            return;
                        }
                        // The same request object is queued a second time, keeping its URL, params
                        // and listeners, so its own success handler sees the retried reply.
                        instance.addToRequestQueue((AuthenticatedJsonRequest) jsonObjectRequest);
                    } else if (jsonObjectRequest instanceof MultipartRequest) {
                        // MultipartRequest headers may be null. When they are, the token is not
                        // attached, but the request is still re-queued.
                        Map<String, String> headers = ((MultipartRequest) jsonObjectRequest).getHeaders();
                        if (headers != null) {
                            headers.remove("Authorization");
                        }
                        Map<String, String> headers2 = ((MultipartRequest) jsonObjectRequest).getHeaders();
                        if (headers2 != null) {
                            headers2.put("Authorization", authToken);
                        }
                        // Same rule as the branch above: no controller means no resend and no
                        // error delivered.
                        AppController instance2 = AppController.Companion.getInstance();
                        if (instance2 == null) {
                            return;
                        }
                        instance2.addToRequestQueue((MultipartRequest) jsonObjectRequest);
                    } else {
                        ((MultipartRequest) jsonObjectRequest).getHeaders().remove("Authorization");
                        Map<String, String> headers3 = ((MultipartRequest) jsonObjectRequest).getHeaders();
                        Intrinsics.checkNotNullExpressionValue(headers3, "jsonObjectRequest as Mul\u2026tRequestsEncoded).headers");
                        headers3.put("Authorization", authToken);
                        AppController instance3 = AppController.Companion.getInstance();
                        if (instance3 == null) {
                            return;
                        }
                        instance3.addToRequestQueue((MultipartRequest) jsonObjectRequest);
                    }
                } catch (AuthFailureError authFailureError) {
                    // An AuthFailureError from getHeaders is printed and not passed on, so the
                    // original request then receives no response at all.
                    authFailureError.printStackTrace();
                }
            } else ((Request<?>) jsonObjectRequest).deliverError(new AuthFailureError());
        } catch (Throwable undeclared) {
            // Any Throwable, checked or not, leaves unchanged; rethrow lets a checked
            // JSONException escape a method that declares none.
            throw rethrow(undeclared);
        }
    }

    // Reports SFD or NRF from the boolean success field of the favorite-add reply, with a null
    // payload in both cases.
    private static final void onFavoriteAddResponse(ApiRequest apiRequest, JSONObject response) {
        Intrinsics.checkNotNullParameter(apiRequest, "this$0");
        Intrinsics.checkNotNullParameter(response, "response");
        // Cleared first so that a reply whose success field is missing or not a boolean ends as
        // NRF through the JSONException path.
        apiRequest.success = false;
        try {
            if (response.getBoolean("success")) {
                apiRequest.success = true;
            } else {
                apiRequest.success = false;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Throwable th) {
            if (apiRequest.responseCallback != null) {
                boolean z = apiRequest.success;
                if (z) {
                    apiRequest.responseCallback.response(FAVORITE_ADD_URL, "SFD", null);
                } else {
                    apiRequest.responseCallback.response(FAVORITE_ADD_URL, "NRF", null);
                }
            }
            throw th;
        }
        // Without a response callback the result is dropped; the flag stays set for anyone reading
        // it through isSuccess.
        if (apiRequest.responseCallback == null) {
            return;
        }
        if (apiRequest.success) {
            apiRequest.responseCallback.response(FAVORITE_ADD_URL, "SFD", null);
            return;
        }
        apiRequest.responseCallback.response(FAVORITE_ADD_URL, "NRF", null);
    }

    // GET of the cart item count with no body. The reply goes to onCartCountResponse, which also
    // starts a promotion check.
    private void fetchCartCount() {
        // A null JSON body is passed because a GET sends none; method 0 is GET.
        JsonBodyRequest jsonBodyRequest = new JsonBodyRequest(0, CART_COUNT_URL, null, response -> onCartCountResponse(ApiRequest.this, response), error -> onCartCountError(ApiRequest.this, error)) {

            @Override
            public String getBodyContentType() {
                return "application/json; charset=UTF-8";
            }

            @Override
            public Map<String, String> getHeaders() {
                // The token is fetched twice; the first fetch only has to be non-null for
                // checkNotNull, and the second is the value put under Authorization.
                ApiRequest.setRequestHeaders(ApiRequest.this, new HashMap<>());
                Context context = ApiRequest.getContext(ApiRequest.this);
                Intrinsics.checkNotNull(context);
                String authToken = new PreferenceStore(context).getAuthToken();
                Intrinsics.checkNotNull(authToken);
                Map headers = ApiRequest.getHeaders(ApiRequest.this);
                Intrinsics.checkNotNull(headers);
                Context context2 = ApiRequest.getContext(ApiRequest.this);
                Intrinsics.checkNotNull(context2);
                String authToken2 = new PreferenceStore(context2).getAuthToken();
                Intrinsics.checkNotNull(authToken2);
                headers.put("Authorization", authToken2);
                Map headers2 = ApiRequest.getHeaders(ApiRequest.this);
                Intrinsics.checkNotNull(headers2);
                return headers2;
            }
        };
        AppController.Companion companion = AppController.Companion;
        AppController instance2 = companion.getInstance();
        Intrinsics.checkNotNull(instance2);
        instance2.addToRequestQueue(jsonBodyRequest);
    }

    // Passes the whole reply JSONObject as payload on success, so the caller reads the promotion
    // fields from it itself.
    private static final void onPromotionResponse(ApiRequest apiRequest, JSONObject response) {
        Intrinsics.checkNotNullParameter(apiRequest, "this$0");
        Intrinsics.checkNotNullParameter(response, "response");
        try {
            if (!response.getBoolean("success")) {
                // Reuses the parameter as the failure marker: a false success sets it to null,
                // which the check below turns into NRF.
                response = null;
            }
        } catch (JSONException e) {
            // A missing or non-boolean success field reports NRF and returns at once, skipping the
            // tail below.
            e.printStackTrace();
            if (apiRequest.responseCallback != null) {
                apiRequest.responseCallback.response("https://api.store.example/api/referral/promotion", "NRF", null);
            }
            return;
        } catch (Throwable th) {
            if (apiRequest.responseCallback != null) {
                apiRequest.responseCallback.response("https://api.store.example/api/referral/promotion", "NRF", null);
            }
            throw th;
        }
        if (apiRequest.responseCallback != null) {
            if (response == null) {
                apiRequest.responseCallback.response("https://api.store.example/api/referral/promotion", "NRF", null);
                return;
            }
            apiRequest.responseCallback.response("https://api.store.example/api/referral/promotion", "SFD", response);
        }
    }

    // checkNotNullParameter throws NullPointerException for a null error; the string built by
    // toString is not kept, so the method has no other effect.
    private static final void logError(VolleyError error) {
        Intrinsics.checkNotNullParameter(error, "error");
        error.toString();
    }

    // A transport or HTTP failure reports ERROR, which lets callers tell it apart from a reply
    // whose success field is false (NRF).
    private static final void onFavoriteAddError(ApiRequest apiRequest, VolleyError error) {
        Intrinsics.checkNotNullParameter(apiRequest, "this$0");
        Intrinsics.checkNotNullParameter(error, "error");
        if (apiRequest.responseCallback != null) {
            apiRequest.responseCallback.response(FAVORITE_ADD_URL, "ERROR", null);
        }
    }

    // Reports the cart count as an Integer with SFD, or NRF with null, and then always runs
    // verifyPromotion. Example: {success:true,count:3} gives SFD 3; {success:true} with no count
    // gives SFD 0, because the flag is set before getInt throws; {success:false} gives NRF.
    private static final void onCartCountResponse(ApiRequest apiRequest, JSONObject response) {
        Intrinsics.checkNotNullParameter(apiRequest, "this$0");
        Intrinsics.checkNotNullParameter(response, "response");
        // Default count, kept when count is absent or unreadable.
        int i = 0;
        try {
            // The flag is only written on the paths reached here; execute has already cleared it,
            // so an unreadable success field leaves it false.
            if (response.getBoolean("success")) {
                apiRequest.success = true;
                i = response.getInt("count");
            } else {
                apiRequest.success = false;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Throwable th) {
            if (apiRequest.responseCallback != null) {
                boolean z3 = apiRequest.success;
                if (z3) {
                    apiRequest.responseCallback.response("https://api.store.example/api/cart/count", "SFD", Integer.valueOf(0));
                } else {
                    apiRequest.responseCallback.response("https://api.store.example/api/cart/count", "NRF", null);
                }
            }
            // The promotion check also runs when an unexpected exception occurs, before that
            // exception is rethrown.
            apiRequest.verifyPromotion();
            throw th;
        }
        if (apiRequest.responseCallback != null) {
            boolean z2 = apiRequest.success;
            if (z2) {
                apiRequest.responseCallback.response("https://api.store.example/api/cart/count", "SFD", Integer.valueOf(i));
            } else {
                apiRequest.responseCallback.response("https://api.store.example/api/cart/count", "NRF", null);
            }
        }
        // Runs after the callback, so the caller sees the count before the promotion request is
        // queued. verifyPromotion sends through a new ApiRequest and does not touch this one.
        apiRequest.verifyPromotion();
    }

    // A network or HTTP failure reports ERROR with no payload; the error's string form is built
    // afterwards and not kept.
    private static final void onPromotionError(ApiRequest apiRequest, VolleyError error) {
        Intrinsics.checkNotNullParameter(apiRequest, "this$0");
        Intrinsics.checkNotNullParameter(error, "error");
        if (apiRequest.responseCallback != null) {
            apiRequest.responseCallback.response(REFERRAL_PROMOTION_URL, "ERROR", null);
        }
        error.toString();
    }

    // POST (method 1) of requestBody as it stands to the favorite delete URL; replies go to
    // onFavoriteDeleteResponse and onFavoriteDeleteError.
    private void deleteFavorite() {
        JsonBodyRequest jsonBodyRequest = new JsonBodyRequest(1, FAVORITE_DELETE_URL, this.requestBody, response -> onFavoriteDeleteResponse(ApiRequest.this, response), error -> onFavoriteDeleteError(ApiRequest.this, error)) {

            @Override
            public String getBodyContentType() {
                return "application/json; charset=UTF-8";
            }

            @Override
            public Map<String, String> getHeaders() {
                ApiRequest.setRequestHeaders(ApiRequest.this, new HashMap<>());
                Map headers = ApiRequest.getHeaders(ApiRequest.this);
                Intrinsics.checkNotNull(headers);
                Context context = ApiRequest.getContext(ApiRequest.this);
                Intrinsics.checkNotNull(context);
                String authToken = new PreferenceStore(context).getAuthToken();
                Intrinsics.checkNotNull(authToken);
                headers.put("Authorization", authToken);
                Map headers2 = ApiRequest.getHeaders(ApiRequest.this);
                Intrinsics.checkNotNull(headers2);
                return headers2;
            }
        };
        AppController.Companion companion = AppController.Companion;
        AppController instance = companion.getInstance();
        Intrinsics.checkNotNull(instance);
        instance.addToRequestQueue(jsonBodyRequest);
    }

    // POST of requestBody to the cart add URL; on success the handler returns the server's data
    // field parsed as a ProductInfo.
    private void addToCart() {
        JsonBodyRequest jsonBodyRequest = new JsonBodyRequest(1, CART_ADD_URL, this.requestBody, response -> onAddToCartResponse(ApiRequest.this, response), error -> onAddToCartError(ApiRequest.this, error)) {

            @Override
            public String getBodyContentType() {
                return "application/json; charset=UTF-8";
            }

            @Override
            public Map<String, String> getHeaders() {
                // Same header build as fetchCartCount: two token reads, the second one placed
                // under Authorization.
                ApiRequest.setRequestHeaders(ApiRequest.this, new HashMap<>());
                Context context = ApiRequest.getContext(ApiRequest.this);
                Intrinsics.checkNotNull(context);
                String authToken = new PreferenceStore(context).getAuthToken();
                Intrinsics.checkNotNull(authToken);
                Map headers = ApiRequest.getHeaders(ApiRequest.this);
                Intrinsics.checkNotNull(headers);
                Context context2 = ApiRequest.getContext(ApiRequest.this);
                Intrinsics.checkNotNull(context2);
                String authToken2 = new PreferenceStore(context2).getAuthToken();
                Intrinsics.checkNotNull(authToken2);
                headers.put("Authorization", authToken2);
                Map headers2 = ApiRequest.getHeaders(ApiRequest.this);
                Intrinsics.checkNotNull(headers2);
                return headers2;
            }
        };
        AppController.Companion companion = AppController.Companion;
        AppController instance = companion.getInstance();
        Intrinsics.checkNotNull(instance);
        instance.addToRequestQueue(jsonBodyRequest);
    }

    // A network failure reports NRF with no payload, the same status a false success field gives,
    // and no promotion check runs on this path.
    private static final void onCartCountError(ApiRequest apiRequest, VolleyError error) {
        Intrinsics.checkNotNullParameter(apiRequest, "this$0");
        Intrinsics.checkNotNullParameter(error, "error");
        if (apiRequest.responseCallback != null) {
            apiRequest.responseCallback.response("https://api.store.example/api/cart/count", "NRF", null);
        }
        error.toString();
    }

    // GET of the state list with the params map; replies are parsed by onStateListResponse into
    // State objects.
    private final void fetchStateList() {
        Map map = this.params;
        AuthenticatedJsonRequest stateListRequest = new AuthenticatedJsonRequest(0, STATE_LIST_URL, map, response -> onStateListResponse(this, response), error -> ApiRequest.onStateListError(this, error)) {

            @Override
            public String getBodyContentType() {
                return "application/json; charset=UTF-8";
            }

            @Override
            public Map<String, String> getHeaders() {
                ApiRequest.setRequestHeaders(ApiRequest.this, new HashMap<>());
                Map headers = ApiRequest.getHeaders(ApiRequest.this);
                Intrinsics.checkNotNull(headers);
                Context context = ApiRequest.getContext(ApiRequest.this);
                Intrinsics.checkNotNull(context);
                String authToken = new PreferenceStore(context).getAuthToken();
                Intrinsics.checkNotNull(authToken);
                headers.put("Authorization", authToken);
                Map headers2 = ApiRequest.getHeaders(ApiRequest.this);
                Intrinsics.checkNotNull(headers2);
                return headers2;
            }
        };
        AppController.Companion companion = AppController.Companion;
        AppController instance = companion.getInstance();
        Intrinsics.checkNotNull(instance);
        instance.addToRequestQueue(stateListRequest);
    }

    // Same reporting as onFavoriteAddResponse, for deletion: SFD or NRF with a null payload,
    // decided by the success field alone.
    private static final void onFavoriteDeleteResponse(ApiRequest apiRequest, JSONObject response) {
        Intrinsics.checkNotNullParameter(apiRequest, "this$0");
        Intrinsics.checkNotNullParameter(response, "response");
        // Cleared first so an unreadable success field reports NRF.
        apiRequest.success = false;
        try {
            if (response.getBoolean("success")) {
                apiRequest.success = true;
            } else {
                apiRequest.success = false;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Throwable th) {
            if (apiRequest.responseCallback != null) {
                boolean z = apiRequest.success;
                if (z) {
                    apiRequest.responseCallback.response("https://api.store.example/api/favorite/delete", "SFD", null);
                } else {
                    apiRequest.responseCallback.response("https://api.store.example/api/favorite/delete", "NRF", null);
                }
            }
            throw th;
        }
        if (apiRequest.responseCallback == null) {
            return;
        }
        if (apiRequest.success) {
            apiRequest.responseCallback.response("https://api.store.example/api/favorite/delete", "SFD", null);
            return;
        }
        apiRequest.responseCallback.response("https://api.store.example/api/favorite/delete", "NRF", null);
    }

    // On success parses the data field into a ProductInfo and reports it with SFD. The flag is set
    // before data is read, so a success:true reply with no data field reports SFD with a null
    // payload from the JSONException path. Unlike the cart count and update handlers, this one
    // starts no promotion check.
    private static final void onAddToCartResponse(ApiRequest apiRequest, JSONObject response) {
        Intrinsics.checkNotNullParameter(apiRequest, "this$0");
        Intrinsics.checkNotNullParameter(response, "response");
        ProductInfo productInfo;
        try {
            if (response.getBoolean("success")) {
                apiRequest.success = true;
                // Gson maps the data string onto ProductInfo by field name; fields missing from
                // the JSON keep their Java defaults.
                productInfo = new Gson().fromJson(response.getString("data"), ProductInfo.class);
            } else {
                apiRequest.success = false;
                productInfo = null;
            }
        } catch (JSONException e) {
            // Reports from the flag as it stands and returns, so the tail below never runs for
            // this case.
            e.printStackTrace();
            if (apiRequest.responseCallback != null) {
                boolean z3 = apiRequest.success;
                if (z3) {
                    apiRequest.responseCallback.response("https://api.store.example/api/cart/add", "SFD", null);
                } else {
                    apiRequest.responseCallback.response("https://api.store.example/api/cart/add", "NRF", null);
                }
            }
            return;
        } catch (Throwable th) {
            if (apiRequest.responseCallback != null) {
                boolean z2 = apiRequest.success;
                if (z2) {
                    apiRequest.responseCallback.response("https://api.store.example/api/cart/add", "SFD", null);
                } else {
                    apiRequest.responseCallback.response("https://api.store.example/api/cart/add", "NRF", null);
                }
            }
            throw th;
        }
        if (apiRequest.responseCallback != null) {
            boolean z = apiRequest.success;
            if (z) {
                apiRequest.responseCallback.response("https://api.store.example/api/cart/add", "SFD", productInfo);
                return;
            }
            apiRequest.responseCallback.response("https://api.store.example/api/cart/add", "NRF", null);
        }
    }

    // GET of the cart list with the pincode as the last path segment. The default pincode from
    // PreferenceStore is read first and must exist, but any non-null requestBody overrides it with
    // its pincode field; for example a default of 123456 and a body {pincode:654321} request the
    // list for 654321.
    private final void fetchCartList() {
        try {
            Context context = this.context;
            Intrinsics.checkNotNull(context);
            PreferenceStore preferenceStore = new PreferenceStore(context);
            PinCode defaultPincode = preferenceStore.getDefaultPincode();
            // checkNotNull throws if no default pincode is stored, even when requestBody would
            // supply one.
            Intrinsics.checkNotNull(defaultPincode);
            String code = defaultPincode.getCode();
            Intrinsics.checkNotNull(code);
            JSONObject jSONObject = this.requestBody;
            // Any non-null body must carry a pincode field, or getString throws JSONException,
            // which rethrow below passes on.
            if (jSONObject != null) {
                Intrinsics.checkNotNull(jSONObject);
                String string = jSONObject.getString("pincode");
                Intrinsics.checkNotNullExpressionValue(string, "requestJSONParam!!.getString(\"pincode\")");
                code = string;
            }
            // stringPlus joins the base URL and the code; code has been checked non-null, so the
            // text null cannot appear in the path.
            JsonBodyRequest jsonBodyRequest = new JsonBodyRequest(0, Intrinsics.stringPlus("https://api.store.example/api/cart/list/", code), null, response -> onCartListResponse(ApiRequest.this, response), error -> ApiRequest.onCartListError(ApiRequest.this, error)) {

                @Override
                public String getBodyContentType() {
                    return "application/json; charset=UTF-8";
                }

                @Override
                public Map<String, String> getHeaders() {
                    ApiRequest.setRequestHeaders(ApiRequest.this, new HashMap<>());
                    Context context2 = ApiRequest.getContext(ApiRequest.this);
                    Intrinsics.checkNotNull(context2);
                    String authToken = new PreferenceStore(context2).getAuthToken();
                    Intrinsics.checkNotNull(authToken);
                    Map headers = ApiRequest.getHeaders(ApiRequest.this);
                    Intrinsics.checkNotNull(headers);
                    Context context3 = ApiRequest.getContext(ApiRequest.this);
                    Intrinsics.checkNotNull(context3);
                    String authToken2 = new PreferenceStore(context3).getAuthToken();
                    Intrinsics.checkNotNull(authToken2);
                    headers.put("Authorization", authToken2);
                    Map headers2 = ApiRequest.getHeaders(ApiRequest.this);
                    Intrinsics.checkNotNull(headers2);
                    return headers2;
                }
            };
            AppController.Companion companion = AppController.Companion;
            AppController instance = companion.getInstance();
            Intrinsics.checkNotNull(instance);
            instance.addToRequestQueue(jsonBodyRequest);
        } catch (Throwable undeclared) {
            // A checked JSONException from the body lookup leaves unchanged without being
            // declared.
            throw rethrow(undeclared);
        }
    }

    // Reads the status field rather than success, parses data into State objects and reports an
    // empty list as NRF.
    private static final void onStateListResponse(ApiRequest apiRequest, JSONObject response) {
        Intrinsics.checkNotNullParameter(apiRequest, "this$0");
        Intrinsics.checkNotNullParameter(response, "response");
        ArrayList<State> arrayList;
        try {
            if (response.getBoolean("status")) {
                // The anonymous TypeToken subclass carries the generic ArrayList<State> type,
                // which a plain class literal would lose to erasure, so Gson builds State
                // elements.
                arrayList = new Gson().fromJson(response.getString("data"), new TypeToken<ArrayList<State>>() {
                }.getType());
            } else {
                arrayList = null;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            if (apiRequest.listCallback != null) {
                // An unreadable reply reports NRF and returns before the tail.
                apiRequest.listCallback.onListResult(STATE_LIST_URL, "NRF", null);
            }
            return;
        } catch (Throwable th) {
            if (apiRequest.listCallback != null) {
                apiRequest.listCallback.onListResult(STATE_LIST_URL, "NRF", null);
            }
            throw th;
        }
        if (apiRequest.listCallback != null) {
            // Empty and absent lists are both NRF, so an SFD result always carries at least one
            // state.
            if (arrayList != null && arrayList.size() > 0) {
                apiRequest.listCallback.onListResult(STATE_LIST_URL, "SFD", arrayList);
                return;
            }
            apiRequest.listCallback.onListResult(STATE_LIST_URL, "NRF", null);
        }
    }

    // ERROR with no payload for a failed delete call.
    private static final void onFavoriteDeleteError(ApiRequest apiRequest, VolleyError error) {
        Intrinsics.checkNotNullParameter(apiRequest, "this$0");
        Intrinsics.checkNotNullParameter(error, "error");
        if (apiRequest.responseCallback != null) {
            apiRequest.responseCallback.response("https://api.store.example/api/favorite/delete", "ERROR", null);
        }
    }

    // A network failure reports NRF here, the same status as a false success, not ERROR.
    private static final void onAddToCartError(ApiRequest apiRequest, VolleyError error) {
        Intrinsics.checkNotNullParameter(apiRequest, "this$0");
        Intrinsics.checkNotNullParameter(error, "error");
        if (apiRequest.responseCallback != null) {
            apiRequest.responseCallback.response("https://api.store.example/api/cart/add", "NRF", null);
        }
        error.toString();
    }



    // POST of requestBody to the order cancel URL behind a progress dialog; context must be
    // non-null for the dialog text, and both handlers dismiss the dialog.
    private final void cancelOrder() {
        // The dialog is shown before queuing and captured by both listeners, which is how it gets
        // dismissed whichever way the request ends.
        Dialog showProgressDialog = MessageDialog.factory.showProgressDialog(this.context, this.context.getString(R.string.cancelling_order_request));
        Response.Listener<JSONObject> listener = response -> onCancelOrderResponse(this, showProgressDialog, response);
        Response.ErrorListener errorListener = error -> onCancelOrderError(showProgressDialog, this, error);
        JsonBodyRequest request = new JsonBodyRequest(1, "https://api.store.example/api/order/cancel", requestBody, listener, errorListener) {
            @Override
            public String getBodyContentType() {
                return "application/json; charset=UTF-8";
            }

            @Override
            public Map<String, String> getHeaders() {
                ApiRequest.setRequestHeaders(ApiRequest.this, new HashMap<>());
                Map headers = ApiRequest.getHeaders(ApiRequest.this);
                headers.put("Authorization", new PreferenceStore(ApiRequest.getContext(ApiRequest.this)).getAuthToken());
                Map headers2 = ApiRequest.getHeaders(ApiRequest.this);
                return headers2;
            }
        };
        AppController controller = AppController.Companion.getInstance();
        controller.addToRequestQueue(request);
    }

    // Sets the flag from the success field; when that field is unreadable the flag keeps execute's
    // false. The finally block dismisses the dialog first, then reports SFD or NRF with no
    // payload.
    private static final void onCancelOrderResponse(ApiRequest apiRequest, Dialog dialog, JSONObject response) {
        try {
            apiRequest.success = response.getBoolean("success");
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            dialog.dismiss();
            if (apiRequest.responseCallback != null) {
                if (apiRequest.success) {
                    apiRequest.responseCallback.response("https://api.store.example/api/order/cancel", "SFD", null);
                } else {
                    apiRequest.responseCallback.response("https://api.store.example/api/order/cancel", "NRF", null);
                }
            }
        }
    }

    // Dismisses the dialog and reports NRF, the same status as a refused cancel.
    private static final void onCancelOrderError(Dialog dialog, ApiRequest apiRequest, VolleyError volleyError) {
        dialog.dismiss();
        if (apiRequest.responseCallback != null) {
            apiRequest.responseCallback.response("https://api.store.example/api/order/cancel", "NRF", null);
        }
        volleyError.toString();
    }

    // Sends a GET to the payment delete URL with requestBody's orderID appended, carrying an empty
    // JSON object as its body; the progress dialog is shown first.
    private final void cancelPaytmOrder() {
        try {
            Dialog showProgressDialog = MessageDialog.factory.showProgressDialog(this.context, this.context.getString(R.string.cancelling_order_request));
            // An empty object is sent; requestBody only supplies the id for the path.
            JSONObject body = new JSONObject();
            // A missing orderID throws JSONException here, and a null requestBody throws
            // NullPointerException. Example: {orderID:"A1"} gives the delete URL followed by A1.
            String deleteUrl = "https://api.store.example/api/paytm/delete/" + requestBody.getString("orderID");
            Response.Listener<JSONObject> listener = response -> onPaytmDeleteResponse(this, showProgressDialog, response);
            Response.ErrorListener errorListener = error -> onPaytmDeleteError(showProgressDialog, this, error);
            JsonBodyRequest request = new JsonBodyRequest(0, deleteUrl, body, listener, errorListener) {
                @Override
                public String getBodyContentType() {
                    return "application/json; charset=UTF-8";
                }

                @Override
                public Map<String, String> getHeaders() {
                    ApiRequest.setRequestHeaders(ApiRequest.this, new HashMap<>());
                    Map headers = ApiRequest.getHeaders(ApiRequest.this);
                    headers.put("Authorization", new PreferenceStore(ApiRequest.getContext(ApiRequest.this)).getAuthToken());
                    Map headers2 = ApiRequest.getHeaders(ApiRequest.this);
                    return headers2;
                }
            };
            AppController controller = AppController.Companion.getInstance();
            controller.addToRequestQueue(request);
        } catch (Throwable throwable) {
            // the order id lookup may throw a checked JSONException; pass it on unchanged
            throw rethrow(throwable);
        }
    }

    // Reports against the base delete URL without the id, the same string callers pass to
    // setEndpoint for this call. The dialog is dismissed before reporting.
    private static final void onPaytmDeleteResponse(ApiRequest apiRequest, Dialog dialog, JSONObject response) {
        try {
            apiRequest.success = response.getBoolean("success");
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            dialog.dismiss();
            if (apiRequest.responseCallback != null) {
                if (apiRequest.success) {
                    apiRequest.responseCallback.response("https://api.store.example/api/paytm/delete/", "SFD", null);
                } else {
                    apiRequest.responseCallback.response("https://api.store.example/api/paytm/delete/", "NRF", null);
                }
            }
        }
    }

    // Dismisses the dialog and reports NRF with no payload.
    private static final void onPaytmDeleteError(Dialog dialog, ApiRequest apiRequest, VolleyError volleyError) {
        dialog.dismiss();
        if (apiRequest.responseCallback != null) {
            apiRequest.responseCallback.response("https://api.store.example/api/paytm/delete/", "NRF", null);
        }
        volleyError.toString();
    }

    // On success updates app-wide state before parsing the cart: AppController's enabled flag, the
    // order limit and count, the price-changed products and the setCodAvailable flag in
    // CartViewModel. Each optional field is applied only when present. The finally block reports
    // the cart list and always runs verifyPromotion.
    private static final void onCartListResponse(ApiRequest apiRequest, JSONObject response) {
        ArrayList list = null;
        try {
            if (response.getBoolean("success")) {
                apiRequest.success = true;
                // Only a present field changes AppController's enabled flag; an absent one keeps
                // the value from an earlier cart load.
                if (response.has("paytmModeAvailable")) {
                    AppController instance = AppController.Companion.getInstance();
                    instance.setEnabled(response.getBoolean("paytmModeAvailable"));
                }
                // Both fields are needed together; openOrderLimit goes to setMaxOrderQuantity and
                // openOrderCount to setOfferCount.
                if (response.has("openOrderLimit") && response.has("openOrderCount")) {
                    CartViewModel.getInstance().setMaxOrderQuantity(response.getInt("openOrderLimit"));
                    CartViewModel.getInstance().setOfferCount(response.getInt("openOrderCount"));
                }
                // The price-changed list is cleared whenever the field is absent or parses to
                // nothing, so products flagged by an earlier load do not stay in CartViewModel.
                if (response.has("priceUpdateItems")) {
                    ArrayList priceUpdates = (ArrayList) new Gson().fromJson(response.getString("priceUpdateItems"), new TypeToken<ArrayList<ProductInfo>>() {
                    }.getType());
                    // An empty list is stored as null, so readers of CartViewModel only need a
                    // null check.
                    if (priceUpdates == null || priceUpdates.size() <= 0) {
                        CartViewModel.getInstance().setPriceChangedProducts(null);
                    } else {
                        CartViewModel.getInstance().setPriceChangedProducts(priceUpdates);
                    }
                } else {
                    CartViewModel.getInstance().setPriceChangedProducts(null);
                }
                // statusAvailable feeds setCodAvailable only when present.
                if (response.has("statusAvailable")) {
                    CartViewModel.getInstance().setCodAvailable(response.getBoolean("statusAvailable"));
                }
                // The cart itself is parsed last; a JSONException in any step above skips it and
                // the finally block reports NRF.
                list = (ArrayList) new Gson().fromJson(response.getString("data"), new TypeToken<ArrayList<ProductInfo>>() {
                }.getType());
            } else {
                // A false success leaves list null, which reports NRF.
                apiRequest.success = false;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            // An empty cart and a failed call both report NRF with null.
            if (apiRequest.listCallback != null) {
                if (list == null || list.size() <= 0) {
                    apiRequest.listCallback.onListResult("https://api.store.example/api/cart/list/", "NRF", null);
                } else {
                    apiRequest.listCallback.onListResult("https://api.store.example/api/cart/list/", "SFD", list);
                }
            }
            // The promotion check runs after every cart list reply, including failures and
            // unreadable replies.
            apiRequest.verifyPromotion();
        }
    }

    // A network failure reports NRF, not ERROR, and runs no promotion check.
    private static final void onCartListError(ApiRequest apiRequest, VolleyError volleyError) {
        if (apiRequest.listCallback != null) {
            apiRequest.listCallback.onListResult("https://api.store.example/api/cart/list/", "NRF", null);
        }
        volleyError.toString();
    }

    // ERROR with no payload for a failed state list call.
    private static final void onStateListError(ApiRequest apiRequest, VolleyError volleyError) {
        if (apiRequest.listCallback != null) {
            apiRequest.listCallback.onListResult("https://api.store.example/api/state/list", "ERROR", null);
        }
        volleyError.toString();
    }

    // POST of requestBody to the survey list URL; a null body is replaced with an empty object
    // first so the request always has one.
    private final void fetchSurveys() {
        if (requestBody == null) {
            requestBody = new JSONObject();
        }
        Response.Listener<JSONObject> listener = response -> onSurveyListResponse(this, response);
        Response.ErrorListener errorListener = error -> onSurveyListError(this, error);
        JsonBodyRequest request = new JsonBodyRequest(1, "https://api.store.example/api/survey/respondant/listSurvey", requestBody, listener, errorListener) {
            @Override
            public String getBodyContentType() {
                return "application/json; charset=UTF-8";
            }

            @Override
            public Map<String, String> getHeaders() {
                ApiRequest.setRequestHeaders(ApiRequest.this, new HashMap<>());
                Map headers = ApiRequest.getHeaders(ApiRequest.this);
                headers.put("Authorization", new PreferenceStore(ApiRequest.getContext(ApiRequest.this)).getAuthToken());
                Map headers2 = ApiRequest.getHeaders(ApiRequest.this);
                return headers2;
            }
        };
        AppController controller = AppController.Companion.getInstance();
        controller.addToRequestQueue(request);
    }

    // Parses the data field into Form objects; an empty list, a false success or an unreadable
    // reply reports NRF with null.
    private static final void onSurveyListResponse(ApiRequest apiRequest, JSONObject response) {
        ArrayList list = null;
        try {
            if (response.getBoolean("success")) {
                apiRequest.success = true;
                list = (ArrayList) new Gson().fromJson(response.getString("data"), new TypeToken<ArrayList<Form>>() {
                }.getType());
            } else {
                apiRequest.success = false;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            if (apiRequest.listCallback != null) {
                if (list != null && list.size() > 0) {
                    apiRequest.listCallback.onListResult("https://api.store.example/api/survey/respondant/listSurvey", "SFD", list);
                } else {
                    apiRequest.listCallback.onListResult("https://api.store.example/api/survey/respondant/listSurvey", "NRF", null);
                }
            }
        }
    }

    private static final void onSurveyListError(ApiRequest apiRequest, VolleyError volleyError) {
        if (apiRequest.listCallback != null) {
            apiRequest.listCallback.onListResult("https://api.store.example/api/survey/respondant/listSurvey", "ERROR", null);
        }
    }

    // POST of requestBody as it stands to the category list URL; the reply is parsed into Category
    // objects.
    private final void fetchCategories() {
        Response.Listener<JSONObject> listener = response -> onCategoryListResponse(this, response);
        Response.ErrorListener errorListener = error -> onCategoryListError(this, error);
        JsonBodyRequest request = new JsonBodyRequest(1, "https://api.store.example/api/category/list", requestBody, listener, errorListener) {
            @Override
            public String getBodyContentType() {
                return "application/json; charset=UTF-8";
            }

            @Override
            public Map<String, String> getHeaders() {
                ApiRequest.setRequestHeaders(ApiRequest.this, new HashMap<>());
                Map headers = ApiRequest.getHeaders(ApiRequest.this);
                headers.put("Authorization", new PreferenceStore(ApiRequest.getContext(ApiRequest.this)).getAuthToken());
                Map headers2 = ApiRequest.getHeaders(ApiRequest.this);
                return headers2;
            }
        };
        AppController controller = AppController.Companion.getInstance();
        controller.addToRequestQueue(request);
    }

    // Decides SFD or NRF from the parsed list alone and never writes the success flag.
    private static final void onCategoryListResponse(ApiRequest apiRequest, JSONObject response) {
        ArrayList list = null;
        try {
            if (response.getBoolean("success")) {
                list = (ArrayList) new Gson().fromJson(response.getString("data"), new TypeToken<ArrayList<Category>>() {
                }.getType());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            if (apiRequest.listCallback != null) {
                if (list != null && list.size() > 0) {
                    apiRequest.listCallback.onListResult("https://api.store.example/api/category/list", "SFD", list);
                } else {
                    apiRequest.listCallback.onListResult("https://api.store.example/api/category/list", "NRF", null);
                }
            }
        }
    }

    // ERROR with no payload on a network failure.
    private static final void onCategoryListError(ApiRequest apiRequest, VolleyError volleyError) {
        if (apiRequest.listCallback != null) {
            apiRequest.listCallback.onListResult("https://api.store.example/api/category/list", "ERROR", null);
        }
        volleyError.toString();
    }

    // POST of requestBody to the survey question list URL. The reply is one Form, not a list, so
    // it goes to the response callback.
    private final void fetchSurveyQuestions() {
        Response.Listener<JSONObject> listener = response -> onSurveyQuestionsResponse(this, response);
        Response.ErrorListener errorListener = error -> handleSurveyQuestionsError(this, error);
        JsonBodyRequest request = new JsonBodyRequest(1, "https://api.store.example/api/survey/respondant/question/list", requestBody, listener, errorListener) {
            @Override
            public String getBodyContentType() {
                return "application/json; charset=UTF-8";
            }

            @Override
            public Map<String, String> getHeaders() {
                ApiRequest.setRequestHeaders(ApiRequest.this, new HashMap<>());
                Map headers = ApiRequest.getHeaders(ApiRequest.this);
                headers.put("Authorization", new PreferenceStore(ApiRequest.getContext(ApiRequest.this)).getAuthToken());
                Map headers2 = ApiRequest.getHeaders(ApiRequest.this);
                return headers2;
            }
        };
        AppController controller = AppController.Companion.getInstance();
        controller.addToRequestQueue(request);
    }

    // The flag is set before data is parsed, so success:true with no data field reports SFD with a
    // null Form.
    private static final void onSurveyQuestionsResponse(ApiRequest apiRequest, JSONObject response) {
        Form form = null;
        try {
            if (response.getBoolean("success")) {
                apiRequest.success = true;
                form = new Gson().fromJson(response.getString("data"), Form.class);
            } else {
                apiRequest.success = false;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            if (apiRequest.responseCallback != null) {
                if (apiRequest.success) {
                    apiRequest.responseCallback.response("https://api.store.example/api/survey/respondant/question/list", "SFD", form);
                } else {
                    apiRequest.responseCallback.response("https://api.store.example/api/survey/respondant/question/list", "NRF", null);
                }
            }
        }
    }

    // GET of the city list with the params map; the reply is parsed by handleCityListResponse.
    private final void fetchCities() {
        Response.Listener<JSONObject> listener = response -> handleCityListResponse(this, response);
        Response.ErrorListener errorListener = error -> handleCityListError(this, error);
        AuthenticatedJsonRequest request = new AuthenticatedJsonRequest(0, "https://api.store.example/api/city/list", params, listener, errorListener) {
            @Override
            public String getBodyContentType() {
                return "application/json; charset=UTF-8";
            }

            @Override
            public Map<String, String> getHeaders() {
                ApiRequest.setRequestHeaders(ApiRequest.this, new HashMap<>());
                Map headers = ApiRequest.getHeaders(ApiRequest.this);
                headers.put("Authorization", new PreferenceStore(ApiRequest.getContext(ApiRequest.this)).getAuthToken());
                Map headers2 = ApiRequest.getHeaders(ApiRequest.this);
                return headers2;
            }
        };
        AppController controller = AppController.Companion.getInstance();
        controller.addToRequestQueue(request);
    }

    // POST of requestBody to the assign pin code URL; on success handlePinCodeResponse stores the
    // returned pincode as the default.
    private final void assignPinCode() {
        Response.Listener<JSONObject> listener = response -> handlePinCodeResponse(this, response);
        Response.ErrorListener errorListener = error -> handleAssignPinCodeError(this, error);
        JsonBodyRequest request = new JsonBodyRequest(1, "https://api.store.example/api/user/assignPinCode", requestBody, listener, errorListener) {
            @Override
            public String getBodyContentType() {
                return "application/json; charset=UTF-8";
            }

            @Override
            public Map<String, String> getHeaders() {
                ApiRequest.setRequestHeaders(ApiRequest.this, new HashMap<>());
                Map headers = ApiRequest.getHeaders(ApiRequest.this);
                headers.put("Authorization", new PreferenceStore(ApiRequest.getContext(ApiRequest.this)).getAuthToken());
                Map headers2 = ApiRequest.getHeaders(ApiRequest.this);
                return headers2;
            }
        };
        AppController controller = AppController.Companion.getInstance();
        controller.addToRequestQueue(request);
    }




    // POST with the params map to clear all notifications; requestBody is made non-null first,
    // though this request does not carry it.
    private void clearAllNotifications() {
        if (this.requestBody == null) {
            this.requestBody = new JSONObject();
        }
		// Captured for the lambdas below, which call static handlers that take the instance
		// explicitly.
		final ApiRequest apiRequest = this;
		AuthenticatedJsonRequest pickupRequest =
			new AuthenticatedJsonRequest(
				1,
				"https://api.store.example/api/notification/clearAll",
				this.params,
				(Response.Listener<JSONObject>) response -> onClearAllResponse(apiRequest, response),
				(Response.ErrorListener) error -> onClearAllError(apiRequest, error)
			) {
			@Override
			public String getBodyContentType() {
				return "application/json; charset=UTF-8";
			}

			@Override
			public Map<String, String> getHeaders() {
				ApiRequest.setRequestHeaders(ApiRequest.this, new HashMap<>());
				Map<String, String> map = ApiRequest.getHeaders(ApiRequest.this);
				Intrinsics.checkNotNull(map);
				Context context = ApiRequest.getContext(ApiRequest.this);
				Intrinsics.checkNotNull(context);
				String authToken = new PreferenceStore(context).getAuthToken();
				Intrinsics.checkNotNull(authToken);
				map.put("Authorization", authToken);
				Map<String, String> headers = ApiRequest.getHeaders(ApiRequest.this);
				Intrinsics.checkNotNull(headers);
				return headers;
			}
		};
        // getInstance is used here without a null check, so a missing controller throws
        // NullPointerException.
        AppController.Companion.getInstance().addToRequestQueue(pickupRequest);
    }
    // Uses the AuthenticatedJsonRequest constructor that takes only the URL and listeners, so no
    // params map or body is passed from here.
    private void fetchSurveyRespondentDetails() {
		final ApiRequest apiRequest = this;
		AuthenticatedJsonRequest surveyRequest =
			new AuthenticatedJsonRequest(
				"https://api.store.example/api/survey/respondant/details",
				(Response.Listener<JSONObject>) response -> onSurveyResponse(apiRequest, response),
				(Response.ErrorListener) error -> onSurveyError(apiRequest, error)
			) {
			@Override
			public String getBodyContentType() {
				return "application/json; charset=UTF-8";
			}

			@Override
			public Map<String, String> getHeaders() {
				ApiRequest.setRequestHeaders(ApiRequest.this, new HashMap<>());
				Map<String, String> map = ApiRequest.getHeaders(ApiRequest.this);
				Intrinsics.checkNotNull(map);
				Context context = ApiRequest.getContext(ApiRequest.this);
				Intrinsics.checkNotNull(context);
				String authToken = new PreferenceStore(context).getAuthToken();
				Intrinsics.checkNotNull(authToken);
				map.put("Authorization", authToken);
				Map<String, String> headers = ApiRequest.getHeaders(ApiRequest.this);
				Intrinsics.checkNotNull(headers);
				return headers;
			}
		};
        AppController.Companion.getInstance().addToRequestQueue(surveyRequest);
    }

    // Parses the data field into Category objects when success is true. A JSONException is printed
    // and falls through to the report, which then says NRF; any other exception reports NRF and is
    // rethrown.
    private static final void parseTopCategories(ApiRequest apiRequest, JSONObject response) {
        Intrinsics.checkNotNullParameter(apiRequest, "this$0");
        Intrinsics.checkNotNullParameter(response, "response");
        ArrayList parsed = null;
        try {
            try {
                if (response.getBoolean("success")) {
                    // A missing data field throws before parsed is assigned, so parsed stays null
                    // and the report is NRF.
                    parsed = (ArrayList) new Gson().fromJson(response.getString("data"), new TypeToken<ArrayList<Category>>() {
                    }.getType());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (Throwable th) {
            if (apiRequest.listCallback != null) {
                apiRequest.listCallback.onListResult("https://api.store.example/api/homepage/top-category/get", "NRF", null);
            }
            throw th;
        }
        if (apiRequest.listCallback != null) {
            // An empty list reports NRF just like a failure.
            if (parsed == null || parsed.size() <= 0) {
                apiRequest.listCallback.onListResult("https://api.store.example/api/homepage/top-category/get", "NRF", null);
            } else {
                apiRequest.listCallback.onListResult("https://api.store.example/api/homepage/top-category/get", "SFD", parsed);
            }
        }
    }

    // POST of the params map to the send notification URL, declared as a form-encoded body instead
    // of JSON.
    private void sendNotification() {
        Map map = this.params;
	final ApiRequest apiRequest = this;
	AuthenticatedJsonRequest pickupRequest =
		new AuthenticatedJsonRequest(
			1,
			"https://api.store.example/api/user/sendNotification",
			map,
			(Response.Listener<JSONObject>) response -> onSendNotificationResponse(apiRequest, response),
			(Response.ErrorListener) error -> onSendNotificationError(apiRequest, error)
		) {
		@Override
		public String getBodyContentType() {
			// Form encoding matches the params map this request carries rather than a JSON object.
			return "application/x-www-form-urlencoded; charset=UTF-8";
		}

		@Override
		public Map<String, String> getHeaders() {
			ApiRequest.setRequestHeaders(ApiRequest.this, new HashMap<>());
			Map<String, String> map = ApiRequest.getHeaders(ApiRequest.this);
			Intrinsics.checkNotNull(map);
			Context context = ApiRequest.getContext(ApiRequest.this);
			Intrinsics.checkNotNull(context);
			String authToken = new PreferenceStore(context).getAuthToken();
			Intrinsics.checkNotNull(authToken);
			map.put("Authorization", authToken);
			Map<String, String> headers = ApiRequest.getHeaders(ApiRequest.this);
			Intrinsics.checkNotNull(headers);
			return headers;
		}
	};
        AppController.Companion.getInstance().addToRequestQueue(pickupRequest);
    }

    // SFD only when the success field reads true; the flag is cleared first so a missing field
    // gives NRF. The payload is null in every case.
    private static final void onClearAllResponse(ApiRequest apiRequest, JSONObject response) {
        Intrinsics.checkNotNullParameter(apiRequest, "this$0");
        Intrinsics.checkNotNullParameter(response, "response");
        apiRequest.success = false;
        try {
            try {
                if (response.getBoolean("success")) {
                    apiRequest.success = true;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (Throwable th) {
            if (apiRequest.responseCallback != null) {
                if (apiRequest.success) {
                    apiRequest.responseCallback.response("https://api.store.example/api/notification/clearAll", "SFD", null);
                } else {
                    apiRequest.responseCallback.response("https://api.store.example/api/notification/clearAll", "NRF", null);
                }
            }
            throw th;
        }
        if (apiRequest.responseCallback == null) {
            return;
        }
        if (apiRequest.success) {
            apiRequest.responseCallback.response("https://api.store.example/api/notification/clearAll", "SFD", null);
            return;
        }
        apiRequest.responseCallback.response("https://api.store.example/api/notification/clearAll", "NRF", null);
    }

    // On success hands the data field to the caller as a raw, unparsed String; any other outcome
    // reports NRF.
    private static final void onSurveyResponse(ApiRequest apiRequest, JSONObject response) {
        Intrinsics.checkNotNullParameter(apiRequest, "this$0");
        Intrinsics.checkNotNullParameter(response, "response");
        String data = null;
        try {
            try {
                if (response.getBoolean("success")) {
                    data = response.getString("data");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (Throwable th) {
            if (apiRequest.responseCallback != null) {
                apiRequest.responseCallback.response("https://api.store.example/api/survey/respondant/details", "NRF", null);
            }
            throw th;
        }
        if (apiRequest.responseCallback == null) {
            return;
        }
        // A null data string, from a false success or an unreadable reply, reports NRF.
        if (data == null) {
            apiRequest.responseCallback.response("https://api.store.example/api/survey/respondant/details", "NRF", null);
            return;
        }
        apiRequest.responseCallback.response("https://api.store.example/api/survey/respondant/details", "SFD", data);
    }
    // ERROR with no payload for the top category request.
    private static final void onTopCategoryError(ApiRequest apiRequest, VolleyError error) {
        Intrinsics.checkNotNullParameter(apiRequest, "this$0");
        Intrinsics.checkNotNullParameter(error, "error");
        if (apiRequest.listCallback != null) {
            apiRequest.listCallback.onListResult("https://api.store.example/api/homepage/top-category/get", "ERROR", null);
        }
        error.toString();

    }

    // Starts the flag at true and then reads the status field, so a reply with no status field
    // reports SFD and only an explicit false reports NRF. Example: {status:false} gives NRF, {}
    // gives SFD.
    private static final void onSendNotificationResponse(ApiRequest apiRequest, JSONObject response) {
        Intrinsics.checkNotNullParameter(apiRequest, "this$0");
        Intrinsics.checkNotNullParameter(response, "response");
        apiRequest.success = true;
        try {
            try {
                apiRequest.success = response.getBoolean("status");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (Throwable th) {
            if (apiRequest.responseCallback != null) {
                if (apiRequest.success) {
                    apiRequest.responseCallback.response("https://api.store.example/api/user/sendNotification", "SFD", null);
                } else {
                    apiRequest.responseCallback.response("https://api.store.example/api/user/sendNotification", "NRF", null);
                }
            }
            throw th;
        }
        if (apiRequest.responseCallback == null) {
            return;
        }
        if (apiRequest.success) {
            apiRequest.responseCallback.response("https://api.store.example/api/user/sendNotification", "SFD", null);
            return;
        }
        apiRequest.responseCallback.response("https://api.store.example/api/user/sendNotification", "NRF", null);
    }

    // ERROR with no payload for a failed clear-all call.
    private static final void onClearAllError(ApiRequest apiRequest, VolleyError error) {
        Intrinsics.checkNotNullParameter(apiRequest, "this$0");
        Intrinsics.checkNotNullParameter(error, "error");
        if (apiRequest.responseCallback != null) {
            apiRequest.responseCallback.response("https://api.store.example/api/notification/clearAll", "ERROR", null);
        }
        error.toString();
    }

    // ERROR with no payload for a failed respondent details call.
    private static final void onSurveyError(ApiRequest apiRequest, VolleyError error) {
        Intrinsics.checkNotNullParameter(apiRequest, "this$0");
        Intrinsics.checkNotNullParameter(error, "error");
        if (apiRequest.responseCallback != null) {
            apiRequest.responseCallback.response("https://api.store.example/api/survey/respondant/details", "ERROR", null);
        }
        error.toString();
    }

    // POST of requestBody to the homepage URL; the reply is parsed into ProductInfo items by
    // parseHomepageProducts.
    private void fetchHomepage() {
        JSONObject jSONObject = this.requestBody;
	final ApiRequest apiRequest = this;
	JsonBodyRequest homepageRequest =
		new JsonBodyRequest(
			1,
			"https://api.store.example/api/homepage/",
			jSONObject,
			(Response.Listener<JSONObject>) response -> parseHomepageProducts(apiRequest, response),
			(Response.ErrorListener) error -> onHomepageError(apiRequest, error)
		) {
		@Override
		public String getBodyContentType() {
			return "application/json; charset=UTF-8";
		}

		@Override
		public Map<String, String> getHeaders() {
			ApiRequest.setRequestHeaders(ApiRequest.this, new HashMap<>());
			Map<String, String> map = ApiRequest.getHeaders(ApiRequest.this);
			Intrinsics.checkNotNull(map);
			Context context = ApiRequest.getContext(ApiRequest.this);
			Intrinsics.checkNotNull(context);
			String authToken = new PreferenceStore(context).getAuthToken();
			Intrinsics.checkNotNull(authToken);
			map.put("Authorization", authToken);
			Map<String, String> headers = ApiRequest.getHeaders(ApiRequest.this);
			Intrinsics.checkNotNull(headers);
			return headers;
		}
	};
        AppController.Companion.getInstance().addToRequestQueue(homepageRequest);
    }

    // Notifies both callbacks with ERROR, each only if set, although the success handler uses only
    // the response callback.
    private static final void onSendNotificationError(ApiRequest apiRequest, VolleyError error) {
        Intrinsics.checkNotNullParameter(apiRequest, "this$0");
        Intrinsics.checkNotNullParameter(error, "error");
        if (apiRequest.listCallback != null) {
            apiRequest.listCallback.onListResult("https://api.store.example/api/user/sendNotification", "ERROR", null);
        }
        if (apiRequest.responseCallback != null) {
            apiRequest.responseCallback.response("https://api.store.example/api/user/sendNotification", "ERROR", null);
        }
    }

    // POST of the params map to the contact URL behind a please-wait dialog. No getHeaders
    // override is added here, so the headers are the ones AuthenticatedJsonRequest itself
    // supplies.
    private void submitContactUs() {
        MessageDialog.DialogFactory dialogFactory = MessageDialog.factory;
        Context context = this.context;
        Intrinsics.checkNotNull(context);
        String string = context.getString(R.string.please_wait);
        Intrinsics.checkNotNullExpressionValue(string, "context!!.getString(R.string.please_wait)");
        Dialog dialog = dialogFactory.showProgressDialog(context, string);
        final ApiRequest apiRequest = this;


        AuthenticatedJsonRequest contactUsRequest = new AuthenticatedJsonRequest(1, "https://api.store.example/api/contactus", this.params, (Response.Listener<JSONObject>) response -> onContactUsResponse(apiRequest, dialog, response), (Response.ErrorListener) error -> onContactUsError(dialog, apiRequest, error));
        AppController.Companion.getInstance().addToRequestQueue(contactUsRequest);
    }

    // POST of requestBody to the location details URL; on success the data object is returned as a
    // JSONObject.
    private void fetchLocationDetails() {
        JSONObject map = this.requestBody;
	final ApiRequest apiRequest = this;
	JsonBodyRequest locationRequest =
		new JsonBodyRequest(
			1,
			"https://api.store.example/api/location/locationDetails",
			map,
			(Response.Listener<JSONObject>) response -> onLocationResponse(apiRequest, response),
			(Response.ErrorListener) error -> onLocationError(apiRequest, error)
		) {
		@Override
		public String getBodyContentType() {
			return "application/json; charset=UTF-8";
		}

		@Override
		public Map<String, String> getHeaders() {
			ApiRequest.setRequestHeaders(ApiRequest.this, new HashMap<>());
			Map<String, String> map = ApiRequest.getHeaders(ApiRequest.this);
			Intrinsics.checkNotNull(map);
			Context context = ApiRequest.getContext(ApiRequest.this);
			Intrinsics.checkNotNull(context);
			String authToken = new PreferenceStore(context).getAuthToken();
			Intrinsics.checkNotNull(authToken);
			map.put("Authorization", authToken);
			Map<String, String> headers = ApiRequest.getHeaders(ApiRequest.this);
			Intrinsics.checkNotNull(headers);
			return headers;
		}
	};
        AppController.Companion.getInstance().addToRequestQueue(locationRequest);
    }

    // Parses the data field into ProductInfo items; empty, absent or unreadable data reports NRF.
    private static final void parseHomepageProducts(ApiRequest apiRequest, JSONObject response) {
        Intrinsics.checkNotNullParameter(apiRequest, "this$0");
        Intrinsics.checkNotNullParameter(response, "response");
        ArrayList parsed = null;
        try {
            try {
                if (response.getBoolean("success")) {
                    parsed = (ArrayList) new Gson().fromJson(response.getString("data"), new TypeToken<ArrayList<ProductInfo>>() {
                    }.getType());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (Throwable th) {
            if (apiRequest.listCallback != null) {
                apiRequest.listCallback.onListResult("https://api.store.example/api/homepage/", "NRF", null);
            }
            throw th;
        }
        if (apiRequest.listCallback != null) {
            if (parsed == null || parsed.size() <= 0) {
                apiRequest.listCallback.onListResult("https://api.store.example/api/homepage/", "NRF", null);
            } else {
                apiRequest.listCallback.onListResult("https://api.store.example/api/homepage/", "SFD", parsed);
            }
        }
    }

    // Moves cartID out of requestBody into the URL path and sends the rest with method 7, which is
    // PATCH in Volley. Example: body {cartID:"42",qty:2} becomes the update URL ending in 42 with
    // body {qty:2}. The removal edits the caller's JSONObject.
    private void updateCart() {
	final ApiRequest apiRequest = this;
        try {
            String cartId = null;
            if (this.requestBody != null) {
                // A body without cartID throws JSONException before anything is queued; rethrow
                // below passes it on.
                cartId = this.requestBody.getString("cartID");
                // Removed so the id is not sent twice, once in the path and once in the body.
                this.requestBody.remove("cartID");
            }
			// stringPlus writes a null id as the text null, which is the URL used when requestBody
			// is null.
			String updateCategoryUrl = Intrinsics.stringPlus("https://api.store.example/api/cart/update/", cartId);
			JSONObject requestBody = this.requestBody;
			JsonBodyRequest updateRequest =
				new JsonBodyRequest(
					7,
					updateCategoryUrl,
					requestBody,
					(Response.Listener<JSONObject>) response -> handleCartUpdateResponse(apiRequest, response),
					(Response.ErrorListener) error -> onCartUpdateError(apiRequest, error)
				) {
				@Override
				public String getBodyContentType() {
					return "application/json; charset=UTF-8";
				}

				@Override
				public Map<String, String> getHeaders() {
					ApiRequest.setRequestHeaders(ApiRequest.this, new HashMap<>());
					Map<String, String> map = ApiRequest.getHeaders(ApiRequest.this);
					Intrinsics.checkNotNull(map);
					Context context = ApiRequest.getContext(ApiRequest.this);
					Intrinsics.checkNotNull(context);
					String authToken = new PreferenceStore(context).getAuthToken();
					Intrinsics.checkNotNull(authToken);
					map.put("Authorization", authToken);
					Map<String, String> headers = ApiRequest.getHeaders(ApiRequest.this);
					Intrinsics.checkNotNull(headers);
					return headers;
				}
			};
            AppController.Companion.getInstance().addToRequestQueue(updateRequest);
        } catch (Throwable th) {
            // rethrows checked JSON errors without declaring them
            throw rethrow(th);
        }
    }

	// Success is an error field equal to SFD, compared case-sensitively, and the payload is the
	// Boolean flag itself. The dialog is dismissed before reporting, on both the normal and the
	// exception path.
	private static final void onContactUsResponse(ApiRequest apiRequest, Dialog dialog, JSONObject response) {
		Intrinsics.checkNotNullParameter(apiRequest, "this$0");
		Intrinsics.checkNotNullParameter(dialog, "$dialog");
		Intrinsics.checkNotNullParameter(response, "response");
		apiRequest.success = false;
		try {
			try {
				// A missing error field throws JSONException, leaving the flag false and reporting
				// NRF.
				apiRequest.success = Intrinsics.areEqual(response.getString("error"), "SFD");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} catch (Throwable th) {
			dialog.dismiss();
			if (apiRequest.responseCallback != null) {
				if (apiRequest.success) {
					apiRequest.responseCallback.response("https://api.store.example/api/contactus", "SFD", apiRequest.success);
				} else {
					apiRequest.responseCallback.response("https://api.store.example/api/contactus", "NRF", apiRequest.success);
				}
			}
			throw th;
		}
		dialog.dismiss();
		if (apiRequest.responseCallback != null) {
			if (apiRequest.success) {
				apiRequest.responseCallback.response("https://api.store.example/api/contactus", "SFD", apiRequest.success);
			} else {
				apiRequest.responseCallback.response("https://api.store.example/api/contactus", "NRF", apiRequest.success);
			}
		}
	}

    // On success reports the data field as a JSONObject. A success:true reply with no data object
    // reports SFD with null, since the flag is set before getJSONObject runs.
    private static final void onLocationResponse(ApiRequest apiRequest, JSONObject response) {
        Intrinsics.checkNotNullParameter(apiRequest, "this$0");
        Intrinsics.checkNotNullParameter(response, "response");
	JSONObject jSONObject = null;
	apiRequest.success = false;
	try {
		try {
			if (response.getBoolean("success")) {
				apiRequest.success = true;
				jSONObject = response.getJSONObject("data");
			} else {
				apiRequest.success = false;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	} catch (Throwable th) {
		if (apiRequest.responseCallback != null) {
			if (apiRequest.success) {
				apiRequest.responseCallback.response("https://api.store.example/api/location/locationDetails", "SFD", null);
			} else {
				apiRequest.responseCallback.response("https://api.store.example/api/location/locationDetails", "NRF", null);
			}
		}
		throw th;
	}
	if (apiRequest.responseCallback == null) {
		return;
	}
	if (apiRequest.success) {
		apiRequest.responseCallback.response("https://api.store.example/api/location/locationDetails", "SFD", jSONObject);
		return;
	}
	ResponseCallback responseCallback2 = apiRequest.responseCallback;
	Intrinsics.checkNotNull(responseCallback2);
	responseCallback2.response("https://api.store.example/api/location/locationDetails", "NRF", null);
    }

    // ERROR with no payload for the homepage request.
    private static final void onHomepageError(ApiRequest apiRequest, VolleyError error) {
        Intrinsics.checkNotNullParameter(apiRequest, "this$0");
        Intrinsics.checkNotNullParameter(error, "error");
        if (apiRequest.listCallback != null) {
            apiRequest.listCallback.onListResult("https://api.store.example/api/homepage/", "ERROR", null);
        }
        error.toString();
    }



    // DELETE to the address delete URL with requestBody's addressId appended, behind a progress
    // dialog; no body is sent.
    private final void deleteAddress() {
        try {
            MessageDialog.DialogFactory factory = MessageDialog.factory;
            Context context = this.context;
            String message = context.getString(R.string.delete_address);
            Dialog dialog = factory.showProgressDialog(context, message);
            JSONObject body = requestBody;
            String addr;
            // A null requestBody gives a null id, which string concatenation writes as null in the
            // URL; a body without addressId throws JSONException instead.
            if (body != null) {
                addr = body.getString("addressId");
            } else {
                addr = null;
            }
            String baseurl = "https://api.store.example/api/address/delete/" + addr;

            Response.Listener<JSONObject> listener = response -> handleDeleteAddressResponse(this, dialog, response);
            Response.ErrorListener errorListener = error -> onDeleteAddressError(dialog, this, error);
            // 3 = DELETE
            JsonBodyRequest request = new JsonBodyRequest(3, baseurl, null, listener, errorListener) {
                @Override
                public String getBodyContentType() {
                    return "application/json; charset=UTF-8";
                }

                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    // Same shared header map as the other requests. There are no null checks here,
                    // so a null token goes into the HashMap as a null value.
                    setRequestHeaders(ApiRequest.this, new HashMap<>());
                    Map<String, String> headers = ApiRequest.getHeaders(ApiRequest.this);
                    String usertoken = new PreferenceStore(getContext(ApiRequest.this)).getAuthToken();
                    headers.put("Authorization", usertoken);
                    return ApiRequest.getHeaders(ApiRequest.this);
                }
            };

            AppController controller = AppController.Companion.getInstance();
            controller.addToRequestQueue(request);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // POST of requestBody to the top product URL; the reply fills a DataModel with two product
    // lists and a count.
    private final void fetchTopProducts() {
        Response.Listener<JSONObject> listener = response -> handleTopProductResponse(this, response);
        Response.ErrorListener errorListener = error -> onTopProductError(this, error);
        // 1 = POST
        JsonBodyRequest request = new JsonBodyRequest(1, "https://api.store.example/api/homepage/top-product",
                requestBody, listener, errorListener) {
            @Override
            public String getBodyContentType() {
                return "application/json; charset=UTF-8";
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                setRequestHeaders(ApiRequest.this, new HashMap<>());
                Map<String, String> headers = ApiRequest.getHeaders(ApiRequest.this);
                String usertoken = new PreferenceStore(getContext(ApiRequest.this)).getAuthToken();
                headers.put("Authorization", usertoken);
                return ApiRequest.getHeaders(ApiRequest.this);
            }
        };

        AppController controller = AppController.Companion.getInstance();
        controller.addToRequestQueue(request);
    }

    // POST of the params map to the unread count URL; requestBody is made non-null first, though
    // this request does not send it.
    private final void fetchUnreadCount() {
        if (requestBody == null) {
            requestBody = new JSONObject();
        }

        Response.Listener<JSONObject> listener = response -> handleUnreadCountResponse(this, response);
        Response.ErrorListener errorListener = error -> onUnreadCountError(this, error);
        AuthenticatedJsonRequest request = new AuthenticatedJsonRequest(1,
                "https://api.store.example/api/notification/unreadcount", params, listener, errorListener) {
            @Override
            public String getBodyContentType() {
                return "application/json; charset=UTF-8";
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                setRequestHeaders(ApiRequest.this, new HashMap<>());
                Map<String, String> headers = ApiRequest.getHeaders(ApiRequest.this);
                String usertoken = new PreferenceStore(getContext(ApiRequest.this)).getAuthToken();
                headers.put("Authorization", usertoken);
                return ApiRequest.getHeaders(ApiRequest.this);
            }
        };

        AppController controller = AppController.Companion.getInstance();
        controller.addToRequestQueue(request);
    }

    // POST of requestBody to the my-orders URL; the reply is parsed into Order objects for the
    // list callback.
    private final void fetchMyOrders() {
        Response.Listener<JSONObject> listener = response -> handleMyOrdersResponse(this, response);
        Response.ErrorListener errorListener = error -> onMyOrdersError(this, error);
        JsonBodyRequest request = new JsonBodyRequest(1, "https://api.store.example/api/user/myorder",
                requestBody, listener, errorListener) {
            @Override
            public String getBodyContentType() {
                return "application/json; charset=UTF-8";
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                setRequestHeaders(ApiRequest.this, new HashMap<>());
                Map<String, String> headers = ApiRequest.getHeaders(ApiRequest.this);
                String usertoken = new PreferenceStore(getContext(ApiRequest.this)).getAuthToken();
                headers.put("Authorization", usertoken);
                return ApiRequest.getHeaders(ApiRequest.this);
            }
        };

        AppController controller = AppController.Companion.getInstance();
        controller.addToRequestQueue(request);
    }

    // Uploads the files map with the params map as a multipart request. The reply arrives as a raw
    // String, and handleGalleryResponse parses it itself.
    private final void uploadGallery() {
        Response.Listener<String> listener = response -> handleGalleryResponse(this, response);
        Response.ErrorListener errorListener = error -> onGalleryError(this, error);
        // files is null if setFiles was never called; MultipartRequest receives it as it is.
        MultipartRequest request = new MultipartRequest("https://api.store.example/api/media/add/gallery",
                files, params, listener, errorListener) {
            @Override
            public byte[] getBody() throws AuthFailureError {
                return super.getBody();
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                setRequestHeaders(ApiRequest.this, new HashMap<>());
                Map<String, String> headers = ApiRequest.getHeaders(ApiRequest.this);
                String usertoken = new PreferenceStore(getContext(ApiRequest.this)).getAuthToken();
                headers.put("Authorization", usertoken);
                return ApiRequest.getHeaders(ApiRequest.this);
            }
        };

        // 35 s timeout, no retries
        request.setRetryPolicy(new DefaultRetryPolicy(35000, 0, 1.0F));
        request.getBodyContentType();

        AppController controller = AppController.Companion.getInstance();
        // Queued with its own URL as the tag, through a different AppController method from the
        // other requests.
        controller.addToRequestQueueWithTag(request, request.getUrl());
    }

    // DELETE to the cart destroy URL with requestBody's cartID appended. A null requestBody gives
    // a URL ending in null, and a missing cartID throws JSONException.
    private final void destroyCart() {
        try {
            JSONObject body = requestBody;
            String cartId;
            if (body != null) {
                cartId = body.getString("cartID");
            } else {
                cartId = null;
            }
            String baseurl = "https://api.store.example/api/cart/destroy/" + cartId;

            Response.Listener<JSONObject> listener = response -> handleDestroyCartResponse(this, response);
            Response.ErrorListener errorListener = error -> onDestroyCartError(this, error);
            JsonBodyRequest request = new JsonBodyRequest(3, baseurl, null, listener, errorListener) {
                @Override
                public String getBodyContentType() {
                    return "application/json; charset=UTF-8";
                }

                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    setRequestHeaders(ApiRequest.this, new HashMap<>());
                    Map<String, String> headers = ApiRequest.getHeaders(ApiRequest.this);
                    String usertoken = new PreferenceStore(getContext(ApiRequest.this)).getAuthToken();
                    headers.put("Authorization", usertoken);
                    return ApiRequest.getHeaders(ApiRequest.this);
                }
            };

            AppController controller = AppController.Companion.getInstance();
            controller.addToRequestQueue(request);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // BannerListRequest is built from the params map and the two listeners only; no URL or method
    // is chosen here.
    private final void fetchBanners() {
        Response.Listener<JSONObject> listener = response -> handleBannerResponse(this, response);
        Response.ErrorListener errorListener = error -> onBannerError(this, error);
        BannerListRequest request = new BannerListRequest(params, listener, errorListener);

        AppController controller = AppController.Companion.getInstance();
        controller.addToRequestQueue(request);
    }

    // Reads the status field, not success; the dialog is dismissed before the SFD or NRF report,
    // both with a null payload.
    private static final void handleDeleteAddressResponse(ApiRequest apiRequest, Dialog dialog, JSONObject response) {
        apiRequest.success = false;
        try {
            apiRequest.success = response.getBoolean("status");
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            dialog.dismiss();
            if (apiRequest.responseCallback != null) {
                if (apiRequest.success) {
                    apiRequest.responseCallback.response("https://api.store.example/api/address/delete/", "SFD", null);
                } else {
                    apiRequest.responseCallback.response("https://api.store.example/api/address/delete/", "NRF", null);
                }
            }
        }
    }

    // Dismisses the dialog and reports ERROR with no payload.
    private static final void onDeleteAddressError(Dialog dialog, ApiRequest apiRequest, VolleyError error) {
        dialog.dismiss();
        if (apiRequest.responseCallback != null) {
            apiRequest.responseCallback.response("https://api.store.example/api/address/delete/", "ERROR", null);
        }
    }

    // Parses data into Banner objects when success is true; an empty result reports NRF. The
    // success flag is never written.
    private static final void handleBannerResponse(ApiRequest apiRequest, JSONObject response) {
        ArrayList<Banner> banners = null;
        try {
            if (response.getBoolean("success")) {
                banners = new Gson().fromJson(response.getString("data"),
                        new TypeToken<ArrayList<Banner>>() {}.getType());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            if (apiRequest.listCallback != null) {
                if (banners != null && banners.size() > 0) {
                    apiRequest.listCallback.onListResult("https://api.store.example/api/banner/list", "SFD", banners);
                } else {
                    apiRequest.listCallback.onListResult("https://api.store.example/api/banner/list", "NRF", null);
                }
            }
        }
    }

    // ERROR with no payload for a failed banner call.
    private static final void onBannerError(ApiRequest apiRequest, VolleyError error) {
        if (apiRequest.listCallback != null) {
            apiRequest.listCallback.onListResult("https://api.store.example/api/banner/list", "ERROR", null);
        }
        error.toString();
    }

    // Builds a DataModel from top_product, new_arrival, top_product_count and an optional
    // pincodeMessage. The model is created before parsing, so a success:true reply missing a field
    // still reports SFD with a partly filled model; for example, a missing top_product_count
    // throws before setData, giving an empty model.
    private static final void handleTopProductResponse(ApiRequest apiRequest, JSONObject response) {
        DataModel dataModel = null;
        try {
            if (response.getBoolean("success")) {
                // A non-null model is what selects SFD below, not the success flag.
                dataModel = new DataModel();
                ArrayList<ProductInfo> data = new Gson().fromJson(response.getString("top_product"),
                        new TypeToken<ArrayList<ProductInfo>>() {}.getType());
                ArrayList<ProductInfo> arry = new Gson().fromJson(response.getString("new_arrival"),
                        new TypeToken<ArrayList<ProductInfo>>() {}.getType());
                dataModel.setCount(response.getInt("top_product_count"));
                dataModel.setData((ArrayList) data);
                dataModel.setArrayList((ArrayList) arry);
                // pincodeMessage is optional and only set when present.
                if (response.has("pincodeMessage")) {
                    String pincodeMessage = response.getString("pincodeMessage");
                    dataModel.setPincodeMessage(pincodeMessage);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            if (apiRequest.responseCallback != null) {
                if (dataModel != null) {
                    apiRequest.responseCallback.response("https://api.store.example/api/homepage/top-product", "SFD", dataModel);
                } else {
                    apiRequest.responseCallback.response("https://api.store.example/api/homepage/top-product", "NRF", null);
                }
            }
        }
    }

    // ERROR with no payload for the top product call.
    private static final void onTopProductError(ApiRequest apiRequest, VolleyError error) {
        if (apiRequest.responseCallback != null) {
            apiRequest.responseCallback.response("https://api.store.example/api/homepage/top-product", "ERROR", null);
        }
        error.toString();
    }

    // Parses the upload reply string. With readable JSON, a true success reports SFD with the
    // JSONObject, and a false one reports the reply's own error string as the status. If the reply
    // is not JSON or has no success field, the finally block reports using the flag already
    // stored.
    private static final void handleGalleryResponse(ApiRequest apiRequest, String response) {
        try {
            JSONObject jObj = null;
            boolean success = false;
            boolean parsed = false;
            try {
                jObj = new JSONObject(response);
                // Writes the shared flag and a local copy together; parsed marks that both the
                // JSON and its success field were read.
                success = apiRequest.success = jObj.getBoolean("success");
                parsed = true;
            } catch (JSONException e) {
                e.printStackTrace();
            } finally {
                // When parsing failed, report using the last stored success flag
                if (!parsed) {
                    if (apiRequest.responseCallback != null) {
                        if (apiRequest.success) {
                            apiRequest.responseCallback.response("https://api.store.example/api/media/add/gallery", "SFD", jObj);
                        } else {
                            apiRequest.responseCallback.response("https://api.store.example/api/media/add/gallery",
                                    jObj != null ? jObj.getString("error") : "NRF", null);
                        }
                    }
                }
            }
            // The failure report was already sent in the finally block, so returning here avoids a
            // second one.
            if (!parsed) {
                return;
            }
            if (apiRequest.responseCallback != null) {
                if (success) {
                    apiRequest.responseCallback.response("https://api.store.example/api/media/add/gallery", "SFD", jObj);
                    return;
                }
                // Example: {success:false,error:"E1"} reports the status E1 with no payload.
                apiRequest.responseCallback.response("https://api.store.example/api/media/add/gallery",
                        jObj.getString("error"), null);
            }
        } catch (Throwable thrown) {
            // A missing error field throws JSONException from the report itself, which rethrow
            // passes on.
            throw rethrow(thrown);
        }
    }

    // ERROR with no payload for a failed upload.
    private static final void onGalleryError(ApiRequest apiRequest, VolleyError error) {
        if (apiRequest.responseCallback != null) {
            apiRequest.responseCallback.response("https://api.store.example/api/media/add/gallery", "ERROR", null);
        }
        error.toString();
    }

    // Reads the success field, reports SFD or NRF with a null payload, and then always re-verifies
    // the promotion against the current subtotal in CartViewModel.
    private static final void handleCartUpdateResponse(ApiRequest apiRequest, JSONObject response) {
        apiRequest.success = false;
        try {
            apiRequest.success = response.getBoolean("success");
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            // The flag keeps the parsed value; an unreadable response counts as a failure
            if (apiRequest.responseCallback != null) {
                apiRequest.responseCallback.response("https://api.store.example/api/cart/update/", apiRequest.success ? "SFD" : "NRF", null);
            }
            apiRequest.verifyPromotion();
        }
    }

    // A network failure reports NRF and runs no promotion check.
    private static final void onCartUpdateError(ApiRequest apiRequest, VolleyError error) {
        if (apiRequest.responseCallback != null) {
            apiRequest.responseCallback.response("https://api.store.example/api/cart/update/", "NRF", null);
        }
        error.toString();
    }

    // ERROR with no payload for a failed location call.
    private static final void onLocationError(ApiRequest apiRequest, VolleyError error) {
        if (apiRequest.responseCallback != null) {
            apiRequest.responseCallback.response("https://api.store.example/api/location/locationDetails", "ERROR", null);
        }
        error.toString();
    }

    // Dismisses the dialog and reports ERROR with no payload.
    private static final void onContactUsError(Dialog dialog, ApiRequest apiRequest, VolleyError error) {
        dialog.dismiss();
        if (apiRequest.responseCallback != null) {
            apiRequest.responseCallback.response("https://api.store.example/api/contactus", "ERROR", null);
        }
        error.toString();
    }



    // Always reports SFD, with the unread count when success is true and the field is present,
    // otherwise 0. Example: {success:true,unreadCount:5} gives 5; {success:false} gives 0.
    private static final void handleUnreadCountResponse(ApiRequest apiRequest, JSONObject response) {

        // Boxed so the value can be passed straight to the callback as its payload.
        Integer unreadCount = 0;

        try {

            if (response.getBoolean("success")) {
                unreadCount = response.getInt("unreadCount");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        } finally {

            if (apiRequest.responseCallback != null) {
                apiRequest.responseCallback.response("https://api.store.example/api/notification/unreadcount", "SFD", unreadCount);
            }

        }

    }

    // POST of requestBody to the coupon verify URL behind an order progress dialog with a fixed
    // English message.
    private void verifyCoupon() {

        final Dialog dialog = MessageDialog.factory.showOrderProgressDialog(context, "verifying coupon info");

        String requestTag = "https://api.store.example/api/coupon/verify";

        JsonBodyRequest authenticatedJsonRequest = new JsonBodyRequest(Request.Method.POST,
                requestTag,
                requestBody,
                response -> handleCouponVerifyResponse(ApiRequest.this, dialog, response),
                error -> onCouponVerifyError(dialog, ApiRequest.this, error)) {

            @Override
            public String getBodyContentType() {
                return "application/json; charset=UTF-8";
            }

            @Override
            public Map<String, String> getHeaders() {

                ApiRequest.setRequestHeaders(ApiRequest.this, new HashMap<String, String>());
                PreferenceStore preferenceStore = new PreferenceStore(ApiRequest.getContext(ApiRequest.this));
                ApiRequest.getHeaders(ApiRequest.this).put("Authorization", preferenceStore.getAuthToken());

                return ApiRequest.getHeaders(ApiRequest.this);
            }

        };

        AppController controller = AppController.Companion.getInstance();
        controller.addToRequestQueue(authenticatedJsonRequest);

    }

    // Sets the flag from success and reports SFD or NRF with no payload, then re-verifies the
    // promotion even when the reply was unreadable.
    private static final void handleDestroyCartResponse(ApiRequest apiRequest, JSONObject response) {

        try {

            apiRequest.success = response.getBoolean("success");

        } catch (JSONException e) {
            e.printStackTrace();
        } finally {

            if (apiRequest.responseCallback != null) {

                if (apiRequest.success == true) {
                    apiRequest.responseCallback.response("https://api.store.example/api/cart/destroy/", "SFD", null);
                } else {
                    apiRequest.responseCallback.response("https://api.store.example/api/cart/destroy/", "NRF", null);
                }

            }

            apiRequest.verifyPromotion();

        }

    }

    // Parses Order objects from data; a false success, an empty list or an unreadable reply all
    // report NRF with null.
    private static final void handleMyOrdersResponse(ApiRequest apiRequest, JSONObject response) {

        ArrayList<Order> orders = null;

        try {

            if (response.getBoolean("success")) {
                apiRequest.success = true;
                orders = new Gson().fromJson(response.getString("data"), new TypeToken<ArrayList<Order>>() {}.getType());
            } else {
                apiRequest.success = false;
                orders = null;
            }

        } catch (JSONException e) {
            e.printStackTrace();
        } finally {

            if (apiRequest.listCallback != null) {

                if (orders != null && orders.size() > 0) {
                    apiRequest.listCallback.onListResult("https://api.store.example/api/user/myorder", "SFD", orders);
                } else {
                    apiRequest.listCallback.onListResult("https://api.store.example/api/user/myorder", "NRF", null);
                }

            }

        }

    }

    // ERROR with no payload for a failed unread count call.
    private static final void onUnreadCountError(ApiRequest apiRequest, VolleyError error) {

        if (apiRequest.responseCallback != null) {
            apiRequest.responseCallback.response("https://api.store.example/api/notification/unreadcount", "ERROR", null);
        }

        error.toString();

    }

    // On success parses data into a Coupon; on NRF the payload is the raw reply JSONObject, unlike
    // most handlers, which pass null. The dialog is dismissed before reporting.
    private static final void handleCouponVerifyResponse(ApiRequest apiRequest, Dialog dialog, JSONObject response) {

        Coupon coupon = null;

        try {

            if (response.getBoolean("success")) {

                apiRequest.success = true;
                coupon = new Gson().fromJson(response.getString("data"), Coupon.class);

            } else {

                apiRequest.success = false;

            }

        } catch (JSONException e) {
            e.printStackTrace();
        } finally {

            dialog.dismiss();

            if (apiRequest.responseCallback != null) {

                if (apiRequest.success == true) {
                    apiRequest.responseCallback.response("https://api.store.example/api/coupon/verify", "SFD", coupon);
                } else {
                    apiRequest.responseCallback.response("https://api.store.example/api/coupon/verify", "NRF", response);
                }

            }

        }

    }

    // A network failure reports NRF with no payload.
    private static final void onDestroyCartError(ApiRequest apiRequest, VolleyError error) {

        if (apiRequest.responseCallback != null) {
            apiRequest.responseCallback.response("https://api.store.example/api/cart/destroy/", "NRF", null);
        }

        error.toString();

    }

    private static final void onMyOrdersError(ApiRequest apiRequest, VolleyError error) {

        if (apiRequest.listCallback != null) {
            apiRequest.listCallback.onListResult("https://api.store.example/api/user/myorder", "ERROR", null);
        }

    }

    // Only creates an OtpVerifier with a listener; the guest login request is built and queued
    // once that listener receives a token.
    private void loginAsGuest() {

        OtpVerifier.OtpTokenListener otpTokenListener = new OtpVerifier.OtpTokenListener() {
            @Override
            public void onTokenReceived(String otpToken) {

                try {

                    // requestBody may have been set to null by setJsonBody; it is replaced so the
                    // device fields can be added.
                    if (getJsonBody(ApiRequest.this) == null) {
                        setRequestBody(ApiRequest.this, new JSONObject());
                    }

                    // Adds devicePlatform, deviceId and the received token as refreshToken to the
                    // caller's body object.
                    getJsonBody(ApiRequest.this).put("devicePlatform", "android");
                    getJsonBody(ApiRequest.this).put("deviceId", FileUtils.companion.getDeviceId());
                    getJsonBody(ApiRequest.this).put("refreshToken", otpToken);

                    PreferenceStore pinCodePreferences = new PreferenceStore(getContext(ApiRequest.this));

                    // The default pincode is added only when one is stored.
                    if (pinCodePreferences.getDefaultPincode() != null) {
                        getJsonBody(ApiRequest.this).put("defaultPinCode", pinCodePreferences.getDefaultPincode().getCode());
                    }


                    GuestLoginRequest authenticatedJsonRequest = new GuestLoginRequest(getJsonBody(ApiRequest.this), response -> {

                        // Cleared before reading the reply, so an unreadable success field ends in
                        // NRF.
                        setSuccess(ApiRequest.this, false);

                        User user = null;

                        try {

                            if (response.getBoolean("success")) {
                                setSuccess(ApiRequest.this, true);
                                PreferenceStore preferenceStore = new PreferenceStore(getContext(ApiRequest.this));
                                // The auth token is stored before the user is parsed, so later
                                // requests carry it even if parsing fails.
                                preferenceStore.setAuthToken(response.getString("auth"));


                                // The User is parsed from the whole reply, not from a data field.
                                user = new Gson().fromJson(response.toString(), User.class);
                                // Marks the session as a guest one; verifyOtp sets normal for a
                                // full login.
                                preferenceStore.setUserType("guest");

                            } else {
                                setSuccess(ApiRequest.this, false);

                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                        } finally {

                            // The user is saved to PreferenceStore only inside the callback check,
                            // so without a response callback this step stores nothing.
                            if (getCallback(ApiRequest.this) != null) {

                                if (isSuccess(ApiRequest.this) == true) {
                                    PreferenceStore preferenceStore = new PreferenceStore(getContext(ApiRequest.this));
                                    preferenceStore.setUser(user);
                                    getCallback(ApiRequest.this).response("https://api.store.example/api/guest/login", "SFD", user);
                                } else {
                                    getCallback(ApiRequest.this).response("https://api.store.example/api/guest/login", "NRF", null);
                                }

                            }

                        }

                    }, error -> {

                        // A failed request reports ERROR with no payload; no dialog is involved in
                        // this flow.
                        if (getCallback(ApiRequest.this) != null) {
                            getCallback(ApiRequest.this).response("https://api.store.example/api/guest/login", "ERROR", null);
                        }

                        error.toString();

                    });

                    AppController controller = AppController.Companion.getInstance();
                    controller.addToRequestQueue(authenticatedJsonRequest);

                } catch (Throwable thrown) {
                    // A checked JSONException from the body edits leaves unchanged through the
                    // local rethrow.
                    throw rethrow(thrown);
                }

            }

            // Passes checked exceptions on unchanged without declaring them.
            @SuppressWarnings("unchecked")
            private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                throw (T) thrown;
            }

        };

        // The verifier object is not kept; its listener holds all the follow-up work.
        new OtpVerifier(context, otpTokenListener);

    }

    // Dismisses the dialog and reports NRF with no payload.
    private static final void onCouponVerifyError(Dialog dialog, ApiRequest apiRequest, VolleyError error) {

        dialog.dismiss();

        if (apiRequest.responseCallback != null) {
            apiRequest.responseCallback.response("https://api.store.example/api/coupon/verify", "NRF", null);
        }

        error.toString();

    }

    // PATCH of requestBody to the address edit URL behind a progress dialog.
    private void editAddress() {

        final Dialog dialog = MessageDialog.factory.showProgressDialog(context, context.getString(R.string.edit_address));

        String requestTag = "https://api.store.example/api/address/edit";

        JsonBodyRequest authenticatedJsonRequest = new JsonBodyRequest(Request.Method.PATCH,
                requestTag,
                requestBody,
                response -> handleAddressEditResponse(ApiRequest.this, dialog, response),
                error -> onEditAddressError(dialog, ApiRequest.this, error)) {

            @Override
            public String getBodyContentType() {
                return "application/json; charset=UTF-8";
            }

            @Override
            public Map<String, String> getHeaders() {

                ApiRequest.setRequestHeaders(ApiRequest.this, new HashMap<String, String>());
                PreferenceStore preferenceStore = new PreferenceStore(ApiRequest.getContext(ApiRequest.this));
                ApiRequest.getHeaders(ApiRequest.this).put("Authorization", preferenceStore.getAuthToken());

                return ApiRequest.getHeaders(ApiRequest.this);
            }

        };

        AppController controller = AppController.Companion.getInstance();
        controller.addToRequestQueue(authenticatedJsonRequest);

    }

    // GET to the referral list URL with requestBody passed as the JSON body; requestBody is made
    // non-null first.
    private void fetchReferrals() {

        if (requestBody == null) {
            requestBody = new JSONObject();
        }

        String requestTag = "https://api.store.example/api/referral/myRefers";

        JsonBodyRequest authenticatedJsonRequest = new JsonBodyRequest(Request.Method.GET,
                requestTag,
                requestBody,
                response -> onMyReferralsResponse(ApiRequest.this, response),
                error -> onMyReferralsError(ApiRequest.this, error)) {

            @Override
            public String getBodyContentType() {
                return "application/json; charset=UTF-8";
            }

            @Override
            public Map<String, String> getHeaders() {

                ApiRequest.setRequestHeaders(ApiRequest.this, new HashMap<String, String>());
                PreferenceStore preferenceStore = new PreferenceStore(ApiRequest.getContext(ApiRequest.this));
                ApiRequest.getHeaders(ApiRequest.this).put("Authorization", preferenceStore.getAuthToken());

                return ApiRequest.getHeaders(ApiRequest.this);
            }

        };

        AppController controller = AppController.Companion.getInstance();
        controller.addToRequestQueue(authenticatedJsonRequest);

    }

    // POST of requestBody to the join-survey URL behind a progress dialog.
    private void joinSurvey() {

        final Dialog dialog = MessageDialog.factory.showProgressDialog(context, context.getString(R.string.enrolling_into_fortune_buddy));

        String requestTag = "https://api.store.example/api/survey/respondant/joinSurvey";

        JsonBodyRequest authenticatedJsonRequest = new JsonBodyRequest(Request.Method.POST,
                requestTag,
                requestBody,
                response -> onJoinSurveyResponse(ApiRequest.this, dialog, response),
                error -> onJoinSurveyError(ApiRequest.this, dialog, error)) {

            @Override
            public String getBodyContentType() {
                return "application/json; charset=UTF-8";
            }

            @Override
            public Map<String, String> getHeaders() {

                ApiRequest.setRequestHeaders(ApiRequest.this, new HashMap<String, String>());
                PreferenceStore preferenceStore = new PreferenceStore(ApiRequest.getContext(ApiRequest.this));
                ApiRequest.getHeaders(ApiRequest.this).put("Authorization", preferenceStore.getAuthToken());

                return ApiRequest.getHeaders(ApiRequest.this);
            }

        };

        AppController controller = AppController.Companion.getInstance();
        controller.addToRequestQueue(authenticatedJsonRequest);

    }

    // Looks up a pincode on the public postal pincode service instead of the store API: the
    // pincode from params is appended to its URL and an empty parameter map is sent. No getHeaders
    // override adds the stored token.
    private void fetchPinCodeDetails() {

        // A missing pincode entry makes the URL end in null by concatenation.
        String pinCode = params != null ? params.get("pincode") : null;

        StringParamRequest authenticatedJsonRequest = new StringParamRequest(Request.Method.GET,
                "https://api.postalpincode.in/pincode/" + pinCode,
                new HashMap<>(),
                response -> onPinCodeResponse(ApiRequest.this, response),
                error -> onPinCodeError(ApiRequest.this, error));

        AppController controller = AppController.Companion.getInstance();
        controller.addToRequestQueue(authenticatedJsonRequest);

    }

    // Reads the status field; the dialog is dismissed before SFD or NRF is reported with no
    // payload.
    private static final void handleAddressEditResponse(ApiRequest apiRequest, Dialog dialog, JSONObject response) {

        apiRequest.success = false;

        try {

            apiRequest.success = response.getBoolean("status");

        } catch (JSONException e) {
            e.printStackTrace();
        } finally {

            dialog.dismiss();

            if (apiRequest.responseCallback != null) {

                if (apiRequest.success == true) {
                    apiRequest.responseCallback.response("https://api.store.example/api/address/edit", "SFD", null);
                } else {
                    apiRequest.responseCallback.response("https://api.store.example/api/address/edit", "NRF", null);
                }

            }

        }

    }



    // Parses the data field into User objects, one per referral; empty, false or unreadable
    // replies report NRF.
    private static final void onMyReferralsResponse(ApiRequest apiRequest, JSONObject response) {
        ArrayList arrayList;
        Intrinsics.checkNotNullParameter(apiRequest, "this$0");
        Intrinsics.checkNotNullParameter(response, "response");
        try {
            if (response.getBoolean("success")) {
                apiRequest.success = true;
                arrayList = (ArrayList) new Gson().fromJson(response.getString("data"), new TypeToken<ArrayList<User>>() {
                }.getType());
            } else {
                apiRequest.success = false;
                arrayList = null;
            }
        } catch (JSONException e10) {
            e10.printStackTrace();
            if (apiRequest.listCallback == null) {
                return;
            }
            apiRequest.listCallback.onListResult("https://api.store.example/api/referral/myRefers", "NRF", null);
            return;
        } catch (Throwable th2) {
            if (apiRequest.listCallback != null) {
                apiRequest.listCallback.onListResult("https://api.store.example/api/referral/myRefers", "NRF", null);
            }
            throw th2;
        }
        if (apiRequest.listCallback != null) {
            if (arrayList != null && arrayList.size() > 0) {
                apiRequest.listCallback.onListResult("https://api.store.example/api/referral/myRefers", "SFD", arrayList);
                return;
            }
            apiRequest.listCallback.onListResult("https://api.store.example/api/referral/myRefers", "NRF", null);
        }
    }

    // Only sets the flag on a true success and otherwise relies on execute having cleared it; the
    // dialog is dismissed before the report.
    private static final void onJoinSurveyResponse(ApiRequest apiRequest, Dialog dialog, JSONObject response) {
        Intrinsics.checkNotNullParameter(apiRequest, "this$0");
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        Intrinsics.checkNotNullParameter(response, "response");
        try {
            if (response.getBoolean("success")) {
                apiRequest.success = true;
            }
        } catch (JSONException e10) {
            e10.printStackTrace();
        } finally {
            dialog.dismiss();
            if (apiRequest.responseCallback != null) {
                if (apiRequest.success) {
                    apiRequest.responseCallback.response("https://api.store.example/api/survey/respondant/joinSurvey", "SFD", null);
                } else {
                    apiRequest.responseCallback.response("https://api.store.example/api/survey/respondant/joinSurvey", "NRF", null);
                }
            }
        }
    }

    // Parses the postal service reply, a JSON array whose first element holds Status and a
    // PostOffice array. Status equal to Success, ignoring case, takes the first post office as the
    // PinCode. The flag is set before PostOffice is read, so Success with an empty PostOffice list
    // reports SFD with null, while an empty top-level array reports NRF.
    private static final void onPinCodeResponse(ApiRequest apiRequest, String response) {
        Intrinsics.checkNotNullParameter(apiRequest, "this$0");
        Intrinsics.checkNotNullParameter(response, "response");
        // Cleared first so any parse failure before Status is read gives NRF.
        apiRequest.success = false;
        PinCode code = null;
        try {
            JSONObject jsonObject = new JSONArray(response).getJSONObject(0);
            Intrinsics.checkNotNullExpressionValue(jsonObject, "JSONArray(response).getJSONObject(0)");
            if (StringsKt.equals(jsonObject.getString("Status"), "Success", true)) {
                apiRequest.success = true;
                // The post office object is turned back into a string for Gson, which fills
                // PinCode from its keys.
                code = new Gson().fromJson(jsonObject.getJSONArray("PostOffice").getJSONObject(0).toString(), PinCode.class);
            } else {
                apiRequest.success = false;
            }
        } catch (JSONException e10) {
            e10.printStackTrace();
        } finally {
            if (apiRequest.responseCallback != null) {
                if (apiRequest.success) {
                    apiRequest.responseCallback.response("https://api.postalpincode.in/pincode/", "SFD", code);
                } else {
                    apiRequest.responseCallback.response("https://api.postalpincode.in/pincode/", "NRF", null);
                }
            }
        }
    }

    // Dismisses the dialog and reports ERROR with no payload.
    private static final void onEditAddressError(Dialog dialog, ApiRequest apiRequest, VolleyError error) {
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        Intrinsics.checkNotNullParameter(apiRequest, "this$0");
        Intrinsics.checkNotNullParameter(error, "error");
        dialog.dismiss();
        if (apiRequest.responseCallback != null) {
            apiRequest.responseCallback.response("https://api.store.example/api/address/edit", "ERROR", null);
        }
    }

    // ERROR with no payload for a failed referral list call.
    private static final void onMyReferralsError(ApiRequest apiRequest, VolleyError error) {
        Intrinsics.checkNotNullParameter(apiRequest, "this$0");
        Intrinsics.checkNotNullParameter(error, "error");
        if (apiRequest.listCallback != null) {
            apiRequest.listCallback.onListResult("https://api.store.example/api/referral/myRefers", "ERROR", null);
        }
    }

    // Dismisses the dialog and reports ERROR with no payload.
    private static final void onJoinSurveyError(ApiRequest apiRequest, Dialog dialog, VolleyError error) {
        Intrinsics.checkNotNullParameter(apiRequest, "this$0");
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        Intrinsics.checkNotNullParameter(error, "error");
        dialog.dismiss();
        if (apiRequest.responseCallback != null) {
            apiRequest.responseCallback.response("https://api.store.example/api/survey/respondant/joinSurvey", "ERROR", null);
        }
        error.toString();
    }

    // ERROR with no payload for a failed postal lookup.
    private static final void onPinCodeError(ApiRequest apiRequest, VolleyError error) {
        Intrinsics.checkNotNullParameter(apiRequest, "this$0");
        Intrinsics.checkNotNullParameter(error, "error");
        if (apiRequest.responseCallback != null) {
            apiRequest.responseCallback.response("https://api.postalpincode.in/pincode/", "ERROR", null);
        }
        error.toString();
    }

    // PATCH (method 7) of requestBody to the user update URL behind an updating-profile dialog;
    // the reply is merged into the stored user.
    private final void updateProfile() {
        MessageDialog.DialogFactory dialogFactory = MessageDialog.factory;
        Context context = this.context;
        Intrinsics.checkNotNull(context);
        String string = context.getString(R.string.updating_profile);
        Intrinsics.checkNotNullExpressionValue(string, "context!!.getString(R.string.updating_profile)");
        final Dialog showProgressDialog = dialogFactory.showProgressDialog(context, string);
        JsonBodyRequest jsonBodyRequest = new JsonBodyRequest(7, "https://api.store.example/api/user/update", this.requestBody, new Response.Listener<JSONObject>() {
            @Override
            public final void onResponse(JSONObject jSONObject) {
                ApiRequest.onUpdateProfileResponse(ApiRequest.this, showProgressDialog, jSONObject);
            }
        }, new Response.ErrorListener() {
            @Override
            public final void onErrorResponse(VolleyError volleyError) {
                ApiRequest.onUpdateUserError(showProgressDialog, ApiRequest.this, volleyError);
            }
        }) {
            @Override
            public String getBodyContentType() {
                return "application/json; charset=UTF-8";
            }

            @Override
            public Map<String, String> getHeaders() {
                ApiRequest.setRequestHeaders(ApiRequest.this, new HashMap<>());
                Map map = ApiRequest.getHeaders(ApiRequest.this);
                Intrinsics.checkNotNull(map);
                Context requestContext = ApiRequest.getContext(ApiRequest.this);
                Intrinsics.checkNotNull(requestContext);
                String token = new PreferenceStore(requestContext).getAuthToken();
                Intrinsics.checkNotNull(token);
                map.put("Authorization", token);
                Map headers = ApiRequest.getHeaders(ApiRequest.this);
                Intrinsics.checkNotNull(headers);
                return headers;
            }
        };
        AppController.Companion companion = AppController.Companion;
        AppController companion2 = companion.getInstance();
        Intrinsics.checkNotNull(companion2);
        companion2.addToRequestQueue(jsonBodyRequest);
    }

    // On success copies email, first name and last name from the returned data onto the User
    // already in PreferenceStore, leaving its other fields as they were, and reports that merged
    // user with SFD. A stored user must exist, or checkNotNull throws.
    private static final void onUpdateProfileResponse(ApiRequest apiRequest, Dialog dialog, JSONObject response) {
        Intrinsics.checkNotNullParameter(apiRequest, "this$0");
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        Intrinsics.checkNotNullParameter(response, "response");
        apiRequest.success = false;
        User user = null;
        try {
            if (response.getBoolean("success")) {
                apiRequest.success = true;
                User profile = new Gson().fromJson(response.getString("data"), User.class);
                Context context = apiRequest.context;
                Intrinsics.checkNotNull(context);
                User existingUser = new PreferenceStore(context).getUser();
                Intrinsics.checkNotNull(existingUser);
                user = existingUser;
                Intrinsics.checkNotNull(profile);
                existingUser.setEmail(profile.getEmail());
                existingUser.setFirstName(profile.getFirstName());
                existingUser.setLastName(profile.getLastName());
                // The merged first name must be non-null; a reply without one makes checkNotNull
                // throw after the copy.
                Intrinsics.checkNotNull(existingUser.getFirstName());
            } else {
                apiRequest.success = false;
            }
        } catch (JSONException e10) {
            e10.printStackTrace();
        } finally {
            dialog.dismiss();
            if (apiRequest.responseCallback != null) {
                if (apiRequest.success) {
                    Context context2 = apiRequest.context;
                    Intrinsics.checkNotNull(context2);
                    // The merged user is written back to PreferenceStore only when a response
                    // callback is set.
                    new PreferenceStore(context2).setUser(user);
                    apiRequest.responseCallback.response("https://api.store.example/api/user/update", "SFD", user);
                } else {
                    apiRequest.responseCallback.response("https://api.store.example/api/user/update", "NRF", null);
                }
            }
        }
    }

    // POST of requestBody to the notification list URL; a null body becomes an empty object first.
    private final void loadNotifications() {
        if (this.requestBody == null) {
            this.requestBody = new JSONObject();
        }
        JsonBodyRequest jsonBodyRequest = new JsonBodyRequest(1, "https://api.store.example/api/notification/list", this.requestBody, new Response.Listener<JSONObject>() {
            @Override
            public final void onResponse(JSONObject jSONObject) {
                ApiRequest.onNotificationListResponse(ApiRequest.this, jSONObject);
            }
        }, new Response.ErrorListener() {
            @Override
            public final void onErrorResponse(VolleyError volleyError) {
                ApiRequest.onNotificationListError(ApiRequest.this, volleyError);
            }
        }) {
            @Override
            public String getBodyContentType() {
                return "application/json; charset=UTF-8";
            }

            @Override
            public Map<String, String> getHeaders() {
                ApiRequest.setRequestHeaders(ApiRequest.this, new HashMap<>());
                Map map = ApiRequest.getHeaders(ApiRequest.this);
                Intrinsics.checkNotNull(map);
                Context requestContext = ApiRequest.getContext(ApiRequest.this);
                Intrinsics.checkNotNull(requestContext);
                String token = new PreferenceStore(requestContext).getAuthToken();
                Intrinsics.checkNotNull(token);
                map.put("Authorization", token);
                Map headers = ApiRequest.getHeaders(ApiRequest.this);
                Intrinsics.checkNotNull(headers);
                return headers;
            }
        };
        AppController.Companion companion = AppController.Companion;
        AppController companion2 = companion.getInstance();
        Intrinsics.checkNotNull(companion2);
        companion2.addToRequestQueue(jsonBodyRequest);
    }

    // Parses data into Notification objects; false, empty or unreadable replies report NRF with
    // null.
    private static final void onNotificationListResponse(ApiRequest apiRequest, JSONObject response) {
        ArrayList arrayList;
        Intrinsics.checkNotNullParameter(apiRequest, "this$0");
        Intrinsics.checkNotNullParameter(response, "response");
        try {
            if (response.getBoolean("success")) {
                apiRequest.success = true;
                arrayList = (ArrayList) new Gson().fromJson(response.getString("data"), new TypeToken<ArrayList<Notification>>() {
                }.getType());
            } else {
                apiRequest.success = false;
                arrayList = null;
            }
        } catch (JSONException e10) {
            e10.printStackTrace();
            if (apiRequest.listCallback == null) {
                return;
            }
            apiRequest.listCallback.onListResult("https://api.store.example/api/notification/list", "NRF", null);
            return;
        } catch (Throwable th2) {
            if (apiRequest.listCallback != null) {
                apiRequest.listCallback.onListResult("https://api.store.example/api/notification/list", "NRF", null);
            }
            throw th2;
        }
        if (apiRequest.listCallback != null) {
            if (arrayList != null && arrayList.size() > 0) {
                apiRequest.listCallback.onListResult("https://api.store.example/api/notification/list", "SFD", arrayList);
                return;
            }
            apiRequest.listCallback.onListResult("https://api.store.example/api/notification/list", "NRF", null);
        }
    }

    // Shows a verifying dialog, then waits for OtpVerifier to supply a token before sending the
    // OTP check. requestBody must already hold the caller's fields and be non-null, since
    // checkNotNull guards each write.
    private final void verifyOtp() {
        MessageDialog.DialogFactory dialogFactory = MessageDialog.factory;
        Context context = this.context;
        Intrinsics.checkNotNull(context);
        String string = context.getString(R.string.verifying_otp);
        Intrinsics.checkNotNullExpressionValue(string, "context!!.getString(R.string.verifying_otp)");
        final Dialog showProgressDialog = dialogFactory.showProgressDialog(context, string);
        Context context2 = this.context;
        Intrinsics.checkNotNull(context2);
        new OtpVerifier(context2, new OtpVerifier.OtpTokenListener() {

            @Override
            public void onTokenReceived(String refreshToken) {
                try {
                    JSONObject jSONObject = ApiRequest.this.requestBody;
                    Intrinsics.checkNotNull(jSONObject);
                    // Adds the device fields, the received token and wasGuestUser to the caller's
                    // body.
                    jSONObject.put("devicePlatform", "android");
                    JSONObject jSONObject2 = ApiRequest.this.requestBody;
                    Intrinsics.checkNotNull(jSONObject2);
                    FileUtils.Companion companion = FileUtils.companion;
                    jSONObject2.put("deviceId", companion.getDeviceId());
                    JSONObject jSONObject3 = ApiRequest.this.requestBody;
                    Intrinsics.checkNotNull(jSONObject3);
                    Intrinsics.checkNotNull(refreshToken);
                    jSONObject3.put("refreshToken", refreshToken);
                    JSONObject jSONObject4 = ApiRequest.this.requestBody;
                    Intrinsics.checkNotNull(jSONObject4);
                    // wasGuestUser is sent as the string true, not as a JSON boolean.
                    jSONObject4.put("wasGuestUser", "true");
                    VerifyOtpRequest verifyOtpRequest = new VerifyOtpRequest(ApiRequest.this.requestBody, new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            Intrinsics.checkNotNullParameter(response, "response");
                            // Cleared before reading the reply so an unreadable one gives NRF.
                            ApiRequest.this.success = false;
                            User user = null;
                            try {
                                if (response.getBoolean("success")) {
                                    ApiRequest.this.success = true;
                                    Context context3 = ApiRequest.this.context;
                                    Intrinsics.checkNotNull(context3);
                                    // The new auth token comes from data.token and is stored
                                    // before the user is parsed, so a later parse failure still
                                    // leaves the token saved.
                                    new PreferenceStore(context3).setAuthToken(response.getJSONObject("data").getString("token"));
                                    user = new Gson().fromJson(response.getString("data"), User.class);
                                    // An optional top-level status field, when present, sets the
                                    // user's survey group membership.
                                    if (response.has("fortunebuddyStatus")) {
                                        user.setHasJoinedSurveyGroup(response.getBoolean("fortunebuddyStatus"));
                                    }
                                    Context context4 = ApiRequest.this.context;
                                    Intrinsics.checkNotNull(context4);
                                    // Marks the session as normal, replacing a guest type set
                                    // earlier by loginAsGuest.
                                    new PreferenceStore(context4).setUserType("normal");
                                } else {
                                    ApiRequest.this.success = false;
                                }
                            } catch (JSONException e10) {
                                e10.printStackTrace();
                            } finally {
                                // The dialog is dismissed on every reply path before reporting.
                                showProgressDialog.dismiss();
                                if (ApiRequest.this.responseCallback != null) {
                                    if (ApiRequest.this.success) {
                                        Context context5 = ApiRequest.this.context;
                                        Intrinsics.checkNotNull(context5);
                                        // The user is saved only when a callback is set, the same
                                        // rule as in loginAsGuest.
                                        new PreferenceStore(context5).setUser(user);
                                        ResponseCallback responseCallback = ApiRequest.this.responseCallback;
                                        Intrinsics.checkNotNull(responseCallback);
                                        responseCallback.response("https://api.store.example/api/user/verifyOTP", "SFD", user);
                                    } else {
                                        ResponseCallback responseCallback2 = ApiRequest.this.responseCallback;
                                        Intrinsics.checkNotNull(responseCallback2);
                                        responseCallback2.response("https://api.store.example/api/user/verifyOTP", "NRF", null);
                                    }
                                }
                            }
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            Intrinsics.checkNotNullParameter(error, "error");
                            // Dismisses the dialog and reports ERROR with no payload.
                            showProgressDialog.dismiss();
                            if (ApiRequest.this.responseCallback != null) {
                                ResponseCallback responseCallback = ApiRequest.this.responseCallback;
                                Intrinsics.checkNotNull(responseCallback);
                                responseCallback.response("https://api.store.example/api/user/verifyOTP", "ERROR", null);
                            }
                            error.toString();
                        }
                    });
                    AppController companion2 = AppController.Companion.getInstance();
                    Intrinsics.checkNotNull(companion2);
                    companion2.addToRequestQueue(verifyOtpRequest);
                } catch (JSONException undeclared) {
                    // A JSONException from the body writes is rethrown unchanged and undeclared.
                    throw rethrow(undeclared);
                }
            }

            // Rethrows a checked exception without declaring it.
            private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        });
    }



    // Shows a generating-OTP dialog; once OtpVerifier supplies a token, adds registeredWith,
    // devicePlatform, deviceId and refreshToken to requestBody and sends it. requestBody must be
    // non-null when the token arrives.
    private void registerUser() {
        Dialog dialog = MessageDialog.factory.showProgressDialog(context, context.getString(R.string.generating_otp));
        new OtpVerifier(context, new OtpVerifier.OtpTokenListener() {
            @Override
            public void onTokenReceived(String refreshToken) {
                try {
                    requestBody.put("registeredWith", "phone");
                    requestBody.put("devicePlatform", "android");
                    requestBody.put("deviceId", FileUtils.companion.getDeviceId());
                    requestBody.put("refreshToken", refreshToken);

                    RegisterUserRequest registerUserRequest = new RegisterUserRequest(requestBody, object -> {
                        // Cleared before reading the reply so an unreadable one gives NRF.
                        success = false;
                        try {
                            success = object.getBoolean("success");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } finally {
                            // Dismissed before the report, whatever the reply was.
                            dialog.dismiss();
                            if (responseCallback != null) {
                                if (success) {
                                    responseCallback.response("https://api.store.example/api/user/registerUserV2", "SFD", null);
                                } else {
                                    responseCallback.response("https://api.store.example/api/user/registerUserV2", "NRF", null);
                                }
                            }
                        }
                    }, error -> {
                        // A failed request dismisses the dialog and reports ERROR.
                        dialog.dismiss();
                        if (responseCallback != null) {
                            responseCallback.response("https://api.store.example/api/user/registerUserV2", "ERROR", null);
                        }
                        error.toString();
                    });

                    AppController.Companion.getInstance().addToRequestQueue(registerUserRequest);
                } catch (JSONException e) {
                    // Here a JSONException is wrapped in RuntimeException instead of being
                    // rethrown bare.
                    throw new RuntimeException(e);
                }
            }
        });
    }

    // POST of requestBody to the promotion verify URL. execute calls this for that URL, and
    // verifyPromotion reaches it through a new ApiRequest whose body holds only subTotal.
    private void verifyPromotion2() {
        JsonBodyRequest request = new JsonBodyRequest(1, "https://api.store.example/api/promotion/verify", requestBody,
                object -> onPromotionVerified(this, object),
                error -> onPromotionVerifyError(this, error)) {
            @Override
            public String getBodyContentType() {
                return "application/json; charset=UTF-8";
            }

            @Override
            public Map<String, String> getHeaders() {
                // Builds a fresh header map directly on the field instead of through
                // setRequestHeaders, with the same effect.
                ApiRequest.this.extraParams = new HashMap<>();
                new PreferenceStore(context).getAuthToken();
                ApiRequest.this.extraParams.put("Authorization", new PreferenceStore(context).getAuthToken());
                return ApiRequest.this.extraParams;
            }
        };

        AppController.Companion.getInstance().addToRequestQueue(request);
    }

    // Dismisses the dialog and reports ERROR with no payload.
    private static void onUpdateUserError(Dialog dialog, ApiRequest api, VolleyError error) {
        dialog.dismiss();
        if (api.responseCallback != null) {
            api.responseCallback.response("https://api.store.example/api/user/update", "ERROR", null);
        }
        error.toString();
    }

    // ERROR with no payload for a failed notification list call.
    private static void onNotificationListError(ApiRequest api, VolleyError error) {
        if (api.listCallback != null) {
            api.listCallback.onListResult("https://api.store.example/api/notification/list", "ERROR", null);
        }
    }

    // Adds deviceId to requestBody and POSTs it to the logout URL; requestBody must be non-null or
    // the put throws NullPointerException.
    private void logout() {
        try {
            requestBody.put("deviceId", FileUtils.companion.getDeviceId());
        } catch (JSONException e) {
            // A JSONException from put is wrapped as RuntimeException.
            throw new RuntimeException(e);
        }
        JsonBodyRequest request = new JsonBodyRequest(1, "https://api.store.example/api/user/logout", requestBody,
                object -> onLogoutResponse(this, object),
                error -> onLogoutError(this, error)) {
            @Override
            public String getBodyContentType() {
                return "application/json; charset=UTF-8";
            }

            @Override
            public Map<String, String> getHeaders() {
                ApiRequest.this.extraParams = new HashMap<>();
                ApiRequest.this.extraParams.put("Authorization", new PreferenceStore(context).getAuthToken());
                return ApiRequest.this.extraParams;
            }
        };

        AppController.Companion.getInstance().addToRequestQueue(request);
    }

    // On success parses data into a Promotion and files it in CartViewModel: a referral promotion
    // becomes the secondary one while a coupon is applied, and otherwise replaces the primary
    // promotion. A false success clears only the primary one. NRF passes the raw reply as payload.
    private static void onPromotionVerified(ApiRequest api, JSONObject object) {
        Promotion promotion = null;
        try {
            // The flag is assigned from the field directly, so it is written before any parsing
            // starts.
            api.success = object.getBoolean("success");
            if (api.success) {
                promotion = new Gson().fromJson(object.getString("data"), Promotion.class);
                if (promotion.getIsForReferral() && CartViewModel.getInstance().getCoupon() != null)
                    CartViewModel.getInstance().setSecondaryPromotion(promotion);
                else
                    CartViewModel.getInstance().setPromotion(promotion);
            } else {
                // The secondary promotion is left as it was.
                CartViewModel.getInstance().setPromotion(null);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            if (api.responseCallback != null) {
                if (api.success) {
                    api.responseCallback.response("https://api.store.example/api/promotion/verify", "SFD", promotion);
                } else {
                    api.responseCallback.response("https://api.store.example/api/promotion/verify", "NRF", object);
                }
            }
        }
    }

    // POST of requestBody to the product notify-me URL; the reply only decides SFD or NRF.
    private void notifyMe() {
        JsonBodyRequest request = new JsonBodyRequest(1, "https://api.store.example/api/userAction/productHistory/notifyMe", requestBody,
                object -> onNotifyMeResponse(this, object),
                error -> onNotifyMeError(this, error)) {
            @Override
            public String getBodyContentType() {
                return "application/json; charset=UTF-8";
            }

            @Override
            public Map<String, String> getHeaders() {
                ApiRequest.this.extraParams = new HashMap<>();
                ApiRequest.this.extraParams.put("Authorization", new PreferenceStore(context).getAuthToken());
                return ApiRequest.this.extraParams;
            }
        };

        AppController.Companion.getInstance().addToRequestQueue(request);
    }

    // POST of requestBody to the pincode seller settings URL; the reply becomes an OrderSettings.
    private void fetchPincodeSettings() {
        JsonBodyRequest request = new JsonBodyRequest(1, "https://api.store.example/api/pincodeseller/settings", requestBody,
                object -> onPincodeSettingsResponse(this, object),
                error -> onPincodeSettingsError(this, error)) {
            @Override
            public String getBodyContentType() {
                return "application/json; charset=UTF-8";
            }

            @Override
            public Map<String, String> getHeaders() {
                ApiRequest.this.extraParams = new HashMap<>();
                ApiRequest.this.extraParams.put("Authorization", new PreferenceStore(context).getAuthToken());
                return ApiRequest.this.extraParams;
            }
        };

        AppController.Companion.getInstance().addToRequestQueue(request);
    }

    // Cleared first so an unreadable reply reports NRF; the payload is null either way.
    private static void onLogoutResponse(ApiRequest api, JSONObject object) {
        api.success = false;
        try {
            api.success = object.getBoolean("success");
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            if (api.responseCallback != null) {
                if (api.success) {
                    api.responseCallback.response("https://api.store.example/api/user/logout", "SFD", null);
                } else {
                    api.responseCallback.response("https://api.store.example/api/user/logout", "NRF", null);
                }
            }
        }
    }

    // A network failure reports NRF, not ERROR.
    private static void onPromotionVerifyError(ApiRequest api, VolleyError error) {
        if (api.responseCallback != null) {
            api.responseCallback.response("https://api.store.example/api/promotion/verify", "NRF", null);
        }
        error.toString();
    }

    // Does not clear the flag first, so an unreadable reply reports whatever execute left, which
    // is false.
    private static void onNotifyMeResponse(ApiRequest api, JSONObject object) {
        try {
            api.success = object.getBoolean("success");
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            if (api.responseCallback != null) {
                if (api.success) {
                    api.responseCallback.response("https://api.store.example/api/userAction/productHistory/notifyMe", "SFD", null);
                } else {
                    api.responseCallback.response("https://api.store.example/api/userAction/productHistory/notifyMe", "NRF", null);
                }
            }
        }
    }

    // The flag takes the success field directly; on true the data field becomes an OrderSettings,
    // and a success:true reply without data reports SFD with null.
    private static void onPincodeSettingsResponse(ApiRequest api, JSONObject object) {
        OrderSettings settings = null;
        try {
            api.success = object.getBoolean("success");
            if (api.success) {
                settings = new Gson().fromJson(object.getString("data"), OrderSettings.class);
            } else {
                api.success = false;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            if (api.responseCallback != null) {
                if (api.success) {
                    api.responseCallback.response("https://api.store.example/api/pincodeseller/settings", "SFD", settings);
                } else {
                    api.responseCallback.response("https://api.store.example/api/pincodeseller/settings", "NRF", null);
                }
            }
        }
    }

    // ERROR with no payload for a failed logout.
    private static void onLogoutError(ApiRequest api, VolleyError error) {
        if (api.responseCallback != null) {
            api.responseCallback.response("https://api.store.example/api/user/logout", "ERROR", null);
        }
        error.toString();
    }

    // POST of requestBody to the referral code verify URL; handleReferralVerifyResponse may report
    // a message code from the reply as the status.
    private void verifyReferralCode() {
        JsonBodyRequest request = new JsonBodyRequest(1, "https://api.store.example/api/referral/verifyCode", requestBody,
                object -> handleReferralVerifyResponse(this, object),
                error -> handleReferralVerifyError(this, error)) {
            @Override
            public String getBodyContentType() {
                return "application/json; charset=UTF-8";
            }

            @Override
            public Map<String, String> getHeaders() {
                ApiRequest.this.extraParams = new HashMap<>();
                ApiRequest.this.extraParams.put("Authorization", new PreferenceStore(context).getAuthToken());
                return ApiRequest.this.extraParams;
            }
        };

        AppController.Companion.getInstance().addToRequestQueue(request);
    }

    // ERROR with no payload for a failed notify-me call.
    private static void onNotifyMeError(ApiRequest api, VolleyError error) {
        if (api.responseCallback != null) {
            api.responseCallback.response("https://api.store.example/api/userAction/productHistory/notifyMe", "ERROR", null);
        }
    }

    // A network failure reports NRF with no payload.
    private static void onPincodeSettingsError(ApiRequest api, VolleyError error) {
        if (api.responseCallback != null) {
            api.responseCallback.response("https://api.store.example/api/pincodeseller/settings", "NRF", null);
        }
        error.toString();
    }

    // POST of requestBody to the cart price list update URL; the handler re-verifies the promotion
    // after reporting.
    private void updatePriceList() {
        JsonBodyRequest request = new JsonBodyRequest(1, "https://api.store.example/api/cart/updatePriceList", requestBody,
                object -> handlePriceListResponse(this, object),
                error -> handlePriceListError(this, error)) {
            @Override
            public String getBodyContentType() {
                return "application/json; charset=UTF-8";
            }

            @Override
            public Map<String, String> getHeaders() {
                ApiRequest.this.extraParams = new HashMap<>();
                ApiRequest.this.extraParams.put("Authorization", new PreferenceStore(context).getAuthToken());
                return ApiRequest.this.extraParams;
            }
        };

        AppController.Companion.getInstance().addToRequestQueue(request);
    }



    // A true success reports SFD; otherwise the reply's messageCode becomes the status string
    // itself. Example: {success:false,messageCode:"C1"} reports C1, and {success:false} with no
    // messageCode reports NRF.
    private static final void handleReferralVerifyResponse(ApiRequest apiRequest, JSONObject jSONObject) {
        Intrinsics.checkNotNullParameter(apiRequest, "this$0");
        Intrinsics.checkNotNullParameter(jSONObject, "response");
        // Stays "NRF" when no message code can be read
        String messageCode = "NRF";
        try {
            // success is read before messageCode, so a true success with no messageCode still
            // reports SFD.
            apiRequest.success = jSONObject.getBoolean("success");
            messageCode = jSONObject.getString("messageCode");
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            if (apiRequest.responseCallback != null) {
                boolean z = apiRequest.success;
                if (z) {
                    apiRequest.responseCallback.response("https://api.store.example/api/referral/verifyCode", "SFD", null);
                } else {
                    apiRequest.responseCallback.response("https://api.store.example/api/referral/verifyCode", messageCode, null);
                }
            }
        }
    }

    // Answers from the cached pin codes when they are loaded; otherwise POSTs the params map to
    // the pin code list URL and caches the reply. execute uses this path only when requestBody is
    // null.
    private final void loadPinCodes() {
        // Serve the cached list when it is already loaded
        ArrayList<PinCode> arrayList = this.pinCodes;
        if (arrayList != null) {
            Intrinsics.checkNotNull(arrayList);
            if (arrayList.size()>0) {
                // This cached path calls listCallback without a null check, so it must be set.
                this.listCallback.onListResult("https://api.store.example/api/pincode/list","SFD", this.pinCodes);
                return;
            }
        }
        Map<String,String> headerMap = this.params;
        // A raw Response.Listener, so the reply is cast to JSONObject before it is handed on.
        Response.Listener<JSONObject> successListener = new Response.Listener() {
            @Override
            public final void onResponse(Object obj) {
                ApiRequest.handlePinCodeResponse2(ApiRequest.this, (JSONObject) obj);
            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public final void onErrorResponse(VolleyError volleyError) {
                ApiRequest.handlePinCodeError(ApiRequest.this, volleyError);
            }
        };
        // POST (method 1) with the params map; both listeners write into the shared pinCodes cache
        // through the handlers.
        AuthenticatedJsonRequest request = new AuthenticatedJsonRequest(1,
                "https://api.store.example/api/pincode/list",
                headerMap, successListener, errorListener) {
            @Override
            public String getBodyContentType() {
                return "application/json; charset=UTF-8";
            }

            @Override
            public Map<String, String> getHeaders() {
                ApiRequest.setRequestHeaders(ApiRequest.this, new HashMap());
                Map headers = ApiRequest.getHeaders(ApiRequest.this);
                Intrinsics.checkNotNull(headers);
                Context context = ApiRequest.getContext(ApiRequest.this);
                Intrinsics.checkNotNull(context);
                String authToken = new PreferenceStore(context).getAuthToken();
                Intrinsics.checkNotNull(authToken);
                headers.put("Authorization", authToken);
                Map headers2 = ApiRequest.getHeaders(ApiRequest.this);
                Intrinsics.checkNotNull(headers2);
                return headers2;
            }
        };

        AppController companion = AppController.Companion.getInstance();
        Intrinsics.checkNotNull(companion);
        companion.addToRequestQueue(request);
    }

    /**
     * A true "success" reports "SFD"; a false or unreadable one reports "NRF". verifyPromotion
     * runs after the callback, in that order.
     */
    private static final void handlePriceListResponse(ApiRequest apiRequest, JSONObject jSONObject) {
        Intrinsics.checkNotNullParameter(apiRequest, "this$0");
        Intrinsics.checkNotNullParameter(jSONObject, "response");
        apiRequest.success = false;
        try {
            apiRequest.success = jSONObject.getBoolean("success");
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            if (apiRequest.responseCallback != null) {
                apiRequest.responseCallback.response("https://api.store.example/api/cart/updatePriceList", apiRequest.success ? "SFD" : "NRF", null);
            }
            apiRequest.verifyPromotion();
        }
    }

    // A network failure reports NRF, not ERROR.
    private static final void handleReferralVerifyError(ApiRequest apiRequest, VolleyError volleyError) {
        Intrinsics.checkNotNullParameter(apiRequest, "this$0");
        Intrinsics.checkNotNullParameter(volleyError, "error");
        if (apiRequest.responseCallback != null) {
            apiRequest.responseCallback.response("https://api.store.example/api/referral/verifyCode","NRF", null);
        }
        volleyError.toString();
    }

    // POSTs requestBody to the pin code list URL and fills the same cache as loadPinCodes; execute
    // picks this path when requestBody is non-null, and it skips the cache check.
    private final void requestPinCodesJson() {
        JSONObject jSONObject = this.requestBody;
        Response.Listener<JSONObject> successListener = new Response.Listener() {
            @Override
            public final void onResponse(Object obj) {
                ApiRequest.handlePinCodeJsonResponse(ApiRequest.this, (JSONObject) obj);
            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public final void onErrorResponse(VolleyError volleyError) {
                ApiRequest.handlePinCodeJsonError(ApiRequest.this, volleyError);
            }
        };
        JsonBodyRequest request = new JsonBodyRequest(1,
                "https://api.store.example/api/pincode/list",
                jSONObject, successListener, errorListener) {
            @Override
            public String getBodyContentType() {
                return "application/json; charset=UTF-8";
            }

            @Override
            public Map<String, String> getHeaders() {
                ApiRequest.setRequestHeaders(ApiRequest.this, new HashMap());
                Map headers = ApiRequest.getHeaders(ApiRequest.this);
                Intrinsics.checkNotNull(headers);
                Context context = ApiRequest.getContext(ApiRequest.this);
                Intrinsics.checkNotNull(context);
                String authToken = new PreferenceStore(context).getAuthToken();
                Intrinsics.checkNotNull(authToken);
                headers.put("Authorization", authToken);
                Map headers2 = ApiRequest.getHeaders(ApiRequest.this);
                Intrinsics.checkNotNull(headers2);
                return headers2;
            }
        };

        AppController companion = AppController.Companion.getInstance();
        Intrinsics.checkNotNull(companion);
        companion.addToRequestQueue(request);
    }

    // Stores a successful parse in the pinCodes cache and reports from the cache, not from the
    // reply. A false or unreadable reply leaves an earlier cache in place, so a list loaded before
    // is reported again with SFD.
    private static final void handlePinCodeResponse2(ApiRequest apiRequest, JSONObject jSONObject) {
        Intrinsics.checkNotNullParameter(apiRequest, "this$0");
        Intrinsics.checkNotNullParameter(jSONObject, "response");
        try {
            if (jSONObject.getBoolean("success")) {
                // A successful reply with an empty list replaces the cache with that empty list,
                // which then reports NRF.
                apiRequest.pinCodes = (ArrayList<PinCode>) new Gson().fromJson(jSONObject.getString("data"), new TypeToken<ArrayList<PinCode>>() {
                }.getType());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            if (apiRequest.listCallback != null) {
                if (apiRequest.pinCodes != null) {
                    if (apiRequest.pinCodes.size()>0) {
                        apiRequest.listCallback.onListResult("https://api.store.example/api/pincode/list","SFD", apiRequest.pinCodes);
                    } else {
                        apiRequest.listCallback.onListResult("https://api.store.example/api/pincode/list","NRF", null);
                    }
                } else {
                    apiRequest.listCallback.onListResult("https://api.store.example/api/pincode/list","NRF", null);
                }
            }
        }
    }

    // A network failure reports NRF and, unlike the success path, runs no promotion check.
    private static final void handlePriceListError(ApiRequest apiRequest, VolleyError volleyError) {
        Intrinsics.checkNotNullParameter(apiRequest, "this$0");
        Intrinsics.checkNotNullParameter(volleyError, "error");
        if (apiRequest.responseCallback != null) {
            apiRequest.responseCallback.response("https://api.store.example/api/cart/updatePriceList","NRF", null);
        }
        volleyError.toString();
    }

    // Same cache-then-report rule as handlePinCodeResponse2, for the JSON body path.
    private static final void handlePinCodeJsonResponse(ApiRequest apiRequest, JSONObject jSONObject) {
        Intrinsics.checkNotNullParameter(apiRequest, "this$0");
        Intrinsics.checkNotNullParameter(jSONObject, "response");
        try {
            if (jSONObject.getBoolean("success")) {
                apiRequest.pinCodes = (ArrayList<PinCode>) new Gson().fromJson(jSONObject.getString("data"), new TypeToken<ArrayList<PinCode>>() {
                }.getType());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            if (apiRequest.listCallback != null) {
                if (apiRequest.pinCodes != null) {
                    if (apiRequest.pinCodes.size()>0) {
                        apiRequest.listCallback.onListResult("https://api.store.example/api/pincode/list","SFD", apiRequest.pinCodes);
                    } else {
                        apiRequest.listCallback.onListResult("https://api.store.example/api/pincode/list","NRF", null);
                    }
                } else {
                    apiRequest.listCallback.onListResult("https://api.store.example/api/pincode/list","NRF", null);
                }
            }
        }
    }

    // ERROR with no payload for a failed pin code list call.
    private static final void handlePinCodeError(ApiRequest apiRequest, VolleyError volleyError) {
        Intrinsics.checkNotNullParameter(apiRequest, "this$0");
        Intrinsics.checkNotNullParameter(volleyError, "error");
        if (apiRequest.listCallback != null) {
            apiRequest.listCallback.onListResult("https://api.store.example/api/pincode/list","ERROR", null);
        }
        volleyError.toString();
    }

    // POSTs requestBody to the payment response URL behind a verifying-payment dialog; both
    // handlers dismiss it.
    private final void sendPaytmResponse() {
        MessageDialog.DialogFactory dialogFactory = MessageDialog.Companion;
        Context context = this.context;
        Intrinsics.checkNotNull(context);
        String string = context.getString(R.string.verifying_payment_details);
        Intrinsics.checkNotNullExpressionValue(string, "context!!.getString(R.st…erifying_payment_details)");
        final Dialog showProgressDialog = dialogFactory.showProgressDialog(context, string);
        JSONObject jSONObject = this.requestBody;
        Response.Listener<JSONObject> successListener = new Response.Listener() {
            @Override
            public final void onResponse(Object obj) {
                ApiRequest.handlePaytmResponse(ApiRequest.this, showProgressDialog, (JSONObject) obj);
            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public final void onErrorResponse(VolleyError volleyError) {
                ApiRequest.handlePaytmError(showProgressDialog, ApiRequest.this, volleyError);
            }
        };
        JsonBodyRequest request = new JsonBodyRequest(1,
                "https://api.store.example/api/paytm/response",
                jSONObject, successListener, errorListener) {
            @Override
            public String getBodyContentType() {
                return "application/json; charset=UTF-8";
            }

            @Override
            public Map<String, String> getHeaders() {
                ApiRequest.setRequestHeaders(ApiRequest.this, new HashMap());
                Map headers = ApiRequest.getHeaders(ApiRequest.this);
                Intrinsics.checkNotNull(headers);
                Context context = ApiRequest.getContext(ApiRequest.this);
                Intrinsics.checkNotNull(context);
                String authToken = new PreferenceStore(context).getAuthToken();
                Intrinsics.checkNotNull(authToken);
                headers.put("Authorization", authToken);
                Map headers2 = ApiRequest.getHeaders(ApiRequest.this);
                Intrinsics.checkNotNull(headers2);
                return headers2;
            }
        };

        AppController companion = AppController.Companion.getInstance();
        Intrinsics.checkNotNull(companion);
        companion.addToRequestQueue(request);
    }

    // ERROR with no payload for a failed pin code list call.
    private static final void handlePinCodeJsonError(ApiRequest apiRequest, VolleyError volleyError) {
        Intrinsics.checkNotNullParameter(apiRequest, "this$0");
        Intrinsics.checkNotNullParameter(volleyError, "error");
        if (apiRequest.listCallback != null) {
            apiRequest.listCallback.onListResult("https://api.store.example/api/pincode/list","ERROR", null);
        }
        volleyError.toString();
    }

    // Adds language_id from PreferenceStore to the params map and POSTs it to the privacy policy
    // URL; the caller's map is changed in place. No header override is added.
    private final void requestPrivacyPolicy() {
        Map<String, String> headerMap = this.params;
        Intrinsics.checkNotNull(headerMap);
        Context context = this.context;
        Intrinsics.checkNotNull(context);
        // The language id is turned into a string because the params map holds only strings.
        headerMap.put("language_id", String.valueOf(new PreferenceStore(context).getLanguageId()));
        Map<String, String> headerMap2 = this.params;
        Response.Listener<JSONObject> successListener = new Response.Listener() {
            @Override
            public final void onResponse(Object obj) {
                ApiRequest.handlePrivacyPolicyResponse(ApiRequest.this, (JSONObject) obj);
            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public final void onErrorResponse(VolleyError volleyError) {
                ApiRequest.handlePrivacyPolicyError(ApiRequest.this, volleyError);
            }
        };
        AuthenticatedJsonRequest pendingRequest2 =
                new AuthenticatedJsonRequest(1, "https://api.store.example/api/getPrivacyPolicy",
                        headerMap2, successListener, errorListener);

        AppController companion = AppController.Companion.getInstance();
        Intrinsics.checkNotNull(companion);
        companion.addToRequestQueue(pendingRequest2);
    }

    // Sets the flag from success, dismisses the dialog and reports SFD or NRF with no payload; an
    // unreadable reply reports whatever the flag held.
    private static final void handlePaytmResponse(ApiRequest apiRequest, Dialog dialog, JSONObject jSONObject) {
        Intrinsics.checkNotNullParameter(apiRequest, "this$0");
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        Intrinsics.checkNotNullParameter(jSONObject, "response");
        try {
            apiRequest.success = jSONObject.getBoolean("success");
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            dialog.dismiss();
            if (apiRequest.responseCallback != null) {
                boolean z = apiRequest.success;
                if (z) {
                    apiRequest.responseCallback.response("https://api.store.example/api/paytm/response", "SFD",null);
                } else {
                    apiRequest.responseCallback.response("https://api.store.example/api/paytm/response", "NRF", null);
                }
            }
        }
    }

    // Static accessor used from the anonymous requests and listeners to read the private context.
    public static final Context getContext(ApiRequest apiRequest) {
        return apiRequest.context;
    }

    // Adds language_id to the params map and POSTs it to the about-us URL; the caller's map is
    // changed in place.
    private final void requestAboutUs() {
        Map<String, String> headerMap = this.params;
        Intrinsics.checkNotNull(headerMap);
        Context context = this.context;
        Intrinsics.checkNotNull(context);
        headerMap.put("language_id", String.valueOf(new PreferenceStore(context).getLanguageId()));
        Map<String, String> headerMap2 = this.params;
        Response.Listener<JSONObject> successListener = new Response.Listener() {
            @Override
            public final void onResponse(Object obj) {
                ApiRequest.handleAboutUsResponse(ApiRequest.this, (JSONObject) obj);
            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public final void onErrorResponse(VolleyError volleyError) {
                ApiRequest.handleAboutUsError(ApiRequest.this, volleyError);
            }
        };
        AuthenticatedJsonRequest pendingRequest2 =
                new AuthenticatedJsonRequest(1,
                        "https://api.store.example/api/getAboutus",
                        headerMap2, successListener,errorListener);

        AppController companion = AppController.Companion.getInstance();
        Intrinsics.checkNotNull(companion);
        companion.addToRequestQueue(pendingRequest2);
    }

    // Takes data.privacy_policy when the error field equals SFD, case-sensitively. Only non-empty
    // text counts as SFD; otherwise NRF carries an empty string, not null.
    private static final void handlePrivacyPolicyResponse(ApiRequest apiRequest, JSONObject jSONObject) {
        Intrinsics.checkNotNullParameter(apiRequest, "this$0");
        Intrinsics.checkNotNullParameter(jSONObject, "response");
        CharSequence charSequence = "";
        try {
            // A missing error or data field throws, leaving the text empty and reporting NRF.
            charSequence = Intrinsics.areEqual(jSONObject.getString("error"), "SFD") ? jSONObject.getJSONObject("data").getString("privacy_policy") : "";
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            if (apiRequest.responseCallback != null) {
                boolean z = charSequence.length()>0;
                if (z) {
                    apiRequest.responseCallback.response("https://api.store.example/api/getPrivacyPolicy","SFD", charSequence);
                } else {
                    apiRequest.responseCallback.response("https://api.store.example/api/getPrivacyPolicy","NRF", "");
                }
            }
        }
    }

    // Dismisses the dialog and reports NRF with no payload.
    private static final void handlePaytmError(Dialog dialog, ApiRequest apiRequest, VolleyError volleyError) {
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        Intrinsics.checkNotNullParameter(apiRequest, "this$0");
        Intrinsics.checkNotNullParameter(volleyError, "error");
        dialog.dismiss();
        if (apiRequest.responseCallback != null) {
            apiRequest.responseCallback.response("https://api.store.example/api/paytm/response","NRF", null);
        }
        volleyError.toString();
    }

    // Called as ApiRequest.getHeaders(ApiRequest.this) inside the anonymous requests, where a bare
    // getHeaders would mean the request's own override; it returns the shared extraParams field
    // itself.
    public static final Map getHeaders(ApiRequest apiRequest) {
        return apiRequest.extraParams;
    }

    // Same rule as the privacy policy handler, for data.about_us.
    private static final void handleAboutUsResponse(ApiRequest apiRequest, JSONObject jSONObject) {
        Intrinsics.checkNotNullParameter(apiRequest, "this$0");
        Intrinsics.checkNotNullParameter(jSONObject, "response");
        CharSequence charSequence = "";
        try {
            charSequence = Intrinsics.areEqual(jSONObject.getString("error"), "SFD") ? jSONObject.getJSONObject("data").getString("about_us") : "";
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            if (apiRequest.responseCallback != null) {
                boolean z = charSequence.length()>0;
                if (z) {
                    apiRequest.responseCallback.response("https://api.store.example/api/getAboutus","SFD", charSequence);
                } else {
                    apiRequest.responseCallback.response("https://api.store.example/api/getAboutus","NRF", "");
                }
            }
        }
    }

    // ERROR with no payload for a failed privacy policy call.
    private static final void handlePrivacyPolicyError(ApiRequest apiRequest, VolleyError volleyError) {
        Intrinsics.checkNotNullParameter(apiRequest, "this$0");
        Intrinsics.checkNotNullParameter(volleyError, "error");
        if (apiRequest.responseCallback != null) {
            apiRequest.responseCallback.response("https://api.store.example/api/getPrivacyPolicy","ERROR", null);
        }
        volleyError.toString();
    }




    // POST of requestBody to the order feedback URL; the reply only decides SFD or NRF.
    private final void sendOrderFeedback() {
        JSONObject payload = this.requestBody;
        String endpoint = "https://api.store.example/api/order/feedback";
        Response.Listener<JSONObject> ok = (Response.Listener<JSONObject>) resp -> handleFeedbackResponse(this, resp);
        Response.ErrorListener fail = error -> handleOrderFeedbackError(this, error);
        JsonBodyRequest jsonReq = new JsonBodyRequest(1, endpoint, payload, (Response.Listener<JSONObject>) ok, fail) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                ApiRequest.setRequestHeaders(ApiRequest.this, new HashMap<String, String>());

                Map<String, String> headers = ApiRequest.getHeaders(ApiRequest.this);
                Intrinsics.checkNotNull(headers);
                Context ctx = ApiRequest.getContext(ApiRequest.this);
                Intrinsics.checkNotNull(ctx);
                String auth = new PreferenceStore(ctx).getAuthToken();
                Intrinsics.checkNotNull(auth);
                headers.put("Authorization", auth);
                Map<String, String> finalHdrs = ApiRequest.getHeaders(ApiRequest.this);
                Intrinsics.checkNotNull(finalHdrs);
                return finalHdrs;
            }

            @Override
            public String getBodyContentType() {
                return "application/json; charset=UTF-8";
            }
        };

        AppController controller = AppController.Companion.getInstance();
        Intrinsics.checkNotNull(controller);
        controller.addToRequestQueue(jsonReq);
    }


    // POST of the params map to the product describe URL with a form-encoded body type; the reply
    // becomes one ProductInfo.
    private final void fetchProductDescription(){


        Map<String, String> paramsBody = this.params;
        String endpoint = "https://api.store.example/api/product/describe";
        Response.Listener<JSONObject> success = (Response.Listener<JSONObject>) resp -> handleProductResponse(this, resp);
        Response.ErrorListener error = err -> handleProductError(this, err);

        AuthenticatedJsonRequest authReq = new AuthenticatedJsonRequest(
                1, endpoint, paramsBody, (Response.Listener<JSONObject>) success, error
        ) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                ApiRequest.setRequestHeaders(ApiRequest.this, new HashMap<String, String>());
                Map<String, String> hdrs = ApiRequest.getHeaders(ApiRequest.this);
                Intrinsics.checkNotNull(hdrs);
                Context ctx = ApiRequest.getContext(ApiRequest.this);
                Intrinsics.checkNotNull(ctx);
                String token = new PreferenceStore(ctx).getAuthToken();
                Intrinsics.checkNotNull(token);
                hdrs.put("Authorization", token);
                Map<String, String> finalHdrs = ApiRequest.getHeaders(ApiRequest.this);
                Intrinsics.checkNotNull(finalHdrs);
                return finalHdrs;
            }

            @Override
            public String getBodyContentType() {
                return "application/x-www-form-urlencoded; charset=UTF-8";
            }
        };

        AppController controller = AppController.Companion.getInstance();
        Intrinsics.checkNotNull(controller);
        controller.addToRequestQueue(authReq);
    }
    // Stores the caller's map itself, so the methods that add language_id write into it; a null
    // map is replaced with an empty one by execute.
    public final ApiRequest setFormParams(Map<String, String> params) {
        this.params = params;
        return this;
    }

    // Only the gallery upload reads these files.
    public  final ApiRequest setFiles(Map<String, File> files) {
        this.files = files;
        return this;
    }


    // Passing null makes the pin code list endpoint use loadPinCodes and its cache; several
    // senders replace a null body with an empty object.
    public  final ApiRequest setJsonBody( JSONObject json) {
        this.requestBody = json;
        return this;
    }

    // Receiver for list endpoints; the cached path of loadPinCodes needs it set.
    public  final ApiRequest setListCallback( ListCallback callback) {
        this.listCallback = callback;
        return this;
    }

    // Receiver for single-result endpoints; null is allowed and drops the result, which is how
    // verifyPromotion runs its check.
    public  final ApiRequest setCallback( ResponseCallback callback) {
        this.responseCallback = callback;
        return this;
    }

    // The URL must equal one of execute's case labels exactly, including any trailing slash.
    public  final ApiRequest setEndpoint(String url) {
        this.requestTag = url;
        return this;
    }

    // Dispatches to the request method that matches the configured endpoint
    public  final ApiRequest execute() {
        // Cleared on each execute so that handlers which only set true on success start from
        // false.
        this.success = false;
        // Some senders put into params, so a null map is replaced before dispatch.
        if (this.params == null) {
            this.params = new HashMap();
        }

        // No endpoint means nothing is sent and no callback runs.
        if (this.requestTag == null) {
            return this;
        }

        // A string switch compares by equals; an unknown URL matches no case and execute returns
        // without sending or reporting.
        switch (this.requestTag) {
            case "https://api.store.example/api/category/list":
                fetchCategories(); break;
            case "https://api.store.example/api/notification/list":
                loadNotifications(); break;
            case "https://api.store.example/api/user/logout":
                logout(); break;
            case "https://api.store.example/api/order/add":
                placeOrder(); break;
            case "https://api.store.example/api/order/reorder":
                reorderItems(); break;

            case "https://api.store.example/api/address/list":
                fetchAddressList(); break;
            case "https://api.store.example/api/address/delete/":
                deleteAddress(); break;
            case "https://api.store.example/api/address/add":
                addAddress(); break;
            case "https://api.store.example/api/address/edit":
                editAddress(); break;
            case "https://api.store.example/api/location/locationDetails":
                fetchLocationDetails(); break;

            case "https://api.store.example/api/getAboutus":
                requestAboutUs(); break;
            case "https://api.store.example/api/getPrivacyPolicy":
                requestPrivacyPolicy(); break;
            case "https://api.store.example/api/contactus":
                submitContactUs(); break;
            case "https://api.store.example/api/order/feedback":
                sendOrderFeedback(); break;
            case "https://api.store.example/api/user/verifyOTP":
                verifyOtp(); break;
            case "https://api.store.example/api/user/assignPinCode":
                assignPinCode(); break;
            case "https://api.store.example/api/pincode/list":
                // A non-null body sends it and skips the cache; a null body uses loadPinCodes,
                // which may answer from the cache.
                if (requestBody != null) requestPinCodesJson();
                else loadPinCodes();
                break;
            case "https://api.postalpincode.in/pincode/":
                fetchPinCodeDetails(); break;

            case "https://api.store.example/api/promotion/verify":
                // The promotion URL runs verifyPromotion2, the sender; verifyPromotion only builds
                // a new ApiRequest aimed at this case.
                verifyPromotion2(); break;
            case "https://api.store.example/api/coupon/verify":
                verifyCoupon(); break;
            case "https://api.store.example/api/cart/add":
                addToCart(); break;
            case "https://api.store.example/api/cart/update/":
                updateCart(); break;
            case "https://api.store.example/api/cart/count":
                fetchCartCount(); break;
            case "https://api.store.example/api/cart/list/":
                fetchCartList(); break;
            case "https://api.store.example/api/cart/destroy/":
                destroyCart(); break;
            case "https://api.store.example/api/cart/updatePriceList":
                updatePriceList(); break;
            case "https://api.store.example/api/paytm/response":
                sendPaytmResponse(); break;
            case "https://api.store.example/api/paytm/delete/":
                cancelPaytmOrder(); break;
            case "https://api.store.example/api/order/cancel":
                cancelOrder(); break;
            case "https://api.store.example/api/setting/reasonofcancellation/list":
                fetchCancellationReasons(); break;
            case "https://api.store.example/api/favorite/add":
                addFavorite(); break;
            case "https://api.store.example/api/favorite/delete":
                deleteFavorite(); break;
            case "https://api.store.example/api/favorite/list":
                fetchFavoriteList(); break;
            case "https://api.store.example/api/banner/list":
                fetchBanners(); break;
            case "https://api.store.example/api/notification/clearAll":
                clearAllNotifications(); break;
            case "https://api.store.example/api/notification/unreadcount":
                fetchUnreadCount(); break;
            case "https://api.store.example/api/coupon/list":
                fetchCoupons(); break;
            case "https://api.store.example/api/referral/generateCode":
                generateReferralCode(); break;
            case "https://api.store.example/api/referral/verifyCode":
                verifyReferralCode(); break;
            case "https://api.store.example/api/referral/myRefers":
                fetchReferrals(); break;
            case "https://api.store.example/api/referral/promotion":
                requestReferralPromotion(); break;
            case "https://api.store.example/api/user/sendNotification":
                sendNotification(); break;
            case "https://api.store.example/api/changePassword":
                changePassword(); break;
            case "https://api.store.example/api/userAction/productHistory/notifyMe":
                notifyMe(); break;
            case "https://api.store.example/api/media/add/gallery":
                uploadGallery(); break;
            case "https://api.store.example/api/guest/login":
                loginAsGuest(); break;
            case "https://api.store.example/api/user/registerUserV2":
                registerUser(); break;
            case "https://api.store.example/api/user/update":
                updateProfile(); break;
            case "https://api.store.example/api/user/myorder":
                fetchMyOrders(); break;
            case "https://api.store.example/api/homepage/":
                fetchHomepage(); break;
            case "https://api.store.example/api/homepage/top-category/get":
                fetchTopCategories(); break;
            case "https://api.store.example/api/homepage/top-product":
                fetchTopProducts(); break;
            case "https://api.store.example/api/product/describe":
                fetchProductDescription(); break;
            case "https://api.store.example/api/pincodesellerproduct/list":
                fetchPinCodeSellerProducts(); break;
            case "https://api.store.example/api/pincodeseller/settings":
                fetchPincodeSettings(); break;
            case "https://api.store.example/api/city/list":
                fetchCities(); break;
            case "https://api.store.example/api/state/list":
                fetchStateList(); break;
            case "https://api.store.example/api/getTerms":
                fetchTerms(); break;
            case "https://api.store.example/api/survey/respondant/listSurvey":
                fetchSurveys(); break;
            case "https://api.store.example/api/survey/respondant/details":
                fetchSurveyRespondentDetails(); break;
            case "https://api.store.example/api/survey/respondant/surveyQuestion/submit":
                submitSurvey(); break;
            case "https://api.store.example/api/survey/respondant/question/list":
                fetchSurveyQuestions(); break;
            case "https://api.store.example/api/survey/respondant/joinSurvey":
                joinSurvey(); break;
            case "https://api.store.example/api/user/updateDeviceToken":
                // The device token update has no callback handling; its reply is ignored.
                sendDeviceToken(); break;
        }
        // Returns this for chaining, before any reply has arrived.
        return this;

    }

    // Needed by nearly every sender and handler for PreferenceStore and the dialogs, so it has to
    // be set before execute.
    public  final ApiRequest setContext(Context context) {
        this.context = context;
        return this;
    }


    // The flag is written only when success reads cleanly; otherwise it keeps execute's false and
    // reports NRF.
    private static final  void handleFeedbackResponse(ApiRequest requester, JSONObject response) {
        boolean isSuccess = false;
        try {
            isSuccess = response.getBoolean("success");
            requester.success = isSuccess;
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
        finally {
            ApiRequest.ResponseCallback callback = requester.responseCallback;
            if (callback != null) {
                if (requester.success) {
                    String endpoint = "https://api.store.example/api/order/feedback";
                    callback.response(endpoint, "SFD", (Object)null);
                } else {
                    String endpoint = "https://api.store.example/api/order/feedback";
                    callback.response(endpoint, "NRF", (Object)null);
                }
            }
        }
    }

    // ERROR with no payload for a failed about-us call.
    private static final  void handleAboutUsError(ApiRequest requester, VolleyError error) {
        ApiRequest.ResponseCallback callback = requester.responseCallback;
        if (callback != null) {
            callback.response("https://api.store.example/api/getAboutus", "ERROR", (Object)null);
        }
        error.toString();
    }

    // POSTs requestBody to the order add URL behind an order progress dialog with a fixed message;
    // the reply becomes an Order.
    private final void placeOrder() {
        Dialog progress = MessageDialog.factory.showOrderProgressDialog(this.context, "Processing Order Request");
        JSONObject payload = this.requestBody;
        String endpoint = "https://api.store.example/api/order/add";
        Response.Listener<JSONObject> ok = (Response.Listener<JSONObject>) resp -> handleOrderResponse(this, progress, resp);
        Response.ErrorListener fail = err -> handleOrderError(progress, this, err);
        JsonBodyRequest jsonReq = new JsonBodyRequest(1, endpoint, payload, (Response.Listener<JSONObject>) ok, fail) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                ApiRequest.setRequestHeaders(ApiRequest.this, new HashMap<String, String>());
                Context ctx = ApiRequest.getContext(ApiRequest.this);
                Intrinsics.checkNotNull(ctx);
                Intrinsics.checkNotNull(new PreferenceStore(ctx).getAuthToken());
                Map<String, String> hdrs2 = ApiRequest.getHeaders(ApiRequest.this);
                Intrinsics.checkNotNull(hdrs2);
                Context ctx2 = ApiRequest.getContext(ApiRequest.this);
                Intrinsics.checkNotNull(ctx2);
                String auth = new PreferenceStore(ctx2).getAuthToken();
                Intrinsics.checkNotNull(auth);
                hdrs2.put("Authorization", auth);
                Map<String, String> finalHdrs = ApiRequest.getHeaders(ApiRequest.this);
                Intrinsics.checkNotNull(finalHdrs);
                return finalHdrs;
            }

            @Override
            public String getBodyContentType() {
                return "application/json; charset=UTF-8";
            }
        };
        AppController controller = AppController.Companion.getInstance();
        Intrinsics.checkNotNull(controller);
        controller.addToRequestQueue(jsonReq);
    }

    // On success parses data into an Order and reports it with SFD; otherwise NRF carries the raw
    // reply JSONObject. A success:true reply with no data reports SFD with null. The dialog is
    // dismissed first.
    private static final  void handleOrderResponse(ApiRequest owner, Dialog dialog, JSONObject response) {
        Order order = null;

        try {
            if (response.getBoolean("success")) {
                owner.success = true;
                Gson gson = new Gson();
                order = gson.fromJson(response.getString("data"), Order.class);
            } else {
                owner.success = false;
            }

        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            dialog.dismiss();
            ApiRequest.ResponseCallback callback = owner.responseCallback;
            if (callback != null) {
                if (owner.success) {
                    callback.response("https://api.store.example/api/order/add", "SFD", order);
                } else {
                    callback.response("https://api.store.example/api/order/add", "NRF", response);
                }

            }
        }
    }

    // Dismisses the dialog and reports NRF with no payload.
    private static final  void handleOrderError(Dialog dialog, ApiRequest owner, VolleyError error) {

        dialog.dismiss();
        ApiRequest.ResponseCallback callback = owner.responseCallback;
        if (callback != null) {
            callback.response("https://api.store.example/api/order/add", "NRF", (Object)null);
        }

        error.toString();

    }
    // GET (method 0) to the address list URL with requestBody passed as the JSON body; the reply
    // is parsed into Address objects.
    private final void fetchAddressList() {
        JSONObject payload = this.requestBody;
        String endpoint = "https://api.store.example/api/address/list";
        Response.Listener<JSONObject> ok = (Response.Listener<JSONObject>) resp -> handleAddressResponse(this, resp);
        Response.ErrorListener fail = err -> handleAddressError(this, err);
        JsonBodyRequest jsonReq = new JsonBodyRequest(0, endpoint, payload, (Response.Listener<JSONObject>) ok, fail) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                ApiRequest.setRequestHeaders(ApiRequest.this, new HashMap<String, String>());
                Map<String, String> hdrs = ApiRequest.getHeaders(ApiRequest.this);
                Intrinsics.checkNotNull(hdrs);
                Context ctx = ApiRequest.getContext(ApiRequest.this);
                Intrinsics.checkNotNull(ctx);
                String auth = new PreferenceStore(ctx).getAuthToken();
                Intrinsics.checkNotNull(auth);
                hdrs.put("Authorization", auth);
                Map<String, String> headersMap = ApiRequest.getHeaders(ApiRequest.this);
                Intrinsics.checkNotNull(headersMap);
                return headersMap;
            }

            @Override
            public String getBodyContentType() {
                return "application/json; charset=UTF-8";
            }
        };
        AppController controller = AppController.Companion.getInstance();
        Intrinsics.checkNotNull(controller);
        controller.addToRequestQueue(jsonReq);
    }

    // Reads the status field; empty, false or unreadable replies report NRF with null.
    private static final  void handleAddressResponse(ApiRequest requester, JSONObject response) {
        ArrayList<Address> resultList = null;

        try {
            if (response.getBoolean("status")) {
                requester.success = true;
                Gson gson = new Gson();
                resultList = (ArrayList)gson.fromJson(response.getString("data"), (new TypeToken<ArrayList<Address>>() {
                }).getType());
            } else {
                requester.success = false;
            }

        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            ApiRequest.ListCallback callback = requester.listCallback;
            if (callback != null) {
                if (resultList != null && resultList.size() > 0) {
                    callback.onListResult("https://api.store.example/api/address/list", "SFD", resultList);
                } else {
                    callback.onListResult("https://api.store.example/api/address/list", "NRF", (List)null);
                }

            }
        }
    }

    // ERROR with no payload for a failed address list call.
    private static final  void handleAddressError(ApiRequest requester, VolleyError error) {
        ApiRequest.ListCallback callback = requester.listCallback;
        if (callback != null) {
            callback.onListResult("https://api.store.example/api/address/list", "ERROR", (List)null);
        }

    }
    // Chooses SFD by whether a ProductInfo was parsed, not by the flag, so success:true with no
    // data reports NRF.
    private static final  void handleProductResponse(ApiRequest requester, JSONObject response) {
        ProductInfo productInfo = null;

        try {
            if (response.getBoolean("success")) {
                requester.success = true;
                Gson gson = new Gson();
                productInfo = (ProductInfo)gson.fromJson(response.getString("data"), ProductInfo.class);
            } else {
                requester.success = false;
            }

        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            if (requester.responseCallback != null) {
                if (productInfo != null) {
                    ApiRequest.ResponseCallback callback  = requester.responseCallback;
                    Intrinsics.checkNotNull(callback);
                    callback.response("https://api.store.example/api/product/describe", "SFD", productInfo);
                } else {
                    ApiRequest.ResponseCallback callback = requester.responseCallback;
                    Intrinsics.checkNotNull(callback);
                    callback.response("https://api.store.example/api/product/describe", "NRF", (Object)null);
                }

            }
        }
    }

    // ERROR with no payload for a failed product call.
    private static final  void handleProductError(ApiRequest requester ,  VolleyError error) {
        ApiRequest.ResponseCallback callback = requester.responseCallback;
        if (callback != null) {

            callback.response("https://api.store.example/api/product/describe", "ERROR", (Object)null);
        }
        error.toString();

    }
    // POST of the params map, form-encoded, to the pincode seller product list URL; the reply
    // becomes a DataModel.
    private final void fetchPinCodeSellerProducts() {


        Map<String, String> paramsBody = this.params;
        String endpoint = "https://api.store.example/api/pincodesellerproduct/list";
        Response.Listener<JSONObject> success = (Response.Listener<JSONObject>) resp -> handlePincodeProductsResponse(this, resp);
        Response.ErrorListener error = err -> handlePincodeProductsError(this, err);

        AuthenticatedJsonRequest authReq = new AuthenticatedJsonRequest(
                1, endpoint, paramsBody, (Response.Listener<JSONObject>) success, error
        ) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                ApiRequest.setRequestHeaders(ApiRequest.this, new HashMap<String, String>());
                Map<String, String> hdrs = ApiRequest.getHeaders(ApiRequest.this);
                Intrinsics.checkNotNull(hdrs);
                Context ctx = ApiRequest.getContext(ApiRequest.this);
                Intrinsics.checkNotNull(ctx);
                String token = new PreferenceStore(ctx).getAuthToken();
                Intrinsics.checkNotNull(token);
                hdrs.put("Authorization", token);
                Map<String, String> finalHdrs = ApiRequest.getHeaders(ApiRequest.this);
                Intrinsics.checkNotNull(finalHdrs);
                return finalHdrs;
            }

            @Override
            public String getBodyContentType() {
                return "application/x-www-form-urlencoded; charset=UTF-8";
            }
        };

        AppController controller = AppController.Companion.getInstance();
        Intrinsics.checkNotNull(controller);
        controller.addToRequestQueue(authReq);
    }

    // Replaces the shared header map; each getHeaders override that uses it calls this with a new
    // HashMap before adding Authorization.
    public static final  void setRequestHeaders(ApiRequest apiRequest,Map extraParams) {
        apiRequest.extraParams = extraParams ;
    }

    // Throws t as whatever T the caller infers; the cast is unchecked and erased, so a checked
    // exception passes through without a throws clause. The RuntimeException return type lets
    // callers write throw rethrow(t), so the compiler sees that branch end.
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }



    // Static accessors used from the anonymous request subclasses
    public static final void setRequestBody(ApiRequest controller, JSONObject body) {
        controller.requestBody = body;
    }

    // Lets the guest login listener write the private flag.
    public static final void setSuccess(ApiRequest controller, boolean value) {
        controller.success = value;
    }

    // POST of requestBody to the favorite list URL; the reply is parsed into ProductInfo items.
    private final void fetchFavoriteList() {
        JSONObject body = this.requestBody;
        ApiRequest controller = this;
        Response.Listener<JSONObject> listener = response -> handleFavoriteListResponse(controller, response);
        Response.ErrorListener errorListener = error -> handleFavoriteListError(controller, error);
        JsonBodyRequest request = new JsonBodyRequest(1, "https://api.store.example/api/favorite/list", body, listener, errorListener) {
            @Override
            public String getBodyContentType() {
                return "application/json; charset=UTF-8";
            }

            @Override
            public Map<String, String> getHeaders() {
                ApiRequest.setRequestHeaders(ApiRequest.this, new HashMap<>());
                Map headers = ApiRequest.getHeaders(ApiRequest.this);
                Intrinsics.checkNotNull(headers);
                Context context = ApiRequest.getContext(ApiRequest.this);
                Intrinsics.checkNotNull(context);
                String authToken = new PreferenceStore(context).getAuthToken();
                Intrinsics.checkNotNull(authToken);
                headers.put("Authorization", authToken);
                Map headers2 = ApiRequest.getHeaders(ApiRequest.this);
                Intrinsics.checkNotNull(headers2);
                return headers2;
            }
        };
        AppController companion = AppController.Companion.getInstance();
        Intrinsics.checkNotNull(companion);
        companion.addToRequestQueue(request);
    }

    // Always reports SFD with a DataModel, even for a false or unreadable reply, which gives an
    // empty model, since the model is created before the try. The product list is set only when
    // non-empty, and count and pincodeMessage only when present.
    private static final void handlePincodeProductsResponse(ApiRequest apiRequest, JSONObject response) {
        Intrinsics.checkNotNullParameter(apiRequest, "this$0");
        Intrinsics.checkNotNullParameter(response, "response");
        DataModel dm = new DataModel();
        try {
            if (response.getBoolean("success")) {
                apiRequest.success = true;
                ArrayList productList = (ArrayList) new Gson().fromJson(response.getString("data"), new TypeToken<ArrayList<ProductInfo>>() {}.getType());
                if (productList != null && productList.size() > 0) {
                    dm.setData(productList);
                }
                if (response.has("count")) {
                    dm.setCount(response.getInt("count"));
                }
                if (response.has("pincodeMessage")) {
                    String string = response.getString("pincodeMessage");
                    Intrinsics.checkNotNullExpressionValue(string, "response.getString(\"pincodeMessage\")");
                    dm.setPincodeMessage(string);
                }
            } else {
                apiRequest.success = false;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            if (apiRequest.responseCallback != null) {
                apiRequest.responseCallback.response("https://api.store.example/api/pincodesellerproduct/list", "SFD", dm);
            }
        }
    }

    // ERROR with no payload for a failed seller product call.
    private static final void handlePincodeProductsError(ApiRequest apiRequest, VolleyError error) {
        Intrinsics.checkNotNullParameter(apiRequest, "this$0");
        Intrinsics.checkNotNullParameter(error, "error");
        if (apiRequest.responseCallback != null) {
            apiRequest.responseCallback.response("https://api.store.example/api/pincodesellerproduct/list", "ERROR", null);
        }
        error.toString();
    }

    // A network failure reports NRF with no payload.
    private static final void handleOrderFeedbackError(ApiRequest apiRequest, VolleyError error) {
        Intrinsics.checkNotNullParameter(apiRequest, "this$0");
        Intrinsics.checkNotNullParameter(error, "error");
        if (apiRequest.responseCallback != null) {
            apiRequest.responseCallback.response("https://api.store.example/api/order/feedback", "NRF", null);
        }
        error.toString();
    }

    // Reads the status field and parses data into ProductInfo items; empty, false or unreadable
    // replies report NRF.
    private static final void handleFavoriteListResponse(ApiRequest apiRequest, JSONObject response) {
        Intrinsics.checkNotNullParameter(apiRequest, "this$0");
        Intrinsics.checkNotNullParameter(response, "response");
        ArrayList arrayList = null;
        try {
            if (response.getBoolean("status")) {
                arrayList = (ArrayList) new Gson().fromJson(response.getString("data"), new TypeToken<ArrayList<ProductInfo>>() {}.getType());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            if (apiRequest.listCallback != null) {
                if (arrayList != null && arrayList.size() > 0) {
                    apiRequest.listCallback.onListResult("https://api.store.example/api/favorite/list", "SFD", arrayList);
                } else {
                    apiRequest.listCallback.onListResult("https://api.store.example/api/favorite/list", "NRF", null);
                }
            }
        }
    }

    // ERROR with no payload for a failed favorite list call.
    private static final void handleFavoriteListError(ApiRequest apiRequest, VolleyError error) {
        Intrinsics.checkNotNullParameter(apiRequest, "this$0");
        Intrinsics.checkNotNullParameter(error, "error");
        if (apiRequest.listCallback != null) {
            apiRequest.listCallback.onListResult("https://api.store.example/api/favorite/list", "ERROR", null);
        }
        error.toString();
    }

    // POSTs requestBody to the reorder URL behind a progress dialog with a fixed message.
    private final void reorderItems() {
        Dialog progressDialog = MessageDialog.Companion.showProgressDialog(this.context, "Processing order items");
        JSONObject body = this.requestBody;
        ApiRequest controller = this;
        Response.Listener<JSONObject> listener = response -> handleReorderResponse(controller, progressDialog, response);
        Response.ErrorListener errorListener = error -> handleReorderError(progressDialog, controller, error);
        JsonBodyRequest request = new JsonBodyRequest(1, "https://api.store.example/api/order/reorder", body, listener, errorListener) {
            @Override
            public String getBodyContentType() {
                return "application/json; charset=UTF-8";
            }

            @Override
            public Map<String, String> getHeaders() {
                ApiRequest.setRequestHeaders(ApiRequest.this, new HashMap<>());
                Map headers = ApiRequest.getHeaders(ApiRequest.this);
                Intrinsics.checkNotNull(headers);
                Context context = ApiRequest.getContext(ApiRequest.this);
                Intrinsics.checkNotNull(context);
                String authToken = new PreferenceStore(context).getAuthToken();
                Intrinsics.checkNotNull(authToken);
                headers.put("Authorization", authToken);
                Map headers2 = ApiRequest.getHeaders(ApiRequest.this);
                Intrinsics.checkNotNull(headers2);
                return headers2;
            }
        };
        AppController companion = AppController.Companion.getInstance();
        Intrinsics.checkNotNull(companion);
        companion.addToRequestQueue(request);
    }

    // POSTs requestBody to the address add URL behind an adding-address dialog; the reply becomes
    // an Address.
    private final void addAddress() {
        MessageDialog.DialogFactory dialogFactory = MessageDialog.Companion;
        Context context2 = this.context;
        Intrinsics.checkNotNull(context2);
        String string = context2.getString(R.string.add_address);
        Intrinsics.checkNotNullExpressionValue(string, "context!!.getString(R.string.add_address)");
        Dialog progressDialog = dialogFactory.showProgressDialog(context2, string);
        JSONObject body = this.requestBody;
        ApiRequest controller = this;
        Response.Listener<JSONObject> listener = response -> handleAddAddressResponse(controller, progressDialog, response);
        Response.ErrorListener errorListener = error -> handleAddAddressError(progressDialog, controller, error);
        JsonBodyRequest request = new JsonBodyRequest(1, "https://api.store.example/api/address/add", body, listener, errorListener) {
            @Override
            public String getBodyContentType() {
                return "application/json; charset=UTF-8";
            }

            @Override
            public Map<String, String> getHeaders() {
                ApiRequest.setRequestHeaders(ApiRequest.this, new HashMap<>());
                Map headers = ApiRequest.getHeaders(ApiRequest.this);
                Intrinsics.checkNotNull(headers);
                Context context = ApiRequest.getContext(ApiRequest.this);
                Intrinsics.checkNotNull(context);
                String authToken = new PreferenceStore(context).getAuthToken();
                Intrinsics.checkNotNull(authToken);
                headers.put("Authorization", authToken);
                Map headers2 = ApiRequest.getHeaders(ApiRequest.this);
                Intrinsics.checkNotNull(headers2);
                return headers2;
            }
        };
        AppController companion = AppController.Companion.getInstance();
        Intrinsics.checkNotNull(companion);
        companion.addToRequestQueue(request);
    }

    // Reads the status field and on true parses data into an Address. The flag is cleared first,
    // so an unreadable reply gives NRF; success true with no data gives SFD with null.
    private static final void handleAddAddressResponse(ApiRequest apiRequest, Dialog dialog, JSONObject response) {
        Intrinsics.checkNotNullParameter(apiRequest, "this$0");
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        Intrinsics.checkNotNullParameter(response, "response");
        apiRequest.success = false;
        Address address = null;
        try {
            if (response.getBoolean("status")) {
                apiRequest.success = true;
                address = new Gson().fromJson(response.getString("data"), Address.class);
            } else {
                apiRequest.success = false;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            dialog.dismiss();
            if (apiRequest.responseCallback != null) {
                if (apiRequest.success) {
                    apiRequest.responseCallback.response("https://api.store.example/api/address/add", "SFD", address);
                } else {
                    apiRequest.responseCallback.response("https://api.store.example/api/address/add", "NRF", null);
                }
            }
        }
    }

    // Dismisses the dialog and reports ERROR with no payload.
    private static final void handleAddAddressError(Dialog dialog, ApiRequest apiRequest, VolleyError error) {
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        Intrinsics.checkNotNullParameter(apiRequest, "this$0");
        Intrinsics.checkNotNullParameter(error, "error");
        dialog.dismiss();
        if (apiRequest.responseCallback != null) {
            apiRequest.responseCallback.response("https://api.store.example/api/address/add", "ERROR", null);
        }
    }

    // Sends requestBody through CancellationReasonsRequest after making it non-null; the reply is
    // parsed into Reason objects.
    private final void fetchCancellationReasons() {
        if (this.requestBody == null) {
            this.requestBody = new JSONObject();
        }
        JSONObject body = this.requestBody;
        ApiRequest controller = this;
        Response.Listener<JSONObject> listener = response -> handleCancellationReasonsResponse(controller, response);
        Response.ErrorListener errorListener = error -> handleCancellationReasonsError(controller, error);
        CancellationReasonsRequest request = new CancellationReasonsRequest(body, listener, errorListener);
        AppController companion = AppController.Companion.getInstance();
        Intrinsics.checkNotNull(companion);
        companion.addToRequestQueue(request);
    }

    // Reports the referralCode text with SFD when it is non-empty; a false success, a missing
    // field or an empty code reports NRF with the empty string as payload.
    private static final void handleReferralCodeResponse(ApiRequest apiRequest, JSONObject response) {
        Intrinsics.checkNotNullParameter(apiRequest, "this$0");
        Intrinsics.checkNotNullParameter(response, "response");
        CharSequence str = "";
        try {
            if (response.getBoolean("success")) {
                str = response.getString("referralCode");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            if (apiRequest.responseCallback != null) {
                Intrinsics.checkNotNull(str);
                if (str.length() == 0) {
                    apiRequest.responseCallback.response("https://api.store.example/api/referral/generateCode", "NRF", str);
                } else {
                    apiRequest.responseCallback.response("https://api.store.example/api/referral/generateCode", "SFD", str);
                }
            }
        }
    }

    // POSTs the params map to the referral code generate URL; requestBody is made non-null first,
    // though this request does not carry it.
    private final void generateReferralCode() {
        if (this.requestBody == null) {
            this.requestBody = new JSONObject();
        }
        Map<String, String> map = this.params;
        ApiRequest controller = this;
        Response.Listener<JSONObject> listener = response -> handleReferralCodeResponse(controller, response);
        Response.ErrorListener errorListener = error -> handleReferralCodeError(controller, error);
        AuthenticatedJsonRequest request = new AuthenticatedJsonRequest(1, "https://api.store.example/api/referral/generateCode", map, listener, errorListener) {
            @Override
            public String getBodyContentType() {
                return "application/json; charset=UTF-8";
            }

            @Override
            public Map<String, String> getHeaders() {
                ApiRequest.setRequestHeaders(ApiRequest.this, new HashMap<>());
                Map headers = ApiRequest.getHeaders(ApiRequest.this);
                Intrinsics.checkNotNull(headers);
                Context context = ApiRequest.getContext(ApiRequest.this);
                Intrinsics.checkNotNull(context);
                String authToken = new PreferenceStore(context).getAuthToken();
                Intrinsics.checkNotNull(authToken);
                headers.put("Authorization", authToken);
                Map headers2 = ApiRequest.getHeaders(ApiRequest.this);
                Intrinsics.checkNotNull(headers2);
                return headers2;
            }
        };
        AppController companion = AppController.Companion.getInstance();
        Intrinsics.checkNotNull(companion);
        companion.addToRequestQueue(request);
    }

    // Passes the raw reply JSONObject as payload with both SFD and NRF, letting the caller read
    // its fields either way; the dialog is dismissed first.
    private static final void handleReorderResponse(ApiRequest apiRequest, Dialog dialog, JSONObject response) {
        Intrinsics.checkNotNullParameter(apiRequest, "this$0");
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        Intrinsics.checkNotNullParameter(response, "response");
        try {
            apiRequest.success = response.getBoolean("success");
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            dialog.dismiss();
            if (apiRequest.responseCallback != null) {
                if (apiRequest.success) {
                    apiRequest.responseCallback.response("https://api.store.example/api/order/reorder", "SFD", response);
                } else {
                    apiRequest.responseCallback.response("https://api.store.example/api/order/reorder", "NRF", response);
                }
            }
        }
    }

    // Dismisses the dialog and reports NRF with no payload.
    private static final void handleReorderError(Dialog dialog, ApiRequest apiRequest, VolleyError error) {
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        Intrinsics.checkNotNullParameter(apiRequest, "this$0");
        Intrinsics.checkNotNullParameter(error, "error");
        dialog.dismiss();
        if (apiRequest.responseCallback != null) {
            apiRequest.responseCallback.response("https://api.store.example/api/order/reorder", "NRF", null);
        }
        error.toString();
    }

    // ERROR with no payload for a failed code generation.
    private static final void handleReferralCodeError(ApiRequest apiRequest, VolleyError error) {
        Intrinsics.checkNotNullParameter(apiRequest, "this$0");
        Intrinsics.checkNotNullParameter(error, "error");
        if (apiRequest.responseCallback != null) {
            apiRequest.responseCallback.response("https://api.store.example/api/referral/generateCode", "ERROR", null);
        }
        error.toString();
    }

    // Asks the server for a fresh token on behalf of a pending request by posting user_id from
    // PreferenceStore and the device id. A reply goes to onAuthRefreshResponse together with that
    // request, and a network failure is delivered to the pending request's own error listener.
    // handleChangePasswordResponse calls this with pendingRequest on AuthF.
    private final <T> void updateDeviceToken(Object data) {
        Map<String, String> map = new HashMap<>();
        Context context2 = this.context;
        Intrinsics.checkNotNull(context2);
        // The stored user id is converted to a string for the params map.
        map.put("user_id", String.valueOf(new PreferenceStore(context2).getUserId()));
        map.put("device_id", FileUtils.companion.getDeviceId());
        ApiRequest controller = this;
        Response.Listener<JSONObject> listener = response -> onAuthRefreshResponse(controller, data, response);
        // The failure is logged and then passed to the pending request; for change password that
        // dismisses the dialog and reports ERROR.
        Response.ErrorListener errorListener = error -> {
            logError(error);
            ((Request<?>) data).deliverError(error);
        };
        // No getHeaders override here, so only AuthenticatedJsonRequest's own headers go with this
        // call.
        AuthenticatedJsonRequest request = new AuthenticatedJsonRequest(1, "https://api.store.example/api/user/updateDeviceToken", map, listener, errorListener);
        AppController companion = AppController.Companion.getInstance();
        Intrinsics.checkNotNull(companion);
        companion.addToRequestQueue(request);
    }

    // POSTs requestBody to the favorite add URL.
    private final void addFavorite() {
        JSONObject body = this.requestBody;
        ApiRequest controller = this;
        Response.Listener<JSONObject> listener = response -> onFavoriteAddResponse(controller, response);
        Response.ErrorListener errorListener = error -> onFavoriteAddError(controller, error);
        JsonBodyRequest request = new JsonBodyRequest(1, "https://api.store.example/api/favorite/add", body, listener, errorListener) {
            @Override
            public String getBodyContentType() {
                return "application/json; charset=UTF-8";
            }

            @Override
            public Map<String, String> getHeaders() {
                ApiRequest.setRequestHeaders(ApiRequest.this, new HashMap<>());
                Map headers = ApiRequest.getHeaders(ApiRequest.this);
                Intrinsics.checkNotNull(headers);
                Context context = ApiRequest.getContext(ApiRequest.this);
                Intrinsics.checkNotNull(context);
                String authToken = new PreferenceStore(context).getAuthToken();
                Intrinsics.checkNotNull(authToken);
                headers.put("Authorization", authToken);
                Map headers2 = ApiRequest.getHeaders(ApiRequest.this);
                Intrinsics.checkNotNull(headers2);
                return headers2;
            }
        };
        AppController companion = AppController.Companion.getInstance();
        Intrinsics.checkNotNull(companion);
        companion.addToRequestQueue(request);
    }

    // Parses data into Reason objects; empty, false or unreadable replies report NRF.
    private static final void handleCancellationReasonsResponse(ApiRequest apiRequest, JSONObject response) {
        Intrinsics.checkNotNullParameter(apiRequest, "this$0");
        Intrinsics.checkNotNullParameter(response, "response");
        ArrayList arrayList = null;
        try {
            if (response.getBoolean("success")) {
                apiRequest.success = true;
                arrayList = (ArrayList) new Gson().fromJson(response.getString("data"), new TypeToken<ArrayList<Reason>>() {}.getType());
            } else {
                apiRequest.success = false;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            if (apiRequest.listCallback != null) {
                if (arrayList != null && arrayList.size() > 0) {
                    apiRequest.listCallback.onListResult("https://api.store.example/api/setting/reasonofcancellation/list", "SFD", arrayList);
                } else {
                    apiRequest.listCallback.onListResult("https://api.store.example/api/setting/reasonofcancellation/list", "NRF", null);
                }
            }
        }
    }

    // ERROR with no payload for a failed cancellation reasons call.
    private static final void handleCancellationReasonsError(ApiRequest apiRequest, VolleyError error) {
        Intrinsics.checkNotNullParameter(apiRequest, "this$0");
        Intrinsics.checkNotNullParameter(error, "error");
        if (apiRequest.listCallback != null) {
            apiRequest.listCallback.onListResult("https://api.store.example/api/setting/reasonofcancellation/list", "ERROR", null);
        }
    }



    // Constants that the handlers below report with; each one equals a case label in execute.
    private static final String TERMS_URL = "https://api.store.example/api/getTerms";

    // Survey Question

    private static final String SURVEYQUESTION_URL = "https://api.store.example/api/survey/respondant/question/list";
    private static final String SURVEYANSWER_URL = "https://api.store.example/api/survey/respondant/surveyQuestion/submit";

    //city
    private static final String CITY_URL = "https://api.store.example/api/city/list";

    private static final String CHANGE_PASSWORD_URL = "https://api.store.example/api/changePassword";

    private static final String ASSIGN_PIN_CODE = "https://api.store.example/api/user/assignPinCode";

    private static final String COUPON_LIST_URL = "https://api.store.example/api/coupon/list";

    // verifyPromotion uses this as the endpoint of the new ApiRequest it runs.
    private static final String PROMOTION_VERIFY_URL = "https://api.store.example/api/promotion/verify";


    private static final String TOP_CATEGORY = "https://api.store.example/api/homepage/top-category/get";

    // Adds language_id to the caller's params map and POSTs it to the terms URL; params must be
    // non-null, which execute ensures.
    private void fetchTerms() {
        Map<String, String> headerTerms = params;
        headerTerms.put("language_id",String.valueOf(new PreferenceStore(context).getLanguageId()));

        ApiRequest requestController = this;
        Response.Listener successListener = (Response.Listener<JSONObject>) response ->
                handleTermsResponse(requestController, response);
        Response.ErrorListener errorListener =  error ->
                handleTermsError(requestController, error);

        AuthenticatedJsonRequest getTermsRequest = new AuthenticatedJsonRequest(Request.Method.POST,
                "https://api.store.example/api/getTerms", headerTerms, successListener, errorListener);

        AppController.Companion.getInstance().addToRequestQueue(getTermsRequest);
    }

    // POSTs requestBody to the coupon list URL; the reply is parsed into Coupon objects.
    private void fetchCoupons() {
        ApiRequest requestController = this;
        Response.Listener successListener =
                (Response.Listener<JSONObject>) response ->
                        handleCouponListResponse(requestController, response);

        Response.ErrorListener errorListener =
                error -> handleCouponListError(requestController, error);

        JsonBodyRequest jsonRequest = new JsonBodyRequest(Request.Method.POST,
                "https://api.store.example/api/coupon/list", requestBody, successListener,
                errorListener) {

            @Override
            public String getBodyContentType() {
                return "application/json; charset=UTF-8";
            }

            // The headers replace the params map of the controller on every call
            @Override
            public Map<String, String> getHeaders() {
                ApiRequest.this.extraParams = new HashMap<String, String>();
                ApiRequest.this.extraParams.put("Authorization", new PreferenceStore(ApiRequest.this.context).getAuthToken());
                return ApiRequest.this.extraParams;
            }
        };
        AppController.Companion.getInstance().addToRequestQueue(jsonRequest);
    }

    // POSTs requestBody to the survey submit URL behind a submitting dialog; both handlers dismiss
    // it.
    private void submitSurvey() {
        MessageDialog.DialogFactory dialogBuilder = MessageDialog.Companion;

        Dialog dialog = dialogBuilder.showProgressDialog(context, context.getString(R.string.submitting_survey));

        JSONObject paramsList = requestBody;
        ApiRequest requestController = this;
        Response.Listener successListener = (Response.Listener<JSONObject>) response ->
                handleSurveySubmitResponse(requestController, dialog, response);
        Response.ErrorListener errorListener =  error ->
                handleSurveySubmitError(requestController, dialog, error);

        JsonBodyRequest jsonRequest = new JsonBodyRequest(Request.Method.POST, "https://api.store.example/api/survey/respondant/surveyQuestion/submit",  paramsList , successListener, errorListener) {

            @Override
            public String getBodyContentType() {
                return "application/json; charset=UTF-8";
            }

            @Override
            public Map<String, String> getHeaders() {
                ApiRequest.this.extraParams = new HashMap<String, String>();
                ApiRequest.this.extraParams.put("Authorization", new PreferenceStore(ApiRequest.this.context).getAuthToken());
                return ApiRequest.this.extraParams;
            }
        };

        AppController.Companion.getInstance().addToRequestQueue(jsonRequest);
    }
    // Re-checks the promotion after a cart change: a new ApiRequest with this context posts the
    // current CartViewModel subtotal to the promotion verify URL. Its callback is null, so the
    // result reaches the app only through onPromotionVerified's writes to CartViewModel, and this
    // instance's fields are left alone.
    private void verifyPromotion() {
        try {
            JSONObject requestBody = new JSONObject();
            // The subtotal is read when the check is built, after the cart reply has been handled.
            requestBody.put("subTotal", CartViewModel.getInstance().getSubTotal());
            new ApiRequest()
                    .setContext(context)
                    .setEndpoint(PROMOTION_VERIFY_URL)
                    .setJsonBody(requestBody)
                    .setCallback(null)
                    .execute();

        }catch (Exception e){
            // A JSONException from put leaves unchanged through rethrow.
            throw rethrow(e);
        }

    }

    // POSTs requestBody to the top category URL; the reply is parsed into Category objects.
    private void fetchTopCategories() {
        JSONObject paramsList = requestBody;
        ApiRequest requestController = this;
        Response.Listener successListener = (Response.Listener<JSONObject>) response ->
                parseTopCategories(requestController, response);
        Response.ErrorListener errorListener = error ->
                onTopCategoryError(requestController, error);

        JsonBodyRequest jsonRequest = new JsonBodyRequest(Request.Method.POST, TOP_CATEGORY, paramsList, successListener, errorListener) {

            @Override
            public String getBodyContentType() {
                return "application/json; charset=UTF-8";
            }

            @Override
            public Map<String, String> getHeaders() {
                ApiRequest.this.extraParams = new HashMap<String, String>();
                ApiRequest.this.extraParams.put("Authorization", new PreferenceStore(ApiRequest.this.context).getAuthToken());
                return ApiRequest.this.extraParams;
            }
        };

        AppController.Companion.getInstance().addToRequestQueue(jsonRequest);
    }


    // ERROR with no payload for a failed survey question call.
    private static void handleSurveyQuestionsError(ApiRequest requestController, VolleyError error) {

        if (requestController.responseCallback != null)
            requestController.responseCallback.response(SURVEYQUESTION_URL, "ERROR", null);

        error.toString();
    }

    // ERROR with no payload for a failed assign call.
    private static void handleAssignPinCodeError(ApiRequest requestController, VolleyError error) {
        if (requestController.responseCallback != null)
            requestController.responseCallback.response(ASSIGN_PIN_CODE, "ERROR", null);

        error.toString();
    }

    // On success parses data into a PinCode, saves it as the default pincode and reports it with
    // SFD. The save happens only when a response callback is set, and a success:true reply without
    // data saves and reports null.
    private static void handlePinCodeResponse(ApiRequest requestController, JSONObject response) {

            PinCode pinCode = null;
            try {
                requestController.success = false;
                if (response.getBoolean("success")) {
                    requestController.success =true;
                    pinCode = new Gson().fromJson(response.getString("data"), PinCode.class);
                }else {
                    requestController.success= false;
                    pinCode = null;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }finally {
                if (requestController.responseCallback != null)
                    if (requestController.success) {
                        // The default pincode saved here is what fetchCartList and loginAsGuest
                        // read later.
                        new PreferenceStore(requestController.context).setDefaultPincode(pinCode);
                        requestController.responseCallback.response(ASSIGN_PIN_CODE, "SFD", pinCode);
                    } else
                        requestController.responseCallback.response(ASSIGN_PIN_CODE, "NRF", null);
            }
    }

//--------------------------------------------------------------------------------------------
private static void handleChangePasswordResponse(ApiRequest requestController, Dialog dialog, JSONObject response) {
    // A response whose error field cannot be read is reported as "NRF"
    String result = "NRF"; // default

    // Compares the error field, ignoring case, against SFD, AuthF and PIW in turn; anything else
    // is NRF. Example: error PIW reports PIW with no payload, while error AuthF reports nothing
    // yet and starts the token refresh.
    try {
        if (response.getString("error").equalsIgnoreCase("SFD")) {
            requestController.success = true;
            result = "SFD";
        } else if (response.getString("error").equalsIgnoreCase("AuthF")) {
            result = "AuthF";
            // Hands the stored change-password request to updateDeviceToken; the dialog stays up
            // until that request's listeners run again.
            requestController.updateDeviceToken(requestController.pendingRequest);
        } else if (response.getString("error").equalsIgnoreCase("PIW")) {
            requestController.success = false;
            result = "PIW";
        } else {
            requestController.success = false;
            result = "NRF";
        }
    } catch (JSONException e) {
        // An unreadable reply is a failure, reported as NRF.
        requestController.success = false;
        result = "NRF";
        e.printStackTrace();
    } finally {
        // On "AuthF" the request is resent with a refreshed token, or failed if the refresh is
        // refused, and that outcome dismisses the dialog and reports. Every other result,
        // including a parse failure, dismisses the dialog and reports here.
        if (!result.equalsIgnoreCase("AuthF")) {
            dialog.dismiss();
            if (requestController.responseCallback != null) {
                requestController.responseCallback.response(CHANGE_PASSWORD_URL, result, null);
            }
        }
    }
}

    // Parses data into Coupon objects; empty, false or unreadable replies report NRF with null.
    private static void handleCouponListResponse(ApiRequest requestController, JSONObject response) {
        ArrayList<Coupon> couponList = null;
        try {
            if (response.getBoolean("success")) {
                requestController.success = true;
                couponList = new Gson().fromJson(response.getString("data"), new TypeToken<ArrayList<Coupon>>() {
                }.getType());
            } else {
                requestController.success = false;
            }
        } catch (JSONException e) {
            e.printStackTrace();

        } finally {
            if (requestController.listCallback != null) {
                if (couponList != null && couponList.size() > 0)
                    requestController.listCallback.onListResult(COUPON_LIST_URL, "SFD", couponList);
                else
                    requestController.listCallback.onListResult(COUPON_LIST_URL, "NRF", null);
            }

        }
    }

    // ERROR with no payload for a failed city list call.
    private static void handleCityListError(ApiRequest requestController, VolleyError error) {
        if (requestController.listCallback != null)
            requestController.listCallback.onListResult(CITY_URL, "ERROR", null);

        error.toString();

    }

    // Dismisses the dialog and reports ERROR; this is also reached when a token refresh fails and
    // updateDeviceToken delivers that error to this request.
    private static void handleChangePasswordError(Dialog dialog, ApiRequest requestController, VolleyError error) {

        dialog.dismiss();
        if (requestController.responseCallback != null)
            requestController.responseCallback.response(CHANGE_PASSWORD_URL, "ERROR", null);
    }

    // Reads the status field and parses data into City objects; an empty result reports NRF.
    private static void handleCityListResponse(ApiRequest requestController, JSONObject response) {

            ArrayList<City> cities = null;
            try {
                if (response.getBoolean("status"))
                    cities = new Gson().fromJson(response.getString("data"), new TypeToken<ArrayList<City>>() {
                    }.getType());
            } catch (JSONException e) {
                e.printStackTrace();
            }finally {
                if (requestController.listCallback != null) {
                    if (cities != null && cities.size() > 0)
                        requestController.listCallback.onListResult(CITY_URL, "SFD", cities);
                    else
                        requestController.listCallback.onListResult(CITY_URL, "NRF", null);
                }
            }

    }


    // POSTs the params map to the change password URL behind a please-wait dialog, keeping the
    // request in pendingRequest so an AuthF reply can resend it after a token refresh.
    private void changePassword() {


        MessageDialog.DialogFactory dialogBuilder = MessageDialog.Companion;
        Dialog progressDialog = dialogBuilder.showProgressDialog(context, context.getString(R.string.please_wait));

        Map<String, String> headersList = params;
        ApiRequest requestController = this;

        Response.Listener successListener = (Response.Listener<JSONObject>) response ->
                handleChangePasswordResponse(requestController, progressDialog, response);
        Response.ErrorListener errorListener = error ->
                handleChangePasswordError(progressDialog, requestController, error);

        // CREATE THE REQUEST OBJECT
        pendingRequest = new AuthenticatedJsonRequest(Request.Method.POST,
                "https://api.store.example/api/changePassword",
                headersList,
                successListener,
                errorListener) {
            @Override
            public Map<String, String> getHeaders() {
                // Reads the token at send time, so a resend after onAuthRefreshResponse uses the
                // refreshed one.
                ApiRequest.this.extraParams = new HashMap<String, String>();
                ApiRequest.this.extraParams.put("Authorization", new PreferenceStore(ApiRequest.this.context).getAuthToken());
                return ApiRequest.this.extraParams;
            }
        };

        // Queued from the field, the same object that updateDeviceToken later hands back for
        // re-queuing.
        AppController.Companion.getInstance().addToRequestQueue(pendingRequest);

    }



//--------------------------------------------------------------------------------------------



    private static void handleTermsResponse(ApiRequest requestController, JSONObject response) {

        // Stays empty unless the error field equals SFD and data.terms_and_condition is readable;
        // empty text reports NRF with an empty string.
        String terms = "";
        try {
            if (response.getString("error").equals("SFD")) {
                JSONObject jsonObject = response.getJSONObject("data");
                terms = jsonObject.getString("terms_and_condition");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }finally {
            if (requestController.responseCallback != null) {
                boolean success = terms.length() > 0;
                if (success)
                    requestController.responseCallback.response(TERMS_URL, "SFD", terms);
                else
                    requestController.responseCallback.response(TERMS_URL, "NRF", "");
            }
        }
    }
    // ERROR with no payload for a failed terms call.
    private static void handleTermsError(ApiRequest requestController, VolleyError error) {

        if (requestController.responseCallback != null)
            requestController.responseCallback.response(TERMS_URL, "ERROR", null);

        error.toString();
    }
    // ERROR with no payload for a failed coupon list call.
    private static void handleCouponListError(ApiRequest requestController, VolleyError error) {

        if (requestController.listCallback != null)
            requestController.listCallback.onListResult(COUPON_LIST_URL, "ERROR", null);

    }


    // Only sets the flag on true, relying on execute's reset for the rest; the dialog is dismissed
    // before reporting.
    private static void handleSurveySubmitResponse(ApiRequest requestController,
                                                   Dialog dialog, JSONObject response) {
        try {
            if (response.getBoolean("success"))
                requestController.success = true;

        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            dialog.dismiss();

            if (requestController.responseCallback != null) {
                if (requestController.success)
                    requestController.responseCallback.response(SURVEYANSWER_URL, "SFD", null);
                else
                    requestController.responseCallback.response(SURVEYANSWER_URL, "NRF", null);

            }

        }
    }



    // Dismisses the dialog and reports ERROR with no payload.
    private static void handleSurveySubmitError(ApiRequest requestController,
                                                Dialog dialog, VolleyError error){
        dialog.dismiss();
        if (requestController.responseCallback != null) {
            requestController.responseCallback.response(SURVEYANSWER_URL, "ERROR", null);
        }

        error.toString();
    }

    /**
     * Posts the push token held in requestBody (device_name, device_id, refreshToken), sent by
     * MyFirebaseMessagingService.
     */
    private void sendDeviceToken()
    {
        // The reply is ignored and a failure is only logged; no callback runs for this endpoint.
        Request<JSONObject> jsonBodyRequest = new JsonBodyRequest(Request.Method.POST,
                "https://api.store.example/api/user/updateDeviceToken", this.requestBody,
                response ->
                {
                },
                error -> {
                    logError(error);
        })
        {
            @Override
            public String getBodyContentType()
            {
                return "application/json; charset=UTF-8";
            }

            @Override
            public Map<String, String> getHeaders()
            {
                // Uses a local header map, not the shared extraParams field.
                HashMap<String, String> headers = new HashMap<>();
                headers.put("Authorization", new PreferenceStore(ApiRequest.this.context).getAuthToken());
                return headers;
            }
        };
        // A 6 s initial timeout and one retry; with a backoff multiplier of 1.0 Volley adds the
        // current timeout again for the retry, so the second try waits 12 s.
        DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(6000, 1, 1.0f);
        jsonBodyRequest.setRetryPolicy(retryPolicy);
        AppController.Companion.getInstance().addToRequestQueue(jsonBodyRequest);
    }

    // Accessor used by the guest login listener to read and fill the body.
    public static final JSONObject getJsonBody(ApiRequest apiRequest) {
        return apiRequest.requestBody;
    }

    // Accessor used by the guest login listener to read the flag it set.
    public static final boolean isSuccess(ApiRequest apiRequest) {
        return apiRequest.success;
    }

    // Accessor used by the guest login listener to reach the response callback.
    public static final ResponseCallback getCallback(ApiRequest apiRequest) {
        return apiRequest.responseCallback;
    }
}
