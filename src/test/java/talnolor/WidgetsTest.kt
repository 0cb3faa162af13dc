package talnolor

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.widget.FrameLayout
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.background.greedy.GreedyScheduler
import de.talnolor.android.R
import de.talnolor.app.AppStartRunner
import de.talnolor.app.TalnolorApplication
import de.talnolor.data.history.History
import de.talnolor.main.TalnolorApp
import de.talnolor.main.awaitStart
import de.talnolor.main.navigation
import de.talnolor.main.startApp
import de.talnolor.main.texts
import de.talnolor.stubs.HciServer
import de.talnolor.tracking.Webbug
import de.talnolor.utils.DateTimeUtils
import de.talnolor.widget.services.ConnectionWidgetActivity
import de.talnolor.widget.services.GroupedDepartureListService
import de.talnolor.widget.services.NearbyDeparturesWidgetReceiver
import de.talnolor.widget.services.NearbyDeparturesWidgetService
import de.talnolor.widget.services.TalnolorConnectionWidgetProvider
import de.talnolor.widget.services.TalnolorStationWidgetProvider
import de.talnolor.widget.utils.RefreshMode
import kotlinx.datetime.LocalDateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import kotlin.concurrent.thread
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The home-screen widgets as the launcher runs them: a widget added to the home screen opens its
 * configuration in the app, the stop or trip picked there is kept for the widget, and the update
 * (a WorkManager job) fills the widget's views from the HCI stand-in; a tap on them opens the app's
 * screen of the request.
 */
@RunWith(AppStartRunner::class)
@Config(application = TalnolorApplication::class)
class WidgetsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = HciServer().start()
    private val widgets = shadowOf(AppWidgetManager.getInstance(app))

    init {
        // Android names the app's process after its package; Robolectric's application info names
        // none, so WorkManager took the started app for a secondary process and ran none of its work
        app.applicationInfo.processName = app.packageName
        for (scheduler in WorkManagerImpl.getInstance(app).schedulers.filterIsInstance<GreedyScheduler>()) {
            GreedyScheduler::class.java.getDeclaredField("mInDefaultProcess").apply { isAccessible = true }.set(scheduler, null)
        }
        setFixedClock(LocalDateTime(2026, 3, 16, 8, 0))
    }

    @After
    fun stop() {
        server.stop()
        DateTimeUtils.setSystemClock()
        Webbug.disableTracking()
    }

    /** Opens the widget's configuration as the launcher does when the widget is added. */
    private fun configure(widgetId: Int, activity: Class<out TalnolorApp> = TalnolorApp::class.java): TalnolorApp {
        val intent = Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)
        if (activity == TalnolorApp::class.java) return startApp(server, intent).get()
        // as startApp does: granted, so the start's permission check asks nothing
        shadowOf(app).grantPermissions("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION", "android.permission.POST_NOTIFICATIONS")
        MainConfig.store.values = MainConfig.store.values + ("HCI_URL" to server.url())
        val configuration = Robolectric.buildActivity(activity, intent.setClass(app, activity)).setup().get()
        awaitStart { navigation(configuration).currentFragment()?.isResumed == true }
        return configuration
    }

    /** Taps the row of a history list that shows [text]. */
    private fun tap(root: View, text: String) {
        var view: View = find(root, text) ?: error("no row shows $text in ${texts(root)}")
        while (!view.isClickable) view = view.parent as View
        view.performClick()
    }

    private fun find(view: View, text: String): View? = when {
        view.visibility != View.VISIBLE -> null
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    private fun widgetTexts(widgetId: Int): List<String> = widgets.getViewFor(widgetId)?.let { texts(it) } ?: emptyList()

    /** Stops the server and asks for an update online, as a tap on the widget's head does; the message that the widget then shows. */
    private fun updateWithoutServer(widgetId: Int): String {
        server.stop()
        app.sendBroadcast(Intent("widget.online").setClass(app, PowerAwareWidgetProvider::class.java).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId))
        val message = { widgets.getViewFor(widgetId).findViewById<TextView>(R.id.widget_default_text)?.text?.toString().orEmpty() }
        idleUntil { message().isNotEmpty() }
        return message()
    }

    @Test
    fun departureWidgetIsConfiguredInTheAppAndShowsTheStopsDepartures() {
        History.add(Location("Town Hall Square", LocationType.STATION, extId = "8600002"))
        val widgetId = widgets.createWidget(PowerAwareWidgetProvider::class.java, R.layout.haf_widget_station_table)

        val activity = configure(widgetId)
        assertTrue(navigation(activity).currentFragment() is WidgetSettingsFragment)
        tap(activity.window.decorView, "Town Hall Square")
        idleUntil { activity.isFinishing }

        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertTrue(WidgetUpdater.loadWidget(widgetId, app) is StationTableWidgetUpdater)
        idleUntil { widgetTexts(widgetId).any { it.contains("Bus 2") } }
        val shown = widgetTexts(widgetId)
        assertEquals("Town Hall Square", shown.first())
        assertTrue(shown.toString(), shown.any { it.contains("Harbour Front") })
        // without real-time times, a row shows the scheduled one: Tram 3 towards Old Market first
        assertTrue(shown.toString(), "Dep.8:04 AM" in shown)

        // a tap on the departures opens the stop's board in the app
        widgets.getViewFor(widgetId).findViewById<View>(R.id.widget_member_layout).performClick()
        val opened = shadowOf(app).nextStartedActivity
        val board = startApp(server, opened).get()
        assertTrue(navigation(board).currentFragment() is ResultFragment)
        assertEquals(listOf("Town Hall Square", "Departures"), texts(board.window.decorView).take(2))
    }

    @Test
    fun connectionWidgetShowsTheNextTripsOfTheRequestPickedInItsConfiguration() {
        // the app-start tests share the history: only this test's request is offered
        History.getConnectionRequestHistory().deleteAll()
        History.add(ConnectionRequest2(Location("Central Station", LocationType.STATION, extId = "8600001"), Location("Airport", LocationType.STATION, extId = "8600004")))
        val widgetId = widgets.createWidget(TalnolorConnectionWidgetProvider::class.java, R.layout.haf_widget_connection)

        val activity = configure(widgetId, ConnectionWidgetActivity::class.java)
        tap(activity.window.decorView, "Airport")
        idleUntil { activity.isFinishing }

        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        idleUntil { widgetTexts(widgetId).containsAll(listOf("08:00", "08:34")) }
        val shown = widgetTexts(widgetId)
        assertEquals("Central Station\nAirport", shown.first())
        // the two rows that fit, after the time of the update: departure and arrival of each trip
        assertEquals(listOf("08:00", "08:14", "08:20", "08:34"), shown.drop(2))

        // with the server gone, an update online shows its error over the trips shown before
        val message = updateWithoutServer(widgetId)
        assertTrue(widgetTexts(widgetId).toString(), message != app.getString(R.string.haf_no_connection) && message in widgetTexts(widgetId))
    }

    @Test
    fun updateWhileTheServerIsUnreachableShowsTheErrorInTheWidget() {
        History.add(Location("Central Station", LocationType.STATION, extId = "8600001"))
        val widgetId = widgets.createWidget(TalnolorStationWidgetProvider::class.java, R.layout.haf_widget_station_table)
        // configured in the app, the widget shows the stop's departures; then the server goes away
        val activity = configure(widgetId)
        tap(activity.window.decorView, "Central Station")
        idleUntil { widgetTexts(widgetId).any { it.contains("Airport") } }
        val message = updateWithoutServer(widgetId)

        val shown = widgetTexts(widgetId)
        assertEquals("Central Station", shown.first())
        // the error shows over the rows the widget showed before
        assertTrue(shown.toString(), message != app.getString(R.string.haf_no_result) && message in shown)
    }

    @Test
    fun departureWidgetOfAStopWithoutDeparturesSaysSo() {
        // at two in the night no line runs: the stop's board has no entries
        setFixedClock(LocalDateTime(2026, 3, 16, 2, 0))
        History.add(Location("Central Station", LocationType.STATION, extId = "8600001"))
        val widgetId = widgets.createWidget(TalnolorStationWidgetProvider::class.java, R.layout.haf_widget_station_table)
        tap(configure(widgetId).window.decorView, "Central Station")
        val message = { widgets.getViewFor(widgetId).findViewById<TextView>(R.id.widget_default_text)?.text?.toString().orEmpty() }
        idleUntil { message().isNotEmpty() }

        assertEquals(app.getString(R.string.haf_no_result), message())
    }

    // a second sleep refresh while the first runs is dropped, so a tap on the head still refreshes
    @Test
    fun aSecondSleepRefreshLeavesTheHeadsRefreshToStart() {
        fun refresh(mode: RefreshMode) = Intent(app, NearbyDeparturesWidgetService::class.java).putExtra("widget.nearbydepartures.refreshmode", mode.toString())
        shadowOf(app).clearStartedServices()
        try {
            NearbyDeparturesWidgetService.tryStartRefresh(app, refresh(RefreshMode.SLEEP_MODE))
            NearbyDeparturesWidgetService.tryStartRefresh(app, refresh(RefreshMode.SLEEP_MODE))
            NearbyDeparturesWidgetService.tryStartRefresh(app, refresh(RefreshMode.ONLINE_REFRESH_ALL))
            val started = generateSequence { shadowOf(app).nextStartedService }.map { it.getStringExtra("widget.nearbydepartures.refreshmode") }.toList()
            assertEquals(listOf("SLEEP_MODE", "ONLINE_REFRESH_ALL"), started)
        } finally {
            NearbyDeparturesWidgetService.normalRefreshStartMillis = null
            NearbyDeparturesWidgetService.sleepRefreshStartMillis = null
        }
    }

    @Test
    fun nearbyWidgetListsTheDeparturesOfTheStopNearestToThePosition() {
        deviceAt(55.6726, 12.5650)
        val config = MainConfig.store.values
        MainConfig.store.values = config + ("HCI_URL" to server.url())
        try {
            // the launcher adds the widget: its update starts the refresh service, which runs on its own thread
            val widgetId = widgets.createWidget(NearbyDeparturesWidgetReceiver::class.java, R.layout.haf_widget_nearbydepartures_view)
            val refresh = shadowOf(app).nextStartedService
            AppWidgetManager.getInstance(app).updateAppWidgetOptions(widgetId, bundleOf(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH to 320, AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH to 320))
            val service = Robolectric.buildService(NearbyDeparturesWidgetService::class.java, refresh).create().get()
            val running = thread { service.refreshWidgets(refresh) }
            idleUntil { !running.isAlive }

            val header = widgets.getViewFor(widgetId)
            assertEquals("Central Station", header.findViewById<TextView>(R.id.widget_nearbydepartures_current_station).text.toString())
            // the stop's name, its arrows and the list show, as a host that reapplies each draw's views shows them
            for (id in listOf(R.id.widget_nearbydepartures_current_station, R.id.widget_nearbydepartures_result_list, R.id.widget_nearbydepartures_previous_station_disabled, R.id.widget_nearbydepartures_next_station)) {
                assertTrue(generateSequence(header.findViewById<View>(id)) { it.parent as? View }.all { it.visibility == View.VISIBLE })
            }
            // the launcher's list asks the widget's row service for the rows: a line towards one direction each
            val rows = Robolectric.buildService(GroupedDepartureListService::class.java).create().get()
                .onGetViewFactory(Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId))
            rows.onDataSetChanged()
            val shown = (0 until rows.count).map { texts(rows.getViewAt(it)!!.apply(app, FrameLayout(app))) }
            assertTrue(shown.toString(), shown.size > 1 && shown.any { row -> "Airport" in row })
            assertTrue(shown.toString(), shown.all { row -> row.any { it.contains(":") } })
        } finally {
            MainConfig.store.values = config
            // the widget's state and the station and board files it wrote outlast the test in this sandbox
            StorageUtils.getPrefs("widget.nearbydepartures.datastorage").clear()
            app.filesDir.listFiles { file -> file.name.startsWith("widget.nearbydepartures.") }?.forEach { it.delete() }
        }
    }
}
