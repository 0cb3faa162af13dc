/*
 * Operations for one HTTP exchange on a connection: writing request headers and body, flushing and
 * finishing the request, reading response headers, opening the response body, and cancelling.
 */
package talnolor;

import java.io.IOException;

public interface RequestCodec {
    void cancel();

    HttpConnection connection();

    BodySink createRequestBody(HttpRequest request, long contentLength);

    void finishRequest() throws IOException;

    void flushRequest() throws IOException;

    long reportedContentLength(HttpResponse response);

    BodySource openResponseBody(HttpResponse response);

    HttpResponse.Builder readResponseHeaders(boolean expectContinue) throws IOException;

    void writeRequestHeaders(HttpRequest request) throws IOException;
}
