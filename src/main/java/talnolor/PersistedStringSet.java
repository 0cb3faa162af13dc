/*
 * Opens private shared preferences (mode 0) named "PersistedSetToDoSet" and copies the
 * "PersistedSetValues" string set into a new HashSet. A missing key gives an empty set.
 */
package talnolor;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;

public final class PersistedStringSet {
    public final SharedPreferences preferences;
    public final HashSet values;

    public PersistedStringSet(Context context) {
        this.preferences = context.getSharedPreferences("PersistedSet".concat("ToDoSet"), 0);
        this.values = new HashSet<>(this.preferences.getStringSet("PersistedSetValues", new HashSet<>()));
    }
}
