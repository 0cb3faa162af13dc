/*
 * When invoked, opens suggestions on the connection overview fragment with a false flag and
 * returns the unit result.
 */
package talnolor;

public final class OwnerCallback implements Invokable {
    public final ConnectionOverviewFragment owner;

    public OwnerCallback(ConnectionOverviewFragment connectionOverviewFragment) {
        this.owner = connectionOverviewFragment;
    }

    @Override
    public final Object invoke() {
        ConnectionOverviewFragment.openSuggestions(this.owner, false);
        return UnitResult.INSTANCE;
    }
}
