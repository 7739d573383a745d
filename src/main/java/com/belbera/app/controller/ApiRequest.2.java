package com.belbera.app.controller;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.ui.sheet.PreferenceStore;
import app.ui.sheet.CartViewModel;
import app.ui.sheet.DialogBuilder;

import android.app.Dialog;
import android.content.Context;
import com.belbera.app.ui.model.Category;
import com.belbera.app.ui.model.Form;
import com.belbera.app.ui.model.PinCode;
import com.belbera.app.ui.model.ProductInfo;
import com.fortuneonline.app.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Raw types and unchecked casts come from Gson returning untyped ArrayList values that are cast
 * straight to ArrayList.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class ApiRequest {
    public static final Companion Companion = new Companion();
    private AuthenticatedJsonRequest authRequest;
    private Context context;
    private String url;
    // Shared by every request on this instance; each response handler that reads "success"
    // overwrites it before its callback runs.
    private boolean success;
    private ResponseCallback responseCallback;
    private ListCallback listCallback;
    private ArrayList<PinCode> pinCodes;
    // Only fetchCities sends this map, as the parameters of a GET.
    private Map<String, String> params = new HashMap<>();
    // Shared JSON body for the POST calls; cancelPaytmOrder reads only its "orderID" key and sends
    // an empty body.
    private JSONObject requestBody = new JSONObject();

    // The first argument is the endpoint URL, which callers use to tell responses apart. The
    // second is "SFD", "NRF" or "ERROR", and the list is null unless the code is "SFD".
    public interface ListCallback {
        <T> void onListResult(String str, String str2, List<? extends T> list);
    }

    // Same URL-and-code convention as ListCallback; the payload is null except for a successful
    // question list.
    public interface ResponseCallback {
        <T> void response(String str, String str2, T t);
    }

    public static final class Companion {
        private Companion() {
        }
    }

    // POST (Volley method 1) with the shared requestBody. The progress dialog is dismissed on both
    // the success and the error path.
    private final void cancelOrder() {
        Dialog showProgressDialog = DialogBuilder.factory.showProgressDialog(this.context, this.context.getString(R.string.cancelling_order_request));
        Response.Listener<JSONObject> listener = response -> onCancelOrderResponse(this, showProgressDialog, response);
        Response.ErrorListener errorListener = error -> onCancelOrderError(showProgressDialog, this, error);
        JsonBodyRequest request = new JsonBodyRequest(1, "https://api.shop.example/api/order/cancel", requestBody, listener, errorListener) {
            @Override
            public String getBodyContentType() {
                return "application/json; charset=UTF-8";
            }

            @Override
            public Map<String, String> getHeaders() {
                // Headers are rebuilt on every call, and the token is read from PreferenceStore at
                // that moment, not when the request was queued.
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

    // The callback is reached through finally, so it fires even when "success" is missing or not a
    // boolean. The dialog is dismissed before the caller is notified.
    private static final void onCancelOrderResponse(ApiRequest apiRequest, Dialog dialog, JSONObject response) {
        try {
            apiRequest.success = response.getBoolean("success");
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            dialog.dismiss();
            ResponseCallback callback = apiRequest.responseCallback;
            if (callback != null) {
                if (apiRequest.success) {
                    callback.response("https://api.shop.example/api/order/cancel", "SFD", null);
                } else {
                    callback.response("https://api.shop.example/api/order/cancel", "NRF", null);
                }
            }
        }
    }

    // A network failure reports "NRF", the same code as a server-side refusal, so callers cannot
    // tell the two apart here.
    private static final void onCancelOrderError(Dialog dialog, ApiRequest apiRequest, VolleyError volleyError) {
        dialog.dismiss();
        ResponseCallback responseCallback = apiRequest.responseCallback;
        if (responseCallback != null) {
            responseCallback.response("https://api.shop.example/api/order/cancel", "NRF", null);
        }
        volleyError.toString();
    }

    // GET (Volley method 0) with the order id appended to the path, for example
    // ".../paytm/delete/42" when orderID is "42".
    private final void cancelPaytmOrder() {
        try {
            Dialog showProgressDialog = DialogBuilder.factory.showProgressDialog(this.context, this.context.getString(R.string.cancelling_order_request));
            JSONObject body = new JSONObject();
            String deleteUrl = "https://api.shop.example/api/paytm/delete/" + requestBody.getString("orderID");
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
            throw sneakyThrow(throwable);
        }
    }

    private static final void onPaytmDeleteResponse(ApiRequest apiRequest, Dialog dialog, JSONObject response) {
        try {
            apiRequest.success = response.getBoolean("success");
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            dialog.dismiss();
            ResponseCallback callback = apiRequest.responseCallback;
            if (callback != null) {
                if (apiRequest.success) {
                    // The id is not part of the reported URL, so callers must match on the base
                    // path only.
                    callback.response("https://api.shop.example/api/paytm/delete/", "SFD", null);
                } else {
                    callback.response("https://api.shop.example/api/paytm/delete/", "NRF", null);
                }
            }
        }
    }

    private static final void onPaytmDeleteError(Dialog dialog, ApiRequest apiRequest, VolleyError volleyError) {
        dialog.dismiss();
        ResponseCallback responseCallback = apiRequest.responseCallback;
        if (responseCallback != null) {
            responseCallback.response("https://api.shop.example/api/paytm/delete/", "NRF", null);
        }
        volleyError.toString();
    }

    // Side effects on AppController and CartViewModel happen before "data" is parsed, so they
    // apply even if the product list turns out empty.
    private static final void onCartListResponse(ApiRequest apiRequest, JSONObject response) {
        ArrayList list = null;
        try {
            if (response.getBoolean("success")) {
                apiRequest.success = true;
                if (response.has("paytmModeAvailable")) {
                    AppController instance = AppController.Companion.getInstance();
                    instance.setEnabled(response.getBoolean("paytmModeAvailable"));
                }
                // Both keys must be present; with only one of them, neither the limit nor the
                // count is updated.
                if (response.has("openOrderLimit") && response.has("openOrderCount")) {
                    CartViewModel.getInstance().setMaxOrderQuantity(response.getInt("openOrderLimit"));
                    CartViewModel.getInstance().setOfferCount(response.getInt("openOrderCount"));
                }
                // A missing, null or empty price-update array clears the backup products, so
                // updates from an earlier response never linger.
                if (response.has("priceUpdateItems")) {
                    ArrayList priceUpdates = (ArrayList) new Gson().fromJson(response.getString("priceUpdateItems"), new TypeToken<ArrayList<ProductInfo>>() {
                    }.getType());
                    if (priceUpdates == null || priceUpdates.size() <= 0) {
                        CartViewModel.getInstance().setBackupProducts(null);
                    } else {
                        CartViewModel.getInstance().setBackupProducts(priceUpdates);
                    }
                } else {
                    CartViewModel.getInstance().setBackupProducts(null);
                }
                if (response.has("statusAvailable")) {
                    CartViewModel.getInstance().setCodAvailable(response.getBoolean("statusAvailable"));
                }
                // "data" is read as JSON text and parsed by Gson into ProductInfo entries.
                list = (ArrayList) new Gson().fromJson(response.getString("data"), new TypeToken<ArrayList<ProductInfo>>() {
                }.getType());
            } else {
                apiRequest.success = false;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            // An empty cart reports "NRF" even though success was set to true.
            if (apiRequest.listCallback != null) {
                if (list == null || list.size() <= 0) {
                    ListCallback listCallback = apiRequest.listCallback;
                    listCallback.onListResult("https://api.shop.example/api/cart/list/", "NRF", null);
                } else {
                    ListCallback listCallback2 = apiRequest.listCallback;
                    listCallback2.onListResult("https://api.shop.example/api/cart/list/", "SFD", list);
                }
            }
            // Runs after the callback on every parsed response, including server-side failure and
            // parse errors.
            apiRequest.verifyPromotion();
        }
    }

    // Unlike the state, survey and category lists, a cart network error reports "NRF", the same as
    // an empty cart.
    private static final void onCartListError(ApiRequest apiRequest, VolleyError volleyError) {
        ListCallback listCallback = apiRequest.listCallback;
        if (listCallback != null) {
            listCallback.onListResult("https://api.shop.example/api/cart/list/", "NRF", null);
        }
        volleyError.toString();
    }

    private static final void onStateListError(ApiRequest apiRequest, VolleyError volleyError) {
        ListCallback listCallback = apiRequest.listCallback;
        if (listCallback != null) {
            listCallback.onListResult("https://api.shop.example/api/state/list", "ERROR", null);
        }
        volleyError.toString();
    }

    // A null body is replaced with an empty object before sending, so the POST always carries a
    // JSON body.
    private final void fetchSurveys() {
        if (requestBody == null) {
            requestBody = new JSONObject();
        }
        Response.Listener<JSONObject> listener = response -> onSurveyListResponse(this, response);
        Response.ErrorListener errorListener = error -> onSurveyListError(this, error);
        JsonBodyRequest request = new JsonBodyRequest(1, "https://api.shop.example/api/survey/respondant/listSurvey", requestBody, listener, errorListener) {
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
                // A successful response with no forms is reported as "NRF", not "SFD".
                if (list != null && list.size() > 0) {
                    ListCallback listCallback = apiRequest.listCallback;
                    listCallback.onListResult("https://api.shop.example/api/survey/respondant/listSurvey", "SFD", list);
                } else {
                    ListCallback listCallback2 = apiRequest.listCallback;
                    listCallback2.onListResult("https://api.shop.example/api/survey/respondant/listSurvey", "NRF", null);
                }
            }
        }
    }

    // Network errors report "ERROR", which is distinct from the "NRF" used for an empty or refused
    // list.
    private static final void onSurveyListError(ApiRequest apiRequest, VolleyError volleyError) {
        ListCallback listCallback = apiRequest.listCallback;
        if (listCallback != null) {
            listCallback.onListResult("https://api.shop.example/api/survey/respondant/listSurvey", "ERROR", null);
        }
    }

    private final void fetchCategories() {
        Response.Listener<JSONObject> listener = response -> onCategoryListResponse(this, response);
        Response.ErrorListener errorListener = error -> onCategoryListError(this, error);
        JsonBodyRequest request = new JsonBodyRequest(1, "https://api.shop.example/api/category/list", requestBody, listener, errorListener) {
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

    // This handler never touches the shared success flag; the outcome depends only on whether a
    // non-empty list was parsed.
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
                    ListCallback listCallback = apiRequest.listCallback;
                    listCallback.onListResult("https://api.shop.example/api/category/list", "SFD", list);
                } else {
                    ListCallback listCallback2 = apiRequest.listCallback;
                    listCallback2.onListResult("https://api.shop.example/api/category/list", "NRF", null);
                }
            }
        }
    }

    private static final void onCategoryListError(ApiRequest apiRequest, VolleyError volleyError) {
        ListCallback listCallback = apiRequest.listCallback;
        if (listCallback != null) {
            listCallback.onListResult("https://api.shop.example/api/category/list", "ERROR", null);
        }
        volleyError.toString();
    }

    private final void fetchSurveyQuestions() {
        Response.Listener<JSONObject> listener = response -> onSurveyQuestionsResponse(this, response);
        Response.ErrorListener errorListener = error -> onSurveyQuestionsError(this, error);
        JsonBodyRequest request = new JsonBodyRequest(1, "https://api.shop.example/api/survey/respondant/question/list", requestBody, listener, errorListener) {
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

    // The outcome follows the success flag, not the parsed form, so an "SFD" result can still
    // carry a null form when "data" parses to null.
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
            ResponseCallback callback = apiRequest.responseCallback;
            if (callback != null) {
                if (apiRequest.success) {
                    callback.response("https://api.shop.example/api/survey/respondant/question/list", "SFD", form);
                } else {
                    callback.response("https://api.shop.example/api/survey/respondant/question/list", "NRF", null);
                }
            }
        }
    }

    // GET through AuthenticatedJsonRequest with params, not the JSON body used by the POST
    // endpoints.
    private final void fetchCities() {
        Response.Listener<JSONObject> listener = response -> handleCityListResponse(this, response);
        Response.ErrorListener errorListener = error -> handleCityListError(this, error);
        AuthenticatedJsonRequest request = new AuthenticatedJsonRequest(0, "https://api.shop.example/api/city/list", params, listener, errorListener) {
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

    // POST of the shared requestBody; the pin code to assign must already be in it.
    private final void assignPinCode() {
        Response.Listener<JSONObject> listener = response -> handlePinCodeResponse(this, response);
        Response.ErrorListener errorListener = error -> handleAssignPinCodeError(this, error);
        JsonBodyRequest request = new JsonBodyRequest(1, "https://api.shop.example/api/user/assignPinCode", requestBody, listener, errorListener) {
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

}
