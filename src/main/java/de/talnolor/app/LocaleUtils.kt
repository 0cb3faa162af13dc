package de.talnolor.app

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import androidx.core.os.ConfigurationCompat
import androidx.core.os.LocaleListCompat
import java.util.Locale

object LocaleUtils {
    private lateinit var systemLanguagesWithRegion: LocaleListCompat

    /**
     * Updates the current default locale to match one of the APPs languages and returns an appropriate Context
     */
    @JvmStatic
    fun setupLocale(context: Context): Context {
        // app languages
        val appLanguages = MainConfig.get().getStringList("LANGS", "")

        // The language comes from the system resources rather than the context, so a context whose
        // locale was already overridden does not decide the Chinese check.
        val systemLanguage = ConfigurationCompat.getLocales(Resources.getSystem().configuration).get(0)?.language

        // Chinese is always forced to the Hans script, for example zh-TW becomes zh-Hans-TW. If
        // the list has no zh match, the result is null and the context is returned unchanged.
        val newLocale = if (systemLanguage == "zh" && appLanguages.contains("zh")) {
            // force Chinese Simplified
            systemLanguagesWithRegion.getFirstMatch(arrayOf("zh"))?.let {
                Locale.Builder()
                    .setLocale(it)
                    .setScript("Hans").build()
            }
        } else {
            // Prefer application languages over language setting
            val match = systemLanguagesWithRegion.getFirstMatch(appLanguages)
            // If English matches only as a fallback and the app does not ship English, the search
            // is repeated against all installed locales.
            if (!appLanguages.contains("en") && match?.language == "en") {
                LocaleListCompat.create(*Locale.getAvailableLocales()).getFirstMatch(appLanguages)
            } else {
                match
            }
        } ?: return context // Locale unknown => no need to do anything

        // The JVM default is set even when the context already has this locale, so formatting that
        // uses Locale.getDefault stays consistent.
        Locale.setDefault(newLocale)

        val configuration = context.resources.configuration
        // Returns early when the locale already matches, so no new configuration context is
        // created.
        if (configuration.locales.get(0) == newLocale) {
            return context
        }

        // The configuration is copied, so the context's own configuration is not changed.
        val config = Configuration(configuration)
        config.setLocale(newLocale)
        return context.createConfigurationContext(config)
    }

    /**
     * Updates the systems known languages and should be called after the system configuration
     * changed.
     */
    @JvmStatic
    fun initSystemLanguages(configuration: Configuration) {
        // Must run before the first setupLocale call, because the list is lateinit.
        systemLanguagesWithRegion = ConfigurationCompat.getLocales(configuration)
    }
}
