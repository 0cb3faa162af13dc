/*
 * Property accessor that reads and writes a FloatHolder's value field and ignores the animated
 * target argument, so it works with a null target.
 */
package talnolor;

public final class WrappedFloatProperty extends PropertyAccessor3 {

    public final FloatHolder holder;

    public WrappedFloatProperty(FloatHolder floatHolder) {
        this.holder = floatHolder;
    }
    @Override
    public final float getValue(AnimatedTarget animatedTarget) {
        return holder.value;
    }
    @Override
    public final void setValue(AnimatedTarget animatedTarget, float f) {
        holder.value = f;
    }
}
