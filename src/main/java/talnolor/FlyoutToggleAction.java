/*
 * Function that flips a ComposeFlyout's state: EXPANDED becomes COLLAPSED, and any other state,
 * COLLAPSED included, becomes EXPANDED. It returns Unit.
 */
package talnolor;

import de.talnolor.map.screen.ComposeFlyout;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

/**
 * Toggles a {@link ComposeFlyout} between expanded and collapsed.
 */
public final class FlyoutToggleAction implements Function0 {
    public final ComposeFlyout flyout;

    public FlyoutToggleAction(ComposeFlyout flyout) {
        this.flyout = flyout;
    }

    @Override
    public final Object invoke() {
        FlyoutState2 flyoutState = flyout.currentState();
        FlyoutState2 flyoutState2 = FlyoutState2.EXPANDED;
        flyout.setState(flyoutState == flyoutState2 ? FlyoutState2.COLLAPSED : flyoutState2);
        return Unit.INSTANCE;
    }
}
