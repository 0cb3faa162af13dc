/*
 * Passes each request error to the handler field with all five arguments unchanged. handler is not
 * set by the constructor and must be assigned before the first error arrives.
 */
package talnolor;

import java.io.IOException;
import java.util.Map;

public final class ErrorCallbackForwarder implements RequestErrorListener {

    public UpdateController handler;

    @Override
    public final void onError(String stopId, int directionIndex, IOException exception, byte[] response, Map headers) {
        this.handler.handleError(stopId, directionIndex, exception, response, headers);
    }

    public ErrorCallbackForwarder(){
    }
}
