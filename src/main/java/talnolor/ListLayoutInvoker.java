/*
 * Composable callback that captures the arguments of a labelled icon row. When invoked with a
 * composer, it passes them to LabelsKt.iconLabelRow along with the updated changed flags.
 */
package talnolor;

import java.util.ArrayList;

public final class ListLayoutInvoker implements Function2 {

    /**
     * Raw list that is handed to the row unchanged.
     */
    public final ArrayList items;
    public final boolean enabled;
    public final long timeoutMs;
    public final float scale;
    public final Painter style;
    public final String label;
    public final int changedFlags;

    public ListLayoutInvoker(
            ArrayList items,
            boolean enabled,
            long timeoutMs,
            float scale,
            Painter style,
            String label,
            int changedFlags) {
        this.items = items;
        this.enabled = enabled;
        this.timeoutMs = timeoutMs;
        this.scale = scale;
        this.style = style;
        this.label = label;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changedInt) {
        Composer composer1 = (Composer) composer;
        Integer num = (Integer) changedInt;
        num.intValue();
        // Bit 0 is forced on before the flags are updated. The second argument is unboxed, so a
        // null throws, but its value never reaches the call.
        int i = ChangedFlags.updateChangedFlags(this.changedFlags | 1);

        Painter painter = style;
        String str = label;
        LabelsKt.iconLabelRow(items, enabled, timeoutMs, scale, painter, str, composer1, i);
        return Unit.INSTANCE;
    }
}
