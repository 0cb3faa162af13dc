/*
 * Observer that ignores the boolean it receives and asks its owner to refresh on every change
 * notification.
 */
package talnolor;

public final class ToggleObserver implements Observer2 {
    public final ToggleHolder owner;

    public ToggleObserver(ToggleHolder owner) {
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object object) {
        Boolean changed = (Boolean) object;
        this.owner.refresh();
    }
}
