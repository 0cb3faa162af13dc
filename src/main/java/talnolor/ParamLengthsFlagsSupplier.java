/*
 * Shared supplier that wraps one IncreaseParamLengthsFlag, built in its constructor, and returns
 * it from get cast to ParamLengthsFlags.
 */
package talnolor;

public final class ParamLengthsFlagsSupplier implements Supplier3 {

    public static final ParamLengthsFlagsSupplier INSTANCE = new ParamLengthsFlagsSupplier();
    public final Suppliers.InstanceSupplier lazyValue;

    public ParamLengthsFlagsSupplier() {
        IncreaseParamLengthsFlag source = new IncreaseParamLengthsFlag();
        lazyValue = new Suppliers.InstanceSupplier<>(source);
    }

    @Override
    public Object get() {
        return (ParamLengthsFlags) lazyValue.instance;
    }
}
