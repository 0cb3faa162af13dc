package talnolor

import de.talnolor.app.AppPreferences

/**
 * The answer to "restore defaults": yes drops the choices made on the settings screen (the
 * stored app settings such as usage tracking, and the chosen start screen), so the configured
 * defaults apply again, and shows the screen anew.
 */
class RestoreDefaultsConfirmation(private val fragment: SettingsFragment) : YesOrNoListener {
    override fun onResult(yes: Boolean) {
        if (yes) {
            AppPreferences.getInstance().settingsStore.clear()
            StorageUtils.getPrefs("appstack").clear()
            fragment.activity?.recreate()
        }
    }
}
