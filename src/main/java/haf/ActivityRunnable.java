/*
 * Runs one numbered task for the activity; only task 1 does anything, and other numbers do
 * nothing.
 */
package haf;

import de.rendavia.mticket.TickeosActivity;

/**
 * A delayed task of TickeosActivity; task 1 starts the log service.
 */
public final class ActivityRunnable implements Runnable {

    private final TickeosActivity activity;
    private final int task;

    public ActivityRunnable(TickeosActivity activity, int task) {
        this.activity = activity;
        this.task = task;
    }

    @Override
    public void run() {
        // Skipped once the activity is finishing, so no service starts for a closing screen.
        if (task == 1 && !activity.isFinishing()) {
            TickeosActivity.startLogService(activity);
        }
    }
}
