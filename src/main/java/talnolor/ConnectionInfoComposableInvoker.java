/*
 * Holds every argument of ConnectionSummaryKt.ConnectionSummary, including the title, value,
 * description, footer, enabled flag and action, and repeats that call when invoked with a
 * composer. It returns the unit value and ignores the second argument.
 */
package talnolor;

public final class ConnectionInfoComposableInvoker implements Invokable2 {
    public final androidx.compose.ui.f modifier;
    public final String title;
    public final String value;
    public final String description;
    public final String footer;
    public final boolean enabled;
    public final Invokable0 action;
    public final int changed;
    public final int defaults;

    public ConnectionInfoComposableInvoker(androidx.compose.ui.f modifier, String title, String value, String description, String footer, boolean enabled, Invokable0 action, int changed, int defaults) {
        this.modifier = modifier;
        this.title = title;
        this.value = value;
        this.description = description;
        this.footer = footer;
        this.enabled = enabled;
        this.action = action;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ComposeContext composer = (ComposeContext) obj;
        // The lowest bit is set on the stored changed flags before ChangedFlags.update. The
        // defaults bitmask is passed through unchanged.
        int updatedFlags = ChangedFlags.update(this.changed | 1);
        ConnectionSummaryKt.ConnectionSummary(this.modifier, this.title, this.value, this.description, this.footer, this.enabled, this.action, composer, updatedFlags, this.defaults);
        return UnitValue.INSTANCE;
    }
}
