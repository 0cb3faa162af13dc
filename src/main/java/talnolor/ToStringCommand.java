/*
 * Request handler whose buildRequest passes code 5 and an empty StringBuilder to the inherited
 * requestBuilder.
 */
package talnolor;

public final class ToStringCommand extends BaseRequestHandler {

    public ToStringCommand(RequestContext requestContext) {
        super(requestContext);
    }

    @Override
    public final String buildRequest() throws PrebuiltException, EncodingException {
        StringBuilder loginStringBuilder = new StringBuilder();
        return requestBuilder.build(5, loginStringBuilder);
    }
}
