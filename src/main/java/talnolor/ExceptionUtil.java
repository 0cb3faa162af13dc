/*
 * Lets code throw any throwable without declaring it. sneakyThrow first asks ExceptionCopier for a
 * copy and ignores any failure of that attempt. It then throws the copy, or the original if there
 * is none, and the surrounding catch passes whatever was thrown to rethrow so it leaves unchecked.
 */
package talnolor;

public final class ExceptionUtil {
    public static final void sneakyThrow(Throwable throwable) {
        try {
            Throwable copy = null;
            try {
                copy = ExceptionCopier.tryCopy(throwable, throwable);
            } catch (Throwable ignored) {
            }
            throw copy != null ? copy : throwable;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it as a checked exception.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
