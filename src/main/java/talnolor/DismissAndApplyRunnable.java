/*
 * A task that first dismisses the handler's progress dialog and then passes the captured map, both
 * locations and the array to handleResolvedLocations.
 */
package talnolor;

import de.talnolor.android.UniversalLinkHandler;

import java.util.HashMap;

public final class DismissAndApplyRunnable implements Runnable {
    public final UniversalLinkHandler dialogHolder;
    public final HashMap itemMap;
    public final Location firstItem;
    public final Location secondItem;
    public final Location[] itemArray;

    public DismissAndApplyRunnable(UniversalLinkHandler dialogHolder, HashMap itemMap, Location firstItem, Location secondItem, Location[] itemArray) {
        this.dialogHolder = dialogHolder;
        this.itemMap = itemMap;
        this.firstItem = firstItem;
        this.secondItem = secondItem;
        this.itemArray = itemArray;
    }

    @Override
    public final void run() {
        // The dialog is dismissed before the locations are handed on, so handleResolvedLocations
        // runs with the progress dialog already closed.
        this.dialogHolder.progressDialog2.dismiss();
        HashMap map2 = itemMap;
        Location secondItem = this.secondItem;
        Location[] array = this.itemArray;
        this.dialogHolder.handleResolvedLocations(map2, this.firstItem, secondItem, array);
    }
}
