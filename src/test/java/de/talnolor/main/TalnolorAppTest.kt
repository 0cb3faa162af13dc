package de.talnolor.main

import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import de.talnolor.android.R
import de.talnolor.app.AppStartRunner
import de.talnolor.app.TalnolorApplication
import de.talnolor.app.menu.TalnolorMenuProvider
import de.talnolor.stubs.HciServer
import de.talnolor.tracking.Webbug
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import talnolor.ConnectionRequestFragment2
import talnolor.LocationSearchScreen
import talnolor.MainConfig
import talnolor.MoreScreenFactory
import talnolor.NavigationState
import talnolor.SettingsFragment
import talnolor.TrainSearchOverviewFragment
import talnolor.TutorialDialog
import talnolor.idleUntil

/** Starts the main activity as the launcher does, with the HCI stand-in on 127.0.0.1, until its first screen shows (unless not [waitForScreen]). */
fun startApp(server: HciServer, intent: Intent = Intent(Intent.ACTION_MAIN), waitForScreen: Boolean = true): ActivityController<TalnolorApp> {
    val app = RuntimeEnvironment.getApplication()
    // granted, so the start's permission check asks nothing
    shadowOf(app).grantPermissions("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION", "android.permission.POST_NOTIFICATIONS")
    MainConfig.store.values = MainConfig.store.values + ("HCI_URL" to server.url())
    // the drawer's selected entry, which the process keeps and a new process starts without: an earlier test's is no click target then
    @Suppress("UNCHECKED_CAST")
    (TalnolorMenuProvider.getDrawerEntryChanged() as MutableLiveData<String?>).value = null
    val controller = Robolectric.buildActivity(TalnolorApp::class.java, intent.setClass(app, TalnolorApp::class.java)).setup()
    if (waitForScreen) awaitStart { navigation(controller.get()).currentFragment()?.isResumed == true }
    return controller
}

/** [intent] as another app sends it: Android finds the main activity for it through the manifest's intent filters. */
fun fromOutside(intent: Intent): Intent {
    val found = RuntimeEnvironment.getApplication().packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
    assertEquals(intent.toString(), listOf(TalnolorApp::class.java.name), found.map { it.activityInfo.name })
    return intent
}

/** The drawer's list with all its entries laid out (they run past the screen's end). */
fun drawerList(activity: TalnolorApp): RecyclerView = activity.findViewById<RecyclerView>(R.id.drawer_list).apply {
    measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
    layout(0, 0, 1000, 20000)
}

/** Waits until the started activity's screen is there ([shown]): a first start shows the tutorial, which holds it until the user closes it with its button. */
fun awaitStart(shown: () -> Boolean) {
    fun tutorial() = ShadowDialog.getShownDialogs().filterIsInstance<TutorialDialog>().firstOrNull { it.isShowing }
    idleUntil { tutorial() != null || shown() }
    tutorial()?.getButton(DialogInterface.BUTTON_POSITIVE)?.performClick()
    idleUntil(shown)
}

/** Taps the drawer's entry that shows [title]. */
fun tapDrawer(activity: TalnolorApp, title: String) {
    val drawer = drawerList(activity)
    (0 until drawer.childCount).map { drawer.getChildAt(it) }.first { title in texts(it) }.performClick()
}

/** Opens the drawer's More screen and taps its entry that shows [title] (an entry such as News shows once it has content). */
fun tapMore(activity: TalnolorApp, title: String) {
    tapDrawer(activity, "More")
    idleUntil { navigation(activity).currentFragment() is MoreScreenFactory }
    val groups = navigation(activity).currentFragment()!!.requireView().findViewById<ViewGroup>(R.id.container_more_screen)
    fun entry() = (0 until groups.childCount).map { groups.getChildAt(it) as ViewGroup }
        .flatMap { group -> (0 until group.childCount).map { group.getChildAt(it) } }.firstOrNull { title in texts(it) }
    idleUntil { entry() != null }
    entry()!!.performClick()
}

/** Types [text] into the location search that the app shows next and picks the row of [name]; returns once the search has closed. */
fun pick(activity: TalnolorApp, text: String, name: String) {
    fun input(): EditText? = activity.supportActionBar?.customView?.findViewById(R.id.input_location_name)
    idleUntil { navigation(activity).currentFragment() is LocationSearchScreen && input() != null }
    val search = navigation(activity).currentFragment() as LocationSearchScreen
    input()!!.setText(text)
    val list = search.requireView().findViewById<RecyclerView>(R.id.list_location_results)
    fun row(): View? = (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { it.contentDescription?.contains(name) == true }
    idleUntil { list.measure(0, 0); list.layout(0, 0, 1000, 2000); row() != null }
    row()!!.performClick()
    idleUntil { navigation(activity).currentFragment() !== search }
}

fun navigation(activity: TalnolorApp) = activity.viewNavigation as NavigationState

/** The texts shown under the view, in layout order. */
fun texts(view: View): List<String> = when {
    view.visibility != View.VISIBLE -> emptyList()
    view is TextView -> listOf(view.text.toString()).filter { it.isNotEmpty() }
    view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}

@RunWith(AppStartRunner::class)
@Config(application = TalnolorApplication::class)
class TalnolorAppTest {
    private val server = HciServer().start()

    @After
    fun stop() {
        server.stop()
        Webbug.disableTracking()
    }

    @Test
    fun startShowsTheTripPlannerAndTheDrawerEntryOpensItsScreen() {
        val activity = startApp(server).get()
        assertEquals(Lifecycle.State.RESUMED, activity.lifecycle.currentState)
        assertTrue(navigation(activity).currentFragment() is ConnectionRequestFragment2)
        val drawer = drawerList(activity)
        assertEquals(listOf("Trip planner", "Departures", "Home", "Alerts", "Live map", "Mobility map", "Traffic news", "Network maps", "Fare zone maps",
            "My train", "Departures by QR code", "Favourites", "Take me there", "Fares", "Tickets", "Check-in", "Offers", "Service status", "Settings",
            "Emergency contacts", "Log in", "Log out", "Support", "More"), texts(drawer))
        assertEquals(listOf("Trip planner", "Departures", "Settings"), texts(activity.bottomNavigationView!!))

        (0 until drawer.childCount).map { drawer.getChildAt(it) }.first { "Settings" in texts(it) }.performClick()
        idleUntil { navigation(activity).currentFragment() is SettingsFragment }
        assertTrue(navigation(activity).currentFragment() is SettingsFragment)
    }

    @Test
    fun aTrainSearchLinkOpensTheTrainSearchResults() {
        val link = fromOutside(Intent(Intent.ACTION_VIEW, Uri.parse("talnolor://trainsearch?input=Bus")))
        // a link without a time searches the server's now: a morning, whatever the machine's time
        server.at(java.time.LocalDateTime.of(2026, 3, 16, 8, 0))
        val activity = startApp(server, link).get()
        // the trip planner under it asks for no place at the start
        idleUntil { navigation(activity).currentFragment() is TrainSearchOverviewFragment }
        val list = navigation(activity).currentFragment()!!.requireView().findViewById<ListView>(R.id.list_train_search_result)
        idleUntil { list.count > 0 }
        list.measure(0, 0); list.layout(0, 0, 1000, 4000)
        // the next ten runs of Bus 2 from eight, in both directions by their start
        assertEquals(10, list.count)
        assertEquals(listOf("Bus 2", "Harbour Front to North Park", "Bus 2", "North Park to Harbour Front"), texts(list).take(4))
    }
}
