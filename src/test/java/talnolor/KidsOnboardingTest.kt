package talnolor

import android.os.Bundle
import android.os.Looper
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import de.talnolor.android.R
import de.talnolor.data.history.History
import de.talnolor.utils.putLocation
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The kids onboarding's home page (KidsOnboardingPage) on the onboarding host. */
@RunWith(RobolectricTestRunner::class)
class KidsOnboardingTest {

    /** The onboarding host with the home page only, as KidsOnboardingFragment makes it. */
    class HomeOnboarding : OnboardingScreen() {
        var done = false
        override fun createPages(): List<OnboardingPage> =
            listOf(KidsOnboardingPage(this, getNavigator(), KidsOnboardingPage.PageConfig.Home))
        override fun onOnboardingComplete() { done = true }
    }

    @Test
    fun theHomePageKeepsThePickedPlaceAsTheHomeFavourite() {
        val app = RuntimeEnvironment.getApplication()
        AppSettings(app, ConfigStore(app))
        StorageUtils.init(app)
        History.resetRepositories()
        val activity = Robolectric.buildActivity(ScreenHostActivity::class.java).setup().get()
        val screen = HomeOnboarding()
        activity.getViewNavigation().push(screen, null, 7)
        // the host's next button, below the page
        val button = (screen.requireView() as ViewGroup).getChildAt(1) as Button

        // no place yet: the page does not let the onboarding go on
        button.performClick()
        assertFalse(screen.done)

        // the location search answers the page's request with the picked place
        activity.supportFragmentManager.setFragmentResult("OnboardingFavorite.0.location", Bundle().apply {
            putLocation("LocationSearch.ResultLocation", Location("Harbour Road 3", LocationType.ADDRESS))
            putInt("LocationSearch.ResultId", -1)
        })
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Harbour Road 3", screen.requireView().findViewById<TextView>(R.id.button_takemethere_location).text.toString())

        button.performClick()
        assertTrue(screen.done)
        val home = History.getQuickAccessLocationHistory().items.map { it.data }.single()
        assertEquals("Harbour Road 3", home.location?.name)
        assertEquals(activity.getString(R.string.haf_kids_onboarding_home_page_location_hint), home.alias)
    }
}
