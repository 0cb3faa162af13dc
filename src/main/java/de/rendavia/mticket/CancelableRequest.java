/*
 * execute stores the request and starts an AsyncTask. Its background step runs
 * AsyncRequestRunner.run, and its main-thread step passes the RequestResult to deliver, which
 * picks exactly one outcome hook. The error overloads chain from RequestResult to ApiResponse to
 * TaskError and end at the listener. Subclasses override the hooks, and onSuccess forwards to
 * onResult. cancel sets a shared flag, then cancels both the request and the task, and deliver and
 * isPending read that flag.
 */
package de.rendavia.mticket;

import android.os.AsyncTask;

import async.task.core.result.TaskError;
import de.rendavia.mticket.request.ApiResponse;
import de.rendavia.mticket.request.AsyncRequestRunner;
import de.rendavia.mticket.request.ExceptionResponseStatus;
import de.rendavia.mticket.request.HttpResponseStatus;
import de.rendavia.mticket.request.RequestResult;
import de.rendavia.mticket.request.RequestTask;
import de.rendavia.mticket.session.SessionManager;

/**
 * Runs a backend call for a screen in the background; on the main thread it then reports success
 * (onSuccess, onResult), failure (onError, down to the screen's onErrorOccurred), rejected
 * credentials (the auth listener, else onLoginRequired without a login) and, always, onFinished.
 * A cancelled call reports onCanceled and onFinished only.
 */
public class CancelableRequest<T> {

    private final UserAuthenticationListener authListener;
    private final BaseFragmentListener listener;
    /**
     * A new task is created on each execute. Calling execute again replaces this reference while
     * the earlier task still runs and delivers.
     */
    private AsyncTask<Void, Void, RequestResult<T>> task;
    private RequestTask<T> request;
    /**
     * The field is volatile, so a cancel written from any thread is seen by deliver and by
     * isPending.
     */
    private volatile boolean canceled;

    public CancelableRequest(BaseFragmentListener listener) {
        this(null, listener);
    }

    public CancelableRequest(UserAuthenticationListener authListener, BaseFragmentListener listener) {
        this.authListener = authListener;
        this.listener = listener;
    }

    public CancelableRequest<T> start(RequestTask<T> request) {
        return execute(request);
    }

    public CancelableRequest<T> execute(final RequestTask<T> request) {
        this.request = request;
        task = new AsyncTask<Void, Void, RequestResult<T>>() {
            @Override
            protected RequestResult<T> doInBackground(Void... voids) {
                // This runs on the background thread. No hook is called from here.
                return AsyncRequestRunner.run(request);
            }

            @Override
            protected void onPostExecute(RequestResult<T> result) {
                // This runs on the main thread only when the task was not cancelled.
                deliver(result);
            }

            @Override
            protected void onCancelled(RequestResult<T> result) {
                // Once cancel(false) has been requested, AsyncTask calls this instead of
                // onPostExecute, so a cancelled call still reaches onFinished.
                onCanceled();
                onFinished();
            }
        }.execute();
        return this;
    }

    public void cancel() {
        canceled = true;
        if (request != null) {
            request.cancel();
        }
        if (task != null) {
            // Passing false does not interrupt the worker thread. Stopping the work is left to
            // request.cancel above.
            task.cancel(false);
        }
    }

    /**
     * True while the request runs and its result has not been handed on.
     */
    public boolean isPending() {
        // This returns false right after cancel, even while the background step is still running.
        return task != null && task.getStatus() != AsyncTask.Status.FINISHED && !canceled;
    }

    public boolean isRunning() {
        return isPending();
    }

    public boolean isCanceled() {
        return canceled;
    }

    private void deliver(RequestResult<T> result) {
        // The flag is checked again because cancel can be called after the work finished but
        // before this main-thread step.
        if (canceled) {
            onCanceled();
            onFinished();
            return;
        }
        // onResponse sees every response, successful or failed, before the outcome hook runs.
        if (result.response != null) {
            onResponse(result.response);
        }
        if (result.exception == null) {
            onSuccess(result.data);
        } else if (result.response != null
                && result.response.getStatus().getStatusCode() == HttpResponseStatus.UNAUTHORIZED) {
            if (authListener != null) {
                authListener.onUserAuthentificationWrong();
            } else if (!SessionManager.isLoggedIn(request.getContext())) {
                onLoginRequired();
            } else {
                // The user is logged in and was still rejected, so this is reported as an ordinary
                // error.
                onError(result);
            }
        } else {
            onError(result);
        }
        // Each delivered outcome ends here, including the credential paths.
        onFinished();
    }

    public void onResponse(ApiResponse response) {
    }

    public void onSuccess(T result) {
        onResult(result);
    }

    public void onResult(T result) {
    }

    public void onError(RequestResult<T> result) {
        if (result.response != null) {
            onError(result.response);
        } else {
            // There was no response, for example when the call threw before answering. The
            // exception is turned into a response status for the listener.
            onError(new TaskError(new ExceptionResponseStatus(result.exception).getResponseStatus()));
        }
    }

    public void onError(ApiResponse response) {
        onError(new TaskError(response.getStatus()));
    }

    public void onError(TaskError error) {
        if (listener != null) {
            listener.onErrorOccurred(error.getStatus());
        }
    }

    /**
     * The call needs a logged in user and there is none.
     */
    public void onLoginRequired() {
        if (listener != null) {
            // A status is built from NO_USER_LOGGED_IN, so the screen shows it like any backend
            // error.
            listener.onErrorOccurred(new HttpResponseStatus(HttpResponseStatus.NO_USER_LOGGED_IN));
        }
    }

    public void onCanceled() {
    }

    /**
     * Called after the result was handed on, to release what the request held.
     */
    public void doCleanup() {
    }

    /**
     * This runs last on every outcome: success, error, credential rejection or cancel.
     */
    public void onFinished() {
    }
}
