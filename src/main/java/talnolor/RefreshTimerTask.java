package talnolor;

import android.view.View;

import java.util.ArrayList;
import java.util.TimerTask;

public final class RefreshTimerTask extends TimerTask {
    public final HomeFragment owner;

    public RefreshTimerTask(HomeFragment owner) {
        super();
        this.owner = owner;
    }

    /**
     * Runs on the Timer's thread. Synchronized on this task, so overlapping runs of it do not
     * interleave.
     */
    @Override
    public final synchronized void run() {
        HomeModuleAdapter moduleAdapter = owner.moduleAdapter;
        // When there is no adapter yet, the tick is skipped. Only views implementing Updatable are
        // updated. A copy is walked, as the list observer refills the list on the main thread.
        if (moduleAdapter != null) {
            for (View view : new ArrayList<View>(moduleAdapter.views)) {
                if (view instanceof Updatable) {
                    ((Updatable) view).update();
                }
            }
        }
    }
}
