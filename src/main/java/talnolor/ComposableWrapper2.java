/*
 * Captures every argument of a ConfigListEmptyState call so that the composition can run it again
 * later. invoke casts the composer, recomputes the flags from the stored ones, and calls
 * ConfigListEmptyState again with the stored values.
 */
package talnolor;

import java.util.List;

public final class ComposableWrapper2 implements Function2 {
    public final androidx.compose.ui.Modifier modifier;
    public final List items;
    public final String label;
    public final EmptyStateStyle style;
    public final boolean enabled;
    public final boolean selected;
    public final boolean hovered;
    public final boolean focused;
    public final EmptyStateShape shape;
    public final Function0 colors;
    public final int flags;
    public final int elevation;

    public ComposableWrapper2(androidx.compose.ui.Modifier modifier, List items, String label, EmptyStateStyle style, boolean enabled, boolean selected, boolean hovered, boolean focused, EmptyStateShape shape, Function0 colors, int flags, int elevation) {
        this.modifier = modifier;
        this.items = items;
        this.label = label;
        this.style = style;
        this.enabled = enabled;
        this.selected = selected;
        this.hovered = hovered;
        this.focused = focused;
        this.shape = shape;
        this.colors = colors;
        this.flags = flags;
        this.elevation = elevation;
    }

    @Override 
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        ((Integer) changedObject).intValue();
        // Bit 0 is set on the stored flags before ChangedFlags.update; for example, stored flags
        // of 4 are passed as 5.
        int changed = ChangedFlags.update(this.flags | 1);
        androidx.compose.ui.Modifier modifier = this.modifier;
        List items = this.items;
        String label = this.label;
        EmptyStateStyle style = this.style;
        boolean enabled = this.enabled;
        boolean selected = this.selected;
        boolean hovered = this.hovered;
        boolean focused = this.focused;
        EmptyStateShape shape = this.shape;
        Function0 colors = this.colors;
        int elevation = this.elevation;
        // In this call the composer and the recomputed flags sit between colors and elevation.
        // This order must match the order of ConfigListEmptyState's parameters, or the values land
        // in the wrong slots.
        ConfigListEmptyState.ConfigListEmptyState(modifier, items, label, style, enabled, selected, hovered, focused, shape, colors, composer, changed, elevation);
        return Unit.INSTANCE;
    }
}
