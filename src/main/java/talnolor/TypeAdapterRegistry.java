/*
 * Lookup contract that reports whether a class has an adapter and returns that class's
 * MessageSchemaInfo.
 */
package talnolor;

public interface TypeAdapterRegistry {
    MessageSchemaInfo getAdapter(Class<?> cls);

    boolean hasAdapter(Class<?> cls);
}
