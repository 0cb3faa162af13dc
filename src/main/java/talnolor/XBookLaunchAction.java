/*
 * Implements a callback that takes a connection request and launches a coroutine in the taxi
 * booking fragment's lifecycle scope. The coroutine runs NavigationLaunchTask for that request.
 */
package talnolor;

import de.talnolor.tariff.xbook.ui.TaxiBookingFragment;

public final class XBookLaunchAction implements Function1 {
    public final TaxiBookingFragment viewModel;

    public XBookLaunchAction(TaxiBookingFragment taxiBookingFragment) {
        this.viewModel = taxiBookingFragment;
    }

    @Override
    public final Object invoke(Object o) {
        ConnectionRequest2 navigationConfig = (ConnectionRequest2) o;
        TaxiBookingFragment viewModel = this.viewModel;
        // The mask 3 makes the two null arguments fall back to the launch defaults for context and
        // start mode.
        CoroutineBuilders.launch(LifecycleScopes.scopeOf(viewModel), null, null, new NavigationLaunchTask(navigationConfig, viewModel, null), 3);
        return Unit.INSTANCE;
    }
}
