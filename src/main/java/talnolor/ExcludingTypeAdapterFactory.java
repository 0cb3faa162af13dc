/*
 * A Gson TypeAdapterFactory that gives an adapter only for types excluded in at least one
 * direction, and null otherwise so Gson moves on to other factories. The adapter skips input or
 * writes null for each excluded direction. For any direction that is not excluded, it delegates to
 * the next adapter in Gson's chain. Both exclusion lists are final and empty, so only anonymous or
 * local classes are excluded.
 */
package talnolor;

import java.util.Collections;
import java.util.List;

public final class ExcludingTypeAdapterFactory implements TypeAdapterFactory, Cloneable {
    public static final ExcludingTypeAdapterFactory defaultInstance = new ExcludingTypeAdapterFactory();
    public final List<ExclusionStrategy> serializationExcluders = Collections.emptyList();
    public final List<ExclusionStrategy> deserializationExcluders = Collections.emptyList();

    public static boolean isAnonymousOrLocal(Class<?> clazz) {
        // Modifier bit 8 is Modifier.STATIC. Enums and static classes never count, while an
        // anonymous Runnable subclass returns true.
        return !Enum.class.isAssignableFrom(clazz) && (clazz.getModifiers() & 8) == 0 && (clazz.isAnonymousClass() || clazz.isLocalClass());
    }

    @Override
    public final <T> TypeAdapter<T> create(final Gson gson, final TypeToken<T> typeToken) {
        Class<? super T> rawType = typeToken.getRawType();
        boolean isAnonymousOrLocal = isAnonymousOrLocal(rawType);
        final boolean skipSerialize = isAnonymousOrLocal || excludeClass(rawType, true);
        final boolean skipDeserialize = isAnonymousOrLocal || excludeClass(rawType, false);
        // Returning null tells Gson that this factory does not handle the type.
        if (skipSerialize || skipDeserialize) {
            return new TypeAdapter<T>() {
                public TypeAdapter<T> delegate;

                @Override
                public final T read(JsonReader jsonReader) {
                    if (skipDeserialize) {
                        // skipValue consumes the whole value, nested objects included, so the
                        // reader is left at the next token.
                        jsonReader.skipValue();
                        return null;
                    }
                    TypeAdapter<T> typeAdapter = this.delegate;
                    // The delegate is looked up only on first real use and then cached.
                    // getDelegateAdapter passes over this factory, so the lookup cannot return
                    // this same adapter.
                    if (typeAdapter == null) {
                        typeAdapter = gson.getDelegateAdapter(ExcludingTypeAdapterFactory.this, typeToken);
                        this.delegate = typeAdapter;
                    }
                    return typeAdapter.read(jsonReader);
                }

                @Override
                public final void write(JsonWriter jsonWriter, T value) {
                    if (skipSerialize) {
                        // The excluded value is written as JSON null rather than left out.
                        jsonWriter.nullValue();
                        return;
                    }
                    TypeAdapter<T> typeAdapter = this.delegate;
                    if (typeAdapter == null) {
                        typeAdapter = gson.getDelegateAdapter(ExcludingTypeAdapterFactory.this, typeToken);
                        this.delegate = typeAdapter;
                    }
                    typeAdapter.write(jsonWriter, value);
                }
            };
        }
        return null;
    }

    public final boolean excludeClass(Class<?> clazz, boolean serialize) {
        // Returns true at the first strategy that excludes; an empty list gives false.
        for (ExclusionStrategy exclusionStrategy : serialize ? this.serializationExcluders : this.deserializationExcluders) {
            if (exclusionStrategy.excludes()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final Object clone() {
        try {
            // A shallow clone that shares the same excluder lists. The catch cannot normally be
            // reached because the class implements Cloneable.
            return (ExcludingTypeAdapterFactory) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
