package de.talnolor.app.menu.navigationactions

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import talnolor.AppSettings
import talnolor.ConfigStore
import talnolor.ScreenHostActivity
import talnolor.WebViewScreen

/** The support page of the menu in its web screen (MoreScreenTest opens the FAQ, privacy and imprint pages from the start). */
@RunWith(RobolectricTestRunner::class)
class InfoPagesTest {

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun readShippedConfiguration() {
        AppSettings(app, ConfigStore(app))
    }

    private fun open(action: StackNavigationAction): WebViewScreen {
        val activity = Robolectric.buildActivity(ScreenHostActivity::class.java).setup().get()
        val screen = action.createScreen(activity) as WebViewScreen
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        return screen
    }

    @Test
    fun theSupportPageLoadsItsConfiguredPage() {
        val support = open(MSPSupport)
        assertEquals("http://127.0.0.1:8086/support.html?id=&view=SIDEDRAWER", shadowOf(support.webView).lastLoadedUrl)
        assertEquals(app.getString(de.talnolor.android.R.string.haf_nav_title_msp_support), support.title)
    }
}
