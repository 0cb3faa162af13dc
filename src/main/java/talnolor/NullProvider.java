/*
 * Provider3 whose get returns null on every call and holds no state.
 */
package talnolor;

public final class NullProvider implements Provider3 {
    @Override
    public final Object get() {
        return null;
    }
}
