/*
 * Gson type adapter factory for Collection types. create works out the element type from the
 * requested type and builds an Adapter from an element adapter and a collection constructor.
 * Adapter reads a JSON array element by element into a freshly constructed collection, and writes
 * each element back out as an array.
 */
package talnolor;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

public final class CollectionTypeAdapterFactory implements TypeAdapterFactory {
    public final ConstructorConstructor constructorConstructor;

    public static final class Adapter<E> extends TypeAdapter<Collection<E>> {
        public final TypeAdapterRuntimeTypeWrapper<E> elementTypeAdapter;
        public final ObjectConstructor<? extends Collection<E>> constructor;

        public Adapter(Gson gson, Type type, TypeAdapter<E> typeAdapter, ObjectConstructor<? extends Collection<E>> objectConstructor) {
            this.elementTypeAdapter = new TypeAdapterRuntimeTypeWrapper<>(gson, typeAdapter, type);
            this.constructor = objectConstructor;
        }

        @Override
        public final Collection<E> read(JsonReader reader) {
            // A JSON null gives a null collection, not an empty one. It is consumed so the reader
            // moves past it.
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull();
                return null;
            }
            // A new collection is built for every read, so results never share state.
            Collection<E> collection = this.constructor.construct();
            reader.beginArray();
            while (reader.hasNext()) {
                // Reading goes straight to the wrapped delegate. Writing goes through the
                // runtime-type wrapper, which can choose an adapter from each element's actual
                // class.
                collection.add(this.elementTypeAdapter.delegate.read(reader));
            }
            reader.endArray();
            return collection;
        }

        @Override
        public final void write(JsonWriter writer, Collection<E> collection) {
            if (collection == null) {
                writer.nullValue();
                return;
            }
            writer.beginArray();
            Iterator<E> it = collection.iterator();
            while (it.hasNext()) {
                this.elementTypeAdapter.write(writer, it.next());
            }
            writer.endArray();
        }
    }

    public CollectionTypeAdapterFactory(ConstructorConstructor constructorConstructor) {
        this.constructorConstructor = constructorConstructor;
    }

    @Override
    public final <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
        Type type = typeToken.getType();
        Class<? super T> rawType = typeToken.getRawType();
        // Returning null tells Gson this factory does not handle the type, so Gson tries the next
        // factory.
        if (!Collection.class.isAssignableFrom(rawType)) {
            return null;
        }
        // For a wildcard such as ? extends List<String>, the first upper bound, List<String>, is
        // used.
        if (type instanceof WildcardType) {
            type = ((WildcardType) type).getUpperBounds()[0];
        }
        $Gson$Preconditions.checkArgument(Collection.class.isAssignableFrom(rawType));
        // Resolves the Collection supertype against the requested type. For example,
        // ArrayList<String> resolves to Collection<String>, and the first type argument, String,
        // becomes the element type.
        Type elementType = $Gson$Types.resolve(type, rawType, $Gson$Types.getGenericSupertype(type, rawType, Collection.class), new HashMap());
        if (elementType instanceof ParameterizedType) {
            elementType = ((ParameterizedType) elementType).getActualTypeArguments()[0];
        } else {
            // A raw collection type has no type arguments, so its elements are treated as Object.
            elementType = Object.class;
        }
        return new Adapter(gson, elementType, gson.getAdapter(TypeToken.get(elementType)), this.constructorConstructor.get(typeToken));
    }
}
