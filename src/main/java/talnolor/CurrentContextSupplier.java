/*
 * Returns the current context from the shared ContextFlags holder.
 */
package talnolor;

public final class CurrentContextSupplier implements ValueProvider {
    @Override
    public final Object get2() {
        return ((ContextFlags) ContextFlagsHolder.INSTANCE.get()).currentContext();
    }
}
