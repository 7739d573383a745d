/*
 * Copies each Volley request into an OkHttp request: the URL is rewritten onto the configured
 * host, and its headers, method and body are carried over. The call runs synchronously with the
 * request's own timeout. The OkHttp response is then turned back into Volley's HttpResponse with
 * its headers and a streamed body.
 */
package com.belbera.app.controller;

import com.android.volley.AuthFailureError;
import com.android.volley.Header;
import com.android.volley.Request;
import com.android.volley.toolbox.BaseHttpStack;
import com.android.volley.toolbox.HttpResponse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The Volley stack used with the API host setting (system property store.api.host): it sends each request
 * through OkHttp, with the store's API host and the pincode service's host replaced by the setting. OkHttp sends
 * PATCH on any JVM, where HttpURLConnection (HurlStack) refuses it outside Android.
 */
final class OkHttpStack extends BaseHttpStack {
    /**
     * These prefixes are checked in order; a URL that starts with one keeps its path and query and
     * loses only this prefix.
     */
    private static final String[] HOSTS = {"https://api.store.example", "https://api.postalpincode.in"};
    private final String apiHost;
    private final OkHttpClient client = new OkHttpClient();

    OkHttpStack(String apiHost) {
        this.apiHost = apiHost;
    }

    @Override
    public HttpResponse executeRequest(Request<?> request, Map<String, String> additionalHeaders) throws IOException, AuthFailureError {
        String url = request.getUrl();
        for (String host : HOSTS) {
            if (url.startsWith(host)) url = apiHost + url.substring(host.length());
        }
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(url);
        for (Map.Entry<String, String> header : request.getHeaders().entrySet()) builder.header(header.getKey(), header.getValue());
        // header() replaces a same-named value, so Volley's additional headers win over the
        // request's own.
        for (Map.Entry<String, String> header : additionalHeaders.entrySet()) builder.header(header.getKey(), header.getValue());
        // GET carries no body; other methods ask the request for one, which may be null.
        byte[] body = request.getMethod() == Request.Method.GET ? null : request.getBody();
        RequestBody requestBody = body == null ? null : RequestBody.create(body, MediaType.parse(request.getBodyContentType()));
        switch (request.getMethod()) {
            case Request.Method.GET: builder.get(); break;
            case Request.Method.DELETE: builder.method("DELETE", requestBody); break;
            // OkHttp requires a body for PATCH, PUT and POST, so a missing one becomes zero bytes;
            // DELETE may go without one.
            case Request.Method.PATCH: builder.patch(emptyIfNull(requestBody)); break;
            case Request.Method.PUT: builder.put(emptyIfNull(requestBody)); break;
            // Every method not named above, POST included, is sent as POST.
            default: builder.post(emptyIfNull(requestBody)); break;
        }
        int timeout = request.getTimeoutMs();
        // newBuilder shares the client's connection pool while giving this call its own total
        // timeout.
        Response response = client.newBuilder().callTimeout(timeout, TimeUnit.MILLISECONDS).build().newCall(builder.build()).execute();
        List<Header> headers = new ArrayList<>();
        for (int i = 0; i < response.headers().size(); i++) headers.add(new Header(response.headers().name(i), response.headers().value(i)));
        return new HttpResponse(response.code(), headers, (int) response.body().contentLength(), response.body().byteStream());
    }

    private static RequestBody emptyIfNull(RequestBody body) {
        return body != null ? body : RequestBody.create(new byte[0], null);
    }
}
