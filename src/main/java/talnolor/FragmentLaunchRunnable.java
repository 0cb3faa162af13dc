/*
 * Defers opening a push subscription to a later run: when run, it wraps the stored PushAbo in
 * PushAboActions and opens it with the screen's activity and navigator.
 */
package talnolor;

import de.talnolor.data.PushAbo;

public final class FragmentLaunchRunnable implements Runnable {
    public final PushCenterMainScreen $copy;
    public final PushAbo $location;

    public FragmentLaunchRunnable(PushCenterMainScreen pushCenterMainScreen, PushAbo pushAbo) {
        this.$copy = pushCenterMainScreen;
        this.$location = pushAbo;
    }

    @Override
    public final void run() {
        // The activity and navigator are looked up only when run executes, not when the runnable
        // is built, so the screen must be able to supply them at that moment.
        PushCenterMainScreen pushCenterMainScreen = this.$copy;
        new PushAboActions(this.$location).openAbo(pushCenterMainScreen.requireActivity(), FragmentNavigator.from(pushCenterMainScreen));
    }
}
