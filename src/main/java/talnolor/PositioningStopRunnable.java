package talnolor;

import de.talnolor.positioning.CurrentPositionUtilsKt;

/**
 * Zeigt den Dialog für ausgeschaltetes GPS für den Kontext des Besitzers an.
 * */
public final class PositioningStopRunnable implements Runnable {
    public final PositioningStopHandler.Listener holder;

    public PositioningStopRunnable(PositioningStopHandler.Listener holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        // Uses the context of the enclosing handler reached through holder; every call to run
        // shows the dialog again.
        CurrentPositionUtilsKt.showGpsOffDialog(holder.this$0.context);
    }
}
