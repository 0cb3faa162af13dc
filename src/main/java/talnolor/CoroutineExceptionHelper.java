/*
 * Delivers a coroutine failure to the CoroutineExceptionHandler held in the context. When the
 * context has no such handler, or that handler throws, handleUncaughtCoroutineException receives
 * the failure instead.
 */
package talnolor;

public final class CoroutineExceptionHelper {
    public static final void handleCoroutineException(CoroutineContext coroutineContext, Throwable exception) {
        try {
            CoroutineExceptionHandler coroutineExceptionHandler = (CoroutineExceptionHandler) coroutineContext.get(CoroutineExceptionHandler.Key);
            if (coroutineExceptionHandler != null) {
                coroutineExceptionHandler.handleException(coroutineContext, exception);
                return;
            }
        } catch (Throwable handlerException) {
            // If the handler rethrew the same exception, it is forwarded as is. Otherwise the
            // handler's own failure becomes the primary exception, with the original added as
            // suppressed, so neither is lost.
            if (exception != handlerException) {
                RuntimeException runtimeException = new RuntimeException("Exception while trying to handle coroutine exception", handlerException);
                ExceptionsKt.addSuppressed(runtimeException, exception);
                exception = runtimeException;
            }
            GeneralUtilsKt.handleUncaughtCoroutineException(coroutineContext, exception);
            return;
        }
        GeneralUtilsKt.handleUncaughtCoroutineException(coroutineContext, exception);
    }
}
