/*
 * Runs a fetch of alternatives for one push subscription: builds PushAboActions for the stored abo
 * and passes it an ActivityNavigationCallback3 that holds the screen and those actions.
 */
package talnolor;

import android.content.Context;

import de.talnolor.data.PushAbo;

public final class AboLoaderRunnable implements Runnable {
    public final PushCenterMainScreen screen;
    public final PushAbo abo;
    public final Context context;

    public AboLoaderRunnable(PushCenterMainScreen screen, PushAbo abo, Context context) {
        this.screen = screen;
        this.abo = abo;
        this.context = context;
    }

    @Override
    public final void run() {
        PushCenterMainScreen screen = this.screen;
        // The getClass call throws NullPointerException for a null screen, before any fetch
        // starts.
        screen.getClass();
        PushAboActions actions = new PushAboActions(this.abo);
        ActivityNavigationCallback3 callback = new ActivityNavigationCallback3(screen, actions);
        actions.fetchAlternatives(this.context, callback);
    }
}
