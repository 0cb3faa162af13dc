package talnolor

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ListView
import android.widget.TextView
import de.talnolor.android.R
import de.talnolor.app.AppStartRunner
import de.talnolor.app.TalnolorApplication
import de.talnolor.main.TalnolorApp
import de.talnolor.main.navigation
import de.talnolor.main.pick
import de.talnolor.main.startApp
import de.talnolor.main.texts
import de.talnolor.stubs.HciServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.LocalDateTime

/**
 * The trip planner's inputs in the running app: stops typed in part in the start field's location
 * search and picked there are the start and then the target, whose trips the planner searches and
 * whose names its fields show; the planner's first start, the current position, is where the device
 * is when it searches; a via picked on the options screen goes back into the planner's request, and
 * the options saved there as a named profile (CONN_OPTIONS_PROFILES) are listed in its profile list.
 */
@RunWith(AppStartRunner::class)
@Config(application = TalnolorApplication::class)
class PlannerInputTest {
    /** Asked without a time, it answers at 8:00 on a Monday. */
    private val server = HciServer().start().at(LocalDateTime.of(2026, 3, 16, 8, 0))

    @After
    fun stop() {
        server.stop()
        // the planner's request outlasts the test in this runner's sandbox
        SearchRequestFactory.update(ConnectionRequest2())
        OptionsProfileFactory.getInstance().let { profiles -> profiles.profiles.value.orEmpty().toList().forEach(profiles::removeProfile) }
        // the profiles' live data, which outlasts the test too, takes the removal
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Taps the planner's location field [id] (its click overlay takes the tap). */
    private fun tap(planner: ConnectionRequestFragment2, id: Int) {
        val field = planner.requireView().findViewById<ViewGroup>(id)
        (0 until field.childCount).map { field.getChildAt(it) }.last { it.hasOnClickListeners() }.performClick()
    }

    /** The trips on the result screen, once it shows. */
    private fun trips(activity: TalnolorApp): List<String> {
        fun trips() = (navigation(activity).currentFragment() as? ConnectionOverviewFragment)?.let { composeTexts(it.requireView()).filter { " – " in it } }.orEmpty()
        idleUntil { trips().isNotEmpty() }
        return trips()
    }

    @Test
    fun stopsTypedInTheStartFieldAndPickedAreThePlannersStartAndTarget() {
        val activity = startApp(server).get()
        val planner = navigation(activity).currentFragment() as ConnectionRequestFragment2
        tap(planner, R.id.input_start)
        pick(activity, "park", "North Park")
        // without a target the planner asks for it next
        pick(activity, "airp", "Airport")
        // with both stops the planner searches the trips between them
        assertTrue(trips(activity).isNotEmpty())
        assertEquals(listOf("North Park", "8600006", "Airport"), SearchRequestFactory.current.run { listOf(start?.name, start?.extId, target?.name) })
        // back on the planner, its fields show them
        activity.onBackPressedDispatcher.onBackPressed()
        fun shown(id: Int) = planner.view?.let { texts(it.findViewById(id)) }.orEmpty()
        idleUntil { shown(R.id.input_target).isNotEmpty() }
        assertEquals(listOf("North Park", "Airport"), shown(R.id.input_start) + shown(R.id.input_target))
    }

    @Test
    fun aSearchFromThePlannersCurrentPositionStartsWhereTheDeviceIs() {
        deviceAt(55.6726, 12.5648)
        val activity = startApp(server).get()
        val planner = navigation(activity).currentFragment() as ConnectionRequestFragment2
        assertEquals(LocationType.CURRENT_POS, SearchRequestFactory.current.start?.type)
        tap(planner, R.id.input_target)
        pick(activity, "airp", "Airport")

        // the search named the device's position and walks from it to Central Station
        assertEquals(listOf("8:19 AM – 8:34 AM 15 min · Changes 0"), trips(activity).take(1))
        assertEquals(55.6726, SearchRequestFactory.current.start!!.geoPoint!!.latitude, 1e-6)
    }

    @Test
    fun aViaPickedOnTheOptionsScreenIsThePlannersVia() {
        val activity = startApp(server).get()
        val planner = navigation(activity).currentFragment() as ConnectionRequestFragment2
        planner.requireView().findViewById<View>(R.id.button_options).performClick()
        idleUntil { navigation(activity).currentFragment() is ConnectionOptionsScreen }
        val options = navigation(activity).currentFragment()!!
        options.requireView().findViewById<View>(R.id.input_via).performClick()
        pick(activity, "old", "Old Market")
        idleUntil { navigation(activity).currentFragment() === options }
        // the search goes back to the options screen, and no further
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(navigation(activity).currentFragment() === options)
        activity.onBackPressedDispatcher.onBackPressed()
        idleUntil { navigation(activity).currentFragment() === planner }

        assertEquals("Old Market", SearchRequestFactory.current.getVia(0)?.name)
    }

    @Test
    fun theOptionsSavedAsANamedProfileAreListedInTheProfileList() {
        val activity = startApp(server).get()
        (navigation(activity).currentFragment() as ConnectionRequestFragment2).requireView().findViewById<View>(R.id.button_options).performClick()
        idleUntil { navigation(activity).currentFragment() is ConnectionOptionsScreen }
        val options = navigation(activity).currentFragment()!!
        options.requireView().findViewById<View>(R.id.button_profile_save).performClick()
        idleUntil { navigation(activity).currentFragment() is NewRequestProfileFragment }
        val save = navigation(activity).currentFragment() as NewRequestProfileFragment
        save.nameEditText!!.inputField.setText("Weekdays")
        save.createButton!!.performClick()
        idleUntil { navigation(activity).currentFragment() === options }
        options.requireView().findViewById<View>(R.id.input_via).performClick()
        pick(activity, "old", "Old Market")
        idleUntil { navigation(activity).currentFragment() === options }
        options.requireView().touchables.filterIsInstance<CheckBox>().first().performClick()
        val edited = (options as ConnectionOptionsScreen).getProfileStore().request
        options.requireView().findViewById<View>(R.id.button_profile_select).performClick()
        idleUntil { navigation(activity).currentFragment() is ProfileListFragment }
        val profiles = navigation(activity).currentFragment()!!.requireView().findViewById<ListView>(R.id.list_profiles)
        idleUntil { profiles.count > 1 }
        profiles.measure(0, 0); profiles.layout(0, 0, 1000, 2000)
        val names = (0 until profiles.childCount).map { profiles.getChildAt(it).findViewById<TextView>(R.id.profile_list_item_name).text.toString() }
        assertEquals(listOf(activity.getString(R.string.haf_profiles_list_entry_none), "Weekdays"), names)

        // closed with back, the list leaves the request as it was: the via and the option set after the save stay
        activity.onBackPressedDispatcher.onBackPressed()
        idleUntil { navigation(activity).currentFragment() === options }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("Old Market", edited.options), options.getProfileStore().request.let { listOf(it.getVia(0)?.name, it.options) })
        activity.onBackPressedDispatcher.onBackPressed()
        idleUntil { navigation(activity).currentFragment() is ConnectionRequestFragment2 }
        assertEquals("Old Market", SearchRequestFactory.current.getVia(0)?.name)
        // and the profile's options leave the planner's start as it was
        assertEquals(LocationType.CURRENT_POS, SearchRequestFactory.current.start?.type)
    }
}
