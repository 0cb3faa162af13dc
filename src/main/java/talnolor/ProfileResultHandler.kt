/*
 * Handles a fragment result by clearing the host's active profile and then selecting the profile
 * whose ID string the Bundle carries, or null if the key is absent.
 */
package talnolor

import android.os.Bundle

internal class ProfileResultHandler(
    private val host: ConnectionOptionsScreen,
) : (String, Bundle) -> Unit {

    override fun invoke(requestKey: String, result: Bundle) {
        val selection = result.getString("de.talnolor.fragmentresults.profiles.ID")
        host.activeProfile = null
        OptionsProfileFactory.getInstance().selectProfile(selection)
    }
}
