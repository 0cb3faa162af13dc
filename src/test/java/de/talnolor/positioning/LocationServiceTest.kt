/*
 * Sends LocationServiceRequests to the service from LocationServiceFactory, using a Recorder as
 * the callback, and checks what the Recorder saw. startApp must run first: it initialises
 * StorageUtils, turns the fake-position flag off and clears AndroidLocationService.instance. After
 * each request the main looper is idled, so callbacks posted there have run before the assertions.
 */
package de.talnolor.positioning

import android.app.Application
import android.location.Location
import android.os.Looper
import de.talnolor.positioning.request.LocationServiceRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import talnolor.AndroidLocationService
import talnolor.AppPrefs
import talnolor.StorageUtils
import talnolor.deviceAt

@RunWith(RobolectricTestRunner::class)
class LocationServiceTest {

    /**
     * Keeps the last value from each callback. timedOut is volatile because it is read after a
     * sleep and may be written from another thread.
     */
    private class Recorder : LocationCallback {
        var found: GeoPositioning? = null
        var error: LocationCallback.ErrorType? = null
        @Volatile var timedOut = false
        override fun onLocationFound(positioning: GeoPositioning) { found = positioning }
        override fun onError(type: LocationCallback.ErrorType) { error = type }
        override fun onTimeout() { timedOut = true }
    }

    private val app: Application = RuntimeEnvironment.getApplication()

    @Before
    fun startApp() {
        // As the app's start does: the named stores that the app preferences live in.
        StorageUtils.init(app)
        AppPrefs.setFlag("gps_fake_enable", false)
        AndroidLocationService.instance = null
    }

    private fun requestPosition(): Recorder {
        val recorder = Recorder()
        // Idles the looper only once, so a request that needs more looper work before it answers
        // leaves found null.
        LocationServiceFactory.getLocationService(app).requestLocation(LocationServiceRequest(recorder))
        shadowOf(Looper.getMainLooper()).idle()
        return recorder
    }

    @Test
    fun aRequestWithAMaximumAgeWaitsForAFresherPosition() {
        // The stored fix is 60 s old, older than the 30 s maxAge. The request therefore stays open
        // with no answer.
        deviceAt(55.6761, 12.5683, ageMillis = 60_000)
        val recorder = Recorder()
        LocationServiceFactory.getLocationService(app).requestLocation(LocationServiceRequest(recorder).apply { maxAge = 30_000 })
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(recorder.found)

        // A new fix with no age arrives; once the looper runs, the open request takes it.
        deviceAt(55.6800, 12.5700)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(55.68, recorder.found!!.latitudeDouble, 1e-6)
    }

    @Test
    fun aRequestCancelledBeforeItsTimeoutDoesNotTimeOut() {
        deviceAt(55.6761, 12.5683, ageMillis = 60_000)
        val recorder = Recorder()
        // The 600 ms sleep is three times the 200 ms timeout. A timer that cancelRequest failed to
        // stop would have set timedOut by then.
        val request = LocationServiceRequest(recorder).apply { maxAge = 30_000; timeout = 200 }
        val service = LocationServiceFactory.getLocationService(app)
        service.requestLocation(request)
        shadowOf(Looper.getMainLooper()).idle()

        service.cancelRequest(request)
        Thread.sleep(600)
        assertFalse(recorder.timedOut)
    }

    @Test
    fun currentPositionComesFromTheDevicesLocation() {
        deviceAt(55.6761, 12.5683)

        val found = requestPosition().found!!

        assertEquals(55.6761, found.latitudeDouble, 1e-6)
        assertEquals(12.5683, found.longitudeDouble, 1e-6)
        assertEquals(GeoPositioning.AccuracyType.METERS, found.accuracyType)
        assertEquals(12, found.accuracy)
        // Without Play services the framework's location service answers; a single request ends
        // with its first position.
        assertEquals(0, AndroidLocationService.instance.activeRequests.size)
    }

    @Test
    fun aFakePositionSetInTheAppPreferencesReplacesTheDevicesOne() {
        deviceAt(55.6761, 12.5683)
        AppPrefs.setFlag("gps_fake_enable", true)
        // The latitude is written with a comma and expected back as 52.52, so a comma decimal
        // separator is accepted.
        AppPrefs.setPref("gps_fake_lat", "52,5200")
        AppPrefs.setPref("gps_fake_lon", "13.4050")

        val found = requestPosition().found!!

        assertEquals(52.52, found.latitudeDouble, 1e-6)
        assertEquals(13.405, found.longitudeDouble, 1e-6)
    }

    @Test
    fun withoutLocationPermissionTheRequestFails() {
        // This test makes no deviceAt call, and the request must fail with PERMISSION_DENIED
        // rather than report a position.
        val recorder = requestPosition()

        assertNull(recorder.found)
        assertEquals(LocationCallback.ErrorType.PERMISSION_DENIED, recorder.error)
    }
}
