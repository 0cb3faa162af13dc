/*
 * Composable body that shows a ComposeFlyout. Unless recomposition can be skipped, it reads the
 * flyout's current state and the int state value. It then wraps FlyoutColumnContent in a
 * remembered content lambda and passes it, with two remembered flyout callbacks, to showFlyout.
 */
package talnolor;

import de.talnolor.map.screen.ComposeFlyout;

public final class FlyoutContentLambda implements Function2 {
    public final ComposeFlyout flyout;
    public final boolean animated;
    public final IntValueProperty state;
    public final ComposableContent2 content;
    public final boolean enabled;
    public final ComposableContent2 secondaryContent;

    public FlyoutContentLambda(ComposeFlyout composeFlyout, boolean animated, IntValueProperty intValueProperty, ComposableContent2 content, boolean enabled, ComposableContent2 secondaryContent) {
        this.flyout = composeFlyout;
        this.animated = animated;
        this.state = intValueProperty;
        this.content = content;
        this.enabled = enabled;
        this.secondaryContent = secondaryContent;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // When the low two bits of the change mask equal 2 and the composer allows skipping, the
        // whole body is skipped and nothing is re-read.
        if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            int defaultValue = ComposeFlyout.DEFAULT_VALUE;
            ComposeFlyout composeFlyout = this.flyout;
            FlyoutState2 currentAnchorState = composeFlyout.currentState();
            int intValue = this.state.currentValue();
            // Remembering under a fixed key keeps the same content lambda across recompositions.
            ComposableContent2 contentLambda = ComposableLambdas.remember(-241552095, new FlyoutColumnContent(this.flyout, this.content, this.state, this.enabled, this.secondaryContent), composer);
            composer.startReplaceGroup(1233367301);
            // The click callback is rebuilt only when the flyout object changed or the slot is
            // still empty. Otherwise showFlyout gets the same instance as before.
            boolean changed = composer.changed(composeFlyout);
            Object selected = composer.rememberedValue();
            if (changed || selected == Composer.Companion.getEmpty()) {
                ComposeFlyout composeFlyout2 = this.flyout;
                selected = new ComposeFlyoutClickLambda(0, composeFlyout2);
                composer.updateRememberedValue(selected);
            }
            composer.endReplaceGroup();
            // Uses the same pattern in its own replace group, so each callback keeps a separate
            // remembered slot.
            composer.startReplaceGroup(1233369094);
            boolean changed2 = composer.changed(composeFlyout);
            Object selected2 = composer.rememberedValue();
            if (changed2 || selected2 == Composer.Companion.getEmpty()) {
                ComposeFlyout composeFlyout3 = this.flyout;
                selected2 = new DispatchLambda2(0, composeFlyout3);
                composer.updateRememberedValue(selected2);
            }
            composer.endReplaceGroup();
            ViaComposablesKt.showFlyout(this.flyout, currentAnchorState, intValue, this.animated, contentLambda, (Function1) selected, (Function1) selected2, composer, 24576);
        }
        return Unit.INSTANCE;
    }
}
