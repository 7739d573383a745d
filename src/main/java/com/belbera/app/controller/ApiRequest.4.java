package com.belbera.app.controller;

import a2.e_2;
import a2.p_2;
import a2.u_2;

import util.MessageDialog;
import app.ui.sheet.PreferenceStore;

import android.app.Dialog;
import android.content.Context;
import com.belbera.app.ui.model.Banner;
import com.belbera.app.ui.model.DataModel;
import com.belbera.app.ui.model.PinCode;
import com.belbera.app.ui.model.ProductInfo;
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

/**
 * Builds and queues authenticated requests to the store API. Results go to ResponseCallback or
 * ListCallback, with the endpoint URL as the method and "SFD", "NRF" or "ERROR" as the message,
 * except where the gallery upload passes the server's own error text.
 */
public final class ApiRequest {

    public static final Companion Companion = new Companion();

    private AuthenticatedJsonRequest pendingRequest;
    private Map<String, String> params = new HashMap();
    private Context context;
    private String requestTag;
    private ArrayList<PinCode> pinCodes;
    private Map<String, String> extraParams = new HashMap();
    private ResponseCallback responseCallback;
    private ListCallback listCallback;
    /**
     * Shared by every call on this instance and overwritten by each handler that parses a
     * response, so it only reflects the most recent one.
     */
    private boolean success;
    private Map<String, File> files;
    private JSONObject requestBody = new JSONObject();

    /**
     * Receives list results. On "NRF" or "ERROR" the list is null.
     */
    public interface ListCallback {
        <T> void onListResult(String method, String message, List<? extends T> list);
    }

    /**
     * Receives single results. The data is null unless the message is "SFD".
     */
    public interface ResponseCallback {
        <T> void response(String method, String message, T data);
    }

    /**
     * Holds no state. The private constructor limits it to the single instance above.
     */
    public static final class Companion {
        private Companion() {}
    }

    private final void deleteAddress() {
        try {
            MessageDialog.Factory factory = MessageDialog.factory;
            Context context = this.context;
            String message = context.getString(R.string.delete_address);
            Dialog dialog = factory.showProgressDialog(context, message);
            // The address id comes from requestBody, not from params. Concatenation turns a null
            // id into the text "null" in the path.
            JSONObject body = requestBody;
            String addr;
            if (body != null) {
                addr = body.getString("addressId");
            } else {
                addr = null;
            }
            String baseurl = "https://api.store.example/api/address/delete/" + addr;

            // Both listeners capture the dialog, so it is dismissed on success and on network
            // error alike.
            p_2.b_2<JSONObject> listener = response -> handleDeleteAddressResponse(this, dialog, response);
            p_2.a_2 errorListener = error -> onDeleteAddressError(dialog, this, error);
            // 3 = DELETE
            JsonBodyRequest request = new JsonBodyRequest(3, baseurl, null, listener, errorListener) {
                @Override
                public String j() {
                    return "application/json; charset=UTF-8";
                }

                @Override
                public Map<String, String> m() {
                    // The header map is replaced on every call before the token is added, so no
                    // header survives from an earlier request. The token is read from
                    // PreferenceStore each time headers are built, not once at construction.
                    setRequestHeaders(ApiRequest.this, new HashMap<>());
                    Map<String, String> headers = getRequestHeaders(ApiRequest.this);
                    String usertoken = new PreferenceStore(getContext(ApiRequest.this)).getAuthToken();
                    headers.put("Authorization", usertoken);
                    // Returns the same map that received the Authorization put above, not a copy
                    // taken before it.
                    return getRequestHeaders(ApiRequest.this);
                }
            };

            AppController controller = AppController.Companion.getInstance();
            controller.addToRequestQueue(request);
        } catch (Throwable thrown) {
            // Any failure here, such as a missing "addressId" key, is handed to sneakyThrow
            // instead of being handled locally.
            throw sneakyThrow(thrown);
        }
    }

    private final void fetchTopProducts() {
        p_2.b_2<JSONObject> listener = response -> handleTopProductResponse(this, response);
        p_2.a_2 errorListener = error -> onTopProductError(this, error);
        // 1 = POST
        JsonBodyRequest request = new JsonBodyRequest(1, "https://api.store.example/api/homepage/top-product",
                requestBody, listener, errorListener) {
            @Override
            public String j() {
                return "application/json; charset=UTF-8";
            }

            @Override
            public Map<String, String> m() {
                setRequestHeaders(ApiRequest.this, new HashMap<>());
                Map<String, String> headers = getRequestHeaders(ApiRequest.this);
                String usertoken = new PreferenceStore(getContext(ApiRequest.this)).getAuthToken();
                headers.put("Authorization", usertoken);
                return getRequestHeaders(ApiRequest.this);
            }
        };

        AppController controller = AppController.Companion.getInstance();
        controller.addToRequestQueue(request);
    }

    private final void fetchUnreadCount() {
        if (requestBody == null) {
            requestBody = new JSONObject();
        }

        p_2.b_2<JSONObject> listener = response -> handleUnreadCountResponse(this, response);
        p_2.a_2 errorListener = error -> handleUnreadCountError(this, error);
        // This call sends the params map, not requestBody, even though requestBody is created
        // above when null.
        AuthenticatedJsonRequest request = new AuthenticatedJsonRequest(1,
                "https://api.store.example/api/notification/unreadcount", params, listener, errorListener) {
            @Override
            public String j() {
                return "application/json; charset=UTF-8";
            }

            @Override
            public Map<String, String> m() {
                setRequestHeaders(ApiRequest.this, new HashMap<>());
                Map<String, String> headers = getRequestHeaders(ApiRequest.this);
                String usertoken = new PreferenceStore(getContext(ApiRequest.this)).getAuthToken();
                headers.put("Authorization", usertoken);
                return getRequestHeaders(ApiRequest.this);
            }
        };

        AppController controller = AppController.Companion.getInstance();
        controller.addToRequestQueue(request);
    }

    private final void fetchMyOrders() {
        p_2.b_2<JSONObject> listener = response -> handleMyOrdersResponse(this, response);
        p_2.a_2 errorListener = error -> handleMyOrdersError(this, error);
        JsonBodyRequest request = new JsonBodyRequest(1, "https://api.store.example/api/user/myorder",
                requestBody, listener, errorListener) {
            @Override
            public String j() {
                return "application/json; charset=UTF-8";
            }

            @Override
            public Map<String, String> m() {
                setRequestHeaders(ApiRequest.this, new HashMap<>());
                Map<String, String> headers = getRequestHeaders(ApiRequest.this);
                String usertoken = new PreferenceStore(getContext(ApiRequest.this)).getAuthToken();
                headers.put("Authorization", usertoken);
                return getRequestHeaders(ApiRequest.this);
            }
        };

        AppController controller = AppController.Companion.getInstance();
        controller.addToRequestQueue(request);
    }

    private final void uploadGallery() {
        p_2.b_2<String> listener = response -> handleGalleryResponse(this, response);
        p_2.a_2 errorListener = error -> onGalleryError(this, error);
        // Sends the files map together with params as a multipart body. The response arrives as a
        // raw String and is parsed in handleGalleryResponse.
        MultipartRequest request = new MultipartRequest("https://api.store.example/api/media/add/gallery",
                files, params, listener, errorListener) {
            @Override
            public byte[] i() {
                return super.i();
            }

            @Override
            public Map<String, String> m() {
                setRequestHeaders(ApiRequest.this, new HashMap<>());
                Map<String, String> headers = getRequestHeaders(ApiRequest.this);
                String usertoken = new PreferenceStore(getContext(ApiRequest.this)).getAuthToken();
                headers.put("Authorization", usertoken);
                return getRequestHeaders(ApiRequest.this);
            }
        };

        // 35 s timeout, no retries
        request.K(new e_2(35000, 0, 1.0F));
        request.j();

        AppController controller = AppController.Companion.getInstance();
        controller.addToRequestQueueWithTag(request, request.y());
    }

    private final void destroyCart() {
        try {
            JSONObject body = requestBody;
            String cartId;
            if (body != null) {
                // A missing "cartID" key throws JSONException, which reaches the catch below. The
                // key's capitalisation differs from "addressId".
                cartId = body.getString("cartID");
            } else {
                cartId = null;
            }
            String baseurl = "https://api.store.example/api/cart/destroy/" + cartId;

            p_2.b_2<JSONObject> listener = response -> handleCartDestroyResponse(this, response);
            p_2.a_2 errorListener = error -> handleCartDestroyError(this, error);
            // DELETE with no body. The cart id travels only in the path.
            JsonBodyRequest request = new JsonBodyRequest(3, baseurl, null, listener, errorListener) {
                @Override
                public String j() {
                    return "application/json; charset=UTF-8";
                }

                @Override
                public Map<String, String> m() {
                    setRequestHeaders(ApiRequest.this, new HashMap<>());
                    Map<String, String> headers = getRequestHeaders(ApiRequest.this);
                    String usertoken = new PreferenceStore(getContext(ApiRequest.this)).getAuthToken();
                    headers.put("Authorization", usertoken);
                    return getRequestHeaders(ApiRequest.this);
                }
            };

            AppController controller = AppController.Companion.getInstance();
            controller.addToRequestQueue(request);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private final void fetchBanners() {
        p_2.b_2<JSONObject> listener = response -> handleBannerResponse(this, response);
        p_2.a_2 errorListener = error -> onBannerError(this, error);
        // The URL is set inside BannerListRequest, and only params are passed in.
        BannerListRequest request = new BannerListRequest(params, listener, errorListener);

        AppController controller = AppController.Companion.getInstance();
        controller.addToRequestQueue(request);
    }

    private static final void handleDeleteAddressResponse(ApiRequest apiRequest, Dialog dialog, JSONObject response) {
        // Reset before parsing so that a JSONException reports NRF instead of a value left over
        // from an earlier call.
        apiRequest.success = false;
        try {
            apiRequest.success = response.getBoolean("status");
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            // Runs whether or not "status" parsed, so the progress dialog is always dismissed and
            // the callback gets exactly one result.
            dialog.dismiss();
            ResponseCallback responseCallback = apiRequest.responseCallback;
            if (responseCallback != null) {
                if (apiRequest.success) {
                    responseCallback.response("https://api.store.example/api/address/delete/", "SFD", null);
                } else {
                    responseCallback.response("https://api.store.example/api/address/delete/", "NRF", null);
                }
            }
        }
    }

    private static final void onDeleteAddressError(Dialog dialog, ApiRequest apiRequest, u_2 error) {
        dialog.dismiss();
        ResponseCallback responseCallback = apiRequest.responseCallback;
        if (responseCallback != null) {
            responseCallback.response("https://api.store.example/api/address/delete/", "ERROR", null);
        }
    }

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
                // An empty list is reported the same way as a failed call, as "NRF" with a null
                // list.
                if (banners != null && banners.size() > 0) {
                    ListCallback listCallback = apiRequest.listCallback;
                    listCallback.onListResult("https://api.store.example/api/banner/list", "SFD", banners);
                } else {
                    ListCallback listCallback2 = apiRequest.listCallback;
                    listCallback2.onListResult("https://api.store.example/api/banner/list", "NRF", null);
                }
            }
        }
    }

    private static final void onBannerError(ApiRequest apiRequest, u_2 error) {
        ListCallback listCallback = apiRequest.listCallback;
        if (listCallback != null) {
            listCallback.onListResult("https://api.store.example/api/banner/list", "ERROR", null);
        }
        error.toString();
    }

    private static final void handleTopProductResponse(ApiRequest apiRequest, JSONObject response) {
        DataModel dataModel = null;
        try {
            // These endpoints signal success with "success", while address delete reads "status".
            if (response.getBoolean("success")) {
                dataModel = new DataModel();
                ArrayList<ProductInfo> data = new Gson().fromJson(response.getString("top_product"),
                        new TypeToken<ArrayList<ProductInfo>>() {}.getType());
                ArrayList<ProductInfo> arry = new Gson().fromJson(response.getString("new_arrival"),
                        new TypeToken<ArrayList<ProductInfo>>() {}.getType());
                dataModel.setCount(response.getInt("top_product_count"));
                dataModel.setData(data);
                dataModel.setArrayList(arry);
                // pincodeMessage is optional. The other keys are read unconditionally, and a
                // missing one raises JSONException.
                if (response.has("pincodeMessage")) {
                    String pincodeMessage = response.getString("pincodeMessage");
                    dataModel.setPincodeMessage(pincodeMessage);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            ResponseCallback responseCallback = apiRequest.responseCallback;
            if (responseCallback != null) {
                // A non-null model means "success" was true, so "NRF" covers both a false flag and
                // a failed first read.
                if (dataModel != null) {
                    responseCallback.response("https://api.store.example/api/homepage/top-product", "SFD", dataModel);
                } else {
                    responseCallback.response("https://api.store.example/api/homepage/top-product", "NRF", null);
                }
            }
        }
    }

    private static final void onTopProductError(ApiRequest apiRequest, u_2 error) {
        ResponseCallback responseCallback = apiRequest.responseCallback;
        if (responseCallback != null) {
            responseCallback.response("https://api.store.example/api/homepage/top-product", "ERROR", null);
        }
        error.toString();
    }

    private static final void handleGalleryResponse(ApiRequest apiRequest, String response) {
        try {
            JSONObject jObj = null;
            boolean success = false;
            boolean parsed = false;
            try {
                jObj = new JSONObject(response);
                // The flag is written both to the local and to the shared field. The normal path
                // below reads the local, and the parse-failure path reads the field.
                success = apiRequest.success = jObj.getBoolean("success");
                parsed = true;
            } catch (JSONException e) {
                e.printStackTrace();
            } finally {
                // When parsing failed, report using the last stored success flag
                if (!parsed) {
                    ResponseCallback responseCallback = apiRequest.responseCallback;
                    if (responseCallback != null) {
                        if (apiRequest.success) {
                            responseCallback.response("https://api.store.example/api/media/add/gallery", "SFD", jObj);
                        } else {
                            responseCallback.response("https://api.store.example/api/media/add/gallery",
                                    jObj.getString("error"), null);
                        }
                    }
                }
            }
            // The finally block above already reported the failed parse, so returning here keeps
            // the callback from firing twice for one response.
            if (!parsed) {
                return;
            }
            ResponseCallback responseCallback = apiRequest.responseCallback;
            if (responseCallback != null) {
                if (success) {
                    responseCallback.response("https://api.store.example/api/media/add/gallery", "SFD", jObj);
                    return;
                }
                // When success is false, the server's "error" text becomes the message instead of
                // a fixed code, so callers must not match only on "NRF".
                responseCallback.response("https://api.store.example/api/media/add/gallery",
                        jObj.getString("error"), null);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private static final void onGalleryError(ApiRequest apiRequest, u_2 error) {
        ResponseCallback responseCallback = apiRequest.responseCallback;
        if (responseCallback != null) {
            responseCallback.response("https://api.store.example/api/media/add/gallery", "ERROR", null);
        }
        error.toString();
    }

    private static final void handleCartUpdateResponse(ApiRequest apiRequest, JSONObject response) {
        try {
            apiRequest.success = response.getBoolean("success");
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            // The flag is set to true whatever the response contained
            apiRequest.success = true;
            ResponseCallback responseCallback = apiRequest.responseCallback;
            if (responseCallback != null) {
                responseCallback.response("https://api.store.example/api/cart/update/", "SFD", null);
            }
            // Runs after the callback and on every parsed or unparsed response, but not on a
            // network error.
            apiRequest.afterCartUpdate();
        }
    }

    private static final void onCartUpdateError(ApiRequest apiRequest, u_2 error) {
        ResponseCallback responseCallback = apiRequest.responseCallback;
        if (responseCallback != null) {
            // A network error on cart update is reported as "NRF", not "ERROR" as the other
            // endpoints do.
            responseCallback.response("https://api.store.example/api/cart/update/", "NRF", null);
        }
        error.toString();
    }

    /**
     * Reports a network failure for the location endpoint as "ERROR" with null data.
     */
    private static final void onLocationError(ApiRequest apiRequest, u_2 error) {
        ResponseCallback responseCallback = apiRequest.responseCallback;
        if (responseCallback != null) {
            responseCallback.response("https://api.store.example/api/location/locationDetails", "ERROR", null);
        }
        error.toString();
    }

    /**
     * Dismisses the dialog before notifying, so the callback never sees it still showing.
     */
    private static final void onContactUsError(Dialog dialog, ApiRequest apiRequest, u_2 error) {
        dialog.dismiss();
        ResponseCallback responseCallback = apiRequest.responseCallback;
        if (responseCallback != null) {
            responseCallback.response("https://api.store.example/api/contactus", "ERROR", null);
        }
        error.toString();
    }
}
