package talnolor

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import de.talnolor.android.R
import de.talnolor.app.AppStartRunner
import de.talnolor.app.MainConfig
import de.talnolor.app.TalnolorApplication
import de.talnolor.app.menu.navigationactions.Push
import de.talnolor.data.push.PushDatabase
import de.talnolor.data.push.PushRepository
import de.talnolor.main.navigation
import de.talnolor.main.startApp
import de.talnolor.notification.registration.PushRegistrationHandler
import de.talnolor.stubs.HciServer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.time.LocalDate

/** A new device, registered by the app's start, subscribes a trip from its details: the push server keeps it, the push centre lists it. */
@RunWith(AppStartRunner::class)
@Config(application = TalnolorApplication::class)
class PushSubscribeTest {
    private val server = HciServer().start()
    private val app = RuntimeEnvironment.getApplication()
    private val config = MainConfig.store.values

    @After
    fun stop() {
        runBlocking(Dispatchers.IO) { PushDatabase.deleteAbos(PushRepository.getInstance().getAbos()) }
        PushDatabase.INSTANCE?.close()
        PushDatabase.INSTANCE = null
        app.getSharedPreferences("com.google.android.c2dm", 0).edit().clear().commit()
        MainConfig.store.values = config
        server.stop()
    }

    @Test
    fun aTripSubscribedFromItsDetailsIsListedInThePushCentre() {
        MainConfig.store.values = MainConfig.store.values + ("HCI_URL" to server.url()) + ("PUSH_MODES" to "1")
        // a new device: the start registers it with the push server under its messaging token
        val activity = startApp(server).get()
        val handler = PushRegistrationHandler.getInstance()
        idleUntil { handler.isRegisteredOnServer(app) }
        assertTrue(handler.isRegisteredOnServer(app))
        // the first trip of tomorrow's search from Central Station to Airport, in its details
        val planner = navigation(activity).currentFragment() as ConnectionRequestFragment2
        val tomorrow = LocalDate.now().plusDays(1)
        SearchRequestFactory.update(ConnectionRequest2(Location("Central Station", LocationType.STATION, extId = "8600001"),
            Location("Airport", LocationType.STATION, extId = "8600004"), time = DateTime2(tomorrow.year, tomorrow.monthValue, tomorrow.dayOfMonth, 8, 0)))
        planner.requireView().findViewById<View>(R.id.button_search_default).performClick()
        idleUntil { (navigation(activity).currentFragment() as? ConnectionOverviewFragment)?.let { composeTexts(it.requireView()).any { " – " in it } } == true }
        val results = navigation(activity).currentFragment() as ConnectionOverviewFragment
        clickCompose(results.requireView(), composeTexts(results.requireView()).first { " – " in it })
        idleUntil { (navigation(activity).currentFragment() as? ConnectionDetailsScreen2)?.let { composeTexts(it.requireView()).isNotEmpty() } == true }

        // its push action opens the new subscription's settings; saving subscribes it
        clickCompose(navigation(activity).currentFragment()!!.requireView(), "Set alert")
        idleUntil { navigation(activity).currentFragment() is PushChannelChoiceScreen }
        val settings = navigation(activity).currentFragment()!!.requireView()
        idleUntil { settings.findViewById<View>(R.id.push_interval_delete).visibility == View.GONE }
        settings.findViewById<Button>(R.id.push_interval_save).performClick()
        idleUntil { navigation(activity).currentFragment() is ConnectionDetailsScreen2 }
        val ids = runBlocking { ApiClientFactory.createSubscriptionService(app).searchChannelInfo(handler.getUserId(app)) }
        assertEquals(1, ids.size)

        activity.showStack(Push)
        idleUntil { navigation(activity).currentFragment() is PushCenterMainScreen }
        val list = navigation(activity).currentFragment()!!.requireView().findViewById<RecyclerView>(R.id.list_subscriptions)
        fun titles(): List<CharSequence?> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1000, 3000)
            return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.text_subscription_title)?.text }
        }
        idleUntil { "Central Station – Airport" in titles() }
        assertEquals(listOf("Central Station – Airport"), titles().filterNotNull().map { it.toString() })
        assertEquals(listOf(ids.single()), runBlocking(Dispatchers.IO) { PushRepository.getInstance().getAbos() }.map { it.id })
    }
}
