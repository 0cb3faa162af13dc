/*
 * Points a bottom navigation bar at a new LiveData of entries while keeping its single observer on
 * exactly one source.
 */
package talnolor;

import androidx.lifecycle.LiveData;

import de.talnolor.ui.bottomnavigation.BottomNavigationBar;

public final class BottomNavigationBarRefresher implements Runnable {
    public final BottomNavigationBar bar;
    public final LiveData newEntries;

    public BottomNavigationBarRefresher(BottomNavigationBar bottomNavigationBar, LiveData liveData) {
        this.bar = bottomNavigationBar;
        this.newEntries = liveData;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = BottomNavigationBar.INIT_FLAG;
        BottomNavigationBar bottomNavigationBar = this.bar;
        // observeForever is not tied to a lifecycle, so the observer must be taken off the old
        // source. Otherwise the old source would keep pushing entries.
        if (bottomNavigationBar.isAttachedToWindow()) {
            LiveData liveData = bottomNavigationBar.entries;
            if (liveData != null) {
                liveData.removeObserver(bottomNavigationBar.entriesObserver);
            }
        }
        bottomNavigationBar.entries = this.newEntries;
        // A detached bar only stores the new source; subscribing is left until it is attached,
        // which matches the guarded removal above.
        if (bottomNavigationBar.isAttachedToWindow()) {
            bottomNavigationBar.entries.observeForever(bottomNavigationBar.entriesObserver);
        }
    }
}
