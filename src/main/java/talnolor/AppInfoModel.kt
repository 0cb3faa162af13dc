/*
 * Builds, once at construction, the ordered label/value rows of an app information screen, and
 * checks the code that opens the debug screen. The init block appends rows through addEntry, which
 * looks up a string resource for the label, or adds InfoEntry objects directly when the label is a
 * literal; the finished list is then published as entries. Which rows appear depends on whether
 * the app is a library, on MainConfig properties, on a blocking variant lookup and on a stored
 * flag. The Play services row carries a LogPasswordPrompt holding this model, which leads to
 * checkLogScreenPass.
 */
package talnolor

import android.content.Intent
import android.os.Build
import android.util.Pair
import androidx.fragment.app.FragmentActivity
import de.talnolor.android.R
import de.talnolor.app.MainConfig
import de.talnolor.app.debug.DebugInfoActivity
import de.talnolor.utils.AppInfoFormatter
import de.talnolor.utils.AppUtils
import de.talnolor.app.menu.navigationactions.Info
import kotlinx.coroutines.runBlocking
import java.util.Vector

class AppInfoModel(@JvmField val activity: FragmentActivity) {
    @JvmField
    var detailLevel: Int = 3
    /** The legal notice link's target: the imprint page of the Info menu entry. */
    @JvmField
    val target = Info
    /**
     * Assigned once at the end of init, so callers see the rows in the order they are appended
     * below.
     */
    val entries: ArrayList<InfoEntry>

    init {
        val list = ArrayList<InfoEntry>()
        // In a library build the main version row shows the coat version, and the app version
        // follows later as a row of its own; otherwise the app version alone is shown.
        if (AppUtils.isLibrary()) {
            addEntry(list, R.string.haf_settings_info_version, AppUtils.getCoatVersionName(activity), null)
        } else {
            addEntry(list, R.string.haf_settings_info_version, AppUtils.getAppVersionName(true), null)
        }
        val config = MainConfig.instance
        val rwlVersion = config.getProperty("VERSION_RWL")
        // Each optional config property is skipped when it is missing or empty.
        if (rwlVersion != null && rwlVersion.length > 0) {
            addEntry(list, R.string.haf_settings_info_rwl_version, rwlVersion, null)
        }
        val talnolorReleaseVersion = config.getProperty("VERSION_TALNOLOR_RELEASE")
        if (talnolorReleaseVersion != null && talnolorReleaseVersion.length > 0) {
            addEntry(list, R.string.haf_settings_info_talnolor_release_version, talnolorReleaseVersion, null)
        }
        if (AppUtils.isLibrary()) {
            addEntry(list, R.string.haf_settings_info_library_version, AppUtils.getAppVersionName(true), null)
        }
        // runBlocking holds the constructing thread until the variant job finishes; a null result
        // adds no row, otherwise the pair's second element is shown as a String.
        val variant = runBlocking { AppVariantInfoJob(this@AppInfoModel).run() } as Pair<*, *>?
        if (variant != null) {
            list.add(InfoEntry("Selected variant:", variant.second as String, null))
        }
        if (AppPrefs.getFlag("hci_url_override_enable")) {
            val caution = activity.getString(R.string.haf_hci_url_override_caution)
            list.add(InfoEntry("", caution, null))
        }
        addEntry(list, R.string.haf_settings_info_model, AppInfoFormatter.getModelName(), null)
        addEntry(list, R.string.haf_settings_info_system_version, Build.VERSION.SDK_INT.toString(), null)
        // This is the only row given a prompt, and the prompt is built with this model so it can
        // reach checkLogScreenPass.
        addEntry(
            list,
            R.string.haf_settings_info_play_services,
            AppUtils.getPlayServicesVersion(activity),
            LogPasswordPrompt(this)
        )
        addEntry(list, R.string.haf_settings_info_language, AppInfoFormatter.getLanguage(activity), null)
        addEntry(list, R.string.haf_settings_info_locale, AppInfoFormatter.getLocale(activity), null)
        addEntry(list, R.string.haf_settings_info_timezone, AppInfoFormatter.getTimezone(), null)
        val offlineInfo: Vector<Pair<String, String>>?
        if (!MainConfig.instance.isOfflineEnabled()) {
            offlineInfo = null
        } else {
            offlineInfo = Vector()
            offlineInfo.add(
                Pair(
                    activity.getString(de.talnolor.common.R.string.haf_core_offline_data) + ":",
                    activity.getString(de.talnolor.common.R.string.haf_core_plan_missing)
                )
            )
        }
        if (offlineInfo != null) {
            for (pair in offlineInfo) {
                list.add(InfoEntry(pair.first, pair.second, null))
            }
        }
        this.entries = list
    }

    /**
     * The label comes from a string resource; the value is forced non-null, so a null version or
     * locale string throws NullPointerException here.
     */
    fun addEntry(list: ArrayList<InfoEntry>, resId: Int, value: String?, prompt: LogPasswordPrompt?) {
        val label = activity.getString(resId)
        list.add(InfoEntry(label, value!!, prompt))
    }

    /**
     * Returns false for null or non-numeric input without storing anything. Any input that parses
     * is written to the default preferences before the comparison, whether or not it matches, and
     * only a match opens DebugInfoActivity. Example: a configured 100 expects 50, and because of
     * integer division a configured 101 also expects 50.
     */
    fun checkLogScreenPass(input: String?): Boolean {
        val configuredPass = AppSettings.instance.settings.getInt("LOG_SCREEN_PASS", 3968)
        if (input == null) {
            return false
        }
        // The expected pass code is half of the configured value
        val expected = configuredPass / 2
        val entered = try {
            Integer.parseInt(input)
        } catch (e: NumberFormatException) {
            return false
        } catch (e: NullPointerException) {
            return false
        }
        PreferencesUtils.getDefaultSharedPreferences(activity).edit().putString("log_screen_pass", input).apply()
        if (expected == entered) {
            activity.startActivity(Intent(activity, DebugInfoActivity::class.java))
            return true
        }
        return false
    }

    inner class InfoEntry(val label: String, val value: String, val prompt: LogPasswordPrompt?)
}
