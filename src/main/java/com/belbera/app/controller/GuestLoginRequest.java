/*
 * Sends a guest login as a JSON POST and passes the server's JSON reply to the success listener,
 * or failures to the error listener.
 */
package com.belbera.app.controller;

import com.android.volley.Response;

import org.json.JSONObject;

public final class GuestLoginRequest extends JsonBodyRequest
{
    GuestLoginRequest(final JSONObject params, final Response.Listener<JSONObject> successListener, final Response.ErrorListener errorListener)
    {
        super(Method.POST, "https://api.store.example/api/guest/login", params, successListener, errorListener);
    }

    @Override
    public String getBodyContentType()
    {
        return "application/json; charset=UTF-8";
    }
}
