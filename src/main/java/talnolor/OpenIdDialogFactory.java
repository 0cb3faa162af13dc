/*
 * Creates the OpenIdLoginDialog by reflection on each invoke, returning it only if it is a
 * Fragment and null otherwise.
 */
package talnolor;

import kotlin.jvm.functions.Function0;

public final class OpenIdDialogFactory implements Function0 {
    @Override
    public final Object invoke() {
        try {
            Object newInstance = Class.forName("de.talnolor.openid.OpenIdLoginDialog").newInstance();
            return newInstance instanceof androidx.fragment.app.Fragment ? (androidx.fragment.app.Fragment) newInstance : null;
        } catch (Throwable th) {
            // Any failure, including a missing class, is rethrown as the original throwable rather
            // than wrapped.
            throw sneakyThrow(th);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
