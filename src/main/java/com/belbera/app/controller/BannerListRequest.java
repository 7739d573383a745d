/*
 * Posts form parameters to the banner list endpoint through AuthenticatedJsonRequest, declaring a
 * URL-encoded body.
 */
package com.belbera.app.controller;

import com.android.volley.Response;

import java.util.Map;

import org.json.JSONObject;

public final class BannerListRequest extends AuthenticatedJsonRequest
{
    BannerListRequest(final Map<String, String> params, final Response.Listener<JSONObject> successListener, final Response.ErrorListener errorListener)
    {
        super(Method.POST, "https://api.store.example/api/banner/list", params, successListener, errorListener);
    }

    /**
     * The URL-encoded type matches the Map of params handed to the super constructor rather than a
     * JSON body.
     */
    @Override
    public String getBodyContentType()
    {
        return "application/x-www-form-urlencoded; charset=UTF-8";
    }
}
