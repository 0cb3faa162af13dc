package de.talnolor.positioning

import android.Manifest
import android.app.Application
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import de.talnolor.positioning.request.LocationServiceRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import talnolor.AndroidLocationService

@RunWith(RobolectricTestRunner::class)
class LocationServiceTest {

    private class Recorder : LocationCallback {
        var found: GeoPositioning? = null
        var error: LocationCallback.ErrorType? = null
        override fun onLocationFound(positioning: GeoPositioning) { found = positioning }
        override fun onError(type: LocationCallback.ErrorType) { error = type }
        override fun onTimeout() {}
    }

    private val app: Application = RuntimeEnvironment.getApplication()

    @Before
    fun resetService() {
        AndroidLocationService.instance = null
    }

    @Test
    fun currentPositionComesFromTheDevicesLocation() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val manager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(manager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 55.6761
            longitude = 12.5683
            accuracy = 12f
            time = System.currentTimeMillis()
        })
        val recorder = Recorder()

        val service = AndroidLocationService.getInstance(app)
        service.requestLocation(LocationServiceRequest(recorder))
        shadowOf(Looper.getMainLooper()).idle()

        val found = recorder.found!!
        assertEquals(55.6761, found.latitudeDouble, 1e-6)
        assertEquals(12.5683, found.longitudeDouble, 1e-6)
        assertEquals(GeoPositioning.AccuracyType.METERS, found.accuracyType)
        assertEquals(12, found.accuracy)
        // A single request ends with its first position.
        assertEquals(0, service.activeRequests.size)
    }

    @Test
    fun withoutLocationPermissionTheRequestFails() {
        val recorder = Recorder()

        AndroidLocationService.getInstance(app).requestLocation(LocationServiceRequest(recorder))
        shadowOf(Looper.getMainLooper()).idle()

        assertNull(recorder.found)
        assertEquals(LocationCallback.ErrorType.PERMISSION_DENIED, recorder.error)
    }
}
