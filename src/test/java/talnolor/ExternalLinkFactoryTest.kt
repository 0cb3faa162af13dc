/*
 * Checks how ExternalLinkFactory turns a tariff source into a link and opens it, using a
 * navigation double that records every fragment it is given. Each test builds a Robolectric
 * activity, then either resolves a link from a TariffSource or builds one from Base64-encoded
 * content. It opens the link with openLink and inspects the fragments the navigation received. The
 * tariff-search tests construct AppSettings on the activity's application before any link is
 * built.
 */
package talnolor

import android.util.Base64
import androidx.core.os.BundleCompat
import androidx.fragment.app.FragmentActivity
import de.talnolor.tariff.TariffListScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * A location's tariff link, as the tariff link provider resolves and opens it: content the app
 * cannot open is passed over for the next info, and an internal URL opens in the web view screen;
 * a tariff search context runs or opens the tariff search.
 */
@RunWith(RobolectricTestRunner::class)
class ExternalLinkFactoryTest {

    /**
     * Every fragment that is pushed or inserted lands here in call order. JUnit creates a new test
     * instance per test method, so the list starts empty in each test. A later single() therefore
     * fails if zero or several screens were shown.
     */
    private val shown = ArrayList<TalnolorFragment>()

    /**
     * Only insert and push record anything, and push ignores its stack and delegates to insert, so
     * both ways of showing a screen count alike. currentTabState throws on an empty list, because
     * last() does.
     */
    private val navigation = object : TalnolorViewNavigation {
        override fun insert(fragment: TalnolorFragment, i: Int) { shown.add(fragment) }
        override fun push(fragment: TalnolorFragment, navigationStack: NavigationStack?, i: Int) = insert(fragment, i)
        override fun pop() {}
        override fun clear() {}
        override fun currentTabState(): TalnolorFragment = shown.last()
        override fun flush() {}
        override fun topTab(): NavigationStack? = null
        override fun size() = shown.size
        override fun isEmpty() = shown.isEmpty()
        override fun peekTab(): NavigationStack? = null
        override fun setState(i: Int) {}
        override fun commit() {}
        override fun setActive(navigationStack: NavigationStack?, animated: Boolean) {}
        override fun remove(navigationStack: NavigationStack?) {}
    }

    @Test
    fun locationTariffLinkSkipsUnknownContentAndOpensInternalUrl() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val url = "https://tariffs.example/zone"
        // The primary content is UNDEFINED with no value, so resolving has to pass over it to the
        // first alternative content. That alternative holds the Base64 form of the URL.
        val source = TariffSource(
            content = Content(ContentType.UNDEFINED, null),
            alternativeContent = listOf(Content(ContentType.URL_INTERNAL, Base64.encodeToString(url.toByteArray(), Base64.DEFAULT))),
            text = "Fares",
        )
        val location = Location(name = "Central", tariff = Tariff(extCont = source))

        // The resolved link keeps the source's text but takes its type from the alternative
        // content that could be opened.
        val link = ExternalLinkFactory.resolveExternalLink(location.tariff?.linkSource, null)
        assertEquals("Fares", link.getText())
        assertEquals(ContentType.URL_INTERNAL, link.getType())
        // openLink reports true once it has handled the link, and the web view screen must receive
        // the URL decoded back to its plain string.
        assertTrue(ExternalLinkFactory.openLink(activity, link, navigation, null))

        val screen = shown.single()
        assertTrue(screen is WebViewScreen)
        assertEquals(url, screen.requireArguments().getString("de.talnolor.framework.WebViewScreen.URL"))
    }

    @Test
    fun tariffSearchContextRunsAFilterWithFareAreaAndOpensTheSearchForOneWithout() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        AppSettings(activity.application, ConfigStore(activity.application))
        // Wraps a context string as Base64 APP_CONTEXT content, builds a link from it with a
        // text-only tariff source, and returns openLink's result.
        fun open(context: String) = ExternalLinkFactory.openLink(activity, ExternalLinkFactory.buildExternalLink(
            Content(ContentType.APP_CONTEXT, Base64.encodeToString(context.toByteArray(), Base64.DEFAULT)), TariffSource(text = "Fares"), null), navigation, null)

        // a fare area with auto-start: the search runs at once and lists its tariffs
        assertTrue(open("TariffSearch:trfCtx=zone1&start=1"))
        // With auto-start the list screen may appear only after background work, so the test idles
        // until the navigation has a fragment before reading its arguments.
        idleUntil { shown.isNotEmpty() }
        val params = BundleCompat.getParcelable(shown.single().requireArguments(), TariffListScreen.EXTRA_TRF_SEARCH_PARAMS, TariffSearchParams::class.java)
        assertEquals("zone1", params?.tariffContext)

        // no fare area: the tariff search screen opens with the filter
        assertTrue(open("TariffSearch:sHide=1"))
        // shown still holds the list screen from the first step, so last() is checked here instead
        // of single().
        assertTrue(shown.last() is TariffSearchScreen)
    }

    @Test
    fun tariffSearchContextWithFareAreaButNoAutoStartOpensTheSearch() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        AppSettings(activity.application, ConfigStore(activity.application))
        val link = ExternalLinkFactory.buildExternalLink(
            Content(ContentType.APP_CONTEXT, Base64.encodeToString("TariffSearch:trfCtx=zone1".toByteArray(), Base64.DEFAULT)), TariffSource(text = "Fares"), null)
        assertTrue(ExternalLinkFactory.openLink(activity, link, navigation, null))
        // Without start=1 the fare area alone does not run the search, and exactly one search
        // screen is shown.
        assertTrue(shown.single() is TariffSearchScreen)
    }
}
