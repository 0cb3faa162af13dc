/*
 * Holds an Android Context together with a primary and a secondary PreferenceStore3, all fixed at
 * construction; the class has no behaviour of its own.
 */
package talnolor;

import android.content.Context;

public final class AppContextHolder3 {
    public final Context context;
    public final PreferenceStore3 primaryStore;
    public final PreferenceStore3 secondaryStore;

    public AppContextHolder3(Context context, PreferenceStore3 primaryStore, PreferenceStore3 secondaryStore) {
        this.context = context;
        this.primaryStore = primaryStore;
        this.secondaryStore = secondaryStore;
    }
}
