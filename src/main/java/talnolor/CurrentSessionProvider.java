/*
 * Returns the current session from the shared SessionFlags instance on each get call.
 */
package talnolor;

public final class CurrentSessionProvider implements ValueProvider {
    @Override
    public final Object get() {
        return ((SessionFlags) SessionFlagsHolder.INSTANCE.get()).currentSession();
    }
}
