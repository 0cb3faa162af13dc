/*
 * Composable lambda that renders a flyout as a slider. When the composer can skip, it only
 * flushes. Otherwise it reads the flyout's current state and converts a fixed dp height to pixels
 * using the composition's density. It then builds two remembered callbacks keyed on the flyout and
 * passes them, with the stored shape, to ViaSlider.
 */
package talnolor;

import de.talnolor.map.screen.ComposeFlyout;

public final class FlyoutContent2 implements Func2 {
    public final ComposeFlyout flyout;
    public final ComposableContent2 shape;

    public FlyoutContent2(ComposeFlyout flyout, ComposableContent2 shape) {
        float reachedHeight = Dimens3.reachedHeight;
        this.flyout = flyout;
        this.shape = shape;
    }

    @Override
    public final Object invoke(final Object composerArg, final Object changed) {
        final UiComposer composer = (UiComposer) composerArg;
        // It flushes and skips the body only when the low two bits of changed equal 2 and the
        // composer has pending work. For example, changed 6 (binary 110) qualifies, while 7 does
        // not.
        if ((((Number) changed).intValue() & 0x3) == 0x2 && composer.hasPending()) {
            composer.flush();
        } else {
            final int defaultValue = ComposeFlyout.DEFAULT_VALUE;
            final ComposeFlyout composeFlyout = this.flyout;
            final FlyoutState2 flyoutState2Instance = composeFlyout.currentState();
            final Object density = composer.evaluate(LocalDensityKey.LocalDensity);
            final float reachedHeight = Dimens3.reachedHeight;
            // The dp height goes through the density read from LocalDensity and is truncated to
            // int; for example, 10.7 px becomes 10.
            final int n = (int) ((DensityScope) density).dpToPx(reachedHeight);
            // The setPosition, matchesValue, getSelected, setValue and resume calls form a
            // remember block. The cached callback is rebuilt only when matchesValue reports true
            // for the flyout key or the slot still holds EMPTY.
            composer.setPosition(1671788934);
            final boolean matchesValue = composer.matchesValue(composeFlyout);
            Object value = composer.getSelected();
            final UiComposer.Companion.EmptyMarker empty = UiComposer.Companion.EMPTY;
            if (matchesValue || value == empty) {
                value = new FlyoutOrStationNameFunction(0, composeFlyout);
                composer.setValue(value);
            }
            final Func1 function1 = (Func1) value;
            composer.resume();
            // The second remember block has its own position key and follows the same pattern,
            // caching the offset callback.
            composer.setPosition(1671790599);
            final boolean matchesValue2 = composer.matchesValue(composeFlyout);
            Object value2 = composer.getSelected();
            if (matchesValue2 || value2 == empty) {
                value2 = new FlyoutOffsetFunction(0, composeFlyout);
                composer.setValue(value2);
            }
            final Func1 function2 = (Func1) value2;
            composer.resume();
            ViaComposablesKt.ViaSlider(composeFlyout, flyoutState2Instance, n, true, this.shape, function1, function2, composer, 0);
        }
        return UnitValue.INSTANCE;
    }
}
