package talnolor;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Android keyset storage which saves keysets to shared preferences.
 */
public final class PreferencesKeysetStore {

    /** Preference key used to save the keyset */
    public final String keysetName;

    /** Editor of the preferences used to save the keyset */
    public final SharedPreferences.Editor editor;

    /**
     * Construct a new instance with the given shared preferences name.
     *
     * @param context The context to retrieve shared preferences from.
     * @param keysetName The preference key to store the keyset under.
     * @param prefFileName The name of the shared preferences file, or null for the default shared preferences.
     */
    public PreferencesKeysetStore(Context context, String keysetName, String prefFileName) {
        // Null key rejected at once because the keyset could not be stored without a key.
        if (keysetName == null) {
            throw new IllegalArgumentException("keysetName cannot be null");
        }
        this.keysetName = keysetName;
        // The application context is used so the stored editor does not keep an activity alive.
        Context appContext = context.getApplicationContext();
        if (prefFileName == null) {
            this.editor = PreferenceManager.getDefaultSharedPreferences(appContext).edit();
        } else {
            // Private mode keeps the file readable only by this app.
            this.editor = appContext.getSharedPreferences(prefFileName, Context.MODE_PRIVATE).edit();
        }
    }
}
