/*
 * Sends a JSON body as a DELETE request to the given path and attaches an Authorization header.
 * The header is read from stored preferences each time Volley asks for headers, and the ApiRequest
 * passed in supplies both the context and the header map.
 */
package com.belbera.app.controller;

import com.android.volley.Response;

import app.ui.sheet.PreferenceStore;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class AuthorizedRequest extends JsonBodyRequest
{
    final JSONObject body;
    /**
     * Gives getHeaders its context and header map; it must be non-null when Volley builds the
     * request.
     */
    final ApiRequest apiRequest;

    AuthorizedRequest(final JSONObject body, final ApiRequest apiRequest, final String apiPath, final Response.Listener<JSONObject>
            successListener, final Response.ErrorListener errorListener)
    {
        super(Method.DELETE, apiPath, body, successListener, errorListener);
        this.body = body;
        this.apiRequest = apiRequest;
    }

    @Override
    public String getBodyContentType()
    {
        return "application/json; charset=UTF-8";
    }

    @Override
    public Map<String, String> getHeaders()
    {
        // Each call first hands the ApiRequest a new empty HashMap, so headers never build up
        // across calls; the Intrinsics checks throw if the map, context or stored token is null.
        ApiRequest.setRequestHeaders(apiRequest, new HashMap<>());
        Intrinsics.checkNotNull(ApiRequest.getHeaders(apiRequest));
        Intrinsics.checkNotNull(ApiRequest.getContext(apiRequest));
        String authToken = new PreferenceStore(ApiRequest.getContext(apiRequest)).getAuthToken();
        Intrinsics.checkNotNull(authToken);
        ApiRequest.getHeaders(apiRequest).put("Authorization", authToken);
        Intrinsics.checkNotNull(ApiRequest.getHeaders(apiRequest));
        return ApiRequest.getHeaders(apiRequest);
    }
}
