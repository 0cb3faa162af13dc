package app.network.async.listener;

/**
 * Receives the data of a successful call.
 */
public interface ResponseListener {

    void onResponse(Object data);
}
