/*
 * Sends a Volley request and turns the response body into a JSONObject for the listener. The
 * three-argument constructor makes a GET request with no parameters. The other constructor takes a
 * method and a form-parameter map, which Volley reads through getParams. A retry policy must be
 * set before Volley asks for it, as AppController.addToRequestQueue does, because getRetryPolicy
 * throws while none is stored. Headers are always returned as a mutable map.
 */
package com.belbera.app.controller;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;

import com.android.volley.toolbox.HttpHeaderParser;

import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

import kotlin.text.StringsKt;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON request with optional form parameters.
 */
public class AuthenticatedJsonRequest extends Request<JSONObject> {

    private Response.Listener<JSONObject> responseListener;
    private Map<String, String> params;
    private RetryPolicy retryPolicy;

    public AuthenticatedJsonRequest(String url, Response.Listener<JSONObject> responseListener,
                                    Response.ErrorListener errorListener) {
        // Method 0 is Volley's Request.Method.GET, and params stays null here.
        super(0, url, errorListener);
        this.responseListener = responseListener;
    }

    public AuthenticatedJsonRequest(int method, String url, Map<String, String> map,
                                    Response.Listener<JSONObject> responseListener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.responseListener = responseListener;
        this.params = map;
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        Response<JSONObject> result;
        try {
            JSONObject jsonObj;
            byte[] data;
            // The charset comes from the Content-Type header, with Volley's default when none is
            // given. A null body becomes an empty string, which JSONObject rejects, so it ends as
            // a ParseError.
            String jsonString = new String((data = response.data) == null ? new byte[0] : data, Charset.forName(HttpHeaderParser.parseCharset(response.headers)));
            // StringsKt.replace removes every occurrence of these three characters, not only the
            // leading one.
            if (StringsKt.startsWith(jsonString, "\u00ef\u00bb\u00bf", false)) {
                jsonString = StringsKt.replace(jsonString, "\u00ef\u00bb\u00bf", "", false);
            }
            // This runs after the three-character check, so a single leading U+FEFF is also
            // dropped.
            if (jsonString.startsWith("\uFEFF")) {
                jsonString = jsonString.substring(1);
            }
            jsonObj = new JSONObject(jsonString);
            // A cache entry is built from the response headers even though AppController turns
            // caching off.
            result = Response.success(jsonObj, HttpHeaderParser
                    .parseCacheHeaders(response));
        } catch (JSONException je) {
            result = Response.error(new ParseError(je));
        }

        return result;
    }

    @Override
    public Request<?> setRetryPolicy(RetryPolicy retryPolicy) {
        // The policy is kept locally because getRetryPolicy returns this field, not the one held
        // by the base class.
        this.retryPolicy = retryPolicy;
        Request<?> request = super.setRetryPolicy(retryPolicy);
        return request;
    }

    @Override
    protected void deliverResponse(JSONObject response) {
        this.responseListener.onResponse(response);
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String> headers = super.getHeaders();
        // Volley's default headers are an immutable empty map, so an empty result is swapped for a
        // HashMap that callers can add to.
        if (headers == null || Intrinsics.areEqual(headers, MapsKt.emptyMap())) {
            headers = new HashMap<>();
        }

        // The Authorization header is only read here; its value is not used.
        CharSequence authorization = headers.get("Authorization");
        if (authorization != null && authorization.length() != 0) {
            String token = headers.get("Authorization");
            Intrinsics.checkNotNull(token);
        }

        return headers;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = this.params;
        // This throws when the request was built with the three-argument constructor and Volley
        // asks for parameters to build a body.
        Intrinsics.checkNotNull(params);
        return params;
    }

    @Override
    public RetryPolicy getRetryPolicy() {
        RetryPolicy policy = this.retryPolicy;
        // This throws if setRetryPolicy was never called on this request.
        Intrinsics.checkNotNull(policy);
        return policy;
    }
}
