package de.talnolor.app.menu.navigationactions

import android.view.ViewGroup
import android.widget.TextView
import de.talnolor.android.R
import de.talnolor.app.menu.MoreScreenBuilderKt.buildMoreScreenItems
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import talnolor.AppSettings
import talnolor.ConfigStore
import talnolor.ScreenHostActivity
import talnolor.WebViewScreen

/**
 * The More action opens the More screen under its title, with a block for each group its configuration lists: the
 * FAQ, privacy and imprint entries, each with its description; a tap on one opens its page on the stack.
 */
@RunWith(RobolectricTestRunner::class)
class MoreScreenTest {
    @Test
    fun moreActionShowsTheMoreScreen() {
        val activity = Robolectric.buildActivity(ScreenHostActivity::class.java).setup().get()
        AppSettings(activity.application, ConfigStore(activity.application))
        val screen = More.createScreen(activity)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()
        ShadowLooper.idleMainLooper()

        assertEquals("More", screen.title)
        val groups = screen.requireView().findViewById<ViewGroup>(R.id.container_more_screen)
        assertEquals(buildMoreScreenItems().size, groups.childCount)
        val entries = groups.getChildAt(0) as ViewGroup
        assertEquals(3, entries.childCount)
        val faq = entries.getChildAt(0)
        assertEquals("FAQ", faq.findViewById<TextView>(R.id.settings_button_title).text.toString())
        assertEquals(activity.getString(R.string.haf_more_faq_descr), faq.findViewById<TextView>(R.id.settings_button_description).text.toString())
        faq.performClick()
        assertTrue(activity.stack.last() is WebViewScreen)
        assertEquals("FAQ", activity.stack.last().title)
    }
}
