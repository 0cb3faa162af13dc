/*
 * Subscribes a take-me-there view's live items observer to the quick-access location history.
 */
package talnolor;

import de.talnolor.data.history.History;
import de.talnolor.ui.takemethere.view.TakeMeThereView;

public final class TakeMeThereHistoryObserver implements Runnable {
    public final TakeMeThereView view;

    public TakeMeThereHistoryObserver(TakeMeThereView takeMeThereView) {
        this.view = takeMeThereView;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = TakeMeThereView.DEFAULT_FLAGS;
        TakeMeThereView takeMeThereView = this.view;
        takeMeThereView.getClass();
        // observeForever is not tied to a lifecycle, so the subscription stays until the observer
        // is removed.
        History.getQuickAccessLocationHistory().getLiveItems().observeForever(takeMeThereView.liveItemsObserver);
    }
}
