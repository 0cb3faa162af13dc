package talnolor

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.switchmaterial.SwitchMaterial
import de.talnolor.android.R
import de.talnolor.app.AppStartRunner
import de.talnolor.app.MainConfig
import de.talnolor.app.TalnolorApplication
import de.talnolor.data.push.PushDatabase
import de.talnolor.data.push.PushRepository
import de.talnolor.data.rss.RssChannelUpdater
import de.talnolor.data.rss.RssRepository
import de.talnolor.data.rss.setUpRss
import de.talnolor.main.TalnolorApp
import de.talnolor.main.navigation
import de.talnolor.main.startApp
import de.talnolor.main.tapDrawer
import de.talnolor.notification.registration.PushRegistrationHandler
import de.talnolor.stubs.HciServer
import de.talnolor.stubs.RssFeedServer
import java.time.LocalDate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.LocalDateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * Subscriptions made from the started app, whose start registers the new device with the push server:
 * a trip subscribed from its details, kept by the push server, a reminder set there, and a news
 * channel switched on in the push centre, each listed in the push centre.
 */
@RunWith(AppStartRunner::class)
@Config(application = TalnolorApplication::class)
class PushSubscribeTest {
    private val server = HciServer().start()
    private val app = RuntimeEnvironment.getApplication()
    private val config = MainConfig.store.values
    private var rss: RssFeedServer? = null
    private val started = ArrayList<org.robolectric.android.controller.ActivityController<TalnolorApp>>()

    @After
    fun stop() {
        // the app's push centre, whose list would take the later tests' push updates
        started.forEach { it.pause().stop() }
        runBlocking(Dispatchers.IO) { PushDatabase.deleteAbos(PushRepository.getInstance().getAbos()) }
        PushDatabase.INSTANCE?.close()
        PushDatabase.INSTANCE = null
        app.getSharedPreferences("com.google.android.c2dm", 0).edit().clear().commit()
        MainConfig.store.values = config
        // the app-start tests share the news database: its popup item would show at the next start
        rss?.let { runBlocking { RssRepository.instance.clearDatabase() }; it.stop() }
        server.stop()
    }

    // the started app, once its start has registered the new device with the push server under its messaging token
    private fun startRegistered(): TalnolorApp {
        val activity = startApp(server).also { started += it }.get()
        idleUntil { PushRegistrationHandler.getInstance().isRegisteredOnServer(app) }
        return activity
    }

    // the first trip of tomorrow's search from Central Station to Airport, in its details
    private fun tripDetails(): TalnolorApp {
        val activity = startRegistered()
        val planner = navigation(activity).currentFragment() as ConnectionRequestFragment2
        val tomorrow = LocalDate.now().plusDays(1)
        SearchRequestFactory.update(ConnectionRequest2(Location("Central Station", LocationType.STATION, extId = "8600001"),
            Location("Airport", LocationType.STATION, extId = "8600004"), time = LocalDateTime(tomorrow.year, tomorrow.monthValue, tomorrow.dayOfMonth, 8, 0)))
        planner.requireView().findViewById<View>(R.id.button_search_default).performClick()
        idleUntil { (navigation(activity).currentFragment() as? ConnectionOverviewFragment)?.let { composeTexts(it.requireView()).any { " – " in it } } == true }
        val results = navigation(activity).currentFragment() as ConnectionOverviewFragment
        clickCompose(results.requireView(), composeTexts(results.requireView()).first { " – " in it })
        idleUntil { (navigation(activity).currentFragment() as? ConnectionDetailsScreen2)?.let { composeTexts(it.requireView()).isNotEmpty() } == true }
        return activity
    }

    // the rows of the push centre, opened with the drawer's entry: their titles, or the add rows' texts
    private fun pushCentreRows(activity: TalnolorApp): List<View> {
        val list = navigation(activity).currentFragment()!!.requireView().findViewById<RecyclerView?>(R.id.list_subscriptions) ?: return emptyList()
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1000, 3000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    private fun title(row: View) = (row.findViewById<TextView>(R.id.text_subscription_title) ?: row as? TextView)?.text?.toString()

    private fun openPushCentre(activity: TalnolorApp) {
        tapDrawer(activity, app.getString(R.string.haf_nav_title_alerts))
        idleUntil { navigation(activity).currentFragment() is PushCenterMainScreen }
    }

    @Test
    fun aTripSubscribedFromItsDetailsIsListedInThePushCentre() {
        MainConfig.store.values = MainConfig.store.values + ("HCI_URL" to server.url()) + ("PUSH_MODES" to "1")
        val activity = tripDetails()
        val handler = PushRegistrationHandler.getInstance()
        assertTrue(handler.isRegisteredOnServer(app))

        // its push action opens the new subscription's settings; saving subscribes it
        clickCompose(navigation(activity).currentFragment()!!.requireView(), "Set alert")
        idleUntil { navigation(activity).currentFragment() is PushChannelChoiceScreen }
        val settings = navigation(activity).currentFragment()!!.requireView()
        idleUntil { settings.findViewById<View>(R.id.push_interval_delete).visibility == View.GONE }
        settings.findViewById<Button>(R.id.push_interval_save).performClick()
        idleUntil { navigation(activity).currentFragment() is ConnectionDetailsScreen2 }
        val ids = runBlocking { ApiClientFactory.createSubscriptionService(app).searchChannelInfo(handler.getUserId(app)) }
        assertEquals(1, ids.size)

        openPushCentre(activity)
        fun titles() = pushCentreRows(activity).map { it.findViewById<TextView>(R.id.text_subscription_title)?.text }
        idleUntil { "Central Station – Airport" in titles() }
        assertEquals(listOf("Central Station – Airport"), titles().filterNotNull().map { it.toString() })
        assertEquals(listOf(ids.single()), runBlocking(Dispatchers.IO) { PushRepository.getInstance().getAbos() }.map { it.id })
    }

    // A reminder set from a trip's details (ReminderRunnable: its settings, ten minutes before
    // boarding) is listed in the push centre, and its row shows the trip's details again (AboFragment).
    @Test
    fun aReminderSetFromATripsDetailsIsListedAndShowsItsTrip() {
        val activity = tripDetails()
        clickCompose(navigation(activity).currentFragment()!!.requireView(), app.getString(R.string.haf_pushdialog_set_reminder))
        idleUntil { navigation(activity).currentFragment() is ReminderSettingsFragment }
        val settings = navigation(activity).currentFragment()!!.requireView()
        idleUntil { settings.findViewById<TextView>(R.id.reminder_connection).text.isNotEmpty() }
        assertEquals(false, settings.findViewById<View>(R.id.reminder_save).isEnabled)
        settings.findViewById<View>(R.id.reminder_board).performClick()
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).listView.performItemClick(null, 1, 1)
        settings.findViewById<View>(R.id.reminder_save).performClick()
        idleUntil { navigation(activity).currentFragment() is ConnectionDetailsScreen2 }
        val reminder = ConnectionAlertManager.getInstance(app).connectionReminders.single()
        assertEquals(listOf(true, 10), listOf(reminder.leadEnabled, reminder.leadMinutes))

        openPushCentre(activity)
        idleUntil { pushCentreRows(activity).any { title(it) == "Central Station – Airport" } }
        assertEquals(listOf(app.getString(R.string.haf_header_reminder), "Central Station – Airport", app.getString(R.string.haf_push_add_reminder)),
            pushCentreRows(activity).map { title(it) })
        pushCentreRows(activity).first { title(it) == "Central Station – Airport" }.performClick()
        idleUntil { (navigation(activity).currentFragment() as? AboFragment)?.getConnection2() != null }
        val details = navigation(activity).currentFragment() as AboFragment
        assertEquals(reminder.connection.checksum, details.getConnection2()!!.checksum)
        idleUntil { "Central Station - Airport" in composeTexts(details.requireView()) }
        assertTrue("Central Station - Airport" in composeTexts(details.requireView()))
    }

    // A news channel switched on in the push centre's channel choice (its news feeds' add row) is
    // subscribed on the push server and listed beside the one subscribed before.
    @Test
    fun aNewsChannelSwitchedOnInTheChannelChoiceIsSubscribedAndListed() {
        rss = setUpRss(app)
        MainConfig.store.values = MainConfig.store.values + ("HCI_URL" to server.url())
        val activity = startRegistered()
        // the network news subscribed as the news screen's alarm button subscribes it
        runBlocking {
            RssRepository.instance.refresh(app)
            RssChannelUpdater.updateChannel(RssRepository.instance.rssDao.getChannels().first { it.id == "network" }, app, true)
        }
        openPushCentre(activity)
        idleUntil { pushCentreRows(activity).any { title(it) == app.getString(R.string.haf_push_add_rss_push) } }
        pushCentreRows(activity).first { title(it) == app.getString(R.string.haf_push_add_rss_push) }.performClick()
        idleUntil { navigation(activity).currentFragment() is RssChannelSelectionScreen }

        val switches = navigation(activity).currentFragment()!!.requireView().findViewById<ViewGroup>(R.id.rss_channel_switches)
        fun shown() = (0 until switches.childCount).map { switches.getChildAt(it) as SwitchMaterial }.associate { it.text.toString() to it.isChecked }
        idleUntil { shown().size == 2 }
        assertEquals(mapOf("Network news" to true, "Service" to false), shown())
        (0 until switches.childCount).map { switches.getChildAt(it) as SwitchMaterial }.first { it.text == "Service" }.performClick()
        idleUntil { shown()["Service"] == true }
        // each channel's push id names its channel on the push server
        val onServer = runBlocking { PushSubscriptionManager.listChannels(app) }.map { it.id }
        assertEquals(listOf(true, true), runBlocking { RssRepository.instance.rssDao.getChannels() }.map { it.pushId in onServer })

        // the channel choice opened in the news section: the push centre is opened again from the drawer
        openPushCentre(activity)
        idleUntil { pushCentreRows(activity).any { title(it) == "Service" } }
        assertEquals(listOf(app.getString(R.string.haf_header_rss_push), "Network news", "Service", app.getString(R.string.haf_push_add_rss_push)),
            pushCentreRows(activity).map { title(it) })
    }
}
