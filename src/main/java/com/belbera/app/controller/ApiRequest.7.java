package com.belbera.app.controller;
import a2.VolleyError;

import app.ui.sheet.PreferenceStore;
import app.ui.sheet.FileUtils;
import app.ui.sheet.CartViewModel;
import app.ui.sheet.DialogBuilder;

import android.app.Dialog;
import android.content.Context;
import com.belbera.app.ui.model.OrderSettings;
import com.belbera.app.ui.model.PinCode;
import com.belbera.app.ui.model.Promotion;
import com.fortuneonline.app.R;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import y3.OtpVerifier;

public final class ApiRequest {

    public static final Companion companion = new Companion();

    /**
     * APIType is the endpoint URL. RESPONSE is "SFD" when the server returns success true, "NRF"
     * when it does not, and "ERROR" on most transport failures.
     */
    public interface ResponseCallback {
        <T> void response(String APIType, String RESPONSE, T content);
    }

    /**
     * Same status codes as ResponseCallback, with a list payload instead of a single object.
     */
    public interface ListCallback {
        <T> void onListResult(String APIType, String RESPONSE, List<? extends T> content);
    }

    private RequestType requestType;
    private Context context;
    private String requestTag;
    private ResponseCallback responseCallback;
    private ListCallback listCallback;
    /**
     * Starts empty; registerUser and logout add their own fields to it before sending.
     */
    private JSONObject requestBody = new JSONObject();
    private Map<String, File> files;
    /**
     * Shared by every response handler on this instance and set from the parsed "success" flag.
     */
    private boolean success;
    private ArrayList<PinCode> pinCodes;

    private void registerUser() {
        // The dialog is dismissed only in the register response and error handlers below.
        Dialog dialog = DialogBuilder.factory.showProgressDialog(context, context.getString(R.string.generating_otp));
        new OtpVerifier(context, new OtpVerifier.OtpTokenListener() {
            @Override
            public void onTokenReceived(String refreshToken) {
                try {
                    // These fields are added to the shared requestBody in place, so whatever the
                    // caller put there is sent along with them.
                    requestBody.put("registeredWith", "phone");
                    requestBody.put("devicePlatform", "android");
                    requestBody.put("deviceId", FileUtils.companion.getDeviceId());
                    requestBody.put("refreshToken", refreshToken);

                    RegisterUserRequest registerUserRequest = new RegisterUserRequest(requestBody, object -> {
                        // Reset first, so a body without a boolean "success" is reported as "NRF"
                        // rather than reusing the value from an earlier reply.
                        success = false;
                        try {
                            success = object.getBoolean("success");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } finally {
                            dialog.dismiss();
                            if (responseCallback != null) {
                                if (success) {
                                    responseCallback.response("https://api.shop.example/api/user/registerUserV2", "SFD", null);
                                } else {
                                    responseCallback.response("https://api.shop.example/api/user/registerUserV2", "NRF", null);
                                }
                            }
                        }
                    }, error -> {
                        dialog.dismiss();
                        if (responseCallback != null) {
                            responseCallback.response("https://api.shop.example/api/user/registerUserV2", "ERROR", null);
                        }
                        error.toString();
                    });

                    AppController.companion.getInstance().addToRequestQueue(registerUserRequest);
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }
        });
    }

    private void verifyPromotion2() {
        JsonBodyRequest request = new JsonBodyRequest(1, "https://api.shop.example/api/promotion/verify", requestBody,
                object -> onPromotionVerified(this, object),
                error -> onPromotionVerifyError(this, error)) {
            // Declares the JSON body as UTF-8 for every endpoint in this class.
            @Override
            public String getBodyContentType() {
                return "application/json; charset=UTF-8";
            }

            @Override
            public Map<String, String> getHeaders() {
                // The map is rebuilt on every call, so the token is read when the request asks for
                // headers, not when it was built.
                ApiRequest.this.headers = new HashMap<>();
                new PreferenceStore(context).getAuthToken();
                ApiRequest.this.headers.put("Authorization", new PreferenceStore(context).getAuthToken());
                return ApiRequest.this.headers;
            }
        };

        AppController.companion.getInstance().addToRequestQueue(request);
    }

    /**
     * Dismisses the progress dialog before notifying, so the caller's UI is not blocked on
     * failure.
     */
    private static void onUpdateUserError(Dialog dialog, ApiRequest api, VolleyError error) {
        dialog.dismiss();
        if (api.responseCallback != null) {
            api.responseCallback.response("https://api.shop.example/api/user/update", "ERROR", null);
        }
        error.toString();
    }

    private static void onNotificationListError(ApiRequest api, VolleyError error) {
        if (api.listCallback != null) {
            // The list is null on error, so list callers must check for null before using it.
            api.listCallback.onListResult("https://api.shop.example/api/notification/list", "ERROR", null);
        }
    }

    private void logout() {
        try {
            // deviceId is added to the caller's requestBody, so it goes out alongside any fields
            // already set.
            requestBody.put("deviceId", FileUtils.companion.getDeviceId());
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        JsonBodyRequest request = new JsonBodyRequest(1, "https://api.shop.example/api/user/logout", requestBody,
                object -> onLogoutResponse(this, object),
                error -> onLogoutError(this, error)) {
            @Override
            public String getBodyContentType() {
                return "application/json; charset=UTF-8";
            }

            @Override
            public Map<String, String> getHeaders() {
                ApiRequest.this.headers = new HashMap<>();
                ApiRequest.this.headers.put("Authorization", new PreferenceStore(context).getAuthToken());
                return ApiRequest.this.headers;
            }
        };

        AppController.companion.getInstance().addToRequestQueue(request);
    }

    private static void onPromotionVerified(ApiRequest api, JSONObject object) {
        Promotion promotion = null;
        try {
            // success is set before "data" is read, so a reply with success true but no readable
            // "data" still reports "SFD", with a null promotion.
            api.success = object.getBoolean("success");
            if (api.success) {
                promotion = new Gson().fromJson(object.getString("data"), Promotion.class);
                // A referral promotion goes into the secondary slot only when a coupon is already
                // applied; otherwise it replaces the primary promotion.
                if (promotion.getIsForReferral() && CartViewModel.getInstance().getCoupon() != null)
                    CartViewModel.getInstance().setSecondaryPromotion(promotion);
                else
                    CartViewModel.getInstance().setPromotion(promotion);
            } else {
                // A rejected code clears only the primary promotion; any secondary promotion is
                // left as it was.
                CartViewModel.getInstance().setPromotion(null);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            if (api.responseCallback != null) {
                if (api.success) {
                    api.responseCallback.response("https://api.shop.example/api/promotion/verify", "SFD", promotion);
                } else {
                    // The rejected reply passes the raw JSON rather than null, so the caller can
                    // read whatever the server sent back.
                    api.responseCallback.response("https://api.shop.example/api/promotion/verify", "NRF", object);
                }
            }
        }
    }

    private void notifyMe() {
        JsonBodyRequest request = new JsonBodyRequest(1, "https://api.shop.example/api/userAction/productHistory/notifyMe", requestBody,
                object -> onNotifyMeResponse(this, object),
                error -> onNotifyMeError(this, error)) {
            @Override
            public String getBodyContentType() {
                return "application/json; charset=UTF-8";
            }

            @Override
            public Map<String, String> getHeaders() {
                ApiRequest.this.headers = new HashMap<>();
                ApiRequest.this.headers.put("Authorization", new PreferenceStore(context).getAuthToken());
                return ApiRequest.this.headers;
            }
        };

        AppController.companion.getInstance().addToRequestQueue(request);
    }

    private void fetchPincodeSettings() {
        JsonBodyRequest request = new JsonBodyRequest(1, "https://api.shop.example/api/pincodeseller/settings", requestBody,
                object -> onPincodeSettingsResponse(this, object),
                error -> onPincodeSettingsError(this, error)) {
            @Override
            public String getBodyContentType() {
                return "application/json; charset=UTF-8";
            }

            @Override
            public Map<String, String> getHeaders() {
                ApiRequest.this.headers = new HashMap<>();
                ApiRequest.this.headers.put("Authorization", new PreferenceStore(context).getAuthToken());
                return ApiRequest.this.headers;
            }
        };

        AppController.companion.getInstance().addToRequestQueue(request);
    }

    private static void onLogoutResponse(ApiRequest api, JSONObject object) {
        // Defaults to false, so an unparseable logout reply is reported as "NRF".
        api.success = false;
        try {
            api.success = object.getBoolean("success");
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            if (api.responseCallback != null) {
                if (api.success) {
                    api.responseCallback.response("https://api.shop.example/api/user/logout", "SFD", null);
                } else {
                    api.responseCallback.response("https://api.shop.example/api/user/logout", "NRF", null);
                }
            }
        }
    }

    /**
     * Transport failures here report "NRF", not "ERROR", so the caller sees the same code as a
     * rejected promotion.
     */
    private static void onPromotionVerifyError(ApiRequest api, VolleyError error) {
        if (api.responseCallback != null) {
            api.responseCallback.response("https://api.shop.example/api/promotion/verify", "NRF", null);
        }
        error.toString();
    }

    /**
     * success is not reset here, so if "success" cannot be read, the value left from an earlier
     * reply decides the status.
     */
    private static void onNotifyMeResponse(ApiRequest api, JSONObject object) {
        try {
            api.success = object.getBoolean("success");
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            if (api.responseCallback != null) {
                if (api.success) {
                    api.responseCallback.response("https://api.shop.example/api/userAction/productHistory/notifyMe", "SFD", null);
                } else {
                    api.responseCallback.response("https://api.shop.example/api/userAction/productHistory/notifyMe", "NRF", null);
                }
            }
        }
    }

    private static void onPincodeSettingsResponse(ApiRequest api, JSONObject object) {
        OrderSettings settings = null;
        try {
            // As with promotions, success true with an unreadable "data" still reports "SFD", with
            // null settings.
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
                    api.responseCallback.response("https://api.shop.example/api/pincodeseller/settings", "SFD", settings);
                } else {
                    api.responseCallback.response("https://api.shop.example/api/pincodeseller/settings", "NRF", null);
                }
            }
        }
    }

    private static void onLogoutError(ApiRequest api, VolleyError error) {
        if (api.responseCallback != null) {
            api.responseCallback.response("https://api.shop.example/api/user/logout", "ERROR", null);
        }
        error.toString();
    }

    private void verifyReferralCode() {
        JsonBodyRequest request = new JsonBodyRequest(1, "https://api.shop.example/api/referral/verifyCode", requestBody,
                object -> onReferralCodeVerified(this, object),
                error -> onReferralCodeError(this, error)) {
            @Override
            public String getBodyContentType() {
                return "application/json; charset=UTF-8";
            }

            @Override
            public Map<String, String> getHeaders() {
                ApiRequest.this.headers = new HashMap<>();
                ApiRequest.this.headers.put("Authorization", new PreferenceStore(context).getAuthToken());
                return ApiRequest.this.headers;
            }
        };

        AppController.companion.getInstance().addToRequestQueue(request);
    }

    private static void onNotifyMeError(ApiRequest api, VolleyError error) {
        if (api.responseCallback != null) {
            api.responseCallback.response("https://api.shop.example/api/userAction/productHistory/notifyMe", "ERROR", null);
        }
    }

    /**
     * Like promotion verify, a transport failure reports "NRF", so it reads the same as a server
     * refusal.
     */
    private static void onPincodeSettingsError(ApiRequest api, VolleyError error) {
        if (api.responseCallback != null) {
            api.responseCallback.response("https://api.shop.example/api/pincodeseller/settings", "NRF", null);
        }
        error.toString();
    }

    private void updatePriceList() {
        JsonBodyRequest request = new JsonBodyRequest(1, "https://api.shop.example/api/cart/updatePriceList", requestBody,
                object -> onPriceListUpdated(this, object),
                error -> onPriceListUpdateError(this, error)) {
            @Override
            public String getBodyContentType() {
                return "application/json; charset=UTF-8";
            }

            @Override
            public Map<String, String> getHeaders() {
                ApiRequest.this.headers = new HashMap<>();
                ApiRequest.this.headers.put("Authorization", new PreferenceStore(context).getAuthToken());
                return ApiRequest.this.headers;
            }
        };

        AppController.companion.getInstance().addToRequestQueue(request);
    }

    /**
     * The private constructor means the only instance is the static companion field.
     */
    public static final class Companion {
        private Companion() {
        }
    }
}
