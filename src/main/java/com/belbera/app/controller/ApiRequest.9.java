package com.belbera.app.controller;

import a2.p_2;
import a2.u_2;

import utils.MessageDialog;
import app.ui.sheet.PreferenceStore;

import android.app.Dialog;
import android.content.Context;

import com.belbera.app.ui.model.Address;
import com.belbera.app.ui.model.Order;
import com.belbera.app.ui.model.PinCode;
import com.belbera.app.ui.model.ProductInfo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import e6.l_2;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builder-style request: set the context, endpoint, body or params and callbacks, then call
 * execute(), which sends at most one request chosen by the endpoint string. Results come back only
 * through responseCallback or listCallback. With neither set, responses are dropped.
 */
public final class ApiRequest {
    private Map<String, File> files;
    /**
     * Reset to false by every execute() and set by the response handlers. The feedback and order
     * handlers decide what to report from this flag.
     */
    private boolean success = false;
    /**
     * Starts as an empty object rather than null. So the pin-code list branch in execute() picks
     * the JSON request unless setJsonBody(null) was called.
     */
    private JSONObject requestBody = new JSONObject();
    private Context context;
    private Map<String, String> params = new HashMap<>();
    private Map<String, String> extraParams = new HashMap<>();
    private ResponseCallback responseCallback;
    private ListCallback listCallback;
    /**
     * Holds the full URL given to setEndpoint. It is the dispatch key in execute() and must match
     * a case label exactly, trailing slash included.
     */
    private String requestTag;
    private AuthenticatedJsonRequest pendingRequest;
    private ArrayList<PinCode> pinCodes;


    /**
     * Posts requestBody as JSON. handleFeedbackResponse reports the outcome, and the error path
     * goes to handleFeedbackError.
     */
    private final void sendOrderFeedback() {
        JSONObject payload = this.requestBody;
        String endpoint = "https://api.store.example/api/order/feedback";
        p_2.b_2<JSONObject> ok = (p_2.b_2<JSONObject>) resp -> handleFeedbackResponse(this, resp);
        p_2.a_2 fail = error -> handleFeedbackError(this, error);
        JsonBodyRequest jsonReq = new JsonBodyRequest(1, endpoint, payload, (p_2.b_2<JSONObject>) ok, fail) {
            @Override
            public Map<String, String> m() {
                // Each header build begins by swapping in a new empty map through
                // setRequestHeaders. The Authorization entry is then put into the map getHeaders
                // returns.
                ApiRequest.setRequestHeaders(ApiRequest.this, new HashMap<String, String>());

                Map<String, String> headers = ApiRequest.getHeaders(ApiRequest.this);
                l_2.d(headers);
                Context ctx = ApiRequest.getContext(ApiRequest.this);
                l_2.d(ctx);
                // The token is read when m() is called, not when the request object is built, so
                // it reflects the preference store at that moment.
                String auth = new PreferenceStore(ctx).getAuthToken();
                l_2.d(auth);
                headers.put("Authorization", auth);
                Map<String, String> finalHdrs = ApiRequest.getHeaders(ApiRequest.this);
                l_2.d(finalHdrs);
                return finalHdrs;
            }

            @Override
            public String j() {
                return "application/json; charset=UTF-8";
            }
        };

        AppController controller = AppController.Companion.getInstance();
        l_2.d(controller);
        controller.addToRequestQueue(jsonReq);
    }


    /**
     * Sends params, not requestBody, with a form-urlencoded content type. Use setFormParams for
     * this endpoint, because setJsonBody is not read here.
     */
    private final void fetchProductDescription(){


        Map<String, String> paramsBody = this.params;
        String endpoint = "https://api.store.example/api/product/describe";
        p_2.b_2<JSONObject> success = (p_2.b_2<JSONObject>) resp -> handleProductResponse(this, resp);
        p_2.a_2 error = err -> handleProductError(this, err);

        AuthenticatedJsonRequest authReq = new AuthenticatedJsonRequest(
                1, endpoint, paramsBody, (p_2.b_2<JSONObject>) success, error
        ) {
            @Override
            public Map<String, String> m() {
                ApiRequest.setRequestHeaders(ApiRequest.this, new HashMap<String, String>());
                Map<String, String> hdrs = ApiRequest.getHeaders(ApiRequest.this);
                l_2.d(hdrs);
                Context ctx = ApiRequest.getContext(ApiRequest.this);
                l_2.d(ctx);
                String token = new PreferenceStore(ctx).getAuthToken();
                l_2.d(token);
                hdrs.put("Authorization", token);
                Map<String, String> finalHdrs = ApiRequest.getHeaders(ApiRequest.this);
                l_2.d(finalHdrs);
                return finalHdrs;
            }

            @Override
            public String j() {
                return "application/x-www-form-urlencoded; charset=UTF-8";
            }
        };

        AppController controller = AppController.Companion.getInstance();
        l_2.d(controller);
        controller.addToRequestQueue(authReq);
    }
    /**
     * A null map is allowed, since execute() replaces it with an empty one.
     */
    public final ApiRequest setFormParams(Map<String, String> params) {
        this.params = params;
        return this;
    }

    public  final ApiRequest setFiles(Map<String, File> files) {
        this.files = files;
        return this;
    }


    public  final ApiRequest setJsonBody( JSONObject json) {
        this.requestBody = json;
        return this;
    }

    public  final ApiRequest setListCallback( ListCallback callback) {
        this.listCallback = callback;
        return this;
    }

    public  final ApiRequest setCallback( ResponseCallback callback) {
        this.responseCallback = callback;
        return this;
    }

    /**
     * The value must equal one of the URLs listed in execute() exactly. Any other value makes
     * execute() send nothing.
     */
    public  final ApiRequest setEndpoint(String url) {
        this.requestTag = url;
        return this;
    }

    // Dispatches to the request method that matches the configured endpoint
    public  final ApiRequest execute() {
        // Cleared first so a flag left from an earlier run on this same instance cannot decide the
        // outcome reported for the new response.
        this.success = false;
        if (this.params == null) {
            this.params = new HashMap();
        }

        String tag = this.requestTag;
        // With no endpoint set, nothing is sent and no callback fires.
        if (tag == null) {
            return this;
        }

        // A string switch compares with equals. A difference in case or a missing trailing slash
        // falls through every label, and nothing is sent or reported.
        switch (tag) {
            case "https://api.store.example/api/category/list":
                fetchCategories(); break;
            case "https://api.store.example/api/notification/list":
                loadNotifications(); break;
            case "https://api.store.example/api/user/logout":
                logout(); break;
            case "https://api.store.example/api/order/add":
                placeOrder(); break;
            case "https://api.store.example/api/order/reorder":
                reorder(); break;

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
                // requestBody is non-null unless setJsonBody(null) was called, so loadPinCodes
                // runs only in that case.
                if (requestBody != null) requestPinCodesJson();
                else loadPinCodes();
                break;
            case "https://api.postalpincode.in/pincode/":
                fetchPinCodeDetails(); break;

            case "https://api.store.example/api/promotion/verify":
                verifyPromotion(); break;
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
                fetchSurveyList(); break;
            case "https://api.store.example/api/survey/respondant/details":
                fetchSurveyRespondentDetails(); break;
            case "https://api.store.example/api/survey/respondant/surveyQuestion/submit":
                submitSurvey(); break;
            case "https://api.store.example/api/survey/respondant/question/list":
                fetchSurveyQuestions(); break;
            case "https://api.store.example/api/survey/respondant/joinSurvey":
                joinSurvey(); break;
        }
        return this;

    }

    /**
     * Must be set before execute(), because header building and placeOrder's progress dialog both
     * use it.
     */
    public  final ApiRequest setContext(Context context) {
        this.context = context;
        return this;
    }

    // Companion object
    public static final class Companion {
        private Companion() {}
        public Companion(e6.g_2 $constructor_marker) {
            this();
        }
    }

    // Interface definitions
    public interface ListCallback {
        <T> void onListResult(String url, String status, List<? extends T> items);
    }

    /**
     * Both callbacks receive the endpoint URL first, so one listener can serve several requests
     * and tell them apart. In the handlers here the status is "SFD", "NRF" or "ERROR".
     */
    public interface ResponseCallback {
        <T> void response(String responseUrl, String message, T data);
    }


    /**
     * The callback always runs from finally. A missing or non-boolean "success" throws
     * JSONException and leaves success false from execute(), so that case reports "NRF". Data is
     * always null.
     */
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

    /**
     * A network failure for about-us reports "ERROR" with null data and leaves success unchanged.
     */
    private static final  void handleAboutUsError(ApiRequest requester, u_2 error) {
        ApiRequest.ResponseCallback callback = requester.responseCallback;
        if (callback != null) {
            callback.response("https://api.store.example/api/getAboutus", "ERROR", (Object)null);
        }
        error.toString();
    }

    private final void placeOrder() {
        // Created before the request is queued. Both handleOrderResponse and handleOrderError
        // dismiss it, so every exit of those handlers must keep that call.
        Dialog progress = MessageDialog.factory.create(this.context, "Processing Order Request");
        JSONObject payload = this.requestBody;
        String endpoint = "https://api.store.example/api/order/add";
        p_2.b_2<JSONObject> ok = (p_2.b_2<JSONObject>) resp -> handleOrderResponse(this, progress, resp);
        p_2.a_2 fail = err -> handleOrderError(progress, this, err);
        JsonBodyRequest jsonReq = new JsonBodyRequest(1, endpoint, payload, (p_2.b_2<JSONObject>) ok, fail) {
            @Override
            public Map<String, String> m() {
                ApiRequest.setRequestHeaders(ApiRequest.this, new HashMap<String, String>());
                Context ctx = ApiRequest.getContext(ApiRequest.this);
                l_2.d(ctx);
                l_2.d(new PreferenceStore(ctx).getAuthToken());
                Map<String, String> hdrs2 = ApiRequest.getHeaders(ApiRequest.this);
                l_2.d(hdrs2);
                Context ctx2 = ApiRequest.getContext(ApiRequest.this);
                l_2.d(ctx2);
                String auth = new PreferenceStore(ctx2).getAuthToken();
                l_2.d(auth);
                hdrs2.put("Authorization", auth);
                Map<String, String> finalHdrs = ApiRequest.getHeaders(ApiRequest.this);
                l_2.d(finalHdrs);
                return finalHdrs;
            }

            @Override
            public String j() {
                return "application/json; charset=UTF-8";
            }
        };
        AppController controller = AppController.Companion.getInstance();
        l_2.d(controller);
        controller.addToRequestQueue(jsonReq);
    }

    /**
     * success is set before "data" is read. So a JSONException from a missing data field still
     * reports "SFD", with a null order. When "success" is false, the raw response object is passed
     * as data instead of null.
     */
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
            // In finally so the dialog closes even when parsing throws. A Gson parse error is not
            // a JSONException and skips the catch, but this block still dismisses and reports
            // before that exception propagates.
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

    /**
     * A network error is reported as "NRF", the same status as a rejected order, not "ERROR" as in
     * the other error handlers shown.
     */
    private static final  void handleOrderError(Dialog dialog, ApiRequest owner, u_2 error) {

        dialog.dismiss();
        ApiRequest.ResponseCallback callback = owner.responseCallback;
        if (callback != null) {
            callback.response("https://api.store.example/api/order/add", "NRF", (Object)null);
        }

        error.toString();

    }
    private final void fetchAddressList() {
        JSONObject payload = this.requestBody;
        String endpoint = "https://api.store.example/api/address/list";
        p_2.b_2<JSONObject> ok = (p_2.b_2<JSONObject>) resp -> handleAddressResponse(this, resp);
        p_2.a_2 fail = err -> handleAddressError(this, err);
        JsonBodyRequest jsonReq = new JsonBodyRequest(0, endpoint, payload, (p_2.b_2<JSONObject>) ok, fail) {
            @Override
            public Map<String, String> m() {
                ApiRequest.setRequestHeaders(ApiRequest.this, new HashMap<String, String>());
                Map<String, String> hdrs = ApiRequest.getHeaders(ApiRequest.this);
                l_2.d(hdrs);
                Context ctx = ApiRequest.getContext(ApiRequest.this);
                l_2.d(ctx);
                String auth = new PreferenceStore(ctx).getAuthToken();
                l_2.d(auth);
                hdrs.put("Authorization", auth);
                Map<String, String> headersMap = ApiRequest.getHeaders(ApiRequest.this);
                l_2.d(headersMap);
                return headersMap;
            }

            @Override
            public String j() {
                return "application/json; charset=UTF-8";
            }
        };
        AppController controller = AppController.Companion.getInstance();
        l_2.d(controller);
        controller.addToRequestQueue(jsonReq);
    }

    /**
     * This response signals its outcome with "status", not "success". The callback status follows
     * the parsed list, not the success flag: an empty list reports "NRF" with null, the same as a
     * rejected request.
     */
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

    /**
     * Reports "ERROR" through listCallback only and leaves success unchanged.
     */
    private static final  void handleAddressError(ApiRequest requester, u_2 error) {
        ApiRequest.ListCallback callback = requester.listCallback;
        if (callback != null) {
            callback.onListResult("https://api.store.example/api/address/list", "ERROR", (List)null);
        }

    }
    /**
     * The reported status follows whether a ProductInfo was parsed, not the success flag. A
     * successful response with a missing data field therefore reports "NRF".
     */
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
                    l_2.d(callback);
                    callback.response("https://api.store.example/api/product/describe", "SFD", productInfo);
                } else {
                    ApiRequest.ResponseCallback callback = requester.responseCallback;
                    l_2.d(callback);
                    callback.response("https://api.store.example/api/product/describe", "NRF", (Object)null);
                }

            }
        }
    }

    private static final  void handleProductError(ApiRequest requester ,  u_2 error) {
        ApiRequest.ResponseCallback callback = requester.responseCallback;
        if (callback != null) {

            callback.response("https://api.store.example/api/product/describe", "ERROR", (Object)null);
        }
        error.toString();

    }
    /**
     * Like fetchProductDescription, this sends params as a form-urlencoded body, so requestBody is
     * ignored.
     */
    private final void fetchPinCodeSellerProducts() {


        Map<String, String> paramsBody = this.params;
        String endpoint = "https://api.store.example/api/pincodesellerproduct/list";
        p_2.b_2<JSONObject> success = (p_2.b_2<JSONObject>) resp -> handlePincodeProductsResponse(this, resp);
        p_2.a_2 error = err -> handlePincodeProductsError(this, err);

        AuthenticatedJsonRequest authReq = new AuthenticatedJsonRequest(
                1, endpoint, paramsBody, (p_2.b_2<JSONObject>) success, error
        ) {
            @Override
            public Map<String, String> m() {
                ApiRequest.setRequestHeaders(ApiRequest.this, new HashMap<String, String>());
                Map<String, String> hdrs = ApiRequest.getHeaders(ApiRequest.this);
                l_2.d(hdrs);
                Context ctx = ApiRequest.getContext(ApiRequest.this);
                l_2.d(ctx);
                String token = new PreferenceStore(ctx).getAuthToken();
                l_2.d(token);
                hdrs.put("Authorization", token);
                Map<String, String> finalHdrs = ApiRequest.getHeaders(ApiRequest.this);
                l_2.d(finalHdrs);
                return finalHdrs;
            }

            @Override
            public String j() {
                return "application/x-www-form-urlencoded; charset=UTF-8";
            }
        };

        AppController controller = AppController.Companion.getInstance();
        l_2.d(controller);
        controller.addToRequestQueue(authReq);
    }

    /**
     * Stores the caller's map itself, not a copy. Later changes to that map are seen through
     * extraParams.
     */
    public static final  void setRequestHeaders(ApiRequest apiRequest,Map extraParams) {
        apiRequest.extraParams = extraParams ;
    }

    /**
     * The cast to T is unchecked and erased, so t is thrown unchanged, checked exceptions
     * included, without a throws clause at the call site when T is inferred as an unchecked type.
     * The RuntimeException return type lets callers write throw rethrow(t) so that the branch
     * visibly ends there.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }


}
