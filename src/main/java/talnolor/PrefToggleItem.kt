/*
 * Builds tree nodes that pair a title with two closures: one that gives an on/off text and one
 * that flips a boolean in the app's default shared preferences. The factory binds both closures to
 * a single preference key, and both treat a missing key as true.
 */
package talnolor

import androidx.preference.PreferenceManager
import de.talnolor.android.R

private typealias ToggleExpandedHandler = (Boolean) -> Unit

private typealias TextSupplier = () -> String

/** The app's context, whose default preferences the toggles keep. */
private val application get() = AppContextHolder.appContext!!

/**
 * [TreeNode] with a toggle switch bound to a boolean preference.
 */
class PrefToggleItem(
    val title: String?,
    val onChange: ToggleExpandedHandler,
    val getText: TextSupplier
) : AbstractTreeAdapter.TreeNode(4) {
    object PrefToggleItemFactory {

        fun create(title: String, prefKey: String): PrefToggleItem {
            // When the key is absent, true is stored first, so the read that follows sees a stored
            // value. Because apply updates the in-memory values at once, the first toggle on a
            // fresh key reads true and stores false.
            val onChange: ToggleExpandedHandler = {
                if (!PreferenceManager.getDefaultSharedPreferences(application)
                        .contains(prefKey)
                ) {
                    PreferenceManager.getDefaultSharedPreferences(application).edit()
                        .putBoolean(prefKey, true).apply()
                }
                PreferenceManager.getDefaultSharedPreferences(application)
                    .edit()
                    .putBoolean(
                        prefKey,
                        !PreferenceManager.getDefaultSharedPreferences(application)
                            .getBoolean(prefKey, true)
                    )
                    .apply()
                Unit
            }

            // This uses the same default of true as onChange, so an unset key shows the on text.
            val textSupplier = {
                if (PreferenceManager.getDefaultSharedPreferences(
                        application
                    ).getBoolean(prefKey, true)
                )
                    application.getString(R.string.haf_pref_title_on)
                else
                    application.getString(R.string.haf_pref_title_off)
            }
            return PrefToggleItem(title, onChange, textSupplier)
        }

    }

}
