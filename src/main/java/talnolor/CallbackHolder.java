/*
 * Process-wide holder that pairs a shared no-op KeysetFactory with an atomic slot for a listener,
 * which starts out null.
 */
package talnolor;

import java.util.concurrent.atomic.AtomicReference;

public final class CallbackHolder {
    public static final CallbackHolder INSTANCE = new CallbackHolder();
    public static final NoOpListener NO_OP = new NoOpListener();
    public final AtomicReference<KeysetFactory> listenerRef = new AtomicReference<>();

    public static final class NoOpListener implements KeysetFactory {
    }
}
