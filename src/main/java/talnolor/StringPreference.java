/*
 * Reads a single string preference under a fixed key on first access and caches it.
 */
package talnolor;

import android.content.SharedPreferences;

public final class StringPreference {
    public String cachedValue;
    public final String key;
    public boolean loaded;
    public final PreferenceProvider preferences;

    public StringPreference(PreferenceProvider preferenceProvider, String str) {
        this.preferences = preferenceProvider;
        ArgumentChecks.checkString(str);
        this.key = str;
    }

    public final String getValue() {
        // loaded is set before the read, so a missing key caches null and is not looked up again.
        if (!this.loaded) {
            this.loaded = true;
            this.cachedValue = this.preferences.getPreferences().getString(this.key, (String) null);
        }
        return this.cachedValue;
    }

    /**
     * Updates the cache at once but does not mark it loaded. A later first getValue rereads the
     * preferences, which apply() has already updated in memory.
     */
    public final void setValue(String str) {
        SharedPreferences.Editor edit = this.preferences.getPreferences().edit();
        edit.putString(this.key, str);
        edit.apply();
        this.cachedValue = str;
    }
}
