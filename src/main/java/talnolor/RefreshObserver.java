/*
 * Calls refresh on its owner at every change, whatever the Boolean value is, including false.
 */
package talnolor;

public final class RefreshObserver implements Observer2<Boolean> {
    public final RefreshableView owner;

    public RefreshObserver(RefreshableView owner) {
        this.owner = owner;
    }

    @Override
    public final void onChanged(Boolean value) {
        this.owner.refresh();
    }
}
