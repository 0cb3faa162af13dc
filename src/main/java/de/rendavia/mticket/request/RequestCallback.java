/*
 * Runs a RequestTask through AsyncRequestRunner.run on a new AsyncTask and dispatches the result
 * on the main thread. Failure is judged by the exception, not the status code. The status comes
 * from the recorded answer or, when there is none, from ExceptionResponseStatus. A 401 goes to the
 * authentication handler, any other failure to the error listener, and both then reach
 * onRequestFailed. onRequestFinished follows on both paths.
 */
package de.rendavia.mticket.request;

import android.os.AsyncTask;

import haf.AuthenticationErrorHandler;
import haf.ResponseError;

/**
 * Runs a backend call in the background: a 401 goes to the authentication handler, other
 * failures to the error listener and onRequestFailed, success to onSuccess; onRequestFinished
 * always comes last.
 */
public abstract class RequestCallback {

    /**
     * Called only for a 401 failure.
     */
    private final AuthenticationErrorHandler authenticationErrorHandler;
    /**
     * Called for every failure other than 401.
     */
    private final RequestErrorListener errorListener;

    public RequestCallback(AuthenticationErrorHandler authenticationErrorHandler, RequestErrorListener errorListener) {
        this.authenticationErrorHandler = authenticationErrorHandler;
        this.errorListener = errorListener;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void execute(final RequestTask request) {
        // Each call makes a new AsyncTask, so execute may be used more than once.
        new AsyncTask<Void, Void, RequestResult<Object>>() {
            @Override
            protected RequestResult<Object> doInBackground(Void... voids) {
                return AsyncRequestRunner.run((RequestTask<Object>) request);
            }

            @Override
            protected void onPostExecute(RequestResult<Object> result) {
                // A success may still carry null data when the answer was empty.
                if (result.exception == null) {
                    onSuccess(result.data);
                } else {
                    // The response is null for exceptions other than BackendException; then, for
                    // example, a SocketTimeoutException maps to NETWORK_SOCKET_TIMEOUT.
                    HttpResponseStatus status = result.response != null ? result.response.getStatus()
                            : new ExceptionResponseStatus(result.exception).getResponseStatus();
                    if (status.getStatusCode() == HttpResponseStatus.UNAUTHORIZED) {
                        authenticationErrorHandler.onAuthenticationError();
                    } else {
                        errorListener.onError(status);
                    }
                    onRequestFailed(new ResponseError(status));
                }
                onRequestFinished();
            }
        }.execute();
    }

    public abstract void onSuccess(Object response);

    public abstract void onRequestFailed(ResponseError error);

    public abstract void onRequestFinished();
}
