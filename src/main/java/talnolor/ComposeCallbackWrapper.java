/*
 * Function2 callback that calls KeyComposable.show again with the stored key and the composer it
 * is given. The stored flags get bit 0 set and pass through ChangedFlags.update, and the call
 * returns Unit.
 */
package talnolor;

public final class ComposeCallbackWrapper implements Function2 {
    public final String key;
    public final int flags;

    public ComposeCallbackWrapper(String key, int flags) {
        this.key = key;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        Composer composer2 = (Composer) composer;
        ((Integer) changedFlags).intValue();
        KeyComposable.show(this.key, composer2, ChangedFlags.update(this.flags | 1));
        return Unit.INSTANCE;
    }
}
