/*
 * Callback that sends a new StatsRequest through the fragment's filter view model requests and
 * returns Unit.
 */
package talnolor;

public final class OpenStatsAction implements Function0 {
    public final ConnectionOverviewFragment owner;

    public OpenStatsAction(ConnectionOverviewFragment connectionOverviewFragment) {
        this.owner = connectionOverviewFragment;
    }

    @Override
    public final Object invoke() {
        this.owner.getFilterViewModel().requests.send(new StatsRequest());
        return Unit.INSTANCE;
    }
}
