/*
 * Returns the value held by the current thread's ThreadLocalRegistry entry.
 */
package talnolor;

public final class ThreadLocalValueProvider implements ValueSource {

    @Override
    public Object get() {
        return ThreadLocalRegistry.threadLocal.get().getValue();
    }

}
