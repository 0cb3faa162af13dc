/*
 * Runs a RequestTask on an AsyncTask background thread and hands the outcome to a ResultCallback
 * in onPostExecute. The static run never throws; it turns every outcome into a RequestResult. On
 * success the result holds the data and the answer. On BackendException it holds an answer and the
 * exception. Any other exception gives a result with only the exception. RequestCallback reuses
 * run for its own background task.
 */
package de.rendavia.mticket.request;

import android.os.AsyncTask;

import de.rendavia.mticket.exception.BackendException;

/**
 * Runs a backend call in the background and hands the result to the callback on the main thread.
 */
public class AsyncRequestRunner<T> extends AsyncTask<RequestTask, Void, RequestResult<T>> {

    /**
     * Receives the result on the main thread.
     */
    private final ResultCallback<T> callback;

    public AsyncRequestRunner(ResultCallback<T> callback) {
        this.callback = callback;
    }

    @SuppressWarnings("unchecked")
    public static <T> RequestResult<T> run(RequestTask<T> task) {
        try {
            T data = task.getResult();
            return new RequestResult<>(data, task.getResponse(), null);
        } catch (BackendException e) {
            // If the task recorded no answer, an ApiResponse is built from the exception's status
            // with a null body, so callers can still read a status.
            ApiResponse response = task.getResponse() != null ? task.getResponse() : new ApiResponse(e.getResponseStatus(), null);
            return new RequestResult<>(null, response, e);
        } catch (Exception e) {
            return new RequestResult<>(null, null, e);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    protected RequestResult<T> doInBackground(RequestTask... tasks) {
        // Only the first task of the varargs is run.
        return run((RequestTask<T>) tasks[0]);
    }

    @Override
    protected void onPostExecute(RequestResult<T> result) {
        // A 401 calls onAuthRequired and then still calls onResult. A null response (no answer was
        // reached) skips the check.
        if (result.response != null && result.response.getStatus().getStatusCode() == HttpResponseStatus.UNAUTHORIZED) {
            callback.onAuthRequired();
        }
        callback.onResult(result);
    }

    @Override
    protected void onCancelled() {
        // AsyncTask calls this instead of onPostExecute after a cancel, so onResult is not called
        // then.
        callback.onCancelled();
    }

    /**
     * Receives the result of the call; the backend's 401 is also told to onAuthRequired.
     */
    public abstract static class ResultCallback<T> {

        public abstract void onResult(RequestResult<T> result);

        public void onCancelled() {
        }

        public void onAuthRequired() {
        }

        public void onError() {
        }
    }
}
