/*
 * Checks that a current-position request turns the device's coordinates into a named Location by
 * way of the HciServer that setUp starts. Each test hands a CurrentLocationHandler or
 * CurrentPositionResolver a callback that fills an AtomicReference and sets an AtomicBoolean.
 * await then runs the main looper until that flag is set. setUp must run before any request: it
 * starts the server, turns the fake-GPS flag off, clears the shared
 * AndroidLocationService.instance and places the device. stopServer stops the server so the next
 * test can start its own.
 */
package de.talnolor.positioning

import android.os.Looper
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity
import de.talnolor.stubs.HciServer
import de.talnolor.utils.CurrentPositionResolver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import talnolor.AndroidLocationService
import talnolor.AppPrefs
import talnolor.CancelableTask2
import talnolor.startHciServer
import talnolor.Location
import talnolor.LocationType
import talnolor.ResponseCallback
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import talnolor.deviceAt

/**
 * The current position, taken from the device's location, is named by the reverse lookup through
 * the HCI stand-in's location match.
 */
@RunWith(RobolectricTestRunner::class)
class CurrentPositionTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var server: HciServer

    @Before
    fun setUp() {
        server = startHciServer(app)
        // With the fake flag off, the position comes from deviceAt rather than from the fake
        // coordinates in the app preferences, which LocationServiceTest shows would replace it.
        AppPrefs.setFlag("gps_fake_enable", false)
        AndroidLocationService.instance = null
        // The first test expects these coordinates back, printed with five decimals in the
        // position's name.
        deviceAt(55.7004, 12.5513)
    }

    @After
    fun stopServer() {
        server.stop()
    }

    /**
     * The callback ignores errorCode. Any answer, even one without a location, sets answered, so a
     * failed request returns null here and the caller's !! throws.
     */
    private fun currentPosition(): Location? {
        // Atomics make the callback's writes visible to the polling loop, whichever thread the
        // answer arrives on.
        val result = AtomicReference<Location?>()
        val answered = AtomicBoolean()
        CurrentLocationHandler(app, object : ResponseCallback {
            override fun onResult(errorCode: Int, location: Location?) {
                result.set(location)
                answered.set(true)
            }
        }, 1).requestLocation()
        return await(answered, result)
    }

    /**
     * Polls for up to 30 s. Each round idles the main looper so posted callbacks run, then sleeps
     * 20 ms. On timeout it returns whatever result holds, usually null, so the caller fails
     * instead of hanging.
     */
    private fun await(answered: AtomicBoolean, result: AtomicReference<Location?>): Location? {
        val end = System.currentTimeMillis() + 30_000
        while (!answered.get() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return result.get()
    }

    @Test
    fun theDevicesPositionIsNamedThroughTheServer() {
        // the stand-in's location match names no address at a point: the point keeps its coordinates
        val position = currentPosition()!!
        assertEquals("Position 55.70040, 12.55130", position.name)
        assertEquals(LocationType.COORDINATE, position.type)
        assertEquals(55.7004, position.geoPoint!!.latitude, 1e-6)
    }

    @Test
    fun aSecondRequestOfTheSameHandlerIsAnsweredToo() {
        val result = AtomicReference<Location?>()
        val answered = AtomicBoolean()
        val handler = CurrentLocationHandler(app, object : ResponseCallback {
            override fun onResult(errorCode: Int, location: Location?) {
                result.set(location)
                answered.set(true)
            }
        }, 1)
        handler.requestLocation()
        assertEquals(55.7004, await(answered, result)!!.geoPoint!!.latitude, 1e-6)

        // the device moved, and the screen asks again
        answered.set(false)
        // Clearing both the flag above and the result makes the second await wait for a new
        // answer. With answered still true, await would return the old 55.7004 location at once.
        result.set(null)
        deviceAt(55.6761, 12.5683)
        // The same handler is asked a second time; the test requires it to answer again with the
        // moved position.
        handler.requestLocation()
        assertEquals(55.6761, await(answered, result)!!.geoPoint!!.latitude, 1e-6)
    }

    @Test
    fun aScreenAsksThePositionThroughTheResolver() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The resolver needs a permission launcher; the empty callback means permission results
        // are not acted on here.
        val launcher = activity.activityResultRegistry.register("position", ActivityResultContracts.RequestMultiplePermissions()) {}
        val result = AtomicReference<Location?>()
        val answered = AtomicBoolean()
        val code = AtomicReference<Int>()
        // The 500 passed last comes back to the callback as requestCode, as the check below
        // expects.
        CurrentPositionResolver(activity, launcher, null, CancelableTask2 { requestCode, location ->
            code.set(requestCode)
            result.set(location)
            answered.set(true)
        }, 500).startOnNewThread()
        val position = await(answered, result)!!
        assertEquals(500, code.get())
        // 12.5513 is the longitude that setUp placed the device at.
        assertEquals(12.5513, position.geoPoint!!.longitude, 1e-6)
    }
}
