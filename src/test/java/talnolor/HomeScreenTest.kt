package talnolor

import android.os.Looper
import android.widget.TextView
import de.talnolor.android.R
import de.talnolor.app.menu.navigationactions.Home
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The Home action's screen: the shown modules in their configured order, and a module's action. */
@RunWith(RobolectricTestRunner::class)
class HomeScreenTest {

    @Test
    fun theShownModulesStandInOrderAndTheCustomerLinkOpensTheSupportPage() {
        val app = RuntimeEnvironment.getApplication()
        val config = ConfigStore(app)
        config.values = config.values + mapOf(
            "HOME_MODULE" to "CUSTOMER_LINK:TICKETLINK:NEARBY_DEPARTURES",
            "HOME_MODULE_STATE" to "VISIBLE:INVISIBLE:VISIBLE"
        )
        AppSettings(app, config)
        val host = Robolectric.buildActivity(ScreenHostActivity::class.java).setup().get()
        val home = Home.createScreen(host) as HomeFragment
        host.viewNavigation.push(home, null, 0)
        val end = System.currentTimeMillis() + 5000
        while (home.moduleViews.size < 2 && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }

        val captions = home.moduleViews.map {
            it.findViewById<TextView>(R.id.home_module_caption_text).text.toString()
        }
        assertEquals(listOf("Customer service", "Departures nearby"), captions)

        home.moduleViews[0].findViewById<android.view.View>(R.id.home_module_customerlink_view).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(host.stack.last() is WebViewScreen)
    }
}
