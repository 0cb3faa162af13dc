/*
 * Gson factory that hands out one fixed adapter only when the requested raw type is exactly
 * Number. Subclasses such as Integer get null, so Gson tries other factories for them.
 */
package talnolor;

public final class NumberTypeAdapterFactory implements TypeAdapterFactory {
    public final LazyNumberTypeAdapter adapter;
    public NumberTypeAdapterFactory(LazyNumberTypeAdapter lazyNumberTypeAdapter) {
        this.adapter = lazyNumberTypeAdapter;
    }
    @Override
    public final <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
        return typeToken.getRawType() == Number.class ? (TypeAdapter<T>) this.adapter : null;
    }
}
