/*
 * Function2 callback that holds the arguments of a DepartureVariantPreviews.variantListSection
 * call and replays them when it is invoked with a composer. The modifier, text, item list and
 * enabled flag pass through unchanged. The stored changed flags get bit 0 set and go through
 * ChangedFlags.update. The default flags pass as stored, and the call returns Unit.
 */
package talnolor;

import java.util.List;

public final class ComposeCallbackWrapper2 implements Function2 {
    public final androidx.compose.ui.f modifier;
    public final String text;
    public final List items;
    public final boolean enabled;
    public final int changedFlags;
    public final int defaultFlags;

    public ComposeCallbackWrapper2(androidx.compose.ui.f modifier, String text, List items, boolean enabled, int changedFlags, int defaultFlags) {
        this.modifier = modifier;
        this.text = text;
        this.items = items;
        this.enabled = enabled;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        Composer composer2 = (Composer) composer;
        ((Integer) changedFlags).getClass();
        DepartureVariantPreviews.variantListSection(this.modifier, this.text, this.items, this.enabled, composer2, ChangedFlags.update(this.changedFlags | 1), this.defaultFlags);
        return Unit.INSTANCE;
    }
}
