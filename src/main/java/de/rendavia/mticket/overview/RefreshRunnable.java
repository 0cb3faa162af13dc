/*
 * Runnable that reloads the overview fragment's list through its static refreshList. It does so
 * only while the fragment is still added, so a run after removal does nothing.
 */
package de.rendavia.mticket.overview;

/**
 * Reloads the ticket overview on the main thread.
 */
public class RefreshRunnable implements Runnable {

    private final TICKeosOverviewListFragment fragment;

    public RefreshRunnable(TICKeosOverviewListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.isAdded()) {
            TICKeosOverviewListFragment.refreshList(fragment);
        }
    }
}
