/*
 * Abstract base for request handlers: it keeps the given config and builds one RequestBuilder from
 * it for subclasses to use when building the request string.
 */
package talnolor;

public abstract class BaseRequestHandler {
    public abstract String buildRequest() throws PrebuiltException, RequestBuildException;


    public final RequestConfig config;
    public final RequestBuilder requestBuilder;


    public BaseRequestHandler(final RequestConfig config) {
        this.config = config;
        this.requestBuilder = new RequestBuilder(config);
    }


}
