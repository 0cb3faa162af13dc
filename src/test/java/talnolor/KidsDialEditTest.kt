/*
 * Shows the kids favourites screen in a bare ScreenHostActivity and works its dial: a tapped place
 * opens the favourite dialog, and the dial's centre opens the avatar editor. Both tests construct
 * AppSettings with a ConfigStore and initialise StorageUtils before any history or avatar is
 * touched. showDialEdit then pushes the screen and idles the main looper so that its view exists.
 * Results are read back from the activity's fragment manager and from the avatar store.
 */
package talnolor

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.widget.Button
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

    private val app = RuntimeEnvironment.getApplication()

    /**
     * Returns the activity together with the screen, because the tests look for dialogs and edit
     * screens in the activity's fragment manager.
     */
    private fun showDialEdit(): Pair<ScreenHostActivity, TalnolorFragment> {
        val activity = Robolectric.buildActivity(ScreenHostActivity::class.java).setup().get()
        val screen = KidsFavorites.createScreen(activity)
        activity.getViewNavigation().push(screen, null, 7)
        shadowOf(Looper.getMainLooper()).idle()
        return activity to screen
    }

    @Test
    fun theDialShowsTheQuickAccessPlacesAndATappedPlaceOpensItsFavouriteDialog() {
        AppSettings(app, ConfigStore(app))
        StorageUtils.init(app)
        // Marking the place with a quick access timestamp is what the test expects to put it on
        // the dial.
        History.getLocationHistory().markAsFavorite(
            SmartLocationCandidateImpl(
                location = Location("Harbour Road 3", LocationType.ADDRESS),
                alias = "Home",
                quickAccessTimestamp = 1L
            ).toSmartLocation(), true
        )
        val (activity, screen) = showDialEdit()

        val circle = screen.requireView().findViewById<CircularLayout>(R.id.kidsapp_selection_circle)
        val places = (0 until circle.childCount).map { circle.getChildAt(it) }
            .filterIsInstance<DialTakeMeThereItemView>().filter { it.item?.location != null }
        val home = places.single { it.item?.location?.name == "Harbour Road 3" }

        home.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // single fails if the tap opened no dialog or more than one.
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<FavoriteLocationDialog>().single()
        val arguments = dialog.requireArguments()
        assertEquals("Harbour Road 3", arguments.getSmartLocationCandidate("FavoriteLocationViewModel.originalLocation")?.location?.name)
        assertTrue(arguments.getBoolean("FavoriteLocationViewModel.quickAccess"))
    }

    @Test
    fun theMiddleOpensTheAvatarEditScreenWhoseSaveKeepsTheNewAvatar() {
        AppSettings(app, ConfigStore(app))
        StorageUtils.init(app)
        val (activity, screen) = showDialEdit()

        screen.requireView().findViewById<CircularLayout>(R.id.kidsapp_selection_circle).centerView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val edit = activity.supportFragmentManager.fragments.filterIsInstance<KidsAvatarEditFragment>().single()

        val photo = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)
        // Setting an avatar on the screen's view model leaves it unsaved, and that is what enables
        // the back callback checked next.
        edit.viewModel.setAvatar(Avatar("drawing", BitmapDrawable(app.resources, photo)))
        // an unsaved avatar: the back press asks first
        assertTrue(edit.backCallback.isEnabled)
        edit.requireView().findViewById<Button>(R.id.kidsapp_avatar_save_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // The shared store must now hold the saved name, and after the save the edit screen is
        // gone from the fragment manager.
        assertEquals("drawing", AvatarStore.getInstance(app).selectedAvatar.value?.name)
        assertTrue(activity.supportFragmentManager.fragments.none { it is KidsAvatarEditFragment })
    }
}
