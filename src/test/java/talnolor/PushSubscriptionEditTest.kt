package talnolor

import android.Manifest
import android.app.AlertDialog
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import android.widget.TimePicker
import androidx.recyclerview.widget.RecyclerView
import de.talnolor.android.R
import de.talnolor.app.AppStartRunner
import de.talnolor.app.MainConfig
import de.talnolor.app.TalnolorApplication
import de.talnolor.data.ConnectionPushAbo
import de.talnolor.data.IntervalPushAbo
import de.talnolor.data.PushAbo
import de.talnolor.data.push.PushDatabase
import de.talnolor.data.push.PushRepository
import de.talnolor.data.rss.RssDatabase
import de.talnolor.data.rss.RssRepository
import de.talnolor.main.TalnolorApp
import de.talnolor.main.navigation
import de.talnolor.main.startApp
import de.talnolor.main.tapDrawer
import de.talnolor.ui.view.ComplexButton
import de.talnolor.utils.StringUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.ZoneId
import java.time.ZonedDateTime

/**
 * Subscriptions edited, paused and deleted in the started app's push centre. A commuter alarm is edited on its interval
 * screen (PushIntervalFragment): its time window and weekdays, saved on the push server (the HCI stand-in).
 */
@RunWith(AppStartRunner::class)
@Config(application = TalnolorApplication::class)
class PushSubscriptionEditTest {
    private val app = RuntimeEnvironment.getApplication()

    @get:Rule
    val hci = HciServerRule()

    private lateinit var config: Map<String, *>

    @Before
    fun setUp() {
        config = MainConfig.store.values
        MainConfig.store.values = MainConfig.store.values + ("PUSH_MODES" to "2") + ("PUSH_WEEKDAYS_ON_SUBSCREEN" to "false")
        PushRepository.instance = PushRepository(PushDatabase.getDatabase(app).getPushDao())
        RssRepository.instance = RssRepository(RssDatabase.getInstance(app).rssDao())
    }

    @After
    fun close() {
        // ends the push centre's server update with its screen
        activities.forEach { it.pause().stop().destroy() }
        idle()
        PushDatabase.INSTANCE?.close()
        PushDatabase.INSTANCE = null
        MainConfig.store.values = config
    }

    private fun idle() = repeat(20) {
        shadowOf(android.os.Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }

    private fun at(hour: Int, minute: Int) = DateTime(ZonedDateTime.of(2026, 3, 16, hour, minute, 0, 0, ZoneId.systemDefault()))

    private fun layout(view: View) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1000, 3000)
    }

    private val handler = DefaultPushRegistrationHandler()
    private val service by lazy { ApiClientFactory.createSubscriptionService(app) }

    // the registered device's commuter alarm from Zoo to Hafen, weekdays from 07:30 for 30 minutes
    private fun subscribe(): IntervalPushAbo {
        val abo = IntervalPushAbo(ConnectionRequest2(Location(name = "Zoo"), Location(name = "Hafen"), at(7, 30).toLocalDateTime(), intervalMinutes = 30))
        abo.selectedWeekdays = booleanArrayOf(true, true, true, true, true, false, false)
        runBlocking { PushSubscriber(app).subscribe(abo) }
        return abo
    }

    private val activities = ArrayList<org.robolectric.android.controller.ActivityController<TalnolorApp>>()

    // the app started, once its start has registered the new device with the push server
    private fun start(): TalnolorApp {
        val activity = startApp(hci.server).also { activities.add(it) }.get()
        idleUntil { handler.isRegisteredOnServer(app) }
        return activity
    }

    // the started app's push centre, opened from the drawer
    private fun openPushCentre(activity: TalnolorApp): TalnolorApp {
        tapDrawer(activity, "Alerts")
        idleUntil { navigation(activity).currentFragment() is PushCenterMainScreen }
        idle()
        layout(top(activity).requireView())
        return activity
    }

    private fun top(activity: TalnolorApp) = navigation(activity).currentFragment()!!

    private fun rows(activity: TalnolorApp): List<View> {
        val list = top(activity).requireView().findViewById<RecyclerView>(R.id.list_subscriptions)
        idle()
        layout(list)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    private fun row(activity: TalnolorApp, title: String): View {
        // the stored subscriptions are read on a thread of their own
        idleUntil { rows(activity).any { it.findViewById<TextView>(R.id.text_subscription_title)?.text == title } }
        return rows(activity).first { it.findViewById<TextView>(R.id.text_subscription_title)?.text == title }
    }

    // the edit of the commuter alarm Zoo – Hafen, opened from its row's actions
    private fun openIntervalScreen(activity: TalnolorApp): View {
        val row = row(activity, "Zoo – Hafen")
        row.performLongClick()
        row.findViewById<View>(R.id.button_subscription_edit).performClick()
        idleUntil { top(activity) is PushIntervalFragment }
        val content = top(activity).requireView()
        idleUntil { content.findViewById<TextView>(R.id.push_interval_header).text.isNotEmpty() }
        return content
    }

    @Test
    fun aCommuterAlarmsEndAndWeekdaysAreChangedOnItsIntervalScreenAndSaved() {
        val activity = start()
        val abo = subscribe()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        openPushCentre(activity)
        val content = openIntervalScreen(activity)
        assertEquals("Zoo - Hafen", content.findViewById<TextView>(R.id.push_interval_header).text.toString())
        val end = content.findViewById<ComplexButton>(R.id.push_interval_end)
        assertEquals(StringUtils.getNiceTime(app, at(8, 0)), end.summaryView.text.toString())
        end.performClick()
        val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        dialog.findViewById<TimePicker>(R.id.picker_time)!!.apply { hour = 8; minute = 45 }
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals(StringUtils.getNiceTime(app, at(8, 45)), end.summaryView.text.toString())

        // Saturday on, on the weekday boxes below the title
        (content.findViewById<ViewGroup>(R.id.weekday_checkboxes_container).getChildAt(6) as CheckBox).isChecked = true
        content.findViewById<Button>(R.id.push_interval_save).performClick()
        idleUntil { top(activity) is PushCenterMainScreen }
        val saved = runBlocking { service.searchPushChannels(handler.getUserId(app), listOf(abo.id), null) }.pushAbos.single() as IntervalPushAbo
        assertEquals("07:30", saved.intervalBegin.format("HH:mm"))
        assertEquals(75, saved.reqParams.intervalMinutes)
        assertArrayEquals(booleanArrayOf(true, true, true, true, true, true, false), saved.selectedWeekdays)
    }

    // RE 1 leaving Central Station at 08:00, to Airport, subscribed by the registered device on the
    // push server and stored by the push centre's update, as the push centre opened after it lists it
    private fun listedTripAlarm(): Pair<String, TalnolorApp> {
        MainConfig.store.values = MainConfig.store.values + ("PUSH_MODES" to "1")
        val activity = start()
        val connection = Connection(departureDate = kotlinx.datetime.LocalDate(2026, 3, 16), sections = emptyList(), transferCount = 0, reconstructionKey = "R|20260316|0/480/0/2")
        val request = ConnectionRequest2.Builder().apply { setDate(at(8, 0).toLocalDateTime()) }.build()
        val id = runBlocking { service.createSubscription(handler.getUserId(app), ConnectionPushAbo(connection, request), ChannelStorage.getAllChannels(app)) }
        var updated = false
        haf.PushAboManager(app, kotlinx.coroutines.CoroutineScope(Dispatchers.Main)).updateSubscriptions(object : ViewCallback {
            override fun onSuccess() { updated = true }
        }, true)
        idleUntil { updated }
        return id to openPushCentre(activity)
    }

    // A tap on a trip alarm shows its connection.
    @Test
    fun aTripAlarmsTapShowsItsConnection() {
        val (_, activity) = listedTripAlarm()
        row(activity, "Central Station – Airport").performClick()
        idleUntil { top(activity) is ConnectionDetailsScreen2 }
        val shown = (top(activity) as ConnectionDetailsScreen2).detailsViewModel.connection
        idleUntil { shown.value != null }
        assertEquals(listOf("Central Station", "Airport"), shown.value!!.run { listOf(getDepartureLocation().location.name, getArrivalLocation().location.name) })
    }

    // A trip alarm's edit opens its settings screen (PushChannelChoiceScreen); the delay it reports
    // from, picked there, is saved on the push server in the same subscription.
    @Test
    fun aTripAlarmsDelayThresholdIsChangedOnItsSettingsScreenAndSaved() {
        val (id, activity) = listedTripAlarm()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val row = row(activity, "Central Station – Airport")
        row.performLongClick()
        row.findViewById<View>(R.id.button_subscription_edit).performClick()
        idleUntil { top(activity) is PushChannelChoiceScreen }
        val content = top(activity).requireView()
        idle()
        content.findViewById<ComplexButton>(R.id.push_subscribe_delay).performClick()
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).listView.performItemClick(null, 2, 2)
        content.findViewById<Button>(R.id.push_interval_save).performClick()
        idleUntil { top(activity) is PushCenterMainScreen }
        assertEquals(listOf(id), runBlocking { service.searchChannelInfo(handler.getUserId(app)) })
        val saved = runBlocking { service.searchPushChannels(handler.getUserId(app), listOf(id), null) }.pushAbos.single()
        assertEquals(15, saved.notifyInitialDelay)
    }

    // The lead time picked there is one of the lead times (the first, 5 min), saved on the push
    // server in the same subscription.
    @Test
    fun aTripAlarmsLeadTimeIsChangedOnItsSettingsScreenAndSaved() {
        val (id, activity) = listedTripAlarm()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val row = row(activity, "Central Station – Airport")
        row.performLongClick()
        row.findViewById<View>(R.id.button_subscription_edit).performClick()
        idleUntil { top(activity) is PushChannelChoiceScreen }
        val content = top(activity).requireView()
        idle()
        content.findViewById<ComplexButton>(R.id.push_subscribe_leadtime).performClick()
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).listView.performItemClick(null, 0, 0)
        assertEquals("5 min", content.findViewById<ComplexButton>(R.id.push_subscribe_leadtime).summaryView.text.toString())
        content.findViewById<Button>(R.id.push_interval_save).performClick()
        idleUntil { top(activity) is PushCenterMainScreen }
        val saved = runBlocking { service.searchPushChannels(handler.getUserId(app), listOf(id), null) }.pushAbos.single()
        assertEquals(5, saved.notifyLeadTime)
    }

    // An edit the push server refuses (the subscription is gone there) is reported and not stored;
    // the screen stays open.
    @Test
    fun anEditThePushServerRefusesIsReportedAndTheScreenStays() {
        val activity = start()
        val abo = subscribe()
        runBlocking { service.deleteSubscription(handler.getUserId(app), abo.id) }
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        openPushCentre(activity)
        val content = openIntervalScreen(activity)
        (content.findViewById<ViewGroup>(R.id.weekday_checkboxes_container).getChildAt(6) as CheckBox).isChecked = true
        content.findViewById<Button>(R.id.push_interval_save).performClick()
        // the loyalty SDK's start may show toasts of its own
        idleUntil { ShadowToast.showedToast(app.getString(R.string.haf_error_push_parse)) }
        assertTrue(ShadowToast.showedToast(app.getString(R.string.haf_error_push_parse)))
        assertTrue(top(activity) is PushIntervalFragment)
        val stored = runBlocking(Dispatchers.IO) { PushDatabase.getDatabase(app).getPushDao().getAbo(abo.id) } as IntervalPushAbo
        assertArrayEquals(booleanArrayOf(true, true, true, true, true, false, false), stored.selectedWeekdays)
    }

    // A long click shows a subscription's actions (one selected at a time); pausing it pauses it on
    // the push server and in the push store, its row shows it paused with the action to activate
    // it (also in a push centre opened again from the drawer, its screens restored), and it stays
    // paused when the push centre lists the server's subscriptions again.
    @Test
    fun aSelectedSubscriptionIsPausedOnThePushServer() {
        val activity = start()
        val abo = subscribe()
        val other = IntervalPushAbo(ConnectionRequest2(Location(name = "Markt"), Location(name = "Bahnhof"), at(7, 0).toLocalDateTime(), intervalMinutes = 30))
        runBlocking { PushSubscriber(app).subscribe(other) }
        openPushCentre(activity)
        tapDrawer(activity, "Trip planner")
        idle()
        openPushCentre(activity)
        row(activity, "Markt – Bahnhof").performLongClick()
        row(activity, "Zoo – Hafen").performLongClick()
        idle()
        assertEquals(View.GONE, row(activity, "Markt – Bahnhof").findViewById<View>(R.id.layout_subscription_actions).visibility)
        assertEquals(View.VISIBLE, row(activity, "Zoo – Hafen").findViewById<View>(R.id.layout_subscription_actions).visibility)
        row(activity, "Zoo – Hafen").findViewById<View>(R.id.button_subscription_toggle).performClick()
        idleUntil { runBlocking(Dispatchers.IO) { PushDatabase.getDatabase(app).getPushDao().getAbo(abo.id) }?.status == PushAbo.Status.DEACTIVATED_BY_USER }
        val onServer = runBlocking { service.searchPushChannels(handler.getUserId(app), listOf(abo.id), null) }.pushAbos.single()
        assertEquals(PushAbo.Status.DEACTIVATED_BY_USER, onServer.status)
        idleUntil { row(activity, "Zoo – Hafen").findViewById<TextView>(R.id.button_subscription_toggle).text == app.getString(R.string.haf_toggletext_activate_push) }
        assertEquals(app.getString(R.string.haf_push_deactivated_by_user), row(activity, "Zoo – Hafen").findViewById<TextView>(R.id.text_subscription_subtitle).text)

        val again = openPushCentre(start())
        idle()
        val paused = row(again, "Zoo – Hafen")
        assertEquals(app.getString(R.string.haf_push_deactivated_by_user), paused.findViewById<TextView>(R.id.text_subscription_subtitle).text)
        assertEquals(app.getString(R.string.haf_toggletext_activate_push), paused.findViewById<TextView>(R.id.button_subscription_toggle).text)
    }

    // A confirmed delete removes the subscription from the push server, the push store and the list.
    @Test
    fun aSubscriptionDeletedInThePushCentreGoesFromTheServerAndTheList() {
        val activity = start()
        subscribe()
        openPushCentre(activity)
        val row = row(activity, "Zoo – Hafen")
        row.performLongClick()
        row.findViewById<View>(R.id.button_subscription_delete).performClick()
        idle()
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idleUntil { runBlocking { service.searchChannelInfo(handler.getUserId(app)) }.isEmpty() }
        idleUntil { rows(activity).none { it.findViewById<TextView>(R.id.text_subscription_title)?.text == "Zoo – Hafen" } }
        assertEquals(emptyList<String>(), runBlocking { service.searchChannelInfo(handler.getUserId(app)) })
        assertEquals(emptyList<String>(), runBlocking { PushRepository.run { it.getAbos() } }.map { it.id })
        assertEquals(emptyList<View>(), rows(activity).filter { it.findViewById<TextView>(R.id.text_subscription_title)?.text == "Zoo – Hafen" })
    }

    // the location search the setup screen opened: the stop [name] found for [text], picked
    private fun pick(activity: TalnolorApp, text: String, name: String) {
        idleUntil { top(activity) is LocationSearchScreen && activity.supportActionBar?.customView?.findViewById<EditText>(R.id.input_location_name) != null }
        activity.supportActionBar!!.customView.findViewById<EditText>(R.id.input_location_name).setText(text)
        val list = activity.findViewById<RecyclerView>(R.id.list_location_results)
        fun row(): View? = (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { it.contentDescription?.contains(name) == true }
        idleUntil { list.measure(0, 0); list.layout(0, 0, 1000, 2000); row() != null }
        row()!!.performClick()
        idleUntil { top(activity) is PushSetupScreen }
    }

    // The commuter alarms' add row, in the push centre opened from the drawer, opens the new alert's
    // setup (PushSetupScreen): a commuter alarm between the two stops picked there gets its window on
    // the interval screen and is subscribed on the push server beside the first, and listed.
    @Test
    fun aCommuterAlarmAddedInThePushCentreIsSetUpBetweenTwoStopsAndSubscribed() {
        val activity = start()
        subscribe()
        openPushCentre(activity)
        row(activity, "Zoo – Hafen")
        rows(activity).first { (it as? TextView)?.text == app.getString(R.string.haf_push_add_commuter_alarm) }.performClick()
        idleUntil { top(activity) is PushSetupScreen }
        assertEquals(false, top(activity).requireView().findViewById<View>(R.id.push_setup_commuter_button).isEnabled)
        top(activity).requireView().findViewById<View>(R.id.push_setup_start).performClick()
        pick(activity, "central", "Central Station")
        top(activity).requireView().findViewById<View>(R.id.push_setup_target).performClick()
        pick(activity, "airport", "Airport")
        val setup = top(activity).requireView()
        assertEquals(listOf("Central Station", "Airport"), listOf(R.id.push_setup_start, R.id.push_setup_target).map { setup.findViewById<ComplexButton>(it).summaryView.text.toString() })
        setup.findViewById<View>(R.id.push_setup_commuter_button).performClick()

        idleUntil { top(activity) is PushIntervalFragment }
        val content = top(activity).requireView()
        idleUntil { content.findViewById<TextView>(R.id.push_interval_header).text.isNotEmpty() }
        assertEquals("Central Station - Airport", content.findViewById<TextView>(R.id.push_interval_header).text.toString())
        content.findViewById<Button>(R.id.push_interval_save).performClick()
        idleUntil { top(activity) is PushSetupScreen }
        val onServer = runBlocking { service.searchPushChannels(handler.getUserId(app), service.searchChannelInfo(handler.getUserId(app)), null) }.pushAbos
        assertEquals(setOf("Zoo" to "Hafen", "Central Station" to "Airport"), onServer.map { (it as IntervalPushAbo).reqParams.run { start?.name to target?.name } }.toSet())

        navigation(activity).pop()
        idleUntil { top(activity) is PushCenterMainScreen }
        row(activity, "Central Station – Airport")
    }

    // A new end keeps the begin while the interval stays within the maximum; past it the begin
    // follows the end, and the interval never shrinks below the minimum.
    @Test
    fun aNewEndKeepsTheIntervalWithinItsBounds() {
        val abo = IntervalPushAbo(ConnectionRequest2(Location(name = "Zoo"), Location(name = "Hafen"), at(7, 0).toLocalDateTime(), intervalMinutes = 60))
        abo.setIntervalEnd(at(8, 30), 120, 5)
        assertEquals("07:00", abo.intervalBegin.format("HH:mm"))
        assertEquals(90, abo.reqParams.intervalMinutes)
        abo.setIntervalEnd(at(10, 0), 120, 5)
        assertEquals("08:00", abo.intervalBegin.format("HH:mm"))
        assertEquals(120, abo.reqParams.intervalMinutes)
        abo.setIntervalEnd(at(8, 2), 120, 5)
        assertEquals("07:57", abo.intervalBegin.format("HH:mm"))
        assertEquals(5, abo.reqParams.intervalMinutes)
    }
}
