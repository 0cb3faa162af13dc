package talnolor;

import de.talnolor.ui.view.EmptyAdapterView;

/**
 * Shows exactly one of the empty view and the content view, depending on the empty flag.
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
        view.emptyView.setVisibility(view.empty ? 0 : 8);
        view.contentView.setVisibility(!view.empty ? 0 : 8);
    }
}
