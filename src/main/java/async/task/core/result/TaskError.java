package async.task.core.result;

import de.rendavia.mticket.request.HttpResponseStatus;

/**
 * Why a background task of a screen failed.
 */
public class TaskError {

    private final HttpResponseStatus status;

    public TaskError(HttpResponseStatus status) {
        this.status = status;
    }

    public HttpResponseStatus getStatus() {
        return status;
    }
}
