/*
 * Each test starts TariffSearchActivity straight from an ACTION_TARIFFSEARCH intent whose filter
 * string is passed as an extra. Searches go to a local HciServer that replaces the configured
 * HCI_URL. The first test feeds both stops in as fragment results on the "tariffSearchInput" key,
 * fixes the date, searches, and then walks back out through the ticket list. The other two tests
 * check how a day offset becomes the search's date and the picker's bound. The config map, the
 * server and tracking are restored or stopped after each test.
 */
package de.talnolor.android

import android.content.Intent
import android.os.Bundle
import android.view.View
import de.talnolor.app.AppStartRunner
import de.talnolor.app.TalnolorApplication
import de.talnolor.main.awaitStart
import de.talnolor.main.navigation
import de.talnolor.stubs.HciServer
import de.talnolor.tariff.TariffListScreen
import de.talnolor.tracking.Webbug
import de.talnolor.utils.putLocation
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import talnolor.DatePickerDialogHelper
import talnolor.DateTime
import talnolor.Location
import talnolor.LocationType
import talnolor.MainConfig
import talnolor.TariffSearchScreen
import talnolor.idleUntil
import java.time.ZoneId
import java.time.ZonedDateTime
import java.util.TimeZone

/**
 * The tariff search in a screen of its own (ACTION_TARIFFSEARCH with a filter): its search shows
 * the filter's fields and, between two stops, lists the tickets of the first trip from its time;
 * back leaves the activity.
 */
@RunWith(AppStartRunner::class)
@Config(application = TalnolorApplication::class)
class TariffSearchActivityTest {
    /**
     * JUnit builds a new instance for every test method, so each test gets its own started server
     * and its own url().
     */
    private val server = HciServer().start()
    /**
     * Snapshot of the config before a test adds HCI_URL to it; stop() writes it back.
     */
    private val config = MainConfig.store.values

    @After
    fun stop() {
        server.stop()
        MainConfig.store.values = config
        Webbug.disableTracking()
    }

    @Test
    fun theTariffSearchIntentOpensItsModalSearch() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION", "android.permission.POST_NOTIFICATIONS")
        // `+` builds a new map in which HCI_URL is added or overwritten, and the store gets that
        // map as a whole.
        MainConfig.store.values = MainConfig.store.values + ("HCI_URL" to server.url())
        // setClass targets the activity directly, and the filter travels in the
        // EXTRA_TARIFF_FILTER extra.
        val intent = Intent("de.talnolor.android.ACTION_TARIFFSEARCH").setClass(app, TariffSearchActivity::class.java)
            .putExtra("de.talnolor.android.EXTRA_TARIFF_FILTER", "trfCtx=zone1&sHide=1")
        val activity = Robolectric.buildActivity(TariffSearchActivity::class.java, intent).setup().get()
        // Looked up again on every call, because the screen is absent until the start has added
        // it.
        fun search() = activity.supportFragmentManager.fragments.filterIsInstance<TariffSearchScreen>().firstOrNull()
        awaitStart { search()?.view != null }

        // the filter hides the start field
        assertEquals(View.GONE, search()!!.requireView().findViewById<View>(R.id.input_start).visibility)
        // Only the start field is hidden; the target field stays visible.
        assertEquals(View.VISIBLE, search()!!.requireView().findViewById<View>(R.id.input_target).visibility)
        // the places its location searches answer (result 0 the start, 1 the target) and the date
        for ((id, extId) in listOf(0 to "8600001", 1 to "8600004")) {
            // Delivered on the screen's parent fragment manager under the key the screen listens
            // on. Each Location carries only its type and extId, with an empty name.
            search()!!.parentFragmentManager.setFragmentResult("tariffSearchInput", Bundle().apply {
                putInt("LocationSearch.ResultId", id)
                putLocation("LocationSearch.ResultLocation", Location("", LocationType.STATION, extId = extId))
            })
        }
        // Fixes the trip time in the system zone, so the search does not depend on the current
        // clock.
        search()!!.viewModel.date.value = DateTime(ZonedDateTime.of(2026, 3, 16, 8, 0, 0, 0, ZoneId.systemDefault()))
        // Lets the posted work from the inputs and the date run before the button is clicked.
        ShadowLooper.idleMainLooper()
        search()!!.requireView().findViewById<View>(R.id.button_search).performClick()
        // The adapter is set only after the stub server has answered, so the test waits for that
        // rather than for the navigation alone.
        idleUntil { (navigation(activity).currentFragment() as? TariffListScreen)?.tariffList?.adapter != null }
        // the ride's caption, its adult and child tickets and a padding row
        assertEquals(4, (navigation(activity).currentFragment() as TariffListScreen).tariffList?.adapter?.itemCount)

        // The first back pops the list and returns to the search; the second back finishes the
        // activity, because the search is its first screen.
        activity.onBackPressedDispatcher.onBackPressed()
        idleUntil { navigation(activity).currentFragment() is TariffSearchScreen }
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    // the filter's minimum day offset starts the search's date that many days ahead
    @Test
    fun theFiltersMinimumDayOffsetSetsTheStartDate() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION", "android.permission.POST_NOTIFICATIONS")
        MainConfig.store.values = MainConfig.store.values + ("HCI_URL" to server.url())
        val intent = Intent("de.talnolor.android.ACTION_TARIFFSEARCH").setClass(app, TariffSearchActivity::class.java)
            .putExtra("de.talnolor.android.EXTRA_TARIFF_FILTER", "trfCtx=zone1&dateOffsetMin=2")
        val activity = Robolectric.buildActivity(TariffSearchActivity::class.java, intent).setup().get()
        fun search() = activity.supportFragmentManager.fragments.filterIsInstance<TariffSearchScreen>().firstOrNull()
        awaitStart { search()?.view != null }
        // Lets the screen apply the filter's offset to its view model before the date is read.
        ShadowLooper.idleMainLooper()

        val date = search()!!.viewModel.date.value
        assertNotNull(date)
        // The expected 2880 (2 × 24 × 60) compares the difference in minutes. One minute of slack
        // covers the time between the start and this check.
        assertEquals(2 * 24 * 60.0, date!!.difference(DateTime()).toDouble(), 1.0)
    }

    // the date picker's bounds (the filter's day offsets) are instants: today's is now, east of UTC too
    @Test
    fun theDatePickersBoundForTodayIsNowInAnyZone() {
        val zone = TimeZone.getDefault()
        // Tokyo lies east of UTC, so a bound built from local midnight would fall before the
        // current instant.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Tokyo"))
        try {
            // With an offset of 0, the bound must be within 60000 ms of the current time.
            assertEquals(System.currentTimeMillis().toDouble(), DatePickerDialogHelper.offsetDaysToMillis(0).toDouble(), 60000.0)
        } finally {
            // Restored in finally, so the default zone also comes back when the assertion fails.
            TimeZone.setDefault(zone)
        }
    }
}
