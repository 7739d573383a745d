package com.belbera.app.controller;

import com.android.volley.Request;
import com.android.volley.VolleyError;

import app.ui.sheet.FileUtils;
import utils.MessageDialog;
import app.ui.sheet.PreferenceStore;

import android.app.Dialog;
import android.content.Context;
import com.belbera.app.ui.model.Coupon;
import com.belbera.app.ui.model.Order;
import com.belbera.app.ui.model.PinCode;
import com.belbera.app.ui.model.User;
import com.fortuneonline.app.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import verification.OtpVerifier;

/**
 * generic class for all network calls and requests
 */
public final class ApiRequest {

    public static final Companion Companion = new Companion();

    private Context context;
    private Map<String, String> params = new HashMap<>();
    private JSONObject requestBody = new JSONObject();
    private ResponseCallback responseCallback;
    private ListCallback listCallback;
    /**
     * This flag is shared by all handlers on this instance. Each handler sets it and then reads it
     * in its own finally block.
     */
    private boolean success;

    private Map<String, File> files;
    private ArrayList<PinCode> pinCodes;

    private String requestTag;

    private AuthenticatedJsonRequest pendingRequest;

    /**
     * requestTag is the endpoint URL of the call. status is "SFD", "NRF" or "ERROR". result is
     * null for anything but "SFD".
     */
    public interface ListCallback {
        public <T> void onListResult(String requestTag, String status, List<? extends T> result);
    }

    /**
     * requestTag is the endpoint URL of the call. The payload type depends on the endpoint and
     * status, so callers cast it themselves.
     */
    public interface ResponseCallback {
        public <T> void response(String requestTag, String status, T response);
    }

    /**
     * The callback always fires with "SFD" and a count. When the server reports failure or the
     * JSON can't be read, that count stays 0, so callers can't tell "no unread" from a failed
     * read.
     */
    private static final void handleUnreadCountResponse(ApiRequest apiRequest, JSONObject response) {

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

    private void verifyCoupon() {

        // The dialog is shown before the request is queued, and both the response handler and the
        // error handler dismiss it.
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

                // The header map is rebuilt on each call, replacing the stored one. The token is
                // read at send time rather than when the request was built.
                ApiRequest.setRequestHeaders(ApiRequest.this, new HashMap<String, String>());
                PreferenceStore preferenceStore = new PreferenceStore(ApiRequest.getContext(ApiRequest.this));
                ApiRequest.getHeaders(ApiRequest.this).put("Authorization", preferenceStore.getAuthToken());

                return ApiRequest.getHeaders(ApiRequest.this);
            }

        };

        AppController controller = AppController.Companion.getInstance();
        controller.addToRequestQueue(authenticatedJsonRequest);

    }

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

            // verifyPromotion runs after the callback on every path, including a server refusal or
            // unreadable JSON. Moving it inside the success branch would change the order callers
            // see.
            apiRequest.verifyPromotion();

        }

    }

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

                // An empty order list is reported as "NRF" with null, the same as a refusal. "SFD"
                // always carries at least one order.
                if (orders != null && orders.size() > 0) {
                    apiRequest.listCallback.onListResult("https://api.store.example/api/user/myorder", "SFD", orders);
                } else {
                    apiRequest.listCallback.onListResult("https://api.store.example/api/user/myorder", "NRF", null);
                }

            }

        }

    }

    private static final void onUnreadCountError(ApiRequest apiRequest, VolleyError error) {

        // An unread-count failure reports "ERROR" with a null payload. The success path never
        // sends null.
        if (apiRequest.responseCallback != null) {
            apiRequest.responseCallback.response("https://api.store.example/api/notification/unreadcount", "ERROR", null);
        }

        error.toString();

    }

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

            // The dismiss sits in finally, so the progress dialog closes whatever the response
            // holds. onCouponVerifyError closes it on the error path.
            dialog.dismiss();

            if (apiRequest.responseCallback != null) {

                if (apiRequest.success == true) {
                    apiRequest.responseCallback.response("https://api.store.example/api/coupon/verify", "SFD", coupon);
                } else {
                    // On refusal, the raw response JSON is passed instead of a Coupon. A caller
                    // that casts the payload has to switch on the status first.
                    apiRequest.responseCallback.response("https://api.store.example/api/coupon/verify", "NRF", response);
                }

            }

        }

    }

    private static final void onDestroyCartError(ApiRequest apiRequest, VolleyError error) {

        // A transport failure here reports "NRF", the same status as a server refusal. Unread
        // count and orders report "ERROR" instead.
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

    private void loginAsGuest() {

        OtpVerifier.OtpTokenListener otpTokenListener = new OtpVerifier.OtpTokenListener() {
            @Override
            public void onTokenReceived(String otpToken) {

                try {

                    // The body is built only after a token arrives. Any fields the caller already
                    // set in requestBody are sent along with the device fields.
                    if (getJsonBody(ApiRequest.this) == null) {
                        setRequestBody(ApiRequest.this, new JSONObject());
                    }

                    getJsonBody(ApiRequest.this).put("devicePlatform", "android");
                    getJsonBody(ApiRequest.this).put("deviceId", FileUtils.companion.getDeviceId());
                    getJsonBody(ApiRequest.this).put("refreshToken", otpToken);

                    PreferenceStore pinCodePreferences = new PreferenceStore(getContext(ApiRequest.this));

                    // defaultPinCode is sent only when a default pin code is stored.
                    if (pinCodePreferences.getDefaultPincode() != null) {
                        getJsonBody(ApiRequest.this).put("defaultPinCode", pinCodePreferences.getDefaultPincode().getCode());
                    }


                    GuestLoginRequest authenticatedJsonRequest = new GuestLoginRequest(getJsonBody(ApiRequest.this), response -> {

                        // success is reset at the top of each response so a value left by an
                        // earlier call on this instance can't leak into this one.
                        setSuccess(ApiRequest.this, false);

                        User user = null;

                        try {

                            if (response.getBoolean("success")) {
                                setSuccess(ApiRequest.this, true);
                                PreferenceStore preferenceStore = new PreferenceStore(getContext(ApiRequest.this));
                                // The auth token is stored before the user is parsed. Later
                                // authenticated requests read it from preferences when Volley asks
                                // for their headers.
                                preferenceStore.setAuthToken(response.getString("auth"));


                                user = new Gson().fromJson(response.toString(), User.class);
                                preferenceStore.setUserType("guest");

                            } else {
                                setSuccess(ApiRequest.this, false);

                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                        } finally {

                            if (getCallback(ApiRequest.this) != null) {

                                // The user is written to preferences only when a callback is
                                // registered and the login succeeded.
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

                        if (getCallback(ApiRequest.this) != null) {
                            getCallback(ApiRequest.this).response("https://api.store.example/api/guest/login", "ERROR", null);
                        }

                        error.toString();

                    });

                    AppController controller = AppController.Companion.getInstance();
                    controller.addToRequestQueue(authenticatedJsonRequest);

                } catch (Throwable thrown) {
                    // Everything thrown while building or queuing the request, including
                    // JSONException from put, leaves onTokenReceived unwrapped.
                    throw rethrow(thrown);
                }

            }

            // Passes checked exceptions on unchanged without declaring them.
            @SuppressWarnings("unchecked")
            private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                throw (T) thrown;
            }

        };

        // Nothing is sent until the listener receives a token, so the guest login request is
        // queued from inside onTokenReceived.
        new OtpVerifier(context, otpTokenListener);

    }

    private static final void onCouponVerifyError(Dialog dialog, ApiRequest apiRequest, VolleyError error) {

        dialog.dismiss();

        if (apiRequest.responseCallback != null) {
            apiRequest.responseCallback.response("https://api.store.example/api/coupon/verify", "NRF", null);
        }

        error.toString();

    }

    private void editAddress() {

        final Dialog dialog = MessageDialog.factory.showProgressDialog(context, context.getString(R.string.edit_address));

        String requestTag = "https://api.store.example/api/address/edit";

        JsonBodyRequest authenticatedJsonRequest = new JsonBodyRequest(Request.Method.PATCH,
                requestTag,
                requestBody,
                response -> handleAddressEditResponse(ApiRequest.this, dialog, response),
                error -> onAddressEditError(dialog, ApiRequest.this, error)) {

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

    private void fetchReferrals() {

        // A null body is replaced with an empty object before the request is built.
        if (requestBody == null) {
            requestBody = new JSONObject();
        }

        String requestTag = "https://api.store.example/api/referral/myRefers";

        JsonBodyRequest authenticatedJsonRequest = new JsonBodyRequest(Request.Method.GET,
                requestTag,
                requestBody,
                response -> handleReferralResponse(ApiRequest.this, response),
                error -> onReferralError(ApiRequest.this, error)) {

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

    private void joinSurvey() {

        // The progress dialog stays up until handleJoinSurveyResponse or onJoinSurveyError runs.
        final Dialog dialog = MessageDialog.factory.showProgressDialog(context, context.getString(R.string.enrolling_into_fortune_buddy));

        String requestTag = "https://api.store.example/api/survey/respondant/joinSurvey";

        JsonBodyRequest authenticatedJsonRequest = new JsonBodyRequest(Request.Method.POST,
                requestTag,
                requestBody,
                response -> handleJoinSurveyResponse(ApiRequest.this, dialog, response),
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

    private void fetchPinCodeDetails() {

        // When params is null or has no "pincode" entry, the URL ends in the text "null".
        String pinCode = params != null ? params.get("pincode") : null;

        // This request goes to a public postal pincode service and carries no Authorization
        // header, unlike the others here.
        StringParamRequest authenticatedJsonRequest = new StringParamRequest(Request.Method.GET,
                "https://api.postalpincode.in/pincode/" + pinCode,
                new HashMap<>(),
                response -> handlePincodeResponse(ApiRequest.this, response),
                error -> onPincodeError(ApiRequest.this, error));

        AppController controller = AppController.Companion.getInstance();
        controller.addToRequestQueue(authenticatedJsonRequest);

    }

    private static final void handleAddressEditResponse(ApiRequest apiRequest, Dialog dialog, JSONObject response) {

        // success is reset first so that a missing or non-boolean "status" key reports "NRF". This
        // handler reads "status", not "success".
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

    public static final class Companion {
        private Companion() {
        }
    }
}
