package com.belbera.app.controller;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.ui.sheet.CartViewModel;
import app.ui.sheet.DialogBuilder;
import app.ui.sheet.PreferenceStore;

import android.app.Dialog;
import android.content.Context;
import com.belbera.app.ui.model.City;
import com.belbera.app.ui.model.Coupon;
import com.belbera.app.ui.model.PinCode;
import com.fortuneonline.app.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class ApiRequestController {

    public static final Companion Companion = new Companion();

    private static final String TERMS_URL = "https://api.example/api/getTerms";

    // Survey Question

    private static final String SURVEYQUESTION_URL = "https://api.example/api/survey/respondant/question/list";
    private static final String SURVEYANSWER_URL = "https://api.example/api/survey/respondant/surveyQuestion/submit";

    //city
    private static final String CITY_URL = "https://api.example/api/city/list";

    private static final String CHANGE_PASSWORD_URL = "https://api.example/api/changePassword";

    private static final String ASSIGN_PIN_CODE = "https://api.example/api/user/assignPinCode";

    private static final String COUPON_LIST_URL = "https://api.example/api/coupon/list";

    private static final String PROMOTION_VERIFY_URL = "https://api.example/api/promotion/verify";


    private static final String TOP_CATEGORY = "https://api.example/api/homepage/top-category/get";



    /**
     * Reports list endpoints. url names the endpoint. result is "SFD" with a non-empty list, "NRF"
     * with null when nothing usable came back, or "ERROR" with null on a network failure.
     */
    public interface ListCallback {
        <T> void onListResult(String url, String result, List<? extends T> data);
    }

    /**
     * Reports single-value endpoints with the same codes. Change password may also report "PIW".
     */
    public interface ResponseCallback {
        <T> void response(String url, String result, T data);
    }

    private String requestTag;
    private Context context;
    private Map<String, String> params = new HashMap<>();
    private JSONObject requestBody = new JSONObject();
    private ResponseCallback responseCallback;
    private ListCallback listCallback;
    private ArrayList<PinCode> pinCodes;
    private boolean success = false;
    private AuthenticatedJsonRequest pendingRequest;

    private void fetchTerms() {
        // headerTerms is the same map object as params, not a copy, so language_id is also added
        // to the controller's own params.
        Map<String, String> headerTerms = params;
        headerTerms.put("language_id",String.valueOf(new PreferenceStore(context).getLanguageId()));

        ApiRequestController requestController = this;
        // The lambdas hand this controller to static handlers, which read its callbacks and write
        // its success field.
        Response.Listener successListener = (Response.Listener<JSONObject>) response ->
                handleTermsResponse(requestController, response);
        Response.ErrorListener errorListener =  error ->
                handleTermsError(requestController, error);

        AuthenticatedJsonRequest getTermsRequest = new AuthenticatedJsonRequest(Request.Method.POST,
                "https://api.example/api/getTerms", headerTerms, successListener, errorListener);

        AppController.Companion.getInstance().addToRequestQueue(getTermsRequest);
    }

    private void fetchCoupons() {
        ApiRequestController requestController = this;
        Response.Listener successListener =
                (Response.Listener<JSONObject>) response ->
                        handleCouponListResponse(requestController, response);

        Response.ErrorListener errorListener =
                error -> handleCouponListError(requestController, error);

        JsonBodyRequest jsonRequest = new JsonBodyRequest(Request.Method.POST,
                "https://api.example/api/coupon/list", requestBody, successListener,
                errorListener) {

            // Sets the JSON body type explicitly for the POST.
            @Override
            public String getBodyContentType() {
                return "application/json; charset=UTF-8";
            }

            // The headers replace the params map of the controller on every call
            @Override
            public Map<String, String> getHeaders() {
                // Each header read replaces the controller's params field with a fresh map holding
                // only Authorization. Anything put into params earlier is not in this map, and
                // later writes to the old map no longer reach the field.
                ApiRequestController.this.params = new HashMap<String, String>();
                // The token is read when the headers are built, not when the request is created,
                // so the value stored at that moment is the one sent.
                ApiRequestController.this.params.put("Authorization", new PreferenceStore(ApiRequestController.this.context).getAuthToken());
                return ApiRequestController.this.params;
            }
        };
        AppController.Companion.getInstance().addToRequestQueue(jsonRequest);
    }

    private void submitSurvey() {
        DialogBuilder.Companion dialogBuilder = DialogBuilder.Companion;

        Dialog dialog = dialogBuilder.showProgressDialog(context, context.getString(R.string.submitting_survey));

        JSONObject paramsList = requestBody;
        ApiRequestController requestController = this;
        Response.Listener successListener = (Response.Listener<JSONObject>) response ->
                handleSurveySubmitResponse(requestController, dialog, response);
        Response.ErrorListener errorListener =  error ->
                handleSurveySubmitError(requestController, dialog, error);

        JsonBodyRequest jsonRequest = new JsonBodyRequest(Request.Method.POST, "https://api.example/api/survey/respondant/surveyQuestion/submit",  paramsList , successListener, errorListener) {

            @Override
            public String getBodyContentType() {
                return "application/json; charset=UTF-8";
            }

            @Override
            public Map<String, String> getHeaders() {
                ApiRequestController.this.params = new HashMap<String, String>();
                ApiRequestController.this.params.put("Authorization", new PreferenceStore(ApiRequestController.this.context).getAuthToken());
                return ApiRequestController.this.params;
            }
        };

        AppController.Companion.getInstance().addToRequestQueue(jsonRequest);
    }
    private void verifyPromotion() {
        try {
            // This local shadows the requestBody field. The field is not touched.
            JSONObject requestBody = new JSONObject();
            requestBody.put("subTotal", CartViewModel.getInstance().getSubTotal());
            // A separate controller sends the request, so this controller's params, body and
            // callbacks stay as they are.
            new ApiRequestController()
                    .setContext(context)
                    .setEndpoint(PROMOTION_VERIFY_URL)
                    .setJsonBody(requestBody)
                    .setCallback(null)
                    .execute();

        }catch (Exception e){
            // Rethrows the checked JSONException from put without declaring it.
            throw sneakyThrow(e);
        }

    }

    private void fetchTopCategories() {
        JSONObject paramsList = requestBody;
        ApiRequestController requestController = this;
        Response.Listener successListener = (Response.Listener<JSONObject>) response ->
                handleTopCategoryResponse(requestController, response);
        Response.ErrorListener errorListener = error ->
                handleTopCategoryError(requestController, error);

        JsonBodyRequest jsonRequest = new JsonBodyRequest(Request.Method.POST, TOP_CATEGORY, paramsList, successListener, errorListener) {

            @Override
            public String getBodyContentType() {
                return "application/json; charset=UTF-8";
            }

            @Override
            public Map<String, String> getHeaders() {
                ApiRequestController.this.params = new HashMap<String, String>();
                ApiRequestController.this.params.put("Authorization", new PreferenceStore(ApiRequestController.this.context).getAuthToken());
                return ApiRequestController.this.params;
            }
        };

        AppController.Companion.getInstance().addToRequestQueue(jsonRequest);
    }


    /**
     * Network failures reach the callback as "ERROR" with null data.
     */
    private static void handleSurveyQuestionsError(ApiRequestController requestController, VolleyError error) {

        if (requestController.responseCallback != null)
            requestController.responseCallback.response(SURVEYQUESTION_URL, "ERROR", null);

        error.toString();
    }

    private static void handleAssignPinCodeError(ApiRequestController requestController, VolleyError error) {
        if (requestController.responseCallback != null)
            requestController.responseCallback.response(ASSIGN_PIN_CODE, "ERROR", null);

        error.toString();
    }

    private static void handlePinCodeResponse(ApiRequestController requestController, JSONObject response) {

            PinCode pinCode = null;
            try {
                // success is a shared field, so it is cleared first. A value from an earlier
                // request must not decide this result.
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
                        // The assigned pin code is saved as the default only on success, before
                        // the callback runs, so the callback can read it back.
                        new PreferenceStore(requestController.context).setDefaultPincode(pinCode);
                        requestController.responseCallback.response(ASSIGN_PIN_CODE, "SFD", pinCode);
                    } else
                        requestController.responseCallback.response(ASSIGN_PIN_CODE, "NRF", null);
            }
    }

//--------------------------------------------------------------------------------------------
private static void handleChangePasswordResponse(ApiRequestController requestController, Dialog dialog, JSONObject response) {
    // A response whose error field cannot be read is reported as "NRF"
    String result = "NRF"; // default

    try {
        // Codes are compared ignoring case here, so "sfd" also counts as success. success is left
        // unchanged on "AuthF".
        if (response.getString("error").equalsIgnoreCase("SFD")) {
            requestController.success = true;
            result = "SFD";
        } else if (response.getString("error").equalsIgnoreCase("AuthF")) {
            result = "AuthF";
            requestController.updateDeviceToken(requestController.pendingRequest);
        } else if (response.getString("error").equalsIgnoreCase("PIW")) {
            requestController.success = false;
            result = "PIW";
        } else {
            requestController.success = false;
            result = "NRF";
        }
    } catch (JSONException e) {
        requestController.success = false;
        result = "NRF";
        e.printStackTrace();
    } finally {
        // On "AuthF" the progress dialog stays open and the callback is not called. Every other
        // result, including a parse failure, dismisses the dialog and reports.
        if (!result.equalsIgnoreCase("AuthF")) {
            dialog.dismiss();
            if (requestController.responseCallback != null) {
                requestController.responseCallback.response(CHANGE_PASSWORD_URL, result, null);
            }
        }
    }
}

    private static void handleCouponListResponse(ApiRequestController requestController, JSONObject response) {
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
                // An empty list is reported as "NRF" even when the server says success. Callers
                // only ever receive a non-empty list or null.
                if (couponList != null && couponList.size() > 0)
                    requestController.listCallback.onListResult(COUPON_LIST_URL, "SFD", couponList);
                else
                    requestController.listCallback.onListResult(COUPON_LIST_URL, "NRF", null);
            }

        }
    }

    private static void handleCityListError(ApiRequestController requestController, VolleyError error) {
        if (requestController.listCallback != null)
            requestController.listCallback.onListResult(CITY_URL, "ERROR", null);

        error.toString();

    }

    private static void handleChangePasswordError(Dialog dialog, ApiRequestController requestController, VolleyError error) {

        dialog.dismiss();
        if (requestController.responseCallback != null)
            requestController.responseCallback.response(CHANGE_PASSWORD_URL, "ERROR", null);
    }

    private static void handleCityListResponse(ApiRequestController requestController, JSONObject response) {

            ArrayList<City> cities = null;
            try {
                // The city list uses a "status" flag where the other handlers use "success".
                if (response.getBoolean("status"))
                    cities = new Gson().fromJson(response.getString("data"), new TypeToken<ArrayList<City>>() {
                    }.getType());
            } catch (JSONException e) {
                e.printStackTrace();
            }finally {
                if (requestController.listCallback != null) {
                    // As with coupons, an empty or unparsed list becomes "NRF" with null data.
                    if (cities != null && cities.size() > 0)
                        requestController.listCallback.onListResult(CITY_URL, "SFD", cities);
                    else
                        requestController.listCallback.onListResult(CITY_URL, "NRF", null);
                }
            }

    }


    private void changePassword() {


        DialogBuilder.Companion dialogBuilder = DialogBuilder.Companion;
        Dialog progressDialog = dialogBuilder.showProgressDialog(context, context.getString(R.string.please_wait));

        // headersList keeps the map params holds now. Once getHeaders reassigns the field, params
        // and headersList refer to different maps.
        Map<String, String> headersList = params;
        ApiRequestController requestController = this;

        Response.Listener successListener = (Response.Listener<JSONObject>) response ->
                handleChangePasswordResponse(requestController, progressDialog, response);
        Response.ErrorListener errorListener = error ->
                handleChangePasswordError(progressDialog, requestController, error);

        // CREATE THE REQUEST OBJECT
        pendingRequest = new AuthenticatedJsonRequest(Request.Method.POST,
                "https://api.example/api/changePassword",
                headersList,
                successListener,
                errorListener) {
            @Override
            public Map<String, String> getHeaders() {
                ApiRequestController.this.params = new HashMap<String, String>();
                ApiRequestController.this.params.put("Authorization", new PreferenceStore(ApiRequestController.this.context).getAuthToken());
                return ApiRequestController.this.params;
            }
        };

        AppController.Companion.getInstance().addToRequestQueue(pendingRequest);

    }



//--------------------------------------------------------------------------------------------



    private static void handleTermsResponse(ApiRequestController requestController, JSONObject response) {

        String terms = "";
        try {
            // This check is case-sensitive, unlike the change-password handler.
            if (response.getString("error").equals("SFD")) {
                JSONObject jsonObject = response.getJSONObject("data");
                terms = jsonObject.getString("terms_and_condition");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }finally {
            if (requestController.responseCallback != null) {
                // Success is judged by the text alone. Missing or empty terms give "NRF" with an
                // empty string rather than null, so callers always get a non-null String.
                boolean success = terms.length() > 0;
                if (success)
                    requestController.responseCallback.response(TERMS_URL, "SFD", terms);
                else
                    requestController.responseCallback.response(TERMS_URL, "NRF", "");
            }
        }
    }
    private static void handleTermsError(ApiRequestController requestController, VolleyError error) {

        if (requestController.responseCallback != null)
            requestController.responseCallback.response(TERMS_URL, "ERROR", null);

        error.toString();
    }
    private static void handleCouponListError(ApiRequestController requestController, VolleyError error) {

        if (requestController.listCallback != null)
            requestController.listCallback.onListResult(COUPON_LIST_URL, "ERROR", null);

    }


    private static void handleSurveySubmitResponse(ApiRequestController requestController,
                                                   Dialog dialog, JSONObject response) {
        // This handler only ever sets success to true. A false reply leaves the field as it was
        // before.
        try {
            if (response.getBoolean("success"))
                requestController.success = true;

        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            // The dialog is closed in finally so it goes away even when the reply cannot be
            // parsed.
            dialog.dismiss();

            if (requestController.responseCallback != null) {
                if (requestController.success)
                    requestController.responseCallback.response(SURVEYANSWER_URL, "SFD", null);
                else
                    requestController.responseCallback.response(SURVEYANSWER_URL, "NRF", null);

            }

        }
    }



    private static void handleSurveySubmitError(ApiRequestController requestController,
                                                Dialog dialog, VolleyError error){
        if (requestController.responseCallback != null) {
            dialog.dismiss();
            requestController.responseCallback.response(SURVEYANSWER_URL, "ERROR", null);
        }

        error.toString();
    }

    /**
     * Holds no state and cannot be created outside this class. The single instance is the static
     * Companion field.
     */
    public static final class Companion {
        private Companion() {
        }
    }
}
