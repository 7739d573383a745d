package com.belbera.app.controller;

import com.android.volley.AuthFailureError;
import com.android.volley.VolleyError;

import app.ui.sheet.PreferenceStore;
import android.content.Context;
import com.belbera.app.ui.model.PinCode;
import com.belbera.app.ui.model.ProductInfo;
import com.belbera.app.ui.model.State;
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
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Issues authenticated Volley calls for cart, favorites, states and referral promotion. Results
 * are reported through responseCallback or, for the state list, listCallback, as a URL, a status
 * string and optional data. "SFD" marks a successful result. "NRF" marks a failed or unreadable
 * one. "ERROR" is used only by the favorite and promotion error handlers. Every reporter checks
 * for a null callback first, so a request with no callback set just runs and drops its result.
 */
public final class ApiRequest {
    /**
     * Companion holds no state. Its constructor taking a DefaultConstructorMarker only delegates
     * to the private one.
     */
    public static final Companion Companion = new Companion(null);
    public static final String CART_ADD_URL = "https://api.store.example/api/cart/add";
    public static final String CART_COUNT_URL = "https://api.store.example/api/cart/count";

    private Context context;
    private Map<String, String> params = new HashMap<>();
    private ResponseCallback responseCallback;
    private String requestTag;
    private JSONObject requestBody = new JSONObject();
    static String FAVORITE_ADD_URL = "https://api.store.example/api/favorite/add";
    static String FAVORITE_DELETE_URL = "https://api.store.example/api/favorite/delete";
    private ArrayList<PinCode> pinCodes;
    static String REFERRAL_PROMOTION_URL = "https://api.store.example/api/referral/promotion";
    private ListCallback listCallback;
    static String STATE_LIST_URL = "https://api.store.example/api/state/list";
    /**
     * Shared by every request on this instance. The favorite handlers reset it before parsing, but
     * the cart handlers do not, so a cart handler that fails before assigning it reports whatever
     * an earlier response left.
     */
    private boolean success;
    private AuthenticatedJsonRequest pendingRequest;
    private Map<String, File> files;

    public interface ListCallback {
        <T> void onListResult(String url, String status, List<? extends T> items);
    }

    public interface ResponseCallback {
        <T> void response(String url, String status, T data);
    }

    public static final class Companion {
        private Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Sends a GET (Volley method 0) with params as the request parameters. requestBody is not
     * attached to this request.
     */
    private void requestReferralPromotion() {
        if (this.requestBody == null) {
            this.requestBody = new JSONObject();
        }
        Map map = this.params;
        AuthenticatedJsonRequest promotionRequest = new AuthenticatedJsonRequest(0, REFERRAL_PROMOTION_URL, map, response -> onPromotionResponse(ApiRequest.this, response), error -> onPromotionError(ApiRequest.this, error)) {

            @Override
            public String getBodyContentType() {
                return "application/json; charset=UTF-8";
            }

            @Override
            public Map<String, String> getHeaders() {
                // The header map is rebuilt on every call, and the token is reread from
                // PreferenceStore each time. A token saved by onAuthRefreshResponse is therefore
                // what goes out the next time Volley asks for headers. If no token is stored,
                // checkNotNull throws here instead of sending an empty Authorization header.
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
        instance.addToRequestQueue(promotionRequest);
    }

    // Stores the refreshed auth token and re-queues the original request with it.
    private static final void onAuthRefreshResponse(ApiRequest apiRequest, Object jsonObjectRequest, JSONObject response) {
        try {
            Intrinsics.checkNotNullParameter(apiRequest, "this$0");
            Intrinsics.checkNotNullParameter(jsonObjectRequest, "$jsonObjectRequest");
            Intrinsics.checkNotNullParameter(response, "response");
            if (StringsKt.equals(response.getString("error"), "SFD", true)) {
                try {
                    // keeps the AuthFailureError handler below valid for the compiler
                    if (false) {
                        throw (AuthFailureError) null;
                    }
                    String authToken = response.getString("auth");
                    Intrinsics.checkNotNullExpressionValue(authToken, "response.getString(\"auth\")");
                    Intrinsics.stringPlus(authToken, "");
                    Context context = apiRequest.context;
                    Intrinsics.checkNotNull(context);
                    new PreferenceStore(context).setAuthToken(authToken);

                    // Authorization is removed and then put again, so at most one token value is
                    // present. Re-queuing resends the same request object. If AppController has no
                    // instance, the method returns silently and the request is never resent.
                    if (jsonObjectRequest instanceof AuthenticatedJsonRequest) {
                        ((HashMap) ((AuthenticatedJsonRequest) jsonObjectRequest).getHeaders()).remove("Authorization");
                        ((HashMap) ((AuthenticatedJsonRequest) jsonObjectRequest).getHeaders()).put("Authorization", authToken);

                        AppController instance = AppController.Companion.getInstance();
                        if (instance == null) {
                            return;
                        }
                        instance.addToRequestQueue((AuthenticatedJsonRequest) jsonObjectRequest);
                    } else if (jsonObjectRequest instanceof BaseRequest) {
                        // BaseRequest headers may be null. When they are, the token is not
                        // attached, but the request is still re-queued.
                        Map<String, String> headers = ((BaseRequest) jsonObjectRequest).getHeaders();
                        if (headers != null) {
                            headers.remove("Authorization");
                        }
                        Map<String, String> headers2 = ((BaseRequest) jsonObjectRequest).getHeaders();
                        if (headers2 != null) {
                            headers2.put("Authorization", authToken);
                        }
                        AppController instance2 = AppController.Companion.getInstance();
                        if (instance2 == null) {
                            return;
                        }
                        instance2.addToRequestQueue((BaseRequest) jsonObjectRequest);
                    } else {
                        ((BaseRequest) jsonObjectRequest).getHeaders().remove("Authorization");
                        Map<String, String> headers3 = ((BaseRequest) jsonObjectRequest).getHeaders();
                        Intrinsics.checkNotNullExpressionValue(headers3, "jsonObjectRequest as Mul\u2026tRequestsEncoded).headers");
                        headers3.put("Authorization", authToken);
                        AppController instance3 = AppController.Companion.getInstance();
                        if (instance3 == null) {
                            return;
                        }
                        instance3.addToRequestQueue((BaseRequest) jsonObjectRequest);
                    }
                } catch (AuthFailureError authFailureError) {
                    authFailureError.printStackTrace();
                }
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Sets success to false before parsing. A missing or non-boolean "success" then reports "NRF"
     * rather than a stale value from an earlier response on this instance.
     */
    private static final void onFavoriteAddResponse(ApiRequest apiRequest, JSONObject response) {
        Intrinsics.checkNotNullParameter(apiRequest, "this$0");
        Intrinsics.checkNotNullParameter(response, "response");
        apiRequest.success = false;
        try {
            if (response.getBoolean("success")) {
                apiRequest.success = true;
            } else {
                apiRequest.success = false;
            }
        } catch (JSONException e) {
            // A JSONException is only logged. Control then falls through to the normal report
            // below, which sends "NRF" because success is still false.
            e.printStackTrace();
        } catch (Throwable th) {
            // On any other throwable, the callback is still told the outcome before the throwable
            // propagates. The caller always hears back once.
            ResponseCallback responseCallback = apiRequest.responseCallback;
            if (responseCallback != null) {
                boolean z = apiRequest.success;
                Intrinsics.checkNotNull(responseCallback);
                if (z) {
                    responseCallback.response(FAVORITE_ADD_URL, "SFD", null);
                } else {
                    responseCallback.response(FAVORITE_ADD_URL, "NRF", null);
                }
            }
            throw th;
        }
        ResponseCallback responseCallback2 = apiRequest.responseCallback;
        if (responseCallback2 == null) {
            return;
        }
        if (apiRequest.success) {
            Intrinsics.checkNotNull(responseCallback2);
            responseCallback2.response(FAVORITE_ADD_URL, "SFD", null);
            return;
        }
        Intrinsics.checkNotNull(responseCallback2);
        responseCallback2.response(FAVORITE_ADD_URL, "NRF", null);
    }

    /**
     * GET with no body. The response is read for "success" and "count".
     */
    private void fetchCartCount() {
        JsonBodyRequest jsonBodyRequest = new JsonBodyRequest(0, CART_COUNT_URL, null, response -> onCartCountResponse(ApiRequest.this, response), error -> onCartCountError(ApiRequest.this, error)) {

            @Override
            public String getBodyContentType() {
                return "application/json; charset=UTF-8";
            }

            @Override
            public Map<String, String> getHeaders() {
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

    /**
     * A false "success" clears response, so the callback gets "NRF" with null data. On success,
     * the whole response JSONObject is passed as data, not just a field of it.
     */
    private static final void onPromotionResponse(ApiRequest apiRequest, JSONObject response) {
        Intrinsics.checkNotNullParameter(apiRequest, "this$0");
        Intrinsics.checkNotNullParameter(response, "response");
        try {
            if (!response.getBoolean("success")) {
                response = null;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            ResponseCallback responseCallback3 = apiRequest.responseCallback;
            if (responseCallback3 != null) {
                Intrinsics.checkNotNull(responseCallback3);
                responseCallback3.response("https://api.store.example/api/referral/promotion", "NRF", null);
            }
            return;
        } catch (Throwable th) {
            ResponseCallback responseCallback4 = apiRequest.responseCallback;
            if (responseCallback4 != null) {
                Intrinsics.checkNotNull(responseCallback4);
                responseCallback4.response("https://api.store.example/api/referral/promotion", "NRF", null);
            }
            throw th;
        }
        ResponseCallback responseCallback = apiRequest.responseCallback;
        if (responseCallback != null) {
            if (response == null) {
                Intrinsics.checkNotNull(responseCallback);
                responseCallback.response("https://api.store.example/api/referral/promotion", "NRF", null);
                return;
            }
            Intrinsics.checkNotNull(responseCallback);
            responseCallback.response("https://api.store.example/api/referral/promotion", "SFD", response);
        }
    }

    private static final void logError(VolleyError error) {
        Intrinsics.checkNotNullParameter(error, "error");
        error.toString();
    }

    private static final void onFavoriteAddError(ApiRequest apiRequest, VolleyError error) {
        Intrinsics.checkNotNullParameter(apiRequest, "this$0");
        Intrinsics.checkNotNullParameter(error, "error");
        if (apiRequest.responseCallback != null) {
            ResponseCallback responseCallback = apiRequest.responseCallback;
            Intrinsics.checkNotNull(responseCallback);
            responseCallback.response(FAVORITE_ADD_URL, "ERROR", null);
        }
    }

    /**
     * The count defaults to 0 and is replaced only when "success" is true and "count" parses. For
     * example, {"success":true,"count":3} reports "SFD" with 3. {"success":false} reports "NRF"
     * with null.
     */
    private static final void onCartCountResponse(ApiRequest apiRequest, JSONObject response) {
        Intrinsics.checkNotNullParameter(apiRequest, "this$0");
        Intrinsics.checkNotNullParameter(response, "response");
        int i = 0;
        try {
            if (response.getBoolean("success")) {
                apiRequest.success = true;
                i = response.getInt("count");
            } else {
                apiRequest.success = false;
            }
        } catch (JSONException e) {
            // The JSONException is only logged, then falls through to the normal report. If
            // "success" was true but "count" failed to parse, the callback gets "SFD" with 0.
            e.printStackTrace();
        } catch (Throwable th) {
            ResponseCallback responseCallback2 = apiRequest.responseCallback;
            if (responseCallback2 != null) {
                boolean z3 = apiRequest.success;
                Intrinsics.checkNotNull(responseCallback2);
                if (z3) {
                    // The throwable path always sends 0, never a parsed count, even when success
                    // is true.
                    responseCallback2.response("https://api.store.example/api/cart/count", "SFD", Integer.valueOf(0));
                } else {
                    responseCallback2.response("https://api.store.example/api/cart/count", "NRF", null);
                }
            }
            // verifyPromotion runs after the callback on every path, including before an
            // unexpected throwable is rethrown.
            apiRequest.verifyPromotion();
            throw th;
        }
        ResponseCallback responseCallback = apiRequest.responseCallback;
        if (responseCallback != null) {
            boolean z2 = apiRequest.success;
            Intrinsics.checkNotNull(responseCallback);
            if (z2) {
                responseCallback.response("https://api.store.example/api/cart/count", "SFD", Integer.valueOf(i));
            } else {
                responseCallback.response("https://api.store.example/api/cart/count", "NRF", null);
            }
        }
        // The callback is notified before verifyPromotion runs.
        apiRequest.verifyPromotion();
    }

    /**
     * A network or HTTP failure reports "ERROR", unlike the cart count and cart add errors, which
     * report "NRF".
     */
    private static final void onPromotionError(ApiRequest apiRequest, VolleyError error) {
        Intrinsics.checkNotNullParameter(apiRequest, "this$0");
        Intrinsics.checkNotNullParameter(error, "error");
        ResponseCallback responseCallback = apiRequest.responseCallback;
        if (responseCallback != null) {
            Intrinsics.checkNotNull(responseCallback);
            responseCallback.response(REFERRAL_PROMOTION_URL, "ERROR", null);
        }
        error.toString();
    }

    /**
     * POST (Volley method 1) that sends requestBody as the JSON body. requestBody must be filled
     * in before this runs.
     */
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

    /**
     * POST that sends requestBody as the JSON body. A successful response yields a ProductInfo
     * parsed from its "data" field.
     */
    private void addToCart() {
        JsonBodyRequest jsonBodyRequest = new JsonBodyRequest(1, CART_ADD_URL, this.requestBody, response -> onAddToCartResponse(ApiRequest.this, response), error -> onAddToCartError(ApiRequest.this, error)) {

            @Override
            public String getBodyContentType() {
                return "application/json; charset=UTF-8";
            }

            @Override
            public Map<String, String> getHeaders() {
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

    /**
     * Reports "NRF", the same status as a server-side failure, so callers cannot tell a network
     * error from a negative response.
     */
    private static final void onCartCountError(ApiRequest apiRequest, VolleyError error) {
        Intrinsics.checkNotNullParameter(apiRequest, "this$0");
        Intrinsics.checkNotNullParameter(error, "error");
        ResponseCallback responseCallback = apiRequest.responseCallback;
        if (responseCallback != null) {
            Intrinsics.checkNotNull(responseCallback);
            responseCallback.response("https://api.store.example/api/cart/count", "NRF", null);
        }
        error.toString();
    }

    /**
     * GET with params as request parameters. The response is reported through listCallback, not
     * responseCallback.
     */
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

    /**
     * Same flow as onFavoriteAddResponse. success is cleared first, a JSONException falls through
     * to "NRF", and any other throwable reports and is then rethrown.
     */
    private static final void onFavoriteDeleteResponse(ApiRequest apiRequest, JSONObject response) {
        Intrinsics.checkNotNullParameter(apiRequest, "this$0");
        Intrinsics.checkNotNullParameter(response, "response");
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
            ResponseCallback responseCallback = apiRequest.responseCallback;
            if (responseCallback != null) {
                boolean z = apiRequest.success;
                Intrinsics.checkNotNull(responseCallback);
                if (z) {
                    responseCallback.response("https://api.store.example/api/favorite/delete", "SFD", null);
                } else {
                    responseCallback.response("https://api.store.example/api/favorite/delete", "NRF", null);
                }
            }
            throw th;
        }
        ResponseCallback responseCallback2 = apiRequest.responseCallback;
        if (responseCallback2 == null) {
            return;
        }
        if (apiRequest.success) {
            Intrinsics.checkNotNull(responseCallback2);
            responseCallback2.response("https://api.store.example/api/favorite/delete", "SFD", null);
            return;
        }
        Intrinsics.checkNotNull(responseCallback2);
        responseCallback2.response("https://api.store.example/api/favorite/delete", "NRF", null);
    }

    /**
     * "data" is read as a string and parsed by Gson into ProductInfo. It must hold
     * ProductInfo-shaped JSON text.
     */
    private static final void onAddToCartResponse(ApiRequest apiRequest, JSONObject response) {
        Intrinsics.checkNotNullParameter(apiRequest, "this$0");
        Intrinsics.checkNotNullParameter(response, "response");
        ProductInfo productInfo;
        try {
            if (response.getBoolean("success")) {
                apiRequest.success = true;
                productInfo = new Gson().fromJson(response.getString("data"), ProductInfo.class);
            } else {
                apiRequest.success = false;
                productInfo = null;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            ResponseCallback responseCallback2 = apiRequest.responseCallback;
            if (responseCallback2 != null) {
                boolean z3 = apiRequest.success;
                Intrinsics.checkNotNull(responseCallback2);
                if (z3) {
                    responseCallback2.response("https://api.store.example/api/cart/add", "SFD", null);
                } else {
                    responseCallback2.response("https://api.store.example/api/cart/add", "NRF", null);
                }
            }
            return;
        } catch (Throwable th) {
            ResponseCallback responseCallback = apiRequest.responseCallback;
            if (responseCallback != null) {
                boolean z2 = apiRequest.success;
                Intrinsics.checkNotNull(responseCallback);
                if (z2) {
                    responseCallback.response("https://api.store.example/api/cart/add", "SFD", null);
                } else {
                    responseCallback.response("https://api.store.example/api/cart/add", "NRF", null);
                }
            }
            throw th;
        }
        // Only a successful parse passes the ProductInfo through. The failure branch always sends
        // null.
        ResponseCallback responseCallback3 = apiRequest.responseCallback;
        if (responseCallback3 != null) {
            boolean z = apiRequest.success;
            Intrinsics.checkNotNull(responseCallback3);
            if (z) {
                responseCallback3.response("https://api.store.example/api/cart/add", "SFD", productInfo);
                return;
            }
            responseCallback3.response("https://api.store.example/api/cart/add", "NRF", null);
        }
    }

    /**
     * Builds a GET to the cart list URL with a pincode appended to the path. For example, code
     * "12345" gives ".../api/cart/list/12345". A default pincode must be stored, or checkNotNull
     * throws, even though it is replaced whenever requestBody is non-null.
     */
    private final void fetchCartList() {
        try {
            Context context = this.context;
            Intrinsics.checkNotNull(context);
            PreferenceStore preferenceStore = new PreferenceStore(context);
            PinCode defaultPincode = preferenceStore.getDefaultPincode();
            Intrinsics.checkNotNull(defaultPincode);
            String code = defaultPincode.getCode();
            Intrinsics.checkNotNull(code);
            // When requestBody is present, its "pincode" overrides the stored default. requestBody
            // starts as an empty JSONObject, so unless it was nulled, this key must exist.
            // Otherwise getString throws and the error is passed on through rethrow.
            JSONObject jSONObject = this.requestBody;
            if (jSONObject != null) {
                Intrinsics.checkNotNull(jSONObject);
                String string = jSONObject.getString("pincode");
                Intrinsics.checkNotNullExpressionValue(string, "requestJSONParam!!.getString(\"pincode\")");
                code = string;
            }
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
            throw rethrow(undeclared);
        }
    }

    /**
     * This endpoint is checked on "status", not "success". "data" must be a JSON string holding an
     * array of State objects.
     */
    private static final void onStateListResponse(ApiRequest apiRequest, JSONObject response) {
        Intrinsics.checkNotNullParameter(apiRequest, "this$0");
        Intrinsics.checkNotNullParameter(response, "response");
        ArrayList<State> arrayList;
        try {
            if (response.getBoolean("status")) {
                arrayList = new Gson().fromJson(response.getString("data"), new TypeToken<ArrayList<State>>() {
                }.getType());
            } else {
                arrayList = null;
            }
        } catch (JSONException e) {
            // Unreadable "status" or "data" reports "NRF" with a null list and returns without
            // rethrowing.
            e.printStackTrace();
            ListCallback listCallback3 = apiRequest.listCallback;
            if (listCallback3 != null) {
                Intrinsics.checkNotNull(listCallback3);
                listCallback3.onListResult(STATE_LIST_URL, "NRF", null);
            }
            return;
        } catch (Throwable th) {
            ListCallback listCallback4 = apiRequest.listCallback;
            if (listCallback4 != null) {
                Intrinsics.checkNotNull(listCallback4);
                listCallback4.onListResult(STATE_LIST_URL, "NRF", null);
            }
            throw th;
        }
        if (apiRequest.listCallback != null) {
            // An empty or missing list is reported as "NRF", so "SFD" always comes with at least
            // one State.
            if (arrayList != null && arrayList.size() > 0) {
                ListCallback listCallback = apiRequest.listCallback;
                Intrinsics.checkNotNull(listCallback);
                listCallback.onListResult(STATE_LIST_URL, "SFD", arrayList);
                return;
            }
            ListCallback listCallback2 = apiRequest.listCallback;
            Intrinsics.checkNotNull(listCallback2);
            listCallback2.onListResult(STATE_LIST_URL, "NRF", null);
        }
    }

    /**
     * Reports "ERROR" for any Volley failure on favorite delete, matching favorite add.
     */
    private static final void onFavoriteDeleteError(ApiRequest apiRequest, VolleyError error) {
        Intrinsics.checkNotNullParameter(apiRequest, "this$0");
        Intrinsics.checkNotNullParameter(error, "error");
        if (apiRequest.responseCallback != null) {
            ResponseCallback responseCallback = apiRequest.responseCallback;
            Intrinsics.checkNotNull(responseCallback);
            responseCallback.response("https://api.store.example/api/favorite/delete", "ERROR", null);
        }
    }

    /**
     * Reports "NRF", not "ERROR", so a network failure on cart add looks the same to the caller as
     * a server-side refusal.
     */
    private static final void onAddToCartError(ApiRequest apiRequest, VolleyError error) {
        Intrinsics.checkNotNullParameter(apiRequest, "this$0");
        Intrinsics.checkNotNullParameter(error, "error");
        if (apiRequest.responseCallback != null) {
            ResponseCallback responseCallback = apiRequest.responseCallback;
            Intrinsics.checkNotNull(responseCallback);
            responseCallback.response("https://api.store.example/api/cart/add", "NRF", null);
        }
        error.toString();
    }

}
