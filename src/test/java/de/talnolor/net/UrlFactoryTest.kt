package de.talnolor.net

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import talnolor.AppSettings
import talnolor.ConfigStore
import talnolor.LocalizedUrlFunction
import talnolor.UrlPlaceholders

@RunWith(RobolectricTestRunner::class)
class UrlFactoryTest {

    private val context = RuntimeEnvironment.getApplication()

    @After
    fun clearPlaceholders() {
        UrlPlaceholders.placeholders.clear()
    }

    @Test
    fun languageMarkersAndPlaceholdersAreFilledIn() {
        UrlPlaceholders.placeholders["CITY"] = "north"
        // In the default English locale <LANG> becomes en and <LANG3> becomes eng, and CITY fills
        // both <CITY> and __CITY__ with north.
        assertEquals(
            "http://127.0.0.1:8086/en/faq.html?l=eng&c=north&d=north",
            UrlFactory.localizeUrl(context, "http://127.0.0.1:8086/<LANG>/faq.html?l=<LANG3>&c=<CITY>&d=__CITY__")
        )
    }

    @Test
    @Config(qualifiers = "de")
    fun languageMarkersFollowTheAppLanguage() {
        assertEquals("http://127.0.0.1/de/info.html", UrlFactory.localizeUrl(context, "http://127.0.0.1/<LANG2>/info.html"))
    }

    @Test
    fun resourceUrlIsReplacedByTheNamedString() {
        // The expected value is the test build's haf_privacy_link_url string resource.
        assertEquals("http://127.0.0.1:8086/privacy.html", UrlFactory.localizeUrl(context, "haf_res_url://haf_privacy_link_url"))
    }

    @Test
    fun theLocalizedUrlFunctionLocalizesTheGivenUrl() {
        // apply takes the URL and a language, here en, and gives the same result as localizeUrl.
        val function = LocalizedUrlFunction(AppSettings(context, ConfigStore(context)))
        assertEquals("http://127.0.0.1/en/faq.html", function.apply("http://127.0.0.1/<LANG>/faq.html", "en"))
    }
}
