package talnolor

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TableLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.switchmaterial.SwitchMaterial
import com.google.android.material.tabs.TabLayout
import de.talnolor.android.R
import de.talnolor.app.AppStartRunner
import de.talnolor.app.TalnolorApplication
import de.talnolor.app.debug.DebugInfoActivity
import de.talnolor.app.debug.LogDetailsActivity
import de.talnolor.main.TalnolorApp
import de.talnolor.main.navigation
import de.talnolor.main.startApp
import de.talnolor.main.tapDrawer
import de.talnolor.main.texts
import de.talnolor.stubs.HciServer
import de.talnolor.tracking.Webbug
import de.talnolor.utils.DateFormatType
import de.talnolor.utils.getDateString
import kotlinx.datetime.Clock
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.todayIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The settings' about row opens the app info screen; its third tap on the Play services row asks
 * for the log screen password, which opens the debug screen: its logging page lists the logged
 * requests by day once its switch is on, and an entry opens its request and response; its runtime
 * page shows what the push start keeps for it, its build page the build config, its libraries page
 * the libraries' versions, its tracking page switches the tracking log and lists the tracked events;
 * the app info's legal notice link opens the imprint page; closing the debug screen ends the
 * tracking page's refresh.
 */
@RunWith(AppStartRunner::class)
@Config(application = TalnolorApplication::class)
class DebugInfoTest {
    private val server = HciServer().start()

    @After
    fun stop() {
        server.stop()
        PreferencesUtils.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
            .remove("logging_enabled").remove("log_screen_pass").commit()
        Webbug.disableTracking()
        AppPrefs.setFlag("tracking_logging_enable", false)
        SearchRequestFactory.update(ConnectionRequest2())
    }

    private fun askPassword(playServices: TextView, password: String) {
        repeat(3) { playServices.performClick() }
        val prompt = ShadowDialog.getLatestDialog() as AlertDialog
        findEdit(prompt.window!!.decorView)!!.setText(password)
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The prompt's input field, which has no id. */
    private fun findEdit(view: View): EditText? = view as? EditText
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { findEdit(group.getChildAt(it)) } }

    /** Settings, About; returns the app info screen. */
    private fun openAppInfo(activity: TalnolorApp): View {
        tapDrawer(activity, "Settings")
        idleUntil { navigation(activity).currentFragment() is SettingsFragment }
        navigation(activity).currentFragment()!!.requireView().findViewById<View>(R.id.button_settings_about).performClick()
        idleUntil { navigation(activity).currentFragment() is AppInfoFragment }
        return navigation(activity).currentFragment()!!.requireView()
    }

    /** The app info's Play services row, whose third tap asks for the log screen password. */
    private fun playServices(activity: TalnolorApp, appInfo: View): TextView {
        val table = appInfo.findViewById<TableLayout>(R.id.table_app_info)
        val row = (0 until table.childCount).map { table.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.text_app_info_label).text == activity.getString(R.string.haf_settings_info_play_services) }
        return row.findViewById(R.id.text_app_info_value)
    }

    /** Opens the debug screen through the password 1984. */
    private fun openDebugScreen(activity: TalnolorApp, appInfo: View): ActivityController<DebugInfoActivity> {
        askPassword(playServices(activity, appInfo), "1984")
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(DebugInfoActivity::class.java.name, started.component!!.className)
        val debug = Robolectric.buildActivity(DebugInfoActivity::class.java, started).setup()
        idleUntil { debug.get().findViewById<SwitchMaterial>(R.id.check_logs) != null }
        return debug
    }

    /** Shows the page at [position] of a screen's pager and returns its laid out view once its fragment's view is there. */
    private fun <T : View> page(screen: FragmentActivity, position: Int, type: Class<*>): T {
        screen.findViewById<ViewPager2>(R.id.viewpager).currentItem = position
        idleUntil { screen.supportFragmentManager.fragments.any { type.isInstance(it) && it.view != null } }
        @Suppress("UNCHECKED_CAST")
        val view = screen.supportFragmentManager.fragments.first { type.isInstance(it) }.requireView() as T
        view.measure(0, 0); view.layout(0, 0, 1000, 20000)
        return view
    }

    /** The texts of a page's list after it has laid out its rows again. */
    private fun rows(list: RecyclerView): List<String> {
        list.measure(0, 0); list.layout(0, 0, 1000, 20000)
        return texts(list)
    }

    @Test
    fun aboutRowLeadsThroughTheLogPasswordToTheDebugPages() {
        val activity = startApp(server).get()
        while (shadowOf(activity).nextStartedActivity != null) continue
        val appInfo = openAppInfo(activity)

        // the configured number itself is wrong: the password is half of it
        askPassword(playServices(activity, appInfo), "3968")
        assertNull(shadowOf(activity).nextStartedActivity)
        val debug = openDebugScreen(activity, appInfo).get()
        val tabs = debug.findViewById<TabLayout>(R.id.tablayout)
        assertEquals(listOf("Logging", "Runtime", "Build", "Libraries", "Tracking"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })

        // the push start's ids are written with apply(): the page lists the files on disk
        idleUntil { File(debug.applicationInfo.dataDir, "shared_prefs/haf_debug_runtime_info_PUSH.xml").exists() }
        val runtime = texts(page<RecyclerView>(debug, 1, RuntimeInfoFragment::class.java))
        assertEquals("PUSH", runtime[0])
        assertTrue(runtime.toString(), runtime.any { it.startsWith("UserId = ") })
        val build = texts(page<RecyclerView>(debug, 2, BuildInfoFragment::class.java))
        assertEquals("TALNOLOR App", build[0])
        assertTrue(build.toString(), "VERSION_NAME = 9.0.1 (143)" in build)
        val libraries = texts(page<RecyclerView>(debug, 3, LibraryVersionsFragment::class.java))
        assertTrue(libraries.toString(), "androidx.appcompat:appcompat = 1.7.0" in libraries)

        // the app info screen's legal notice link opens the imprint page
        appInfo.findViewById<View>(R.id.text_app_info_legal).performClick()
        idleUntil { navigation(activity).currentFragment() is WebViewScreen }
        assertEquals("http://127.0.0.1:8086/imprint.html", shadowOf((navigation(activity).currentFragment() as WebViewScreen).webView).lastLoadedUrl)
    }

    @Test
    fun aLoggedTripSearchOpensItsRequestAndResponseAndTheTrackingPageListsTheEvents() {
        val activity = startApp(server).get()
        while (shadowOf(activity).nextStartedActivity != null) continue
        val debug = openDebugScreen(activity, openAppInfo(activity)).get()
        // the logging page's switch turns the request log on, the tracking page's node the tracking log
        debug.findViewById<SwitchMaterial>(R.id.check_logs).performClick()
        val tracking = page<RecyclerView>(debug, 4, TrackingDebugFragment::class.java)
        val logTracking = (0 until tracking.childCount).map { tracking.getChildAt(it) }.first { it is SwitchMaterial && it.text == "Log tracking" } as SwitchMaterial
        assertFalse(logTracking.isChecked)
        logTracking.performClick()
        assertTrue(AppPrefs.getFlag("tracking_logging_enable"))

        // the tracking log starts with a tracking session: tracking off and on again in the settings
        activity.onBackPressedDispatcher.onBackPressed()
        idleUntil { navigation(activity).currentFragment() is SettingsFragment }
        for (answer in listOf(DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE)) {
            navigation(activity).currentFragment()!!.requireView().findViewById<View>(R.id.button_settings_tracking).performClick()
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(answer).performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }

        // a trip search from the planner
        tapDrawer(activity, "Trip planner")
        idleUntil { navigation(activity).currentFragment() is ConnectionRequestFragment2 }
        SearchRequestFactory.update(ConnectionRequest2(Location("Central Station", LocationType.STATION, extId = "8600001"), Location("Airport", LocationType.STATION, extId = "8600004"), time = LocalDateTime(2026, 3, 16, 8, 0)))
        navigation(activity).currentFragment()!!.requireView().findViewById<View>(R.id.button_search_default).performClick()
        idleUntil { (navigation(activity).currentFragment() as? ConnectionOverviewFragment)?.let { composeTexts(it.requireView()).any { " – " in it } } == true }

        // the logging page lists it under today, the first day, which shows its entries
        val logs = page<LinearLayout>(debug, 0, LogsFragment::class.java).findViewById<RecyclerView>(R.id.list_logs)
        val today = Clock.System.todayIn(TimeZone.currentSystemDefault()).getDateString(debug, DateFormatType.LONG)
        idleUntil { rows(logs).any { it.endsWith("- TripSearch") } }
        val listed = rows(logs)
        assertEquals(today, listed[0])
        val search = (0 until logs.childCount).map { logs.getChildAt(it) as TextView }.first { it.text.endsWith("- TripSearch") }
        search.performClick()
        val started = shadowOf(debug).nextStartedActivity
        assertEquals(LogDetailsActivity::class.java.name, started.component!!.className)

        // its request page shows the request, its response page the stand-in's answer
        val details = Robolectric.buildActivity(LogDetailsActivity::class.java, started).setup().get()
        val detailTabs = details.findViewById<TabLayout>(R.id.tablayout)
        assertEquals(listOf("Request", "Response"), (0 until detailTabs.tabCount).map { detailTabs.getTabAt(it)!!.text.toString() })
        val request = page<ScrollView>(details, 0, LogDetailsRequestFragment::class.java)
        idleUntil { texts(request).size >= 4 }
        assertEquals("POST", request.findViewById<TextView>(R.id.text_log_request_method).text.toString())
        assertTrue(request.findViewById<TextView>(R.id.text_log_request_url).text.startsWith(server.url()))
        assertTrue(request.findViewById<TextView>(R.id.text_log_request_body).text.contains("\"meth\": \"TripSearch\""))
        val response = page<LinearLayout>(details, 1, LogDetailsResponseFragment::class.java)
        val body = response.findViewById<TextView>(R.id.text_log_response_body)
        idleUntil { body.text.isNotEmpty() }
        assertTrue(body.text.toString(), body.text.contains("\"outConL\""))
        assertTrue(response.findViewById<TextView>(R.id.log_get_text).text.contains("content-type->application/json", ignoreCase = true))
        // its compact share hands the request with its answer to another app through the file provider
        shadowOf(details).clickMenuItem(R.id.menu_logs_share_compact)
        idleUntil { shadowOf(details).peekNextStartedActivity() != null }
        val shared = shadowOf(details).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        val file = shared.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM)!!.single()
        assertEquals("de.talnolor.android.haf_fileprovider", file.authority)
        assertTrue(details.contentResolver.openInputStream(file)!!.reader().readText().contains("\"outConL\""))

        // the tracking page lists the events that the tracking log kept: the session's start, the planner's screen
        val events = page<RecyclerView>(debug, 4, TrackingDebugFragment::class.java)
        idleUntil { rows(events).any { "SCREEN: trip-planner" in it } }
        assertTrue(rows(events).toString(), rows(events).any { "SESSION START" in it })
    }

    @Test
    fun closingTheDebugScreenEndsTheTrackingPagesRefresh() {
        val activity = startApp(server).get()
        while (shadowOf(activity).nextStartedActivity != null) continue
        val debug = openDebugScreen(activity, openAppInfo(activity))
        page<RecyclerView>(debug.get(), 4, TrackingDebugFragment::class.java)
        val crashes = CopyOnWriteArrayList<Throwable>()
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crashes += e }
        try {
            debug.pause().stop().destroy()
            // the page refreshes once a second
            Thread.sleep(2500)
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(emptyList<Throwable>(), crashes)
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler)
        }
    }
}
