/*
 * Holds the status, body text and header map of one answer. Header lookup ignores case and gives
 * the first value.
 */
package de.rendavia.mticket.request;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * What the backend answered to a request: its status and the body.
 */
public class ApiResponse {

    private final HttpResponseStatus status;
    private final String body;
    private final Map<String, List<String>> headers;

    public ApiResponse(HttpResponseStatus status, String body) {
        // Uses an empty map, so getHeader never meets a null header map.
        this(status, body, Collections.<String, List<String>>emptyMap());
    }

    public ApiResponse(HttpResponseStatus status, String body, Map<String, List<String>> headers) {
        this.status = status;
        this.body = body;
        this.headers = headers;
    }

    /**
     * The first value of the answer's header, or null.
     */
    public String getHeader(String name) {
        // Scans every entry. "content-type" matches "Content-Type", and entries with empty value
        // lists are skipped. The status line, which HttpURLConnection keys as null, never matches,
        // because equalsIgnoreCase(null) is false.
        for (Map.Entry<String, List<String>> header : headers.entrySet()) {
            if (name.equalsIgnoreCase(header.getKey()) && !header.getValue().isEmpty()) {
                return header.getValue().get(0);
            }
        }
        return null;
    }

    public HttpResponseStatus getStatus() {
        return status;
    }

    /**
     * Returns the same object as getStatus.
     */
    public HttpResponseStatus getResponse() {
        return status;
    }

    public String getBody() {
        return body;
    }
}
