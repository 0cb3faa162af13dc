/*
 * Reads the shipped configuration under the plain Robolectric runner, so the app is not started
 * and the tests build the settings themselves. They check three things: that the static accessors
 * see the same values, that the locale follows the system language when the config lists it, and
 * that setDarkmodeIfAvailable picks the night mode from the DARK_MODE key.
 */
package de.talnolor.app

import androidx.appcompat.app.AppCompatDelegate
import de.talnolor.ui.utils.setDarkmodeIfAvailable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import talnolor.AppSettings
import talnolor.ConfigStore
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class AppConfigurationTest {

    private val context = RuntimeEnvironment.getApplication()
    private lateinit var settings: AppSettings

    @Before
    fun readShippedConfiguration() {
        // Every test reads through static accessors such as AppSettings.instance, so this
        // constructor must run before them.
        settings = AppSettings(context, ConfigStore(context))
    }

    @Test
    fun shippedConfigurationIsReadUnderEachNameOfTheConfig() {
        assertTrue(MainConfig.get().getBoolean("USE_NAVIGATION_DRAWER", false))
        assertEquals(true, AppSettings.instance.getBoolean("USE_BOTTOM_NAVIGATION", false))
        assertEquals(listOf("en", "de"), MainConfig.config.getStringList("LANGS", "").toList())
        // The shipped test config points the server at the loopback address.
        assertTrue(MainConfig.instance.config.getString("HCI_URL", null)!!.startsWith("http://127.0.0.1:"))
        // a missing key takes the caller's default
        assertEquals(listOf("STATIONTABLE", "CONNECTION"), AppConfig.getInstance().getStringArray("WIDGET_TABS", "STATIONTABLE:CONNECTION").toList())
        assertTrue(MainConfig.flags.isPushModeEnabled(4))
    }

    @Test
    @Config(qualifiers = "de-rDE")
    fun appLanguageIsTheSystemLanguageWhenTheConfigListsIt() {
        // initSystemLanguages must see the de-rDE configuration before setupLocale chooses from
        // LANGS.
        LocaleUtils.initSystemLanguages(context.resources.configuration)
        val localized = LocaleUtils.setupLocale(context)
        assertEquals("de", Locale.getDefault().language)
        assertEquals("de", localized.resources.configuration.locales[0].language)
    }

    @Test
    fun darkModeFollowsTheSystemOnlyWhenTheConfigSwitchesItOn() {
        setDarkmodeIfAvailable()
        // Without a DARK_MODE key the mode is MODE_NIGHT_NO.
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode())
        // Replacing the map with DARK_MODE set to "1" makes the next call follow the system.
        MainConfig.store.values = MainConfig.store.values + ("DARK_MODE" to "1")
        setDarkmodeIfAvailable()
        assertEquals(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, AppCompatDelegate.getDefaultNightMode())
    }
}
