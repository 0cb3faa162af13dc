/*
 * Runnable that asks the screen's planner model to trigger a RefreshRequest, passing true, and
 * then sends a tripplanner-request-triggered tracking event tagged with type refresh. The tracking
 * call runs after the trigger call in the same run.
 */
package talnolor;

import de.talnolor.tracking.Webbug;

public final class RefreshRequestTask implements Runnable {
    public final ConnectionOverviewScreen screen;

    public RefreshRequestTask(ConnectionOverviewScreen connectionOverviewScreen) {
        this.screen = connectionOverviewScreen;
    }

    @Override
    public final void run() {
        ConnectionOverviewScreen screen = this.screen;
        PlannerModelImpl plannerModelImpl = screen.getPlannerModel();
        plannerModelImpl.triggerRequest(new RefreshRequest(), true);

        Webbug.trackEvent("tripplanner-request-triggered", new Webbug.ParamPair("type", "refresh"));
    }
}
