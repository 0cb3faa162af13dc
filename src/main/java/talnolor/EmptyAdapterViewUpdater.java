package talnolor;

import de.talnolor.ui.view.EmptyAdapterView;

/**
 * Shows exactly one of the loading spinner and the empty text, depending on the progress mode.
 */
public final class EmptyAdapterViewUpdater implements Runnable {
    public final EmptyAdapterView emptyAdapterView;

    public EmptyAdapterViewUpdater(EmptyAdapterView emptyAdapterView) {
        this.emptyAdapterView = emptyAdapterView;
    }

    @Override
    public final void run() {
        EmptyAdapterView view = this.emptyAdapterView;
        // 0 is VISIBLE and 8 is GONE, so the hidden view takes no layout space.
        view.loadingBar.setVisibility(view.progressMode ? 0 : 8);
        view.emptyText.setVisibility(!view.progressMode ? 0 : 8);
    }
}
