package talnolor;

import androidx.compose.ui.Modifier;

/**
 * Captures the arguments of one RangeSlider call, including both changed-flag words, and replays
 * them with whatever Composer it is invoked with.
 */
public final class IconComposable implements Function2 {

    public final Modifier modifier;
    public final float leading;
    public final ClosedRange trailing;
    public final int checked;
    public final Painter onChange;
    public final Painter additionalContentDescription;
    public final boolean isLoading;
    public final Function1 contentDescription;
    public final int $changed;
    public final int $changed1;
    /**
     * Each argument goes to the field in the same position, whatever its name; for example,
     * checked holds the int argument and onChange holds the first painter.
     */
    public IconComposable(Modifier modifier, float f, ClosedRange rangeSliderState, int i, Painter painter, Painter painter2, boolean isLoading, Function1 function1, int i2, int i3) {
        this.modifier = modifier;
        this.leading = f;
        this.trailing = rangeSliderState;
        this.checked = i;
        this.onChange = painter;
        this.additionalContentDescription = painter2;
        this.isLoading = isLoading;
        this.contentDescription = function1;
        this.$changed = i2;
        this.$changed1 = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Only $changed gets bit 0 forced on before updateChangedFlags, so a $changed of 4 is
        // passed as updateChangedFlags(5); $changed1 is passed unchanged.
        RangeSliderKt.RangeSlider(this.modifier, this.leading, this.trailing, this.checked, this.onChange, this.additionalContentDescription, this.isLoading, this.contentDescription, composer, ChangedFlags.updateChangedFlags(this.$changed | 1), this.$changed1);
        return Unit.INSTANCE;
    }
}
