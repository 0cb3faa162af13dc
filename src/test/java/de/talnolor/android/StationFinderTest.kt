package de.talnolor.android

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import de.talnolor.app.AppStartRunner
import de.talnolor.app.TalnolorApplication
import de.talnolor.main.awaitStart
import de.talnolor.stubs.HciServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import talnolor.ConnectionRequestFragment2
import talnolor.MainConfig
import talnolor.idleUntil

/**
 * Another app picks a stop through the stop picker (ACTION_GET_STOP, as the ticket shop's bridge
 * asks): the stop picked in the location search comes back with its name, id and coordinates;
 * backing out of the search returns to the caller with RESULT_CANCELED.
 */
@RunWith(AppStartRunner::class)
@Config(application = TalnolorApplication::class)
class StationFinderTest {
    private val server = HciServer().start()

    @After
    fun stop() = server.stop()

    /** Sends ACTION_GET_STOP as another app does (Android finds the picker through the manifest) and waits for the picker's search. */
    private fun startPicker(): StationFinder {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION", "android.permission.POST_NOTIFICATIONS")
        MainConfig.store.values = MainConfig.store.values + ("HCI_URL" to server.url())
        val intent = Intent("de.talnolor.android.ACTION_GET_STOP").setPackage(app.packageName)
            .putExtra("showtitle", "").putExtra("showhint", "").putExtra("filter.currentPos", true)
        val found = app.packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY)!!.activityInfo
        val finder = Robolectric.buildActivity(StationFinder::class.java, intent.setClassName(found.packageName, found.name)).setup().get()
        awaitStart { finder.supportActionBar?.customView?.findViewById<EditText>(R.id.input_location_name) != null }
        return finder
    }

    @Test
    fun anotherAppPicksAStop() {
        val finder = startPicker()
        finder.supportActionBar!!.customView.findViewById<EditText>(R.id.input_location_name).setText("park")
        val list = finder.findViewById<RecyclerView>(R.id.list_location_results)
        fun row(): View? = (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { it.contentDescription?.contains("North Park") == true }
        idleUntil { list.measure(0, 0); list.layout(0, 0, 1000, 2000); row() != null }
        row()!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(Activity.RESULT_OK, shadowOf(finder).resultCode)
        val stop = shadowOf(finder).resultIntent
        assertEquals(listOf("North Park", "8600006", 55700400, 12551300),
            listOf(stop.getStringExtra("station.name"), stop.getStringExtra("station.id"), stop.getIntExtra("station.geo.y", 0), stop.getIntExtra("station.geo.x", 0)))
        assertTrue(finder.isFinishing)
    }

    @Test
    fun backingOutOfTheSearchCancels() {
        val finder = startPicker()
        finder.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(finder.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(finder).resultCode)
        // the planner neither shows on the back nor waits under the search
        assertFalse(finder.supportFragmentManager.fragments.any { it is ConnectionRequestFragment2 })
    }
}
