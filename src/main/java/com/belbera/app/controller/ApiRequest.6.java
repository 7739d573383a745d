package com.belbera.app.controller;

import android.app.Dialog;
import android.content.Context;

import auth.OtpVerifier;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.belbera.app.ui.model.Notification;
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

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.ui.sheet.DialogBuilder;
import app.ui.sheet.FileUtils;
import app.ui.sheet.PreferenceStore;

/**
 * One instance carries the context, request body and callbacks for a call. Handlers report back
 * with the endpoint URL and one of three status strings: "SFD" on a usable result, "NRF" when the
 * server reports no success, parsing fails or a list comes back empty, and "ERROR" when Volley
 * delivers a transport or HTTP failure.
 */
public final class ApiRequest {
    public static final Companion Companion = new Companion(null);
    private AuthenticatedJsonRequest pendingRequest;
    private Context context;
    private String requestTag;
    /**
     * Written by each response handler before its finally block reads it. The value picks which
     * status the callback receives.
     */
    private boolean success;
    private ResponseCallback responseCallback;
    private ListCallback listCallback;
    private Map<String, File> files;
    private ArrayList<PinCode> pinCodes;
    private JSONObject requestBody = new JSONObject();

    /**
     * In the handlers shown, items is null unless status is "SFD", and an "SFD" list always has at
     * least one element.
     */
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
     * Reports the referral list. A list that parses but is empty is sent as "NRF" with null, not
     * as "SFD" with an empty list.
     */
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
            ListCallback listCallback = apiRequest.listCallback;
            Intrinsics.checkNotNull(listCallback);
            listCallback.onListResult("https://api.service.example/api/referral/myRefers", "NRF", null);
            return;
        } catch (Throwable th2) {
            ListCallback listCallback = apiRequest.listCallback;
            if (listCallback != null) {
                Intrinsics.checkNotNull(listCallback);
                listCallback.onListResult("https://api.service.example/api/referral/myRefers", "NRF", null);
            }
            throw th2;
        }
        // With no listener registered, the parsed result is dropped silently.
        if (apiRequest.listCallback != null) {
            if (arrayList != null && arrayList.size() > 0) {
                ListCallback listCallback2 = apiRequest.listCallback;
                Intrinsics.checkNotNull(listCallback2);
                listCallback2.onListResult("https://api.service.example/api/referral/myRefers", "SFD", arrayList);
                return;
            }
            ListCallback listCallback3 = apiRequest.listCallback;
            Intrinsics.checkNotNull(listCallback3);
            listCallback3.onListResult("https://api.service.example/api/referral/myRefers", "NRF", null);
        }
    }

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
            // Dismissed in finally so the progress dialog closes even when "success" is missing
            // and getBoolean throws.
            dialog.dismiss();
            ResponseCallback responseCallback = apiRequest.responseCallback;
            if (responseCallback != null) {
                Intrinsics.checkNotNull(responseCallback);
                if (apiRequest.success) {
                    responseCallback.response("https://api.service.example/api/survey/respondant/joinSurvey", "SFD", null);
                } else {
                    responseCallback.response("https://api.service.example/api/survey/respondant/joinSurvey", "NRF", null);
                }
            }
        }
    }

    /**
     * The body is a JSON array, and only its first element is read. An empty array makes
     * getJSONObject(0) throw, which ends as "NRF".
     */
    private static final void onPinCodeResponse(ApiRequest apiRequest, String response) {
        Intrinsics.checkNotNullParameter(apiRequest, "this$0");
        Intrinsics.checkNotNullParameter(response, "response");
        // Reset first so a true left by an earlier call on this instance cannot leak into this
        // result.
        apiRequest.success = false;
        PinCode code = null;
        try {
            JSONObject jsonObject = new JSONArray(response).getJSONObject(0);
            Intrinsics.checkNotNullExpressionValue(jsonObject, "JSONArray(response).getJSONObject(0)");
            // The third argument makes the comparison ignore case, so "SUCCESS" and "success" both
            // match.
            if (StringsKt.equals(jsonObject.getString("Status"), "Success", true)) {
                apiRequest.success = true;
                // Only the first PostOffice entry becomes the PinCode, and any further entries are
                // ignored.
                code = new Gson().fromJson(jsonObject.getJSONArray("PostOffice").getJSONObject(0).toString(), PinCode.class);
            } else {
                apiRequest.success = false;
            }
        } catch (JSONException e10) {
            e10.printStackTrace();
        } finally {
            ResponseCallback responseCallback = apiRequest.responseCallback;
            if (responseCallback != null) {
                Intrinsics.checkNotNull(responseCallback);
                if (apiRequest.success) {
                    responseCallback.response("https://api.postalpincode.in/pincode/", "SFD", code);
                } else {
                    responseCallback.response("https://api.postalpincode.in/pincode/", "NRF", null);
                }
            }
        }
    }

    private static final void onEditAddressError(Dialog dialog, ApiRequest apiRequest, VolleyError error) {
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        Intrinsics.checkNotNullParameter(apiRequest, "this$0");
        Intrinsics.checkNotNullParameter(error, "error");
        // The dialog is closed before the callback runs, so the callback may open its own UI.
        dialog.dismiss();
        ResponseCallback responseCallback = apiRequest.responseCallback;
        if (responseCallback != null) {
            Intrinsics.checkNotNull(responseCallback);
            responseCallback.response("https://api.service.example/api/address/edit", "ERROR", null);
        }
    }

    private static final void onMyReferralsError(ApiRequest apiRequest, VolleyError error) {
        Intrinsics.checkNotNullParameter(apiRequest, "this$0");
        Intrinsics.checkNotNullParameter(error, "error");
        ListCallback listCallback = apiRequest.listCallback;
        if (listCallback != null) {
            Intrinsics.checkNotNull(listCallback);
            listCallback.onListResult("https://api.service.example/api/referral/myRefers", "ERROR", null);
        }
    }

    private static final void onJoinSurveyError(ApiRequest apiRequest, Dialog dialog, VolleyError error) {
        Intrinsics.checkNotNullParameter(apiRequest, "this$0");
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        Intrinsics.checkNotNullParameter(error, "error");
        if (apiRequest.responseCallback != null) {
            dialog.dismiss();
            ResponseCallback responseCallback = apiRequest.responseCallback;
            Intrinsics.checkNotNull(responseCallback);
            responseCallback.response("https://api.service.example/api/survey/respondant/joinSurvey", "ERROR", null);
        }
        error.toString();
    }

    private static final void onPinCodeError(ApiRequest apiRequest, VolleyError error) {
        Intrinsics.checkNotNullParameter(apiRequest, "this$0");
        Intrinsics.checkNotNullParameter(error, "error");
        ResponseCallback responseCallback = apiRequest.responseCallback;
        if (responseCallback != null) {
            Intrinsics.checkNotNull(responseCallback);
            responseCallback.response("https://api.postalpincode.in/pincode/", "ERROR", null);
        }
        error.toString();
    }

    /**
     * Method 7 is Volley's PATCH. The progress dialog is captured by both listeners so either
     * outcome closes it.
     */
    private final void updateProfile() {
        DialogBuilder.DialogFactory dialogFactory = DialogBuilder.factory;
        Context context = this.context;
        Intrinsics.checkNotNull(context);
        String string = context.getString(R.string.updating_profile);
        Intrinsics.checkNotNullExpressionValue(string, "context!!.getString(R.string.updating_profile)");
        final Dialog showProgressDialog = dialogFactory.showProgressDialog(context, string);
        JsonBodyRequest jsonBodyRequest = new JsonBodyRequest(7, "https://api.service.example/api/user/update", this.requestBody, new Response.Listener<JSONObject>() {
            @Override
            public final void onResponse(JSONObject jSONObject) {
                ApiRequest.onUpdateProfileResponse(ApiRequest.this, showProgressDialog, jSONObject);
            }
        }, new Response.ErrorListener() {
            @Override
            public final void onErrorResponse(VolleyError volleyError) {
                ApiRequest.onUpdateFailed(showProgressDialog, ApiRequest.this, volleyError);
            }
        }) {
            @Override
            public String getBodyContentType() {
                return "application/json; charset=UTF-8";
            }

            @Override
            public Map<String, String> getHeaders() {
                // Headers are rebuilt from a fresh map on every call, so nothing carries over
                // between requests. Volley may call this more than once, for example on retry.
                ApiRequest.setRequestHeaders(ApiRequest.this, new HashMap<>());
                Map map = ApiRequest.getHeaders(ApiRequest.this);
                Intrinsics.checkNotNull(map);
                Context requestContext = ApiRequest.getContext(ApiRequest.this);
                Intrinsics.checkNotNull(requestContext);
                // The stored token is sent as is, with no scheme prefix. The non-null check throws
                // if no token has been saved.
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

    /**
     * Merges only email, first name and last name from the server into the locally stored user.
     * Every other stored field is kept.
     */
    private static final void onUpdateProfileResponse(ApiRequest apiRequest, Dialog dialog, JSONObject response) {
        Intrinsics.checkNotNullParameter(apiRequest, "this$0");
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        Intrinsics.checkNotNullParameter(response, "response");
        // Cleared up front because the finally block trusts this flag to decide whether to persist
        // the user.
        apiRequest.success = false;
        User user = null;
        try {
            if (response.getBoolean("success")) {
                apiRequest.success = true;
                User profile = new Gson().fromJson(response.getString("data"), User.class);
                Context context = apiRequest.context;
                Intrinsics.checkNotNull(context);
                User existingUser = new PreferenceStore(context).getUser();
                // Assumes a user was saved earlier, for example by OTP verification. Without one
                // this throws a NullPointerException, which is not caught here.
                Intrinsics.checkNotNull(existingUser);
                user = existingUser;
                Intrinsics.checkNotNull(profile);
                existingUser.setEmail(profile.getEmail());
                existingUser.setFirstName(profile.getFirstName());
                existingUser.setLastName(profile.getLastName());
                Intrinsics.checkNotNull(existingUser.getFirstName());
            } else {
                apiRequest.success = false;
            }
        } catch (JSONException e10) {
            e10.printStackTrace();
        } finally {
            dialog.dismiss();
            ResponseCallback responseCallback = apiRequest.responseCallback;
            if (responseCallback != null) {
                if (apiRequest.success) {
                    Context context2 = apiRequest.context;
                    Intrinsics.checkNotNull(context2);
                    // The user is persisted only on success and only when a callback is
                    // registered.
                    new PreferenceStore(context2).setUser(user);
                    ResponseCallback responseCallback2 = apiRequest.responseCallback;
                    Intrinsics.checkNotNull(responseCallback2);
                    responseCallback2.response("https://api.service.example/api/user/update", "SFD", user);
                } else {
                    Intrinsics.checkNotNull(responseCallback);
                    responseCallback.response("https://api.service.example/api/user/update", "NRF", null);
                }
            }
        }
    }

    private final void loadNotifications() {
        // A null body is replaced with an empty object, so the POST (method 1) sends "{}" instead
        // of no body.
        if (this.requestBody == null) {
            this.requestBody = new JSONObject();
        }
        JsonBodyRequest jsonBodyRequest = new JsonBodyRequest(1, "https://api.service.example/api/notification/list", this.requestBody, new Response.Listener<JSONObject>() {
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

    /**
     * Same rules as the referral handler: an empty or unparsable list is reported as "NRF", and
     * non-JSON failures notify the listener and then propagate.
     */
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
            ListCallback listCallback = apiRequest.listCallback;
            Intrinsics.checkNotNull(listCallback);
            listCallback.onListResult("https://api.service.example/api/notification/list", "NRF", null);
            return;
        } catch (Throwable th2) {
            ListCallback listCallback = apiRequest.listCallback;
            if (listCallback != null) {
                Intrinsics.checkNotNull(listCallback);
                listCallback.onListResult("https://api.service.example/api/notification/list", "NRF", null);
            }
            throw th2;
        }
        if (apiRequest.listCallback != null) {
            if (arrayList != null && arrayList.size() > 0) {
                ListCallback listCallback2 = apiRequest.listCallback;
                Intrinsics.checkNotNull(listCallback2);
                listCallback2.onListResult("https://api.service.example/api/notification/list", "SFD", arrayList);
                return;
            }
            ListCallback listCallback3 = apiRequest.listCallback;
            Intrinsics.checkNotNull(listCallback3);
            listCallback3.onListResult("https://api.service.example/api/notification/list", "NRF", null);
        }
    }

    /**
     * Two steps: OtpVerifier first supplies a refresh token, and only then is the verify request
     * built and queued. The dialog stays open across both steps and is closed by whichever Volley
     * listener fires.
     */
    private final void verifyOtp() {
        DialogBuilder.DialogFactory dialogFactory = DialogBuilder.factory;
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
                    // These keys are written into the shared requestBody, so they persist on this
                    // instance and are sent again if it is reused.
                    JSONObject jSONObject = ApiRequest.this.requestBody;
                    Intrinsics.checkNotNull(jSONObject);
                    jSONObject.put("devicePlatform", "android");
                    JSONObject jSONObject2 = ApiRequest.this.requestBody;
                    Intrinsics.checkNotNull(jSONObject2);
                    FileUtils.Companion companion = FileUtils.companion;
                    jSONObject2.put("deviceId", companion.getDeviceId());
                    JSONObject jSONObject3 = ApiRequest.this.requestBody;
                    Intrinsics.checkNotNull(jSONObject3);
                    // A null token from OtpVerifier throws here, before anything is queued, and
                    // the progress dialog is not dismissed on that path.
                    Intrinsics.checkNotNull(refreshToken);
                    jSONObject3.put("refreshToken", refreshToken);
                    JSONObject jSONObject4 = ApiRequest.this.requestBody;
                    Intrinsics.checkNotNull(jSONObject4);
                    // Sent as the string "true", not a JSON boolean.
                    jSONObject4.put("wasGuestUser", "true");
                    VerifyOtpRequest verifyOtpRequest = new VerifyOtpRequest(ApiRequest.this.requestBody, new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            Intrinsics.checkNotNullParameter(response, "response");
                            // Reset per response because this instance's flag may still hold the
                            // result of an earlier call.
                            ApiRequest.this.success = false;
                            User user = null;
                            try {
                                if (response.getBoolean("success")) {
                                    ApiRequest.this.success = true;
                                    Context context3 = ApiRequest.this.context;
                                    Intrinsics.checkNotNull(context3);
                                    // The token comes from data.token and is saved before the user
                                    // is parsed from the same data object.
                                    new PreferenceStore(context3).setAuthToken(response.getJSONObject("data").getString("token"));
                                    user = new Gson().fromJson(response.getString("data"), User.class);
                                    // The flag sits at the top level of the response, not inside
                                    // data. It is applied only when the key is present, so
                                    // otherwise the parsed value stands.
                                    if (response.has("fortunebuddyStatus")) {
                                        user.setHasJoinedSurveyGroup(response.getBoolean("fortunebuddyStatus"));
                                    }
                                    Context context4 = ApiRequest.this.context;
                                    Intrinsics.checkNotNull(context4);
                                    // Marks the account as "normal" only after the server confirms
                                    // success.
                                    new PreferenceStore(context4).setUserType("normal");
                                } else {
                                    ApiRequest.this.success = false;
                                }
                            } catch (JSONException e10) {
                                e10.printStackTrace();
                            } finally {
                                // Runs for every outcome, including a JSONException from missing
                                // keys, so the dialog never stays open after a response arrives.
                                showProgressDialog.dismiss();
                                if (ApiRequest.this.responseCallback != null) {
                                    if (ApiRequest.this.success) {
                                        Context context5 = ApiRequest.this.context;
                                        Intrinsics.checkNotNull(context5);
                                        // The user is saved only on success and only when a
                                        // callback is registered, mirroring the profile update.
                                        new PreferenceStore(context5).setUser(user);
                                        ResponseCallback responseCallback = ApiRequest.this.responseCallback;
                                        Intrinsics.checkNotNull(responseCallback);
                                        responseCallback.response("https://api.service.example/api/user/verifyOTP", "SFD", user);
                                    } else {
                                        ResponseCallback responseCallback2 = ApiRequest.this.responseCallback;
                                        Intrinsics.checkNotNull(responseCallback2);
                                        responseCallback2.response("https://api.service.example/api/user/verifyOTP", "NRF", null);
                                    }
                                }
                            }
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            Intrinsics.checkNotNullParameter(error, "error");
                            showProgressDialog.dismiss();
                            if (ApiRequest.this.responseCallback != null) {
                                ResponseCallback responseCallback = ApiRequest.this.responseCallback;
                                Intrinsics.checkNotNull(responseCallback);
                                responseCallback.response("https://api.service.example/api/user/verifyOTP", "ERROR", null);
                            }
                            error.toString();
                        }
                    });
                    AppController companion2 = AppController.Companion.getInstance();
                    Intrinsics.checkNotNull(companion2);
                    companion2.addToRequestQueue(verifyOtpRequest);
                } catch (JSONException undeclared) {
                    throw rethrow(undeclared);
                }
            }

            // Rethrows a checked exception without declaring it.
            private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                // T is erased at runtime, so the cast is a no-op and the original exception object
                // is thrown unchanged.
                throw (T) thrown;
            }
        });
    }
}
