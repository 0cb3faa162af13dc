/*
 * Keeps the drawer's list of menu entries in a LiveData and hands copies to observers held by weak
 * reference. The constructor posts an initializer to the UI thread. getInstance creates the shared
 * instance lazily on first use. observeEntries registers an observer and immediately sends it the
 * current entries. getEntries returns a copy of the current list, or an empty list.
 */
package de.talnolor.app.menu.adapter;

import de.talnolor.app.menu.entries.NavigationMenuEntry;
import de.talnolor.utils.AppUtils;

import talnolor.DrawerEntryHolderInitializer;
import androidx.lifecycle.MutableLiveData;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DrawerEntryHolder {

    /**
     * Observers are held weakly, so each caller must keep its own strong reference or the observer
     * can be collected.
     */
    public final CopyOnWriteArrayList<WeakReference<EntryListObserver>> observers = new CopyOnWriteArrayList<>();
    public final MutableLiveData<List<NavigationMenuEntry>> entriesData = new MutableLiveData<>(new ArrayList<>());
    public boolean configEntries;
    public static DrawerEntryHolder instance;

    public DrawerEntryHolder() {
        AppUtils.runOnUiThread(new DrawerEntryHolderInitializer(this));
    }

    public static DrawerEntryHolder getInstance() {
        if (instance == null) {
            instance = new DrawerEntryHolder();
        }
        return instance;
    }

    public List<NavigationMenuEntry> getEntries() {
        // The copy lets callers change the returned list without touching the stored value.
        return entriesData.getValue() != null ? new ArrayList<>(entriesData.getValue()) : Collections.emptyList();
    }

    public boolean hasConfigEntries() {
        return configEntries;
    }

    public void observeEntries(EntryListObserver observer) {
        observers.add(new WeakReference<>(observer));
        // The observer gets the current snapshot right away instead of waiting for the next
        // change.
        observer.onEntryListChanged(getEntries());
    }

    public void setEntries(List<NavigationMenuEntry> entries) {
        // MutableLiveData.setValue must run on the main thread; the copy separates the stored list
        // from the caller's list.
        entriesData.setValue(new ArrayList<>(entries));
    }

    public void setHasConfigEntries(boolean configEntries) {
        this.configEntries = configEntries;
    }

    public interface EntryListObserver {
        void onEntryListChanged(List<NavigationMenuEntry> entries);
    }

}
