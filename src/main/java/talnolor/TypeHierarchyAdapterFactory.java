/*
 * Gson factory that serves one delegate adapter for a base type and all of its subtypes. On read
 * it checks that the delegate's result really is an instance of the requested type.
 */
package talnolor;

public final class TypeHierarchyAdapterFactory implements TypeAdapterFactory {
    public final Class baseType;
    public final TypeAdapter delegateAdapter;

    public TypeHierarchyAdapterFactory(Class cls, TypeAdapter typeAdapter) {
        this.baseType = cls;
        this.delegateAdapter = typeAdapter;
    }

    @Override
    public final <T2> TypeAdapter<T2> create(Gson gson, TypeToken<T2> typeToken) {
        Class<? super T2> cls = typeToken.getRawType();
        // Types outside the hierarchy get null, which tells Gson to try other factories.
        if (!this.baseType.isAssignableFrom(cls)) {
            return null;
        }
        return (TypeAdapter<T2>) new TypeAdapter<Object>() {
            @Override
            public final Object read(JsonInputReader reader) {
                // A null result passes through. A non-null value of the wrong class throws
                // JsonTypeException naming both classes and the reader path, for example "Expected
                // a java.lang.Integer but was java.lang.String".
                Object value = TypeHierarchyAdapterFactory.this.delegateAdapter.read(reader);
                if (value != null) {
                    Class cls2 = cls;
                    if (!cls2.isInstance(value)) {
                        throw new JsonTypeException("Expected a " + cls2.getName() + " but was " + value.getClass().getName() + "; at path " + reader.getPath());
                    }
                }
                return value;
            }

            @Override
            public final void write(JsonOutputWriter writer, Object obj) {
                // Writes go straight to the delegate with no type check.
                TypeHierarchyAdapterFactory.this.delegateAdapter.write(writer, obj);
            }
        };
    }

    @Override
    public final String toString() {
        return "Factory[typeHierarchy=" + this.baseType.getName() + ",adapter=" + this.delegateAdapter + "]";
    }
}
