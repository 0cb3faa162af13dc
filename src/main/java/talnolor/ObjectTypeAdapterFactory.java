/*
 * Factory that creates a DynamicObjectAdapter, built from the engine and the stored creation
 * strategy, only when the requested raw type is exactly Object; for any other type it returns
 * null.
 */
package talnolor;

public final class ObjectTypeAdapterFactory implements AdapterFactory {
    public final ObjectCreationStrategy constructorConstructor;

    public ObjectTypeAdapterFactory(ObjectCreationStrategy constructorConstructor) {
        this.constructorConstructor = constructorConstructor;
    }

    @Override
    @SuppressWarnings({"rawtypes", "unchecked"})
    public <T> ValueAdapter<T> create(JsonEngine gson, TypeDescriptor<T> typeToken) {
        // Exact class comparison, so subtypes such as String are declined.
        return (ValueAdapter) (typeToken.getRawType() == Object.class ? new DynamicObjectAdapter(gson, this.constructorConstructor) : null);
    }
}
