package de.talnolor.android

import android.content.Intent
import android.view.View
import de.talnolor.app.AppStartRunner
import de.talnolor.app.TalnolorApplication
import de.talnolor.stubs.HciServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import talnolor.MainConfig
import talnolor.TariffSearchScreen
import talnolor.idleUntil

/**
 * The tariff search in a screen of its own (ACTION_TARIFFSEARCH with a filter): its search shows
 * the filter's fields, and back leaves the activity.
 */
@RunWith(AppStartRunner::class)
@Config(application = TalnolorApplication::class)
class TariffSearchActivityTest {
    private val server = HciServer().start()
    private val config = MainConfig.store.values

    @After
    fun stop() {
        server.stop()
        MainConfig.store.values = config
    }

    @Test
    fun theTariffSearchIntentOpensItsModalSearch() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION", "android.permission.POST_NOTIFICATIONS")
        MainConfig.store.values = MainConfig.store.values + ("HCI_URL" to server.url())
        val intent = Intent("de.talnolor.android.ACTION_TARIFFSEARCH").setClass(app, TariffSearchActivity::class.java)
            .putExtra("de.talnolor.android.EXTRA_TARIFF_FILTER", "trfCtx=zone1&sHide=1")
        val activity = Robolectric.buildActivity(TariffSearchActivity::class.java, intent).setup().get()
        fun search() = activity.supportFragmentManager.fragments.filterIsInstance<TariffSearchScreen>().firstOrNull()?.view
        idleUntil { search() != null }

        // the filter hides the start field
        assertEquals(View.GONE, search()!!.findViewById<View>(R.id.input_start).visibility)
        assertEquals(View.VISIBLE, search()!!.findViewById<View>(R.id.input_target).visibility)
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
    }
}
