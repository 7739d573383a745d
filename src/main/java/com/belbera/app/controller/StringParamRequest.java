/*
 * Makes a Volley request whose response is the raw body text, decoded with the charset from the
 * headers. Form parameters come from the map given to the constructor and are read by Volley
 * through getParams. Headers are always returned as a mutable map.
 */
package com.belbera.app.controller;

import com.android.volley.AuthFailureError;
import com.android.volley.Cache;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;

import com.android.volley.toolbox.HttpHeaderParser;

import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

public class StringParamRequest extends Request<String> {
    private Response.Listener<String> responseListener;
    private Map<String, String> params;
    private boolean shouldCache = true;

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        Response<String> result;
        // A null body decodes to an empty string. Nothing is parsed here, so every response counts
        // as a success.
        String jsonString = new String(response.data == null ? new byte[0] : response.data,
                Charset.forName(HttpHeaderParser.parseCharset(response.headers)));
        // The cache entry is taken from the response headers.
        Cache.Entry cacheEntry = HttpHeaderParser.parseCacheHeaders(response);
        boolean cacheEnabled = this.shouldCache;
        result = Response.success(jsonString, cacheEntry);

        return result;
    }

    @Override
    protected void deliverResponse(String response) {
        this.responseListener.onResponse(response);
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String> headers = super.getHeaders();
        // Volley's default headers are an immutable empty map, so an empty result becomes a new
        // HashMap that callers can add to.
        return headers == null || Intrinsics.areEqual(headers, MapsKt.emptyMap()) ? new HashMap<>() : headers;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = this.params;
        // This throws when the request was built with null params and Volley asks for them to
        // build a body.
        Intrinsics.checkNotNull(params);
        return params;
    }

    public StringParamRequest(int method, String url, Map<String, String> params,
                              Response.Listener<String> responseListener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.responseListener = responseListener;
        this.params = params;
        if (params != null) {
            new StringBuilder().append(url).append('/').append(params);
        } else {
            Intrinsics.checkNotNull(url);
        }

    }
}
