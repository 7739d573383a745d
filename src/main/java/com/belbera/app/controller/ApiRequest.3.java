package com.belbera.app.controller;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import util.MessageDialog;
import util.UserSessionStore;

import android.app.Dialog;
import android.content.Context;
import com.belbera.app.ui.model.Category;
import com.belbera.app.ui.model.PinCode;
import com.belbera.app.ui.model.ProductInfo;
import com.fortuneonline.app.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each method builds one Volley request, queues it on the shared AppController queue, and reports
 * the outcome to responseCallback or listCallback. The codes are "SFD" when data came back, "NRF"
 * when the server said no or the body could not be read, and "ERROR" when Volley failed.
 */
public final class ApiRequest {

    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }

    public interface ResponseCallback {
        <T> void response(String url, String code, T t);
    }

    public interface ListCallback {
        <T> void onListResult(String url, String code, List<? extends T> list);
    }

    private Context context;

    private String requestTag;

    private ResponseCallback responseCallback;

    private ListCallback listCallback;
    /**
     * Form-style parameters go here. They are used by the clearAll, sendNotification and contactus
     * requests.
     */
    private Map<String, String> params = new HashMap();
    /**
     * This is the JSON body for JsonBodyRequest calls. updateCart takes "cartID" out of it before
     * sending.
     */
    private JSONObject requestBody = new JSONObject();

    private AuthenticatedJsonRequest pendingRequest;

    private ArrayList<PinCode> pinCodes;

    /**
     * The response handlers share this flag. Each handler resets or sets it before reading the
     * response, so its value only belongs to the most recent response.
     */
    private boolean success;


    private void clearAllNotifications() {
        if (this.requestBody == null) {
            this.requestBody = new JSONObject();
        }
		final ApiRequest apiRequest = this;
		// Method 1 is Volley's POST.
		AuthenticatedJsonRequest pickupRequest =
			new AuthenticatedJsonRequest(
				1,
				"https://api.fortuneonline.in/api/notification/clearAll",
				this.params,
				(Response.Listener<JSONObject>) response -> onClearAllResponse(apiRequest, response),
				(Response.ErrorListener) error -> onClearAllError(apiRequest, error)
			) {
			@Override
			public String getBodyContentType() {
				return "application/json; charset=UTF-8";
			}

			@Override
			public Map<String, String> getHeaders() {
				// The header map is rebuilt on every call, so headers from earlier calls do not
				// carry over. Both context and a stored auth token must be present, or
				// checkNotNull throws while the request is being sent.
				ApiRequest.setRequestHeaders(ApiRequest.this, new HashMap<>());
				Map<String, String> map = ApiRequest.getRequestHeaders(ApiRequest.this);
				Intrinsics.checkNotNull(map);
				Context context = ApiRequest.getContext(ApiRequest.this);
				Intrinsics.checkNotNull(context);
				String authToken = new UserSessionStore(context).getAuthToken();
				Intrinsics.checkNotNull(authToken);
				// The stored token goes into the header unchanged. No scheme prefix is added here.
				map.put("Authorization", authToken);
				Map<String, String> headers = ApiRequest.getRequestHeaders(ApiRequest.this);
				Intrinsics.checkNotNull(headers);
				return headers;
			}
		};
        AppController.Companion.getInstance().addToRequestQueue(pickupRequest);
    }
    private void fetchSurveyRespondentDetails() {
		final ApiRequest apiRequest = this;
		AuthenticatedJsonRequest surveyRequest =
			new AuthenticatedJsonRequest(
				"https://api.fortuneonline.in/api/survey/respondant/details",
				(Response.Listener<JSONObject>) response -> onSurveyResponse(apiRequest, response),
				(Response.ErrorListener) error -> onSurveyError(apiRequest, error)
			) {
			@Override
			public String getBodyContentType() {
				return "application/json; charset=UTF-8";
			}

			@Override
			public Map<String, String> getHeaders() {
				ApiRequest.setRequestHeaders(ApiRequest.this, new HashMap<>());
				Map<String, String> map = ApiRequest.getRequestHeaders(ApiRequest.this);
				Intrinsics.checkNotNull(map);
				Context context = ApiRequest.getContext(ApiRequest.this);
				Intrinsics.checkNotNull(context);
				String authToken = new UserSessionStore(context).getAuthToken();
				Intrinsics.checkNotNull(authToken);
				map.put("Authorization", authToken);
				Map<String, String> headers = ApiRequest.getRequestHeaders(ApiRequest.this);
				Intrinsics.checkNotNull(headers);
				return headers;
			}
		};
        AppController.Companion.getInstance().addToRequestQueue(surveyRequest);
    }

    /**
     * A top-category response counts as "SFD" only when "success" is true and "data" parses into
     * at least one Category. A false flag, a missing field or an empty list all report "NRF" with
     * a null list.
     */
    private static final void parseTopCategories(ApiRequest this$0, JSONObject response) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(response, "response");
        ArrayList parsed = null;
        try {
            try {
                if (response.getBoolean("success")) {
                    // "data" is read as a JSON string and parsed again by Gson. The anonymous
                    // TypeToken subclass keeps the generic type ArrayList<Category> at runtime.
                    parsed = (ArrayList) new Gson().fromJson(response.getString("data"), new TypeToken<ArrayList<Category>>() {
                    }.getType());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (Throwable th) {
            if (this$0.listCallback != null) {
                ListCallback listCallback3 = this$0.listCallback;
                Intrinsics.checkNotNull(listCallback3);
                listCallback3.onListResult("https://api.fortuneonline.in/api/homepage/top-category/get", "NRF", null);
            }
            throw th;
        }
        if (this$0.listCallback != null) {
            if (parsed == null || parsed.size() <= 0) {
                ListCallback listCallback = this$0.listCallback;
                Intrinsics.checkNotNull(listCallback);
                listCallback.onListResult("https://api.fortuneonline.in/api/homepage/top-category/get", "NRF", null);
            } else {
                ListCallback listCallback2 = this$0.listCallback;
                Intrinsics.checkNotNull(listCallback2);
                listCallback2.onListResult("https://api.fortuneonline.in/api/homepage/top-category/get", "SFD", parsed);
            }
        }
    }

    private void sendNotification() {
        Map map = this.params;
	final ApiRequest apiRequest = this;
	AuthenticatedJsonRequest pickupRequest =
		new AuthenticatedJsonRequest(
			1,
			"https://api.fortuneonline.in/api/user/sendNotification",
			map,
			(Response.Listener<JSONObject>) response -> onSendNotificationResponse(apiRequest, response),
			(Response.ErrorListener) error -> onSendNotificationError(apiRequest, error)
		) {
		@Override
		public String getBodyContentType() {
			// This endpoint declares a form-encoded body, while the other requests here declare
			// JSON.
			return "application/x-www-form-urlencoded; charset=UTF-8";
		}

		@Override
		public Map<String, String> getHeaders() {
			ApiRequest.setRequestHeaders(ApiRequest.this, new HashMap<>());
			Map<String, String> map = ApiRequest.getRequestHeaders(ApiRequest.this);
			Intrinsics.checkNotNull(map);
			Context context = ApiRequest.getContext(ApiRequest.this);
			Intrinsics.checkNotNull(context);
			String authToken = new UserSessionStore(context).getAuthToken();
			Intrinsics.checkNotNull(authToken);
			map.put("Authorization", authToken);
			Map<String, String> headers = ApiRequest.getRequestHeaders(ApiRequest.this);
			Intrinsics.checkNotNull(headers);
			return headers;
		}
	};
        AppController.Companion.getInstance().addToRequestQueue(pickupRequest);
    }

    /**
     * success is cleared first, so a missing or non-boolean "success" field reports "NRF".
     */
    private static final void onClearAllResponse(ApiRequest this$0, JSONObject response) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(response, "response");
        this$0.success = false;
        try {
            try {
                if (response.getBoolean("success")) {
                    this$0.success = true;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (Throwable th) {
            if (this$0.responseCallback != null) {
                if (this$0.success) {
                    ResponseCallback responseCallback3 = this$0.responseCallback;
                    Intrinsics.checkNotNull(responseCallback3);
                    responseCallback3.response("https://api.fortuneonline.in/api/notification/clearAll", "SFD", null);
                } else {
                    ResponseCallback responseCallback4 = this$0.responseCallback;
                    Intrinsics.checkNotNull(responseCallback4);
                    responseCallback4.response("https://api.fortuneonline.in/api/notification/clearAll", "NRF", null);
                }
            }
            throw th;
        }
        if (this$0.responseCallback == null) {
            return;
        }
        if (this$0.success) {
            ResponseCallback responseCallback = this$0.responseCallback;
            Intrinsics.checkNotNull(responseCallback);
            responseCallback.response("https://api.fortuneonline.in/api/notification/clearAll", "SFD", null);
            return;
        }
        ResponseCallback responseCallback2 = this$0.responseCallback;
        Intrinsics.checkNotNull(responseCallback2);
        responseCallback2.response("https://api.fortuneonline.in/api/notification/clearAll", "NRF", null);
    }

    /**
     * The survey payload goes to the caller as the raw "data" string, without parsing. A null
     * result means "success" was false or a field was missing, and that reports "NRF".
     */
    private static final void onSurveyResponse(ApiRequest this$0, JSONObject response) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(response, "response");
        String data = null;
        try {
            try {
                if (response.getBoolean("success")) {
                    data = response.getString("data");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (Throwable th) {
            if (this$0.responseCallback != null) {
                ResponseCallback responseCallback3 = this$0.responseCallback;
                Intrinsics.checkNotNull(responseCallback3);
                responseCallback3.response("https://api.fortuneonline.in/api/survey/respondant/details", "NRF", null);
            }
            throw th;
        }
        if (this$0.responseCallback == null) {
            return;
        }
        if (data == null) {
            ResponseCallback responseCallback = this$0.responseCallback;
            Intrinsics.checkNotNull(responseCallback);
            responseCallback.response("https://api.fortuneonline.in/api/survey/respondant/details", "NRF", null);
            return;
        }
        ResponseCallback responseCallback2 = this$0.responseCallback;
        Intrinsics.checkNotNull(responseCallback2);
        responseCallback2.response("https://api.fortuneonline.in/api/survey/respondant/details", "SFD", data);
    }
    private static final void onTopCategoryError(ApiRequest this$0, VolleyError error) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(error, "error");
        if (this$0.listCallback != null) {
            ListCallback listCallback = this$0.listCallback;
            Intrinsics.checkNotNull(listCallback);
            listCallback.onListResult("https://api.fortuneonline.in/api/homepage/top-category/get", "ERROR", null);
        }
        error.toString();

    }

    private static final void onSendNotificationResponse(ApiRequest this$0, JSONObject response) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(response, "response");
        // success starts out true here, unlike the other handlers. The callback reports whatever
        // "status" held once it has been read.
        this$0.success = true;
        try {
            try {
                this$0.success = response.getBoolean("status");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (Throwable th) {
            if (this$0.responseCallback != null) {
                if (this$0.success) {
                    ResponseCallback responseCallback3 = this$0.responseCallback;
                    Intrinsics.checkNotNull(responseCallback3);
                    responseCallback3.response("https://api.fortuneonline.in/api/user/sendNotification", "SFD", null);
                } else {
                    ResponseCallback responseCallback4 = this$0.responseCallback;
                    Intrinsics.checkNotNull(responseCallback4);
                    responseCallback4.response("https://api.fortuneonline.in/api/user/sendNotification", "NRF", null);
                }
            }
            throw th;
        }
        if (this$0.responseCallback == null) {
            return;
        }
        if (this$0.success) {
            ResponseCallback responseCallback = this$0.responseCallback;
            Intrinsics.checkNotNull(responseCallback);
            responseCallback.response("https://api.fortuneonline.in/api/user/sendNotification", "SFD", null);
            return;
        }
        ResponseCallback responseCallback2 = this$0.responseCallback;
        Intrinsics.checkNotNull(responseCallback2);
        responseCallback2.response("https://api.fortuneonline.in/api/user/sendNotification", "NRF", null);
    }

    private static final void onClearAllError(ApiRequest this$0, VolleyError error) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(error, "error");
        if (this$0.responseCallback != null) {
            ResponseCallback responseCallback = this$0.responseCallback;
            Intrinsics.checkNotNull(responseCallback);
            responseCallback.response("https://api.fortuneonline.in/api/notification/clearAll", "ERROR", null);
        }
        error.toString();
    }

    private static final void onSurveyError(ApiRequest this$0, VolleyError error) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(error, "error");
        if (this$0.responseCallback != null) {
            ResponseCallback responseCallback = this$0.responseCallback;
            Intrinsics.checkNotNull(responseCallback);
            responseCallback.response("https://api.fortuneonline.in/api/survey/respondant/details", "ERROR", null);
        }
        error.toString();
    }

    private void fetchHomepage() {
        JSONObject jSONObject = this.requestBody;
	final ApiRequest apiRequest = this;
	JsonBodyRequest homepageRequest =
		new JsonBodyRequest(
			1,
			"https://api.fortuneonline.in/api/homepage/",
			jSONObject,
			(Response.Listener<JSONObject>) response -> parseHomepageProducts(apiRequest, response),
			(Response.ErrorListener) error -> onHomepageError(apiRequest, error)
		) {
		@Override
		public String getBodyContentType() {
			return "application/json; charset=UTF-8";
		}

		@Override
		public Map<String, String> getHeaders() {
			ApiRequest.setRequestHeaders(ApiRequest.this, new HashMap<>());
			Map<String, String> map = ApiRequest.getRequestHeaders(ApiRequest.this);
			Intrinsics.checkNotNull(map);
			Context context = ApiRequest.getContext(ApiRequest.this);
			Intrinsics.checkNotNull(context);
			String authToken = new UserSessionStore(context).getAuthToken();
			Intrinsics.checkNotNull(authToken);
			map.put("Authorization", authToken);
			Map<String, String> headers = ApiRequest.getRequestHeaders(ApiRequest.this);
			Intrinsics.checkNotNull(headers);
			return headers;
		}
	};
        AppController.Companion.getInstance().addToRequestQueue(homepageRequest);
    }

    private static final void onSendNotificationError(ApiRequest this$0, VolleyError error) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(error, "error");
        if (this$0.listCallback != null) {
            ListCallback listCallback = this$0.listCallback;
            Intrinsics.checkNotNull(listCallback);
            listCallback.onListResult("https://api.fortuneonline.in/api/user/sendNotification", "ERROR", null);
        }
    }

    /**
     * The progress dialog is shown before the request is queued, and the response handler closes
     * it. context must be non-null, or checkNotNull throws before anything is shown.
     */
    private void submitContactUs() {
        MessageDialog.DialogFactory dialogFactory = MessageDialog.factory;
        Context context = this.context;
        Intrinsics.checkNotNull(context);
        String string = context.getString(R.string.please_wait);
        Intrinsics.checkNotNullExpressionValue(string, "context!!.getString(R.string.please_wait)");
        Dialog dialog = dialogFactory.showProgressDialog(context, string);
        final ApiRequest apiRequest = this;


        // Method 1 is Volley's POST. The dialog is captured by both listeners so either path can
        // reach it.
        AuthenticatedJsonRequest contactUsRequest = new AuthenticatedJsonRequest(1, "https://api.fortuneonline.in/api/contactus", this.params, (Response.Listener<JSONObject>) response -> onContactUsResponse(apiRequest, dialog, response), (Response.ErrorListener) error -> onContactUsError(dialog, apiRequest, error));
        AppController.Companion.getInstance().addToRequestQueue(contactUsRequest);
    }

    private void fetchLocationDetails() {
        JSONObject map = this.requestBody;
	final ApiRequest apiRequest = this;
	JsonBodyRequest locationRequest =
		new JsonBodyRequest(
			1,
			"https://api.fortuneonline.in/api/location/locationDetails",
			map,
			(Response.Listener<JSONObject>) response -> onLocationResponse(apiRequest, response),
			(Response.ErrorListener) error -> onLocationError(apiRequest, error)
		) {
		@Override
		public String getBodyContentType() {
			return "application/json; charset=UTF-8";
		}

		@Override
		public Map<String, String> getHeaders() {
			ApiRequest.setRequestHeaders(ApiRequest.this, new HashMap<>());
			Map<String, String> map = ApiRequest.getRequestHeaders(ApiRequest.this);
			Intrinsics.checkNotNull(map);
			Context context = ApiRequest.getContext(ApiRequest.this);
			Intrinsics.checkNotNull(context);
			String authToken = new UserSessionStore(context).getAuthToken();
			Intrinsics.checkNotNull(authToken);
			map.put("Authorization", authToken);
			Map<String, String> headers = ApiRequest.getRequestHeaders(ApiRequest.this);
			Intrinsics.checkNotNull(headers);
			return headers;
		}
	};
        AppController.Companion.getInstance().addToRequestQueue(locationRequest);
    }

    /**
     * This follows the same rules as parseTopCategories, but parses ProductInfo items from the
     * homepage endpoint. An empty list reports "NRF".
     */
    private static final void parseHomepageProducts(ApiRequest this$0, JSONObject response) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(response, "response");
        ArrayList parsed = null;
        try {
            try {
                if (response.getBoolean("success")) {
                    parsed = (ArrayList) new Gson().fromJson(response.getString("data"), new TypeToken<ArrayList<ProductInfo>>() {
                    }.getType());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (Throwable th) {
            if (this$0.listCallback != null) {
                ListCallback listCallback3 = this$0.listCallback;
                Intrinsics.checkNotNull(listCallback3);
                listCallback3.onListResult("https://api.fortuneonline.in/api/homepage/", "NRF", null);
            }
            throw th;
        }
        if (this$0.listCallback != null) {
            if (parsed == null || parsed.size() <= 0) {
                ListCallback listCallback = this$0.listCallback;
                Intrinsics.checkNotNull(listCallback);
                listCallback.onListResult("https://api.fortuneonline.in/api/homepage/", "NRF", null);
            } else {
                ListCallback listCallback2 = this$0.listCallback;
                Intrinsics.checkNotNull(listCallback2);
                listCallback2.onListResult("https://api.fortuneonline.in/api/homepage/", "SFD", parsed);
            }
        }
    }

    /**
     * "cartID" is removed from the body so the id travels only in the URL path. For example,
     * cartID "42" gives ".../api/cart/update/42" with the rest of requestBody as the body.
     */
    private void updateCart() {
	final ApiRequest apiRequest = this;
        try {
            String cartId = null;
            if (this.requestBody != null) {
                JSONObject jSONObject = this.requestBody;
                Intrinsics.checkNotNull(jSONObject);
                // getString throws JSONException when "cartID" is absent. In that case nothing is
                // queued and the exception leaves through the catch below.
                cartId = jSONObject.getString("cartID");
                JSONObject jSONObject2 = this.requestBody;
                Intrinsics.checkNotNull(jSONObject2);
                jSONObject2.remove("cartID");
            }
			// Intrinsics.stringPlus concatenates the base path and the id.
			String updateCategoryUrl = Intrinsics.stringPlus("https://api.fortuneonline.in/api/cart/update/", cartId);
			JSONObject requestBody = this.requestBody;
			JsonBodyRequest updateRequest =
				new JsonBodyRequest(
					7,
					updateCategoryUrl,
					requestBody,
					(Response.Listener<JSONObject>) response -> handleCartUpdateResponse(apiRequest, response),
					(Response.ErrorListener) error -> onCartUpdateError(apiRequest, error)
				) {
				@Override
				public String getBodyContentType() {
					return "application/json; charset=UTF-8";
				}

				@Override
				public Map<String, String> getHeaders() {
					ApiRequest.setRequestHeaders(ApiRequest.this, new HashMap<>());
					Map<String, String> map = ApiRequest.getRequestHeaders(ApiRequest.this);
					Intrinsics.checkNotNull(map);
					Context context = ApiRequest.getContext(ApiRequest.this);
					Intrinsics.checkNotNull(context);
					String authToken = new UserSessionStore(context).getAuthToken();
					Intrinsics.checkNotNull(authToken);
					map.put("Authorization", authToken);
					Map<String, String> headers = ApiRequest.getRequestHeaders(ApiRequest.this);
					Intrinsics.checkNotNull(headers);
					return headers;
				}
			};
            AppController.Companion.getInstance().addToRequestQueue(updateRequest);
        } catch (Throwable th) {
            // rethrows checked JSON errors without declaring them
            throw sneakyThrow(th);
        }
    }

	/**
	 * Contact-us success is signalled by the "error" field holding "SFD", not by a "success" flag.
	 * A missing field leaves success false.
	 */
	private static final void onContactUsResponse(ApiRequest this$0, Dialog dialog, JSONObject response) {
		Intrinsics.checkNotNullParameter(this$0, "this$0");
		Intrinsics.checkNotNullParameter(dialog, "$dialog");
		Intrinsics.checkNotNullParameter(response, "response");
		this$0.success = false;
		try {
			try {
				this$0.success = Intrinsics.areEqual(response.getString("error"), "SFD");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} catch (Throwable th) {
			// The dialog is dismissed before the callback runs, on both the normal and the
			// exception path. A callback that opens UI will not sit under the progress dialog.
			dialog.dismiss();
			if (this$0.responseCallback != null) {
				if (this$0.success) {
					ResponseCallback responseCallback3 = this$0.responseCallback;
					Intrinsics.checkNotNull(responseCallback3);
					// The third argument is the boxed success flag rather than response data.
					responseCallback3.response("https://api.fortuneonline.in/api/contactus", "SFD", this$0.success);
				} else {
					ResponseCallback responseCallback4 = this$0.responseCallback;
					Intrinsics.checkNotNull(responseCallback4);
					responseCallback4.response("https://api.fortuneonline.in/api/contactus", "NRF", this$0.success);
				}
			}
			throw th;
		}
		dialog.dismiss();
		if (this$0.responseCallback != null) {
			if (this$0.success) {
				ResponseCallback responseCallback = this$0.responseCallback;
				Intrinsics.checkNotNull(responseCallback);
				responseCallback.response("https://api.fortuneonline.in/api/contactus", "SFD", this$0.success);
			} else {
				ResponseCallback responseCallback2 = this$0.responseCallback;
				Intrinsics.checkNotNull(responseCallback2);
				responseCallback2.response("https://api.fortuneonline.in/api/contactus", "NRF", this$0.success);
			}
		}
	}

    /**
     * The "data" object is passed only on success. If "success" is true but "data" is missing or
     * not an object, success stays true and the callback gets "SFD" with a null object.
     */
    private static final void onLocationResponse(ApiRequest this$0, JSONObject response) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(response, "response");
	JSONObject jSONObject = null;
	// The flag is reset so that a leftover true from an earlier response cannot leak into this
	// one.
	this$0.success = false;
	try {
		try {
			if (response.getBoolean("success")) {
				this$0.success = true;
				jSONObject = response.getJSONObject("data");
			} else {
				this$0.success = false;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	} catch (Throwable th) {
		if (this$0.responseCallback != null) {
			if (this$0.success) {
				ResponseCallback responseCallback3 = this$0.responseCallback;
				Intrinsics.checkNotNull(responseCallback3);
				responseCallback3.response("https://api.fortuneonline.in/api/location/locationDetails", "SFD", null);
			} else {
				ResponseCallback responseCallback4 = this$0.responseCallback;
				Intrinsics.checkNotNull(responseCallback4);
				responseCallback4.response("https://api.fortuneonline.in/api/location/locationDetails", "NRF", null);
			}
		}
		throw th;
	}
	if (this$0.responseCallback == null) {
		return;
	}
	if (this$0.success) {
		ResponseCallback responseCallback = this$0.responseCallback;
		Intrinsics.checkNotNull(responseCallback);
		responseCallback.response("https://api.fortuneonline.in/api/location/locationDetails", "SFD", jSONObject);
		return;
	}
	ResponseCallback responseCallback2 = this$0.responseCallback;
	Intrinsics.checkNotNull(responseCallback2);
	responseCallback2.response("https://api.fortuneonline.in/api/location/locationDetails", "NRF", null);
    }

    private static final void onHomepageError(ApiRequest this$0, VolleyError error) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(error, "error");
        if (this$0.listCallback != null) {
            ListCallback listCallback = this$0.listCallback;
            Intrinsics.checkNotNull(listCallback);
            listCallback.onListResult("https://api.fortuneonline.in/api/homepage/", "ERROR", null);
        }
        error.toString();
    }

}
