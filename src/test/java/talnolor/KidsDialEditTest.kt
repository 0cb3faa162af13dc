package talnolor

import android.os.Looper
import de.talnolor.android.R
import de.talnolor.app.menu.navigationactions.KidsFavorites
import de.talnolor.data.history.History
import de.talnolor.data.history.SmartLocationCandidateImpl
import de.talnolor.data.history.getSmartLocationCandidate
import de.talnolor.ui.view.CircularLayout
import de.talnolor.ui.view.DialTakeMeThereItemView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The kids favourites (the KidsFavorites action's dial edit screen). */
@RunWith(RobolectricTestRunner::class)
class KidsDialEditTest {

    @Test
    fun theDialShowsTheQuickAccessPlacesAndATappedPlaceOpensItsFavouriteDialog() {
        val app = RuntimeEnvironment.getApplication()
        AppSettings(app, ConfigStore(app))
        StorageUtils.init(app)
        History.resetRepositories()
        History.getLocationHistory().markAsFavorite(
            SmartLocationCandidateImpl(
                location = Location("Harbour Road 3", LocationType.ADDRESS),
                alias = "Home",
                quickAccessTimestamp = 1L
            ).toSmartLocation(), true
        )
        val activity = Robolectric.buildActivity(ScreenHostActivity::class.java).setup().get()
        val screen = KidsFavorites.createScreen(activity)
        activity.getViewNavigation().push(screen, null, 7)
        shadowOf(Looper.getMainLooper()).idle()

        val circle = screen.requireView().findViewById<CircularLayout>(R.id.kidsapp_selection_circle)
        val places = (0 until circle.childCount).map { circle.getChildAt(it) }
            .filterIsInstance<DialTakeMeThereItemView>().filter { it.item?.location != null }
        val home = places.single { it.item?.location?.name == "Harbour Road 3" }

        home.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<FavoriteLocationDialog>().single()
        val arguments = dialog.requireArguments()
        assertEquals("Harbour Road 3", arguments.getSmartLocationCandidate("FavoriteLocationViewModel.originalLocation")?.location?.name)
        assertTrue(arguments.getBoolean("FavoriteLocationViewModel.quickAccess"))
    }
}
