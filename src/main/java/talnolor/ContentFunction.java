/*
 * Holds every argument of a DurationRow call so the row can be drawn again later: invoking it with
 * a composer replays DurationRow with the stored modifier, lists, colors, texts, enabled state and
 * label, then returns Unit.
 */
package talnolor;

import java.util.List;

public final class ContentFunction implements Function2 {
    public final androidx.compose.ui.f modifier;
    public final List items;
    public final TimeConfig primaryColors;
    public final TimeConfig secondaryColors;
    public final String title;
    public final String subtitle;
    public final List extras;
    public final boolean enabled;
    public final String label;
    /**
     * flags is never changed, and each invoke recomputes the call flags from it.
     */
    public final int flags;
    public final int index;

    public ContentFunction(androidx.compose.ui.f modifier, List items,
                              TimeConfig primaryColors, TimeConfig secondaryColors,
                              String title, String subtitle, List extras, boolean enabled,
                              String label, int flags, int index) {
        this.modifier = modifier;
        this.items = items;
        this.primaryColors = primaryColors;
        this.secondaryColors = secondaryColors;
        this.title = title;
        this.subtitle = subtitle;
        this.extras = extras;
        this.enabled = enabled;
        this.label = label;
        this.flags = flags;
        this.index = index;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        // Bit 1 is set on the stored flags and the result passes through updateChangedFlags; the
        // composer and these flags come before index, which is the last argument of the
        // DurationRow call.
        int i = ComposeUpdateFlags.updateChangedFlags(this.flags | 1);
        ConnectionDurationKt.DurationRow(modifier, items,
                primaryColors, secondaryColors, title, subtitle, extras,
                enabled, label,composer, i,index);
        return Unit.INSTANCE;
    }
}
