package com.belbera.app.controller;

import a2.Response;
import a2.VolleyError;

import util.MessageDialog;
import app.ui.sheet.PreferenceStore;

import android.app.Dialog;
import android.content.Context;
import com.belbera.app.ui.model.PinCode;
import com.fortuneonline.app.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import e6.Intrinsics;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends requests to the storefront API and reports each result as (url, code, payload) to
 * responseCallback or listCallback. The url passed back tells a shared callback which request
 * finished. Handlers skip a null callback, except the cached path of loadPinCodes.
 */
public final class ApiRequest {
    private Context context;
    private Map<String, String> params = new HashMap<String, String>();
    private Map<String, String> extraParams = new HashMap<String, String>();
    private ResponseCallback responseCallback;
    /**
     * Cache filled by both pin code requests. It is only replaced when a response has success
     * true, so a later failed response leaves the earlier list in place.
     */
    private ArrayList<PinCode> pinCodes;
    private ListCallback listCallback;
    /**
     * Kept across responses on this instance. When a response lacks "success", the value from an
     * earlier response decides the branch.
     */
    private boolean success;

    private JSONObject requestBody = new JSONObject();
    private String requestTag;
    private AuthenticatedJsonRequest pendingRequest;

    public static final class Companion {
        private Companion() {
        }
    }

    /**
     * The first argument is the endpoint URL and the second a code such as "SFD", "NRF" or
     * "ERROR". The list is null for every code but "SFD".
     */
    public interface ListCallback {
        <T> void onListResult(String str, String str2, List<? extends T> object);
    }

    /**
     * Same argument order as ListCallback. resultObject is null except for the privacy policy and
     * about us texts.
     */
    public interface ResponseCallback {
        <T> void response(String str, String str2, T resultObject);
    }

    /**
     * On success the code is always "SFD", whatever messageCode the server sent; messageCode is
     * only passed on when success is false.
     */
    private static final void handleReferralVerifyResponse(ApiRequest apiRequest, JSONObject jSONObject) {
        Intrinsics.checkNotNullParameter(apiRequest, "this$0");
        Intrinsics.checkNotNullParameter(jSONObject, "response");
        // Stays "SFD" when the response cannot be read
        String messageCode = "SFD";
        try {
            apiRequest.success = jSONObject.getBoolean("success");
            messageCode = jSONObject.getString("messageCode");
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            ResponseCallback responseCallback = apiRequest.responseCallback;
            if (responseCallback != null) {
                boolean z = apiRequest.success;
                Intrinsics.checkNotNull(responseCallback);
                if (z) {
                    responseCallback.response("https://api.storefront.example/api/referral/verifyCode", "SFD", null);
                } else {
                    responseCallback.response("https://api.storefront.example/api/referral/verifyCode", messageCode, null);
                }
            }
        }
    }

    /**
     * The request is skipped only for a non-empty cached list. A null or empty cache always goes
     * to the network.
     */
    private final void loadPinCodes() {
        // Serve the cached list when it is already loaded
        ArrayList<PinCode> arrayList = this.pinCodes;
        if (arrayList != null) {
            Intrinsics.checkNotNull(arrayList);
            if (arrayList.size()>0) {
                // This path does not check listCallback for null, unlike the response handlers, so
                // a listener must be set before calling.
                ListCallback listener = this.listCallback;
                Intrinsics.checkNotNull(listener);
                listener.onListResult("https://api.storefront.example/api/pincode/list","SFD", this.pinCodes);
                return;
            }
        }
        Map<String,String> headerMap = this.params;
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
        AuthenticatedJsonRequest request = new AuthenticatedJsonRequest(1,
                "https://api.storefront.example/api/pincode/list",
                headerMap, successListener, errorListener) {
            @Override
            public String j() {
                return "application/json; charset=UTF-8";
            }

            // The headers are rebuilt on every call, so the Authorization value is whatever
            // PreferenceStore holds when the request is sent, not when it was queued.
            @Override
            public Map<String, String> getHeaders() {
                ApiRequest.setRequestHeaders(ApiRequest.this, new HashMap());
                Map headers = ApiRequest.getHeaders(ApiRequest.this);
                Intrinsics.checkNotNull(headers);
                Context context = ApiRequest.getContext(ApiRequest.this);
                Intrinsics.checkNotNull(context);
                String authToken = new PreferenceStore(context).getAuthToken();
                Intrinsics.checkNotNull(authToken);
                // The stored token is sent as-is, with no scheme prefix added here.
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
     * Every parsed response reports "SFD" to the callback, including one whose "success" could not
     * be read. verifyPromotion runs after the callback, in that order.
     */
    private static final void handlePriceListResponse(ApiRequest apiRequest, JSONObject jSONObject) {
        Intrinsics.checkNotNullParameter(apiRequest, "this$0");
        Intrinsics.checkNotNullParameter(jSONObject, "response");
        try {
            apiRequest.success = jSONObject.getBoolean("success");
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            apiRequest.success = true;
            ResponseCallback responseCallback = apiRequest.responseCallback;
            if (responseCallback != null) {
                Intrinsics.checkNotNull(responseCallback);
                responseCallback.response("https://api.storefront.example/api/cart/updatePriceList","SFD", null);
            }
            apiRequest.verifyPromotion();
        }
    }

    /**
     * A failed referral request reports "NRF", the same code as a rejected one. Only
     * handleReferralVerifyResponse can report the server's own messageCode.
     */
    private static final void handleReferralVerifyError(ApiRequest apiRequest, VolleyError volleyError) {
        Intrinsics.checkNotNullParameter(apiRequest, "this$0");
        Intrinsics.checkNotNullParameter(volleyError, "error");
        ResponseCallback responseCallback = apiRequest.responseCallback;
        if (responseCallback != null) {
            Intrinsics.checkNotNull(responseCallback);
            responseCallback.response("https://api.storefront.example/api/referral/verifyCode","NRF", null);
        }
        volleyError.toString();
    }

    /**
     * Same endpoint and same pinCodes cache as loadPinCodes, but it posts requestBody instead of
     * params and never serves the cache.
     */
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
                "https://api.storefront.example/api/pincode/list",
                jSONObject, successListener, errorListener) {
            @Override
            public String j() {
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
     * Only JSONException is caught. If Gson fails to parse "data", the finally block still
     * notifies the listener before that exception propagates.
     */
    private static final void handlePinCodeResponse2(ApiRequest apiRequest, JSONObject jSONObject) {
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
            // A missing list and an empty list both become "NRF" with null. For example,
            // "data":"[]" yields an empty list and so "NRF".
            if (apiRequest.listCallback != null) {
                ArrayList<PinCode> arrayList = apiRequest.pinCodes;
                if (arrayList != null) {
                    Intrinsics.checkNotNull(arrayList);
                    if (arrayList.size()>0) {
                        ListCallback listener = apiRequest.listCallback;
                        Intrinsics.checkNotNull(listener);
                        listener.onListResult("https://api.storefront.example/api/pincode/list","SFD", apiRequest.pinCodes);
                    } else {
                        ListCallback listener2 = apiRequest.listCallback;
                        Intrinsics.checkNotNull(listener2);
                        listener2.onListResult("https://api.storefront.example/api/pincode/list","NRF", null);
                    }
                } else {
                    ListCallback listener3 = apiRequest.listCallback;
                    Intrinsics.checkNotNull(listener3);
                    listener3.onListResult("https://api.storefront.example/api/pincode/list","NRF", null);
                }
            }
        }
    }

    /**
     * Unlike handlePriceListResponse, verifyPromotion is not called when the request fails.
     */
    private static final void handlePriceListError(ApiRequest apiRequest, VolleyError volleyError) {
        Intrinsics.checkNotNullParameter(apiRequest, "this$0");
        Intrinsics.checkNotNullParameter(volleyError, "error");
        ResponseCallback responseCallback = apiRequest.responseCallback;
        if (responseCallback != null) {
            Intrinsics.checkNotNull(responseCallback);
            responseCallback.response("https://api.storefront.example/api/cart/updatePriceList","NRF", null);
        }
        volleyError.toString();
    }

    /**
     * Same rules as handlePinCodeResponse2: a false "success" keeps any earlier list, which is
     * then reported as "SFD".
     */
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
                ArrayList<PinCode> arrayList = apiRequest.pinCodes;
                if (arrayList != null) {
                    Intrinsics.checkNotNull(arrayList);
                    if (arrayList.size()>0) {
                        ListCallback listener = apiRequest.listCallback;
                        Intrinsics.checkNotNull(listener);
                        listener.onListResult("https://api.storefront.example/api/pincode/list","SFD", apiRequest.pinCodes);
                    } else {
                        ListCallback listener2 = apiRequest.listCallback;
                        Intrinsics.checkNotNull(listener2);
                        listener2.onListResult("https://api.storefront.example/api/pincode/list","NRF", null);
                    }
                } else {
                    ListCallback listener3 = apiRequest.listCallback;
                    Intrinsics.checkNotNull(listener3);
                    listener3.onListResult("https://api.storefront.example/api/pincode/list","NRF", null);
                }
            }
        }
    }

    /**
     * "ERROR" here, rather than "NRF", lets the listener tell a failed request apart from a server
     * reply with no pin codes.
     */
    private static final void handlePinCodeError(ApiRequest apiRequest, VolleyError volleyError) {
        Intrinsics.checkNotNullParameter(apiRequest, "this$0");
        Intrinsics.checkNotNullParameter(volleyError, "error");
        ListCallback listener = apiRequest.listCallback;
        if (listener != null) {
            Intrinsics.checkNotNull(listener);
            listener.onListResult("https://api.storefront.example/api/pincode/list","ERROR", null);
        }
        volleyError.toString();
    }

    /**
     * The progress dialog is shown before the request is queued. Both handlers dismiss it before
     * calling back, so it is closed on every outcome.
     */
    private final void sendPaytmResponse() {
        MessageDialog.DialogFactory dialogFactory = MessageDialog.Companion;
        Context context = this.context;
        Intrinsics.checkNotNull(context);
        String string = context.getString(R.string.verifying_payment_details);
        Intrinsics.checkNotNullExpressionValue(string, "context!!.getString(R.st…erifying_payment_details)");
        final Dialog showProgressDialog = dialogFactory.showProgressDialog(context, string);
        // The body is the shared requestBody, so it must be filled before this call.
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
                "https://api.storefront.example/api/paytm/response",
                jSONObject, successListener, errorListener) {
            @Override
            public String j() {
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

    private static final void handlePinCodeJsonError(ApiRequest apiRequest, VolleyError volleyError) {
        Intrinsics.checkNotNullParameter(apiRequest, "this$0");
        Intrinsics.checkNotNullParameter(volleyError, "error");
        ListCallback listener = apiRequest.listCallback;
        if (listener != null) {
            Intrinsics.checkNotNull(listener);
            listener.onListResult("https://api.storefront.example/api/pincode/list","ERROR", null);
        }
        volleyError.toString();
    }

    /**
     * language_id is written into the shared params map and stays there for any later request
     * built from it. Each call overwrites it with the current PreferenceStore value.
     */
    private final void requestPrivacyPolicy() {
        Map<String, String> headerMap = this.params;
        Intrinsics.checkNotNull(headerMap);
        Context context = this.context;
        Intrinsics.checkNotNull(context);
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
        // Unlike the pin code and Paytm requests, this one does not override getHeaders, so no
        // Authorization value is set in this class.
        AuthenticatedJsonRequest pendingRequest2 =
                new AuthenticatedJsonRequest(1, "https://api.storefront.example/api/getPrivacyPolicy",
                        headerMap2, successListener, errorListener);

        AppController companion = AppController.Companion.getInstance();
        Intrinsics.checkNotNull(companion);
        companion.addToRequestQueue(pendingRequest2);
    }

    /**
     * The dialog is dismissed in finally, so it also closes when "success" cannot be read. In that
     * case the earlier success value picks "SFD" or "NRF".
     */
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
            ResponseCallback responseCallback = apiRequest.responseCallback;
            if (responseCallback != null) {
                boolean z = apiRequest.success;
                Intrinsics.checkNotNull(responseCallback);
                if (z) {
                    responseCallback.response("https://api.storefront.example/api/paytm/response", "SFD",null);
                } else {
                    responseCallback.response("https://api.storefront.example/api/paytm/response", "NRF", null);
                }
            }
        }
    }

    /**
     * Gives the anonymous request subclasses access to the private context when they build
     * headers.
     */
    public static final Context getContext(ApiRequest apiRequest) {
        return apiRequest.context;
    }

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
                        "https://api.storefront.example/api/getAboutus",
                        headerMap2, successListener,errorListener);

        AppController companion = AppController.Companion.getInstance();
        Intrinsics.checkNotNull(companion);
        companion.addToRequestQueue(pendingRequest2);
    }

    /**
     * The text is read only when the "error" field equals "SFD". For
     * {"error":"SFD","data":{"privacy_policy":"Text"}} the callback gets "SFD" and "Text"; any
     * other "error" value, or an empty text, gives "NRF" with "".
     */
    private static final void handlePrivacyPolicyResponse(ApiRequest apiRequest, JSONObject jSONObject) {
        Intrinsics.checkNotNullParameter(apiRequest, "this$0");
        Intrinsics.checkNotNullParameter(jSONObject, "response");
        CharSequence charSequence = "";
        try {
            charSequence = Intrinsics.areEqual(jSONObject.getString("error"), "SFD") ? jSONObject.getJSONObject("data").getString("privacy_policy") : "";
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            // The payload is "" on "NRF" but null on "ERROR" from handlePrivacyPolicyError, so
            // callers must handle both.
            if (apiRequest.responseCallback != null) {
                boolean z = charSequence.length()>0;
                ResponseCallback responseCallback = apiRequest.responseCallback;
                Intrinsics.checkNotNull(responseCallback);
                if (z) {
                    responseCallback.response("https://api.storefront.example/api/getPrivacyPolicy","SFD", charSequence);
                } else {
                    responseCallback.response("https://api.storefront.example/api/getPrivacyPolicy","NRF", "");
                }
            }
        }
    }

    private static final void handlePaytmError(Dialog dialog, ApiRequest apiRequest, VolleyError volleyError) {
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        Intrinsics.checkNotNullParameter(apiRequest, "this$0");
        Intrinsics.checkNotNullParameter(volleyError, "error");
        dialog.dismiss();
        ResponseCallback responseCallback = apiRequest.responseCallback;
        if (responseCallback != null) {
            Intrinsics.checkNotNull(responseCallback);
            responseCallback.response("https://api.storefront.example/api/paytm/response","NRF", null);
        }
        volleyError.toString();
    }

    /**
     * Returns extraParams, the map used for request headers, not params.
     */
    public static final Map getHeaders(ApiRequest apiRequest) {
        return apiRequest.extraParams;
    }

    /**
     * Same rules as handlePrivacyPolicyResponse, reading "about_us" instead of "privacy_policy".
     */
    private static final void handleAboutUsResponse(ApiRequest apiRequest, JSONObject jSONObject) {
        Intrinsics.checkNotNullParameter(apiRequest, "this$0");
        Intrinsics.checkNotNullParameter(jSONObject, "response");
        CharSequence charSequence = "";
        try {
            // A missing "data" object or "about_us" key throws JSONException and leaves the text
            // empty, which reports "NRF".
            charSequence = Intrinsics.areEqual(jSONObject.getString("error"), "SFD") ? jSONObject.getJSONObject("data").getString("about_us") : "";
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            if (apiRequest.responseCallback != null) {
                boolean z = charSequence.length()>0;
                ResponseCallback responseCallback = apiRequest.responseCallback;
                Intrinsics.checkNotNull(responseCallback);
                if (z) {
                    responseCallback.response("https://api.storefront.example/api/getAboutus","SFD", charSequence);
                } else {
                    responseCallback.response("https://api.storefront.example/api/getAboutus","NRF", "");
                }
            }
        }
    }

    /**
     * Reports "ERROR" with a null payload, while an unusable reply reports "NRF" with "".
     */
    private static final void handlePrivacyPolicyError(ApiRequest apiRequest, VolleyError volleyError) {
        Intrinsics.checkNotNullParameter(apiRequest, "this$0");
        Intrinsics.checkNotNullParameter(volleyError, "error");
        ResponseCallback responseCallback = apiRequest.responseCallback;
        if (responseCallback != null) {
            Intrinsics.checkNotNull(responseCallback);
            responseCallback.response("https://api.storefront.example/api/getPrivacyPolicy","ERROR", null);
        }
        volleyError.toString();
    }
}
