/*
 * Sends the user to the kids onboarding screen before any other stack when the config enables
 * onboarding and the stored onboarding setting is not "1". After pushing that screen it returns
 * true; in every other case it returns false.
 */
package talnolor

import de.talnolor.app.AppPreferences
import de.talnolor.app.MainConfig
import de.talnolor.app.menu.navigationactions.KidsOnboarding

/** The stack interceptor of the main activity (its NavigationInterceptor). */
typealias NavigationInterceptor = KidsOnboardingGuard

class KidsOnboardingGuard : ShowStackInterceptor {
    override fun matches(
        activity: NavigationHostActivity,
        screenNavigation: NavigationState,
        stack: NavigationStack
    ): Boolean {
        // Requests for the onboarding stack itself pass straight through, so only other stacks are
        // redirected.
        if (stack != KidsOnboarding) {
            val enableOnboarding = MainConfig.current.getBoolean(KIDSAPP_ENABLE_ONBOARDING, false)
            // Any stored value other than "1", a missing one included, counts as onboarding not
            // yet done.
            if (enableOnboarding && "1" != AppPreferences.getInstance().settingsStore.getString("kidsAppOnboarding")) {
                // Show KidsOnboarding screen.
                screenNavigation.push(KidsOnboarding)
                return true
            }
        }
        return false
    }

    companion object {
        private const val KIDSAPP_ENABLE_ONBOARDING = "KIDSAPP_ENABLE_ONBOARDING"
    }
}
