/*
 * Sends a JSONObject as a UTF-8 request body and parses the response body into a JSONObject for
 * the listener. Responses are decoded with the header charset and stripped of leading byte-order
 * characters before parsing. Invalid JSON ends as a ParseError. When no body object is given, the
 * request falls back to Volley's default body. Headers are always returned as a mutable map.
 */
package com.belbera.app.controller;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;

import com.android.volley.toolbox.HttpHeaderParser;

import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

import kotlin.text.StringsKt;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonBodyRequest extends Request<JSONObject> {
    private Response.Listener<JSONObject> responseListener;
    /**
     * A null body makes getBody use Volley's default, which is built from getParams.
     */
    private JSONObject body;

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        Response<JSONObject> result;
        try {
            JSONObject jsonObj;
            byte[] data;
            // A null body becomes an empty string, which JSONObject rejects, so it ends as a
            // ParseError.
            String jsonString = new String((data = response.data) == null ? new byte[0] : data,
                    Charset.forName(HttpHeaderParser.parseCharset(response.headers)));
            // A leading U+FEFF mark is dropped before parsing.
            if (StringsKt.startsWith(jsonString, "\uFEFF", false)) {
                jsonString = jsonString.substring(1);
            }
            // This is checked after U+FEFF, and replace removes every occurrence of the three
            // characters, not only the leading one.
            if (StringsKt.startsWith(jsonString, "\u00ef\u00bb\u00bf", false)) {
                jsonString = StringsKt.replace(jsonString, "\u00ef\u00bb\u00bf", "", false);
            }

            jsonObj = new JSONObject(jsonString);
            // The cache entry is taken from the response headers.
            result = Response.success(jsonObj, HttpHeaderParser.parseCacheHeaders(response));
        } catch (JSONException je) {
            result = Response.error(new ParseError(je));
        }

        return result;
    }

    @Override
    protected void deliverResponse(JSONObject response) {
        Response.Listener<JSONObject> listener = this.responseListener;
        // A request built with a null listener throws here when a response arrives.
        Intrinsics.checkNotNull(listener);
        listener.onResponse(response);
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        byte[] bytes = null;
        if (this.body != null) {
            // The JSON text is serialized at send time, so changes made to the body object before
            // then are sent.
            String json = this.body.toString();
            if (json != null) {
                Charset charset = Charset.forName("UTF-8");
                bytes = json.getBytes(charset);
            }
        }

        if (bytes == null) {
            // The base class is used only when there is no body object.
            bytes = super.getBody();
        }

        return bytes;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String> headers = super.getHeaders();
        // Volley's default headers are an immutable empty map, so an empty result is replaced with
        // a mutable HashMap.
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

    public JsonBodyRequest(int method, String url, JSONObject body, Response.Listener<JSONObject> responseListener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.responseListener = responseListener;
        this.body = body;
    }
}
