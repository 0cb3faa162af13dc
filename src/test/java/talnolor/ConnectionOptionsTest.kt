/*
 * Builds a host activity, stacks a plain fragment and then the options screen under the same
 * navigation slot, and listens for the screen's answer under the request code given in its
 * arguments. The via is sent in as if a location search had answered. Back then makes the screen
 * hand its edited copy to that listener.
 */
package talnolor

import android.os.Bundle
import de.talnolor.utils.ConnectionOptionDescriptionProvider
import de.talnolor.utils.getRequestParams
import de.talnolor.utils.putLocation
import de.talnolor.utils.putRequestParams
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/**
 * The trip options screen as the planner opens it: a stop picked in the via search becomes the
 * working copy's via, and back sends the edited request to the caller's key; the trip option
 * description names the set options.
 */
@RunWith(RobolectricTestRunner::class)
class ConnectionOptionsTest {

    @Test
    fun aPickedViaGoesBackWithTheRequest() {
        val app = RuntimeEnvironment.getApplication()
        AppSettings(app, ConfigStore(app))
        StorageUtils.init(app)
        val host = Robolectric.buildActivity(ScreenHostActivity::class.java).setup().get()
        var answer: Bundle? = null
        // The key "opts" matches the RQ_CODE put into the screen's arguments, so the answer sent
        // on back lands in answer.
        host.supportFragmentManager.setFragmentResultListener("opts", host) { _, result -> answer = result }
        host.viewNavigation.insert(TalnolorFragment(), 7)
        val screen = ConnectionOptionsScreen().apply {
            arguments = Bundle().apply {
                putRequestParams("de.talnolor.arguments.INITIAL_RP", ConnectionRequest2(maxChanges = 2))
                putString("de.talnolor.fragmentarguments.RQ_CODE", "opts")
            }
        }
        host.viewNavigation.insert(screen, 7)
        // Runs the pending fragment transactions so the screen exists and listens for the via
        // result before it is sent.
        ShadowLooper.idleMainLooper()

        val via = Location("Central Station")
        // The key ends in the screen's identity hash, so only this screen instance takes the
        // result.
        screen.parentFragmentManager.setFragmentResult(
            "CONNECTION_OPTIONS_VIA_REQUEST_KEY_${System.identityHashCode(screen)}",
            Bundle().apply {
                putInt("LocationSearch.ResultId", 300)
                putLocation("LocationSearch.ResultLocation", via)
            })
        host.onBackPressedDispatcher.onBackPressed()
        // Lets the result listener run before answer is read.
        ShadowLooper.idleMainLooper()

        val sent = answer!!.getRequestParams<ConnectionRequest2>("de.talnolor.fragmentresults.RQ_PARAMS")!!
        assertEquals("Central Station", sent.getVia(0)?.name)
        // maxChanges 2 comes from the initial request, so the working copy started from it rather
        // than from defaults.
        assertEquals(2, sent.maxChanges)
        // A default request's description is the baseline; a different text shows the set options
        // are named.
        val plain = ConnectionOptionDescriptionProvider(app, ConnectionRequest2(), emptyList()).optionsDescription
        assertNotEquals(plain, ConnectionOptionDescriptionProvider(app, sent, emptyList()).optionsDescription)
    }
}
