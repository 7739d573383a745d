/*
 * Builds a multipart/form-data POST for Volley. getBody assembles the whole body in memory, text
 * fields first and file contents after, each framed by one boundary fixed when the request is
 * created. The response bytes are decoded to a string for the listener. A file that cannot be read
 * makes getBody throw instead of returning a partial body.
 */
package com.belbera.app.controller;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;

import com.android.volley.toolbox.HttpHeaderParser;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

/**
 * POSTs a multipart/form-data body: one file part per entry of files (the part is named by the
 * key) and one text part per entry of params. Delivers the raw response text.
 */
public class MultipartRequest extends Request<String> {
    private final Response.Listener<String> responseListener;
    private final Map<String, File> files;
    private final Map<String, String> params;
    /**
     * Computed once per request; the Content-Type from getBodyContentType and every delimiter in
     * getBody read this same value.
     */
    private final String boundary = "----MultipartBoundary" + System.currentTimeMillis();
    private final Map<String, String> headers = new HashMap<>();

    public MultipartRequest(String url, Map<String, File> files, Map<String, String> params,
                            Response.Listener<String> responseListener, Response.ErrorListener errorListener) {
        super(Method.POST, url, errorListener);
        this.responseListener = responseListener;
        this.files = files;
        this.params = params;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // Returns the map made at construction, which nothing in this class fills.
        return headers;
    }

    @Override
    public String getBodyContentType() {
        return "multipart/form-data; boundary=" + boundary;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Charset utf8 = Charset.forName("UTF-8");
        try {
            if (params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    // For params {"id": "7"} this writes --<boundary>, a Content-Disposition line
                    // naming id, an empty line, then 7 and CRLF.
                    out.write(("--" + boundary + "\r\n"
                            + "Content-Disposition: form-data; name=\"" + entry.getKey() + "\"\r\n\r\n"
                            + entry.getValue() + "\r\n").getBytes(utf8));
                }
            }
            if (files != null) {
                for (Map.Entry<String, File> entry : files.entrySet()) {
                    File file = entry.getValue();
                    out.write(("--" + boundary + "\r\n"
                            + "Content-Disposition: form-data; name=\"" + entry.getKey() + "\"; filename=\"" + file.getName() + "\"\r\n"
                            + "Content-Type: application/octet-stream\r\n\r\n").getBytes(utf8));
                    // try-with-resources closes the file even when a read fails midway.
                    try (FileInputStream in = new FileInputStream(file)) {
                        byte[] buffer = new byte[8192];
                        int read;
                        while ((read = in.read(buffer)) > 0) {
                            out.write(buffer, 0, read);
                        }
                    }
                    // The CRLF ends the file bytes before the next delimiter.
                    out.write("\r\n".getBytes(utf8));
                }
            }
            // This is the closing delimiter: the boundary with two trailing dashes, written even
            // when both maps are null or empty.
            out.write(("--" + boundary + "--\r\n").getBytes(utf8));
        } catch (IOException e) {
            // Any read error surfaces as AuthFailureError, the only checked exception getBody may
            // throw.
            throw new AuthFailureError("Cannot read an upload file", e);
        }
        return out.toByteArray();
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        // A null body decodes to an empty string. The charset comes from the response's
        // Content-Type header, and Volley's default is used when the header names none.
        String text = new String(response.data == null ? new byte[0] : response.data,
                Charset.forName(HttpHeaderParser.parseCharset(response.headers)));
        return Response.success(text, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(String response) {
        responseListener.onResponse(response);
    }
}
