package de.rendavia.mticket;

import android.content.Context;
import android.os.AsyncTask;

import app.network.async.listener.ResponseListener;
import de.rendavia.mticket.buyticket.product.ProductRequestCallback;
import de.rendavia.mticket.request.AsyncRequestRunner;
import de.rendavia.mticket.request.ExceptionResponseStatus;
import de.rendavia.mticket.request.HttpResponseStatus;
import de.rendavia.mticket.request.RequestError;
import de.rendavia.mticket.request.RequestResult;

/**
 * Runs a backend call for a screen in the background: the data goes to the response listener,
 * a failure to the callback and, as an error dialog, to the user.
 */
public class RequestTask {

    private final Context context;
    private final ResponseListener responseListener;

    /**
     * The callback handles its failures itself, in its override of onFailure.
     */
    public RequestTask(Context context, ResponseListener responseListener, ProductRequestCallback callback) {
        this.context = context;
        this.responseListener = responseListener;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void execute(final de.rendavia.mticket.request.RequestTask request) {
        new AsyncTask<Void, Void, RequestResult<Object>>() {
            @Override
            protected RequestResult<Object> doInBackground(Void... voids) {
                return AsyncRequestRunner.run((de.rendavia.mticket.request.RequestTask<Object>) request);
            }

            @Override
            protected void onPostExecute(RequestResult<Object> result) {
                if (result.exception == null) {
                    onSuccess(result.data);
                } else {
                    HttpResponseStatus status = result.response != null ? result.response.getStatus()
                            : new ExceptionResponseStatus(result.exception).getResponseStatus();
                    onFailure(new RequestError(status));
                }
            }
        }.execute();
    }

    public void onSuccess(Object data) {
        responseListener.onResponse(data);
    }

    public void onFailure(RequestError error) {
        ErrorDialogs.createDialog(context, error.getStatus()).show();
    }
}
