package talnolor

import android.os.Bundle
import de.talnolor.tariff.TariffListScreen
import de.talnolor.utils.putLocation
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/**
 * The tariff list screen as the location info's tariff button opens it: the place's tariff is
 * listed as its leg's caption, every ticket of it (the screen shows those hidden from the
 * overview too) and a padding row.
 */
@RunWith(RobolectricTestRunner::class)
class TariffListScreenTest {

    @Test
    fun placeTariffIsListed() {
        val app = RuntimeEnvironment.getApplication()
        AppSettings(app, ConfigStore(app))
        StorageUtils.init(app)
        val json = """{"legs":[{"name":"Zone A","fares":[{"name":"Single","tickets":[
            {"name":"Adult"},{"name":"Group","showInOverview":false}]}]}]}"""
        val location = Location(name = "Central", tariff = kotlinx.serialization.json.Json.decodeFromString(Tariff.serializer(), json))
        val host = Robolectric.buildActivity(ScreenHostActivity::class.java).setup().get()
        val screen = TariffListScreen().apply {
            arguments = Bundle().apply { putLocation(TariffListScreen.EXTRA_LOCATION, location) }
        }
        host.viewNavigation.insert(screen, 7)
        ShadowLooper.idleMainLooper()

        assertEquals(4, screen.tariffList?.adapter?.itemCount)
    }
}
