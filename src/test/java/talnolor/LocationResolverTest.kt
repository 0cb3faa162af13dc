/*
 * Runs LocationResolver on a bare FragmentActivity against the HCI server. It uses a permission
 * launcher that ignores its result and a TalnolorViewNavigation proxy that answers every call with
 * null. The helper resolve starts the resolver, then polls the main looper until finish stores the
 * resolved request, onError stores the error, or 30 seconds pass. The tests check that the typed
 * "park" becomes the server's "North Park" and enters the location history, and that "zzz" ends
 * with LOCATION_UNKNOWN.
 */
package talnolor

import android.os.Looper
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity
import de.talnolor.data.history.History
import de.talnolor.stubs.HciServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Proxy

/**
 * A request's locations resolved through LocationResolver against the HCI server stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class LocationResolverTest {
    private lateinit var server: HciServer
    /**
     * Set only by the callbacks below. If resolve times out, both stay null and the assertions
     * fail.
     */
    private var resolved: TalnolorRequestParams? = null
    private var error: ValidationError? = null

    @Before
    fun startServer() {
        server = startHciServer(RuntimeEnvironment.getApplication())
    }

    @After
    fun stopServer() {
        server.stop()
    }

    private fun resolve(request: TripRequestParams) {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val launcher = activity.activityResultRegistry.register("permissions", ActivityResultContracts.RequestMultiplePermissions()) {}
        // Every navigation call the resolver makes returns null and has no effect.
        val navigation = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(TalnolorViewNavigation::class.java)) { _, _, _ -> null } as TalnolorViewNavigation
        val callback = object : LocationResolver.ResolutionCallback {
            override fun onError(request: TalnolorRequestParams, error: ValidationError?, location: Location?) {
                this@LocationResolverTest.error = error
            }
        }
        // finish is overridden to capture the resolver's item instead of continuing elsewhere.
        object : LocationResolver<TripRequestParams>(activity, activity, navigation, launcher, activity.supportFragmentManager, request, callback) {
            override fun finish() {
                resolved = item
            }
        }.start()
        // The loop ends at the first result or error, or after 30 seconds.
        val end = System.currentTimeMillis() + 30_000
        while (resolved == null && error == null && System.currentTimeMillis() < end) {
            // idle runs queued main-thread work, and the short sleep gives the server request time
            // between rounds.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun aTypedStopIsResolvedToTheServersMatchAndKeptInTheHistory() {
        resolve(TripRequestParams(Location("park", LocationType.STATION, isToRefine = true)))
        assertNull(error)
        assertEquals("North Park", resolved!!.startLocation!!.name)
        // Expects the history to hold exactly this one entry, so it must start empty.
        assertEquals(listOf("North Park"), History.getLocationHistoryRepository().items.map { it.data.location.name })
    }

    @Test
    fun aLocationWithoutMatchStopsWithLocationUnknown() {
        resolve(TripRequestParams(Location("zzz", LocationType.STATION, isToRefine = true)))
        assertEquals(ValidationError.LOCATION_UNKNOWN, error)
        assertNull(resolved)
    }
}
