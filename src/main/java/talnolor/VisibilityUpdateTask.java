/*
 * Runnable that shows the fragment's my-train menu action only while JourneyHolder holds a
 * journey. While the action field is null, nothing happens.
 */
package talnolor;

public final class VisibilityUpdateTask implements Runnable {
    public final ConnectionRequestFragment2 owner;

    public VisibilityUpdateTask(ConnectionRequestFragment2 connectionRequestFragment2) {
        this.owner = connectionRequestFragment2;
    }

    @Override
    public final void run() {
        MenuItemHandle menuActionItem = this.owner.myTrainAction;
        if (menuActionItem != null) {
            menuActionItem.setVisible(JourneyHolder.journey != null);
        }
    }
}
