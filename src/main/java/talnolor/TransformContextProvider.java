/*
 * Singleton that acts as an identity ValueTransformer, returning the value unchanged whatever the
 * args, and as a FlagSupplier whose get reads the current value from FlagProvider.
 */
package talnolor;

public final class TransformContextProvider implements ValueTransformer, FlagSupplier {
    public static final TransformContextProvider INSTANCE = new TransformContextProvider();

    @Override
    public TransformValue transform(TransformValue value, TransformArgs args) {
        return value;
    }

    @Override
    public Object get() {
        return ((FlagValues) FlagProvider.instance.get()).value();
    }
}
