/*
 * Adapts a two-argument function into a ScopedTransform: transform passes the scope and value to
 * that function and returns its result.
 */
package talnolor;

public final class BlockAdapter implements ScopedTransform<Object, Object> {
    public final Function2<NestedScope, Object, Object> block;
    public final Function1<Object, Object> fallback;

    @SuppressWarnings("unchecked")
    public BlockAdapter(Function2<? super NestedScope, Object, Object> function2, Function1<Object, Object> function1) {
        // The cast only drops the wildcard; no check happens at runtime.
        this.block = (Function2<NestedScope, Object, Object>) function2;
        this.fallback = function1;
    }

    @Override
    public final Object transform(NestedScope nestedScope, Object obj) {
        return this.block.invoke(nestedScope, obj);
    }
}
