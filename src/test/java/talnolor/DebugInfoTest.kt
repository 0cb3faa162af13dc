package talnolor

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TableLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.switchmaterial.SwitchMaterial
import com.google.android.material.tabs.TabLayout
import de.talnolor.android.R
import de.talnolor.app.AppStartRunner
import de.talnolor.app.TalnolorApplication
import de.talnolor.app.debug.DebugInfoActivity
import de.talnolor.main.navigation
import de.talnolor.main.startApp
import de.talnolor.main.tapDrawer
import de.talnolor.main.texts
import de.talnolor.stubs.HciServer
import de.talnolor.tracking.Webbug
import de.talnolor.utils.logger.RequestFileLogger
import de.talnolor.utils.logger.RequestLogger
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.io.File

/**
 * The settings' about row opens the app info screen; its third tap on the Play services row asks
 * for the log screen password, which opens the debug screen, whose logging page lists the logged
 * HCI requests once its switch is on, its runtime page what the push start keeps for it, its build page
 * the build config; its legal notice link opens the imprint page.
 */
@RunWith(AppStartRunner::class)
@Config(application = TalnolorApplication::class)
class DebugInfoTest {
    private val server = HciServer().start()

    // The process-wide request logger keeps the context of the start that made it: this test's
    // start gets one of its own, and the earlier one is put back after.
    private val loggerField = RequestLogger::class.java.getDeclaredField("instance").apply { isAccessible = true }
    private val earlierLogger = loggerField.get(null)

    @After
    fun stop() {
        server.stop()
        loggerField.set(null, earlierLogger)
        PreferencesUtils.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
            .remove("logging_enabled").remove("log_screen_pass").commit()
        Webbug.disableTracking()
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

    @Test
    fun aboutRowLeadsThroughTheLogPasswordToTheLogs() {
        val activity = startApp(server).get()
        loggerField.set(null, RequestFileLogger(activity.application))
        while (shadowOf(activity).nextStartedActivity != null) continue
        tapDrawer(activity, "Settings")
        idleUntil { navigation(activity).currentFragment() is SettingsFragment }
        navigation(activity).currentFragment()!!.requireView().findViewById<View>(R.id.button_settings_about).performClick()
        idleUntil { navigation(activity).currentFragment() is AppInfoFragment }
        val appInfo = navigation(activity).currentFragment()!!.requireView()
        val table = appInfo.findViewById<TableLayout>(R.id.table_app_info)
        val row = (0 until table.childCount).map { table.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.text_app_info_label).text == activity.getString(R.string.haf_settings_info_play_services) }
        val playServices = row.findViewById<TextView>(R.id.text_app_info_value)

        // the configured number itself is wrong: the password is half of it
        askPassword(playServices, "3968")
        assertNull(shadowOf(activity).nextStartedActivity)
        askPassword(playServices, "1984")
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(DebugInfoActivity::class.java.name, started.component!!.className)

        val debug = Robolectric.buildActivity(DebugInfoActivity::class.java, started).setup().get()
        idleUntil { debug.findViewById<SwitchMaterial>(R.id.check_logs) != null }
        val tabs = debug.findViewById<TabLayout>(R.id.tablayout)
        assertEquals(listOf("Logging", "Runtime", "Build"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        debug.findViewById<SwitchMaterial>(R.id.check_logs).performClick()
        assertTrue(RequestLogger.getInstance().isEnabled)

        // a request of the app's HCI client is logged and listed
        runBlocking {
            BaseTalnolorClient(ApiClientFactory.createConfiguration(debug), ApiClientFactory.createHttpClient())
                .requestSingle(DataStoreLoadRequest().apply { storageId = "none" }, HciServiceMethod.DATA_STORE_LOAD)
        }
        val logs = debug.findViewById<RecyclerView>(R.id.list_logs)
        idleUntil { logs.adapter!!.itemCount == 1 }
        assertEquals(1, logs.adapter!!.itemCount)

        fun page(position: Int, type: Class<*>): List<String> {
            debug.findViewById<ViewPager2>(R.id.viewpager).currentItem = position
            idleUntil { debug.supportFragmentManager.fragments.any { type.isInstance(it) && it.view != null } }
            val list = debug.supportFragmentManager.fragments.first { type.isInstance(it) }.requireView() as RecyclerView
            list.measure(0, 0); list.layout(0, 0, 1000, 20000)
            return texts(list)
        }
        // the push start's ids are written with apply(): the page lists the files on disk
        idleUntil { File(debug.applicationInfo.dataDir, "shared_prefs/haf_debug_runtime_info_PUSH.xml").exists() }
        val runtime = page(1, RuntimeInfoFragment::class.java)
        assertEquals("PUSH", runtime[0])
        assertTrue(runtime.toString(), runtime.any { it.startsWith("UserId = ") })
        val build = page(2, BuildInfoFragment::class.java)
        assertEquals("TALNOLOR App", build[0])
        assertTrue(build.toString(), "VERSION_NAME = 9.0.1 (143)" in build)

        // the app info screen's legal notice link opens the imprint page
        appInfo.findViewById<View>(R.id.text_app_info_legal).performClick()
        idleUntil { navigation(activity).currentFragment() is WebViewScreen }
        assertEquals("http://127.0.0.1:8086/imprint.html", shadowOf((navigation(activity).currentFragment() as WebViewScreen).webView).lastLoadedUrl)
    }
}
