package talnolor;

import de.talnolor.app.menu.adapter.DrawerEntryHolder;
import de.talnolor.app.menu.entries.NavigationMenuEntry;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Runs on the UI thread: hands every change of the holder's entries to its observers that are
 * still alive, and drops the collected ones.
 */
public final class DrawerEntryHolderInitializer implements Runnable {
    public final DrawerEntryHolder holder;

    public DrawerEntryHolderInitializer(DrawerEntryHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.entriesData.observeForever(this::dispatch);
    }

    private void dispatch(List<NavigationMenuEntry> entries) {
        for (WeakReference<DrawerEntryHolder.EntryListObserver> ref : holder.observers) {
            DrawerEntryHolder.EntryListObserver observer = ref.get();
            if (observer == null) {
                holder.observers.remove(ref);
            } else {
                observer.onEntryListChanged(holder.getEntries());
            }
        }
    }
}
