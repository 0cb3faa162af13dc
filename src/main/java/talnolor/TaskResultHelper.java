/*
 * Completes a task from a Status: the result is set on success, and otherwise the task gets an
 * exception wrapping the status.
 */
package talnolor;

import com.google.android.gms.common.api.Status;

public final class TaskResultHelper {
    public static <ResultT> void completeWithStatus(Status status, ResultT resultt, TaskResultSource<ResultT> apitaskresult) {
        // A b value of 0 or below counts as success, so b=0 sets the result; a non-null h selects
        // the resolvable exception.
        if (status.b <= 0) {
            apitaskresult.setResult(resultt);
            return;
        }
        apitaskresult.task.setException(status.h != null ? new ResolvableStatusException(status) : new StatusException(status));
    }
}
