/*
 * Kotlin no-argument function that, when invoked, tells the FragmentNavigator of the captured
 * TicketWebFragment to go back, then returns Unit.
 */
package talnolor;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PresenterCloseAction implements Function0<Unit> {
    public final TicketWebFragment presenter;

    public PresenterCloseAction(TicketWebFragment ticketWebFragment) {
        this.presenter = ticketWebFragment;
    }

    @Override
    public final Unit invoke() {
        FragmentNavigator.from(this.presenter).goBack();
        return Unit.INSTANCE;
    }
}
