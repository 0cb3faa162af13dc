/*
 * Stores work preferences and looks up a long value by key.
 */
package talnolor;

import androidx.work.impl.model.Preference;

public interface PreferenceStore {

    Long findLongByKey(String str);

    void insert(Preference preference);
}
