/*
 * Binds a value to a fixed name in a new child of the captured scope; the parent scope itself is
 * not modified.
 */
package talnolor;

public final class KeyedEntryProvider implements ScopeBinder {
    public final Scope scope;
    public final String name;

    public KeyedEntryProvider(Scope scope, String name) {
        this.scope = scope;
        this.name = name;
    }

    @Override
    public final Scope bind(Value value) {
        Scope child = this.scope.createChild();
        String name = this.name;
        child.define(name, value);
        // Besides defining the value, the name is marked in the child's declared map.
        child.declared.put(name, Boolean.TRUE);
        return child;
    }
}
