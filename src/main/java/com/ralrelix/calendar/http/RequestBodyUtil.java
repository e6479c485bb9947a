/*
 * Turns a map of string parameters into a URL-encoded form body for OkHttp, adding the fields in
 * the map's iteration order.
 */
package com.ralrelix.calendar.http;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.RequestBody;

public class RequestBodyUtil {
    /** A form body with one field per entry. */
    public static RequestBody createRequestFormBody(Map<String, String> params) {
        FormBody.Builder builder = new FormBody.Builder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // A null value becomes an empty field, so its key still appears in the form.
            builder.add(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
        }
        return builder.build();
    }
}
