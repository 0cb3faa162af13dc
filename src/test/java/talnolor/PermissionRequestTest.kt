/*
 * Runs PermissionsRequester with a LocationPermissionChecker and a launcher that only records what
 * it is asked to launch. No system dialog ever shows, and no answer comes back through the
 * launcher. Permissions are granted through Robolectric's shadow application before each request,
 * and results collects what the callback receives.
 */
package talnolor

import android.Manifest
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.app.ActivityOptionsCompat
import de.talnolor.app.permission.LocationPermissionChecker
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A permission request (as for a ticket page's location prompt) asks the system only for the
 * permissions still missing, and answers at once when all are granted.
 */
@RunWith(RobolectricTestRunner::class)
class PermissionRequestTest {
    private val app = RuntimeEnvironment.getApplication()
    private val launched = mutableListOf<List<String>>()
    private val results = mutableListOf<PermissionResult>()
    /**
     * launch only records the permission array. contract is never needed and throws if it is read.
     */
    private val launcher = object : ActivityResultLauncher<Array<String>>() {
        override fun launch(input: Array<String>, options: ActivityOptionsCompat?) {
            launched += input.toList()
        }

        override fun unregister() {}

        override val contract: ActivityResultContract<Array<String>, *>
            get() = throw UnsupportedOperationException()
    }

    /**
     * request suspends, so runBlocking runs it to the end.
     */
    private fun request() = runBlocking {
        PermissionsRequester(launcher, LocationPermissionChecker(app), null, ResultCallback5 { results += it }).request()
    }

    @Test
    fun asksOnlyForMissingPermissions() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
        request()
        // Only fine location is asked for, in a single launch, because coarse is already granted.
        assertEquals(listOf(listOf(Manifest.permission.ACCESS_FINE_LOCATION)), launched)
        // The callback waits for the launcher's answer, which never arrives here, so no result is
        // recorded.
        assertTrue(results.isEmpty())
    }

    @Test
    fun grantedPermissionsAnswerWithoutSystemRequest() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        request()
        assertTrue(launched.isEmpty())
        // Exactly one result, granted, with nothing launched.
        assertTrue(results.single().isGranted())
    }
}
