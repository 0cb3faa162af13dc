package talnolor

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import de.talnolor.android.R
import de.talnolor.app.AppStartRunner
import de.talnolor.app.MainConfig
import de.talnolor.app.TalnolorApplication
import de.talnolor.data.history.History
import de.talnolor.main.navigation
import de.talnolor.main.startApp
import de.talnolor.main.texts
import de.talnolor.stubs.HciServer
import kotlinx.datetime.LocalDateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The location info of a stop lists its lines by the server's product filter LOCATION_INFO, which
 * the start's server info asks for and stores (product_filter_config.json).
 */
@RunWith(AppStartRunner::class)
@Config(application = TalnolorApplication::class)
class LocationInfoLinesTest {
    private val server = HciServer().start()
    private val config = MainConfig.store.values
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun stop() {
        server.stop()
        MainConfig.store.values = config
        app.deleteFile("product_filter_config.json")
        MapConfigStore.serverProductsFlow.value = emptyList()
        StorageUtils.getMap("smartLocations").clear()
        History.resetRepositories()
    }

    @Test
    fun aStopsLocationInfoListsItsLines() {
        app.deleteFile("product_filter_config.json")
        MainConfig.store.values = config + mapOf("SERVER_INFO_KEYS" to "LOCATION_INFO", "SHARED_CONTENT_ENABLED" to "true")
        val activity = startApp(server).get()
        idleUntil { app.getFileStreamPath("product_filter_config.json").exists() }
        val drawer = activity.findViewById<RecyclerView>(R.id.drawer_list)
        (0 until drawer.childCount).map { drawer.getChildAt(it) }.first { "Departures" in texts(it) }.performClick()
        idleUntil { navigation(activity).currentFragment() is StationTableRequestFragment }
        val request = navigation(activity).currentFragment() as StationTableRequestFragment
        request.sharedSettings.update(TripRequestParams(Location("Town Hall Square", LocationType.STATION, extId = "8600002"), LocalDateTime(2026, 3, 16, 8, 0)))
        request.requireView().findViewById<View>(R.id.button_search_default).performClick()
        idleUntil { navigation(activity).currentFragment() is ResultFragment }
        val result = navigation(activity).currentFragment() as ResultFragment
        result.requireView().findViewById<TabLayout>(R.id.tabs_board).getTabAt(2)!!.select()
        idleUntil { result.childFragmentManager.findFragmentById(R.id.container_board) is LocationInfoFragment }
        val info = result.childFragmentManager.findFragmentById(R.id.container_board) as LocationInfoFragment
        val lines = { texts(info.requireView().findViewById(R.id.list_location_products)) }
        idleUntil { lines().isNotEmpty() }

        // the stop's products by class, each with the lines of that class that call at it
        assertEquals(listOf("Bus", "Bus 2", "Tram", "Tram 3"), lines())
    }
}
