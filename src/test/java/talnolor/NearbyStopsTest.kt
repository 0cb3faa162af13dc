package talnolor

import android.os.Bundle
import android.os.Looper
import android.widget.ListView
import de.talnolor.stubs.HciServer
import de.talnolor.utils.getLocation
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The stops near a place, as the board request screen's location handler opens them for a place
 * that is no stop: found around it by the HCI stand-in, the nearest first; the stop picked answers
 * the opener under its request key.
 */
@RunWith(RobolectricTestRunner::class)
class NearbyStopsTest {
    private val server: HciServer = startHciServer(RuntimeEnvironment.getApplication())

    @After
    fun stopServer() = server.stop()

    @Test
    fun stopsNearAPlaceAreListedAndThePickedOneAnswersTheOpener() {
        val host = Robolectric.buildActivity(ScreenHostActivity::class.java).setup().get()
        var answer: Bundle? = null
        host.supportFragmentManager.setFragmentResultListener("StationTableLocationProxyNearbyLocation", host) { _, result -> answer = result }
        host.viewNavigation.insert(TalnolorFragment(), 7)
        val place = Location("Town Hall Street 1", LocationType.ADDRESS, geoPoint = GeoPoint(55.6757, 12.5697))
        NearbyLocationScreen.show(host.viewNavigation, place, ScreenRequest(0, 600, "StationTableLocationProxyNearbyLocation"), 2, false)

        val list = host.stack.last().requireView() as ListView
        val end = System.currentTimeMillis() + 30000
        while (list.adapter.count == 0 && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals("Town Hall Square", list.adapter.getItem(0))
        assertEquals("Central Station", list.adapter.getItem(1))

        list.performItemClick(null, 1, 1)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Central Station", answer!!.getLocation(NearbyLocationScreen.RESULT_LOCATION)!!.name)
        assertEquals(1, host.stack.size)
    }
}
