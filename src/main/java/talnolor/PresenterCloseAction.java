package talnolor;

/**
 * Click action that navigates back from the ticket web screen.
 */
public final class PresenterCloseAction implements h94 {
    public final TicketWebFragment presenter;

    public PresenterCloseAction(TicketWebFragment ticketWebFragment) {
        this.presenter = ticketWebFragment;
    }

    @Override
    public final Object invoke() {
        FragmentNavigator.from(this.presenter).goBack();
        return l5d.a;
    }
}
