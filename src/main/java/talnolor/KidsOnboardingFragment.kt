package talnolor

import de.talnolor.android.R
import de.talnolor.app.AppPreferences
import de.talnolor.app.menu.navigationactions.KidsConnection

/**
 * The kids app's onboarding (the KidsOnboarding action's screen): the avatar, the home location
 * and one favourite. Once the last page is complete the onboarding counts as done
 * ("kidsAppOnboarding" is "1", which KidsOnboardingGuard reads) and the kids planner, whose title
 * the onboarding shares, is shown.
 */
class KidsOnboardingFragment : OnboardingScreen() {
    init {
        setTitle(R.string.haf_nav_title_planner)
    }

    override fun createPages(): List<OnboardingPage> {
        val navigation = getNavigator()
        return listOf(
            KidsAvatarPage(this, navigation),
            KidsOnboardingPage(this, navigation, KidsOnboardingPage.PageConfig.Home),
            KidsOnboardingPage(this, navigation, KidsOnboardingPage.PageConfig.Favorite)
        )
    }

    override fun onOnboardingComplete() {
        AppPreferences.getInstance().settingsStore.set("kidsAppOnboarding", "1")
        getNavigator().showStack(KidsConnection)
    }
}
