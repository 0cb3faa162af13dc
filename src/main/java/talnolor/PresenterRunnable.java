/*
 * Runnable that, when run, has the presenter's delegate prepare and then process the stored item
 * with its label, in that order.
 */
package talnolor;

public final class PresenterRunnable implements Runnable {

    public final UpdateOwner presenter;
    public final Timestamp item;
    public final String label;

    public PresenterRunnable(UpdateOwner presenter, Timestamp item, String label) {
        this.item = item;
        this.label = label;
        this.presenter = presenter;
    }

    @Override
    public final void run() {
        UpdateOwner presenter = this.presenter;
        presenter.delegate.prepare();
        presenter.delegate.process(item, label);
    }
}
