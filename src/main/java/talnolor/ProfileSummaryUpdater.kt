/*
 * Callback that applies a newly chosen request profile to an options fragment. When the profile
 * differs from the active one, it rebuilds the request parameters and keeps the current start,
 * target and time, then stores the profile as active. It refreshes the profile button's summary,
 * if the button exists, whether or not the profile changed.
 */
package talnolor

import android.text.TextUtils
import de.talnolor.android.R

class ProfileSummaryUpdater(val owner: RequestOptionsFragment) : (RequestProfile?) -> Unit {
    override fun invoke(profile: RequestProfile?) {
        owner.apply {
            val previous = activeProfile
            // Profiles are compared by their encoded form
            val unchanged = if (previous == null) {
                profile == null
            } else {
                val encoder = ProfileEncoder()
                profile != null && encoder.encode(previous) == encoder.encode(profile)
            }
            if (!unchanged) {
                // The current value must be a NavigationConfig, or the cast throws.
                val current = requestParams().value as NavigationConfig
                val newConfig = if (profile != null) {
                    ConnectionRequest2.Builder(profile.params).apply {
                        setStart(current.start)
                        target = current.target
                        setTime(current.time)
                        setTimeMode(current.timeMode)
                        setVias(current.vias)
                        setViaDurations(current.viaDurations)
                    }.build()!!
                } else {
                    // Without a profile, only start, target, time and time mode are kept, so vias
                    // and their durations are dropped.
                    NavigationConfig(current.start, current.target, current.time, current.timeMode)
                }
                requestParams().update(newConfig)

                activeProfile = profile
            }

            profileButton?.setSummaryText(
                if (profile == null) null
                else if (!TextUtils.isEmpty(profile.name)) profile.name
                else getString(R.string.haf_option_active_profile_noname)
            )
        }
    }
}
