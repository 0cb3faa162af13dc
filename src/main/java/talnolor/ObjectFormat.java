/*
 * Formats objects for diagnostics: an identity hash in hex, and a continuation description that
 * falls back to class name plus hash when toString fails.
 */
package talnolor;

public final class ObjectFormat {
    public static final String identityHashHex(Object obj) {
        return Integer.toHexString(System.identityHashCode(obj));
    }

    public static final String safeToString(Continuation<?> continuation) {
        if (continuation instanceof DispatchedContinuation) {
            return continuation.toString();
        }
        Object createFailure;
        try {
            // String concatenation calls the continuation's toString, which may throw; the
            // Throwable is caught as a failure Result, and the class name then takes its place.
            createFailure = continuation + "@" + identityHashHex(continuation);
        } catch (Throwable th) {
            createFailure = ResultKt.createFailure(th);
        }
        if (Result.exceptionOrNull(createFailure) != null) {
            createFailure = continuation.getClass().getName() + "@" + identityHashHex(continuation);
        }
        return (String) createFailure;
    }
}
