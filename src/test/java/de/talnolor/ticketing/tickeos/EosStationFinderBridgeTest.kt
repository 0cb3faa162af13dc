/*
 * Starts the full app through EosShop against an HciServer and opens EosStationFinderBridge with
 * the shop's location-picker intent. It then answers the stop finder the bridge launched with a
 * stop. The bridge must turn that answer into a MobileShopLocationWrapper under
 * TickeosLibrary.EXTRA_LOCATION and finish with RESULT_OK. tearDown stops the shop before the
 * server and turns tracking off, so later tests start without it.
 */
package de.talnolor.ticketing.tickeos

import android.app.Activity
import android.content.Intent
import de.rendavia.mticket.EosShop
import de.rendavia.mticket.MobileShopLocationWrapper
import de.rendavia.mticket.TickeosLibrary
import de.rendavia.mticket.internal.InternalHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import de.talnolor.app.AppStartRunner
import de.talnolor.app.TalnolorApplication
import de.talnolor.main.startApp
import de.talnolor.stubs.HciServer
import de.talnolor.tracking.Webbug
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The shop's stop picker in the started app: the app's station finder behind the bridge the app hands the shop. */
@RunWith(AppStartRunner::class)
@Config(application = TalnolorApplication::class, shadows = [EosShop.Jobs::class])
class EosStationFinderBridgeTest {

    /**
     * The server is started when the test instance is built, before setUp starts the app against
     * it.
     */
    private val server = HciServer().start()
    private lateinit var shop: EosShop

    @Before
    fun setUp() {
        shop = EosShop { startApp(server).get() }
    }

    @After
    fun tearDown() {
        shop.stop()
        server.stop()
        Webbug.disableTracking()
    }

    @Test
    fun stopPickerReturnsTheChosenStop() {
        // The picker intent is looked up under TickeosLibrary.SETTING_BASE_LOCATIONPICKER followed
        // by "talnolor".
        val picker = InternalHelper.getIntent(TickeosLibrary.SETTING_BASE_LOCATIONPICKER + "talnolor")
        val bridge = Robolectric.buildActivity(EosStationFinderBridge::class.java, picker).setup().get()
        // On setup the bridge has already started the finder for a result; this takes the intent
        // it started.
        val finder = shadowOf(bridge).nextStartedActivityForResult.intent
        assertEquals("de.talnolor.android.ACTION_GET_STOP", finder.action)

        // Geo x and y are integers. The check below shows y = 53_552_733 read back as latitude
        // 53.552733, which is the value divided by a million.
        val stop = Intent().putExtra("station.name", "Central Station").putExtra("station.id", "A=1@L=8000001")
            .putExtra("station.geo.x", 9_993_682).putExtra("station.geo.y", 53_552_733)
        // Delivers the stop to the bridge as the finder's result.
        shadowOf(bridge).receiveResult(finder, Activity.RESULT_OK, stop)

        assertTrue(bridge.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(bridge).resultCode)
        val location = shadowOf(bridge).resultIntent.getParcelableExtra<MobileShopLocationWrapper>(TickeosLibrary.EXTRA_LOCATION)!!
        assertEquals("Central Station", location.tmsName)
        assertEquals("A=1@L=8000001", location.tmsIdentifier)
        assertEquals(53.552733, location.tmsGeoLocation.latitude, 1e-6)
    }
}
