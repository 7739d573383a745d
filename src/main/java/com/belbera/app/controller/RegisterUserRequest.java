/*
 * Posts registration data as JSON to the user registration endpoint and passes the JSON reply or
 * error to the given listeners.
 */
package com.belbera.app.controller;

import com.android.volley.Response;

import org.json.JSONObject;

public final class RegisterUserRequest extends JsonBodyRequest
{
    RegisterUserRequest(final JSONObject params, final Response.Listener<JSONObject> successListener, final Response.ErrorListener errorListener)
    {
        super(Method.POST, "https://api.store.example/api/user/registerUserV2", params, successListener, errorListener);
    }

    @Override
    public String getBodyContentType()
    {
        return "application/json; charset=UTF-8";
    }
}
