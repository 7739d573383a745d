package com.belbera.app.controller;
import volley.Response;
import volley.VolleyError;

import app.ui.sheet.FileUtils;
import util.MessageDialog;
import app.ui.sheet.PreferenceStore;

import android.app.Dialog;
import android.content.Context;

import com.belbera.app.ui.model.Address;
import com.belbera.app.ui.model.DataModel;
import com.belbera.app.ui.model.PinCode;
import com.belbera.app.ui.model.ProductInfo;
import com.belbera.app.ui.model.Reason;
import com.fortuneonline.app.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import internal.DefaultConstructorMarker;
import internal.Intrinsics;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class ApiRequestController {

    /**
     * One callback instance serves several requests, so the url argument tells the caller which
     * endpoint answered. In the shown handlers status is "SFD", "NRF" or "ERROR", and list is null
     * for every status except "SFD".
     */
    public interface ListCallback {
        <T> void onListResult(String url, String status, List<? extends T> list);
    }

    /**
     * The same url and status scheme as ListCallback applies here, but data may be a DataModel, an
     * Address, a String or the raw JSONObject, depending on the endpoint.
     */
    public interface ResponseCallback {
        <T> void response(String url, String status, T data);
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * The marker is ignored; this constructor only forwards to the private one.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public static final Companion Companion = new Companion(null);
    private AuthenticatedJsonRequest request;
    private Context context;
    private String text;
    private boolean success;
    private ResponseCallback responseCallback;
    private ListCallback listCallback;
    private Map<String, File> files;
    private ArrayList<PinCode> pinCodes;
    /**
     * params, headers and requestBody start non-null. accessSetRequestBody can still put null into
     * requestBody, which is why some senders check for it.
     */
    private Map<String, String> params = new HashMap<>();
    private Map<String, String> headers = new HashMap<>();
    private JSONObject requestBody = new JSONObject();

    // Static accessors used from the anonymous request subclasses
    public static final void accessSetRequestBody(ApiRequestController controller, JSONObject body) {
        controller.requestBody = body;
    }

    public static final void accessSetSuccess(ApiRequestController controller, boolean value) {
        controller.success = value;
    }

    private final void fetchFavoriteList() {
        JSONObject body = this.requestBody;
        ApiRequestController controller = this;
        // The handlers are static and get the controller passed in, so all of them write results
        // back into this one instance's success flag and callbacks.
        Response.Listener<JSONObject> listener = response -> handleFavoriteListResponse(controller, response);
        Response.ErrorListener errorListener = error -> handleFavoriteListError(controller, error);
        JsonBodyRequest request = new JsonBodyRequest(1, "https://api.store.example/api/favorite/list", body, listener, errorListener) {
            @Override
            public String getBodyContentType() {
                return "application/json; charset=UTF-8";
            }

            @Override
            public Map<String, String> getHeaders() {
                // The header map is replaced on every call rather than added to, so no header from
                // an earlier request carries over. The token is read from PreferenceStore when the
                // request is sent, not when it is built, so a token saved in between is used.
                ApiRequestController.accessSetHeaders(ApiRequestController.this, new HashMap<>());
                Map headers = ApiRequestController.accessGetHeaders(ApiRequestController.this);
                Intrinsics.checkNotNull(headers);
                Context context = ApiRequestController.accessGetContext(ApiRequestController.this);
                Intrinsics.checkNotNull(context);
                String authToken = new PreferenceStore(context).getAuthToken();
                Intrinsics.checkNotNull(authToken);
                headers.put("Authorization", authToken);
                Map headers2 = ApiRequestController.accessGetHeaders(ApiRequestController.this);
                Intrinsics.checkNotNull(headers2);
                return headers2;
            }
        };
        // Nothing goes out until the request is added to the shared queue; everything above only
        // prepares it.
        AppController companion = AppController.Companion.getInstance();
        Intrinsics.checkNotNull(companion);
        companion.addToRequestQueue(request);
    }

    private static final void handlePincodeProductsResponse(ApiRequestController this$0, JSONObject response) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(response, "response");
        DataModel dm = new DataModel();
        try {
            // This endpoint reports its outcome under "success", while the favorite list and
            // add-address endpoints use "status".
            if (response.getBoolean("success")) {
                this$0.success = true;
                // The data list is set only when it is non-empty, so a DataModel with no data
                // stands for both "no products" and "parse failed".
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
                // If reading "success" throws, the flag keeps whatever an earlier request left in
                // it.
                this$0.success = false;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            // The callback runs from finally, so it fires even after a JSONException. It always
            // gets "SFD" with a DataModel, even when success is false, so the caller cannot use
            // the status to detect failure here.
            if (this$0.responseCallback != null) {
                ResponseCallback responseCallback = this$0.responseCallback;
                Intrinsics.checkNotNull(responseCallback);
                responseCallback.response("https://api.store.example/api/pincodesellerproduct/list", "SFD", dm);
            }
        }
    }

    private static final void handlePincodeProductsError(ApiRequestController this$0, VolleyError error) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(error, "error");
        if (this$0.responseCallback != null) {
            ResponseCallback responseCallback = this$0.responseCallback;
            Intrinsics.checkNotNull(responseCallback);
            // A network error reports "ERROR" with null data, unlike a failed response, which
            // still reports "SFD".
            responseCallback.response("https://api.store.example/api/pincodesellerproduct/list", "ERROR", null);
        }
        error.toString();
    }

    private static final void handleOrderFeedbackError(ApiRequestController this$0, VolleyError error) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(error, "error");
        if (this$0.responseCallback != null) {
            ResponseCallback responseCallback = this$0.responseCallback;
            Intrinsics.checkNotNull(responseCallback);
            // An order-feedback failure is reported as "NRF", the same status used elsewhere for
            // an empty result, not "ERROR".
            responseCallback.response("https://api.store.example/api/order/feedback", "NRF", null);
        }
        error.toString();
    }

    private static final void handleFavoriteListResponse(ApiRequestController this$0, JSONObject response) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(response, "response");
        ArrayList arrayList = null;
        try {
            if (response.getBoolean("status")) {
                arrayList = (ArrayList) new Gson().fromJson(response.getString("data"), new TypeToken<ArrayList<ProductInfo>>() {}.getType());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            if (this$0.listCallback != null) {
                // A missing list, an empty list, status false and a JSONException all end up as
                // "NRF" with a null list. Only a list with at least one element gets "SFD".
                if (arrayList != null && arrayList.size() > 0) {
                    ListCallback listCallback = this$0.listCallback;
                    Intrinsics.checkNotNull(listCallback);
                    listCallback.onListResult("https://api.store.example/api/favorite/list", "SFD", arrayList);
                } else {
                    ListCallback listCallback2 = this$0.listCallback;
                    Intrinsics.checkNotNull(listCallback2);
                    listCallback2.onListResult("https://api.store.example/api/favorite/list", "NRF", null);
                }
            }
        }
    }

    private static final void handleFavoriteListError(ApiRequestController this$0, VolleyError error) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(error, "error");
        if (this$0.listCallback != null) {
            ListCallback listCallback = this$0.listCallback;
            Intrinsics.checkNotNull(listCallback);
            listCallback.onListResult("https://api.store.example/api/favorite/list", "ERROR", null);
        }
        error.toString();
    }

    private final void reorderItems() {
        // The dialog is shown before the request is queued. Both the response handler and the
        // error handler dismiss it, so every outcome closes it.
        Dialog progressDialog = MessageDialog.Companion.showProgressDialog(this.context, "Processing order items");
        JSONObject body = this.requestBody;
        ApiRequestController controller = this;
        Response.Listener<JSONObject> listener = response -> handleReorderResponse(controller, progressDialog, response);
        Response.ErrorListener errorListener = error -> handleReorderError(progressDialog, controller, error);
        JsonBodyRequest request = new JsonBodyRequest(1, "https://api.store.example/api/order/reorder", body, listener, errorListener) {
            @Override
            public String getBodyContentType() {
                return "application/json; charset=UTF-8";
            }

            @Override
            public Map<String, String> getHeaders() {
                ApiRequestController.accessSetHeaders(ApiRequestController.this, new HashMap<>());
                Map headers = ApiRequestController.accessGetHeaders(ApiRequestController.this);
                Intrinsics.checkNotNull(headers);
                Context context = ApiRequestController.accessGetContext(ApiRequestController.this);
                Intrinsics.checkNotNull(context);
                String authToken = new PreferenceStore(context).getAuthToken();
                Intrinsics.checkNotNull(authToken);
                headers.put("Authorization", authToken);
                Map headers2 = ApiRequestController.accessGetHeaders(ApiRequestController.this);
                Intrinsics.checkNotNull(headers2);
                return headers2;
            }
        };
        AppController companion = AppController.Companion.getInstance();
        Intrinsics.checkNotNull(companion);
        companion.addToRequestQueue(request);
    }

    private final void addAddress() {
        MessageDialog.DialogFactory dialogFactory = MessageDialog.Companion;
        Context context2 = this.context;
        Intrinsics.checkNotNull(context2);
        String string = context2.getString(R.string.add_address);
        Intrinsics.checkNotNullExpressionValue(string, "context!!.getString(R.string.add_address)");
        // The dialog title comes from the add_address string resource, and the context must be set
        // before this call.
        Dialog progressDialog = dialogFactory.showProgressDialog(context2, string);
        JSONObject body = this.requestBody;
        ApiRequestController controller = this;
        Response.Listener<JSONObject> listener = response -> handleAddAddressResponse(controller, progressDialog, response);
        Response.ErrorListener errorListener = error -> handleAddAddressError(progressDialog, controller, error);
        JsonBodyRequest request = new JsonBodyRequest(1, "https://api.store.example/api/address/add", body, listener, errorListener) {
            @Override
            public String getBodyContentType() {
                return "application/json; charset=UTF-8";
            }

            @Override
            public Map<String, String> getHeaders() {
                ApiRequestController.accessSetHeaders(ApiRequestController.this, new HashMap<>());
                Map headers = ApiRequestController.accessGetHeaders(ApiRequestController.this);
                Intrinsics.checkNotNull(headers);
                Context context = ApiRequestController.accessGetContext(ApiRequestController.this);
                Intrinsics.checkNotNull(context);
                String authToken = new PreferenceStore(context).getAuthToken();
                Intrinsics.checkNotNull(authToken);
                headers.put("Authorization", authToken);
                Map headers2 = ApiRequestController.accessGetHeaders(ApiRequestController.this);
                Intrinsics.checkNotNull(headers2);
                return headers2;
            }
        };
        AppController companion = AppController.Companion.getInstance();
        Intrinsics.checkNotNull(companion);
        companion.addToRequestQueue(request);
    }

    private static final void handleAddAddressResponse(ApiRequestController this$0, Dialog dialog, JSONObject response) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        Intrinsics.checkNotNullParameter(response, "response");
        // Resetting success before parsing makes a JSONException report "NRF" instead of a stale
        // true from an earlier request.
        this$0.success = false;
        Address address = null;
        try {
            if (response.getBoolean("status")) {
                this$0.success = true;
                address = new Gson().fromJson(response.getString("data"), Address.class);
            } else {
                this$0.success = false;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            // The dialog is dismissed before the callback runs, so the callback can open new UI
            // without the progress dialog still on screen.
            dialog.dismiss();
            if (this$0.responseCallback != null) {
                if (this$0.success) {
                    ResponseCallback responseCallback = this$0.responseCallback;
                    Intrinsics.checkNotNull(responseCallback);
                    responseCallback.response("https://api.store.example/api/address/add", "SFD", address);
                } else {
                    ResponseCallback responseCallback2 = this$0.responseCallback;
                    Intrinsics.checkNotNull(responseCallback2);
                    responseCallback2.response("https://api.store.example/api/address/add", "NRF", null);
                }
            }
        }
    }

    private static final void handleAddAddressError(Dialog dialog, ApiRequestController this$0, VolleyError error) {
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(error, "error");
        dialog.dismiss();
        if (this$0.responseCallback != null) {
            ResponseCallback responseCallback = this$0.responseCallback;
            Intrinsics.checkNotNull(responseCallback);
            responseCallback.response("https://api.store.example/api/address/add", "ERROR", null);
        }
    }

    private final void fetchCancellationReasons() {
        // The request body is rebuilt as an empty object when it is null, so the request never
        // carries a null body.
        if (this.requestBody == null) {
            this.requestBody = new JSONObject();
        }
        JSONObject body = this.requestBody;
        ApiRequestController controller = this;
        Response.Listener<JSONObject> listener = response -> handleCancellationReasonsResponse(controller, response);
        Response.ErrorListener errorListener = error -> handleCancellationReasonsError(controller, error);
        CancellationReasonsRequest request = new CancellationReasonsRequest(body, listener, errorListener);
        AppController companion = AppController.Companion.getInstance();
        Intrinsics.checkNotNull(companion);
        companion.addToRequestQueue(request);
    }

    private static final void handleReferralCodeResponse(ApiRequestController this$0, JSONObject response) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(response, "response");
        // str starts empty, so success false, a missing key or a JSONException all give "NRF" with
        // an empty string rather than null.
        CharSequence str = "";
        try {
            if (response.getBoolean("success")) {
                str = response.getString("referralCode");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            if (this$0.responseCallback != null) {
                Intrinsics.checkNotNull(str);
                ResponseCallback responseCallback = this$0.responseCallback;
                Intrinsics.checkNotNull(responseCallback);
                // An empty code counts as no result: the callback gets "NRF" with the same empty
                // string.
                if (str.length() == 0) {
                    responseCallback.response("https://api.store.example/api/referral/generateCode", "NRF", str);
                } else {
                    responseCallback.response("https://api.store.example/api/referral/generateCode", "SFD", str);
                }
            }
        }
    }

    private final void generateReferralCode() {
        if (this.requestBody == null) {
            this.requestBody = new JSONObject();
        }
        // This request sends params as a form map; requestBody is only null-checked here and is
        // not sent.
        Map<String, String> map = this.params;
        ApiRequestController controller = this;
        Response.Listener<JSONObject> listener = response -> handleReferralCodeResponse(controller, response);
        Response.ErrorListener errorListener = error -> handleReferralCodeError(controller, error);
        AuthenticatedJsonRequest request = new AuthenticatedJsonRequest(1, "https://api.store.example/api/referral/generateCode", map, listener, errorListener) {
            @Override
            public String getBodyContentType() {
                return "application/json; charset=UTF-8";
            }

            @Override
            public Map<String, String> getHeaders() {
                ApiRequestController.accessSetHeaders(ApiRequestController.this, new HashMap<>());
                Map headers = ApiRequestController.accessGetHeaders(ApiRequestController.this);
                Intrinsics.checkNotNull(headers);
                Context context = ApiRequestController.accessGetContext(ApiRequestController.this);
                Intrinsics.checkNotNull(context);
                String authToken = new PreferenceStore(context).getAuthToken();
                Intrinsics.checkNotNull(authToken);
                headers.put("Authorization", authToken);
                Map headers2 = ApiRequestController.accessGetHeaders(ApiRequestController.this);
                Intrinsics.checkNotNull(headers2);
                return headers2;
            }
        };
        AppController companion = AppController.Companion.getInstance();
        Intrinsics.checkNotNull(companion);
        companion.addToRequestQueue(request);
    }

    private static final void handleReorderResponse(ApiRequestController this$0, Dialog dialog, JSONObject response) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        Intrinsics.checkNotNullParameter(response, "response");
        try {
            // Only the boolean is read. The callback gets the whole response for both "SFD" and
            // "NRF", so the caller must extract any detail itself.
            this$0.success = response.getBoolean("success");
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            dialog.dismiss();
            if (this$0.responseCallback != null) {
                if (this$0.success) {
                    ResponseCallback responseCallback = this$0.responseCallback;
                    Intrinsics.checkNotNull(responseCallback);
                    responseCallback.response("https://api.store.example/api/order/reorder", "SFD", response);
                } else {
                    ResponseCallback responseCallback2 = this$0.responseCallback;
                    Intrinsics.checkNotNull(responseCallback2);
                    responseCallback2.response("https://api.store.example/api/order/reorder", "NRF", response);
                }
            }
        }
    }

    private static final void handleReorderError(Dialog dialog, ApiRequestController this$0, VolleyError error) {
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(error, "error");
        dialog.dismiss();
        if (this$0.responseCallback != null) {
            ResponseCallback responseCallback = this$0.responseCallback;
            Intrinsics.checkNotNull(responseCallback);
            // A network failure here is reported as "NRF" with null data, so callers can only tell
            // it apart from a failed response by the null payload.
            responseCallback.response("https://api.store.example/api/order/reorder", "NRF", null);
        }
        error.toString();
    }

    private static final void handleReferralCodeError(ApiRequestController this$0, VolleyError error) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(error, "error");
        if (this$0.responseCallback != null) {
            ResponseCallback responseCallback = this$0.responseCallback;
            Intrinsics.checkNotNull(responseCallback);
            responseCallback.response("https://api.store.example/api/referral/generateCode", "ERROR", null);
        }
        error.toString();
    }

    /**
     * context must be set, since the user id is read from PreferenceStore through it. data is not
     * sent; it is only passed on to the response handler. The user id is turned into a string
     * because the request takes a string-to-string map.
     */
    private final <T> void updateDeviceToken(Object data) {
        Map<String, String> map = new HashMap<>();
        Context context2 = this.context;
        Intrinsics.checkNotNull(context2);
        map.put("user_id", String.valueOf(new PreferenceStore(context2).getUserId()));
        map.put("device_id", FileUtils.Companion.getDeviceId());
        ApiRequestController controller = this;
        Response.Listener<JSONObject> listener = response -> handleDeviceTokenResponse(controller, data, response);
        Response.ErrorListener errorListener = error -> handleDeviceTokenError(error);
        AuthenticatedJsonRequest request = new AuthenticatedJsonRequest(1, "https://api.store.example/api/user/updateDeviceToken", map, listener, errorListener);
        AppController companion = AppController.Companion.getInstance();
        Intrinsics.checkNotNull(companion);
        companion.addToRequestQueue(request);
    }

    private final void addFavorite() {
        JSONObject body = this.requestBody;
        ApiRequestController controller = this;
        Response.Listener<JSONObject> listener = response -> onFavoriteAddResponse(controller, response);
        Response.ErrorListener errorListener = error -> onFavoriteAddError(controller, error);
        // As with the other JSON senders, the Authorization header is added fresh when the request
        // is sent.
        JsonBodyRequest request = new JsonBodyRequest(1, "https://api.store.example/api/favorite/add", body, listener, errorListener) {
            @Override
            public String getBodyContentType() {
                return "application/json; charset=UTF-8";
            }

            @Override
            public Map<String, String> getHeaders() {
                ApiRequestController.accessSetHeaders(ApiRequestController.this, new HashMap<>());
                Map headers = ApiRequestController.accessGetHeaders(ApiRequestController.this);
                Intrinsics.checkNotNull(headers);
                Context context = ApiRequestController.accessGetContext(ApiRequestController.this);
                Intrinsics.checkNotNull(context);
                String authToken = new PreferenceStore(context).getAuthToken();
                Intrinsics.checkNotNull(authToken);
                headers.put("Authorization", authToken);
                Map headers2 = ApiRequestController.accessGetHeaders(ApiRequestController.this);
                Intrinsics.checkNotNull(headers2);
                return headers2;
            }
        };
        AppController companion = AppController.Companion.getInstance();
        Intrinsics.checkNotNull(companion);
        companion.addToRequestQueue(request);
    }

    private static final void handleCancellationReasonsResponse(ApiRequestController this$0, JSONObject response) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(response, "response");
        ArrayList arrayList = null;
        try {
            // Unlike the favorite list, this endpoint uses "success". An empty reason list is
            // reported as "NRF", the same as a failure.
            if (response.getBoolean("success")) {
                this$0.success = true;
                arrayList = (ArrayList) new Gson().fromJson(response.getString("data"), new TypeToken<ArrayList<Reason>>() {}.getType());
            } else {
                this$0.success = false;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            if (this$0.listCallback != null) {
                if (arrayList != null && arrayList.size() > 0) {
                    ListCallback listCallback = this$0.listCallback;
                    Intrinsics.checkNotNull(listCallback);
                    listCallback.onListResult("https://api.store.example/api/setting/reasonofcancellation/list", "SFD", arrayList);
                } else {
                    ListCallback listCallback2 = this$0.listCallback;
                    Intrinsics.checkNotNull(listCallback2);
                    listCallback2.onListResult("https://api.store.example/api/setting/reasonofcancellation/list", "NRF", null);
                }
            }
        }
    }

    private static final void handleCancellationReasonsError(ApiRequestController this$0, VolleyError error) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(error, "error");
        if (this$0.listCallback != null) {
            ListCallback listCallback = this$0.listCallback;
            Intrinsics.checkNotNull(listCallback);
            // A network error reports "ERROR" to listCallback. responseCallback is never called
            // for this endpoint.
            listCallback.onListResult("https://api.store.example/api/setting/reasonofcancellation/list", "ERROR", null);
        }
    }
}
