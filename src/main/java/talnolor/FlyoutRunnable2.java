/*
 * Runnable whose kind selects the job. Kind 0 opens the kids dial edit screen from a
 * DialRequestScreen; any other kind refreshes an open Flyout and reschedules itself.
 */
package talnolor;

import de.talnolor.maps.flyout.BaseFlyoutProvider;
import de.talnolor.maps.flyout.Flyout;

public final class FlyoutRunnable2 implements Runnable {

    public final Object target;

    public final int kind;

    public FlyoutRunnable2(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        DialRequestScreen dialRequestScreen;
        Object obj = this.target;
        switch (this.kind) {
            case 0:
                dialRequestScreen = (DialRequestScreen) obj;
                // Throws NullPointerException before navigating if the target is null.
                dialRequestScreen.getClass();
                FragmentNavigator.getNavigator(dialRequestScreen).navigate(new KidsDialEditFragment(), 7);
                return;
            default:
                Flyout flyout = (Flyout) obj;
                // Runs only while the flyout state comes after CLOSED in the enum order; once the
                // state is CLOSED or earlier, the chain of reposts stops.
                if (flyout.getState().compareTo(Flyout.State.CLOSED) > 0) {
                    // Posts a new kind-1 task after each REFRESH_DELAY, so onFlyoutShown is called
                    // again on every pass while the flyout stays open.
                    flyout.handler.postDelayed(new FlyoutRunnable2(1, flyout), Flyout.REFRESH_DELAY);
                    BaseFlyoutProvider provider = flyout.getProvider();
                    if (provider != null) {
                        provider.onFlyoutShown();
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
