/*
 * Runnable that attaches a new DrawerEntriesObserver to the holder's entriesData with
 * observeForever. Each run adds another observer, which stays attached until it is removed
 * explicitly.
 */
package talnolor;

import de.talnolor.app.menu.adapter.DrawerEntryHolder;

public final class DrawerObserverRunnable implements Runnable {

    public final DrawerEntryHolder holder;

    public DrawerObserverRunnable(DrawerEntryHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        DrawerEntryHolder entryHolder = holder;

        entryHolder.entriesData.observeForever(new DrawerEntriesObserver(entryHolder));
    }
}
