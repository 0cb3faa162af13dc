package talnolor;

import kotlin.coroutines.CoroutineContext;

public interface FailureCallback extends CoroutineContext.Element {

    void onFailed(CoroutineContext context, Throwable exception);

    /**
     * Key under which a {@link FailureCallback} is stored in a {@link CoroutineContext}.
     */
    final class Creator implements CoroutineContext.Key<FailureCallback> {
        public static final Creator CREATOR = new Creator();
    }
}
