/*
 * Posts a JSON body to the cancellation-reasons list endpoint and delivers the JSON reply or error
 * to the given listeners.
 */
package com.belbera.app.controller;

import com.android.volley.Response;

import org.json.JSONObject;

public final class CancellationReasonsRequest extends JsonBodyRequest
{
    CancellationReasonsRequest(final JSONObject body, final Response.Listener<JSONObject> successListener, final Response.ErrorListener errorListener)
    {
        super(Method.POST, "https://api.store.example/api/setting/reasonofcancellation/list", body, successListener, errorListener);
    }

    /**
     * Declares the body as UTF-8 JSON, matching the JSONObject passed to JsonBodyRequest.
     */
    @Override
    public String getBodyContentType()
    {
        return "application/json; charset=UTF-8";
    }
}
