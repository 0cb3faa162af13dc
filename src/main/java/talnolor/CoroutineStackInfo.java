/*
 * Static setup that fixes DEBUG_MODE at 0 and builds a stack trace element named "_COROUTINE."
 * plus MiscHolder's simple name, taking its file and line from this initializer. It also looks up
 * the canonical names of two classes. Each lookup is wrapped as a result, so a thrown error falls
 * back to a fixed class name string instead of failing class initialization.
 */
package talnolor;

public final class CoroutineStackInfo {
    public static final int DEBUG_MODE;

    static {
        DEBUG_MODE = 0;
        Throwable e = new Exception();
        String simpleName = MiscHolder.class.getSimpleName();
        StackTraceElement element = e.getStackTrace()[0];
        new StackTraceElement("_COROUTINE.".concat(simpleName), "_", element.getFileName(), element.getLineNumber());
        Object canonicalName;
        try {
            canonicalName = CommandLineParser.class.getCanonicalName();
        } catch (Throwable th) {
            canonicalName = ResultKt.createFailure(th);
        }
        String str = (String) (Result.exceptionOrNull(canonicalName) != null ? "kotlin.coroutines.jvm.internal.BaseContinuationImpl"
                : canonicalName);
        Object canonicalName2;
        try {
            canonicalName2 = CoroutineStackInfo.class.getCanonicalName();
        } catch (Throwable th2) {
            canonicalName2 = ResultKt.createFailure(th2);
        }
        String str2 = (String) (Result.exceptionOrNull(canonicalName2) != null ? "kotlinx.coroutines.internal.StackTraceRecoveryKt"
                : canonicalName2);
    }
}
