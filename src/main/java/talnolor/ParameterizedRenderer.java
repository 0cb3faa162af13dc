/*
 * Compose callback that renders a TimeValueRow from the stored scope, label and time value when it
 * is called with a Composer.
 */
package talnolor;

public final class ParameterizedRenderer implements Function2 {
    public final LayoutScope     callbacks;
    public final String label;
    public final TimeValue       state;
    public final int changed;

    public ParameterizedRenderer(LayoutScope layoutScope, String str, TimeValue timeValue, int changed) {
        this.callbacks = layoutScope;
        this.label = str;
        this.state = timeValue;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        TimeValueRow.render(
                callbacks, label, state,
                (Composer) obj,
                ChangedFlags.update(changed | 1));
        return Unit.INSTANCE;
    }
}
