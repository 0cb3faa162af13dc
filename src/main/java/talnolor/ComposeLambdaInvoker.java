/*
 * Replays a FormInputField.render call with the stored enabled, onChange, modifier and readOnly
 * values and the two bit masks, taking the Composer from invoke's first argument. The second
 * argument must be an Integer, but its value is ignored.
 */
package talnolor;

public final class ComposeLambdaInvoker implements Function2 {
    public final int $$changed;
    public final int $$default;
    public final boolean $enabled;
    public final androidx.compose.ui.f $modifier;
    public final Function1 $onChange;
    public final boolean $readOnly;

    public ComposeLambdaInvoker(boolean enabled, Function1 onChange, androidx.compose.ui.f modifier, boolean readOnly, int changed, int defaults) {
        this.$enabled = enabled;
        this.$onChange = onChange;
        this.$modifier = modifier;
        this.$readOnly = readOnly;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        // The lowest changed bit is forced on each time, while the default mask passes through
        // unchanged.
        FormInputField.render(this.$enabled, this.$onChange, this.$modifier, this.$readOnly, (Composer) obj, ChangedFlags.update(this.$$changed | 1), this.$$default);
        return Unit.INSTANCE;
    }
}
