package de.talnolor.app.menu.navigationactions

import android.view.ViewGroup
import de.talnolor.android.R
import de.talnolor.app.menu.MoreScreenBuilderKt.buildMoreScreenItems
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import talnolor.AppSettings
import talnolor.ConfigStore
import talnolor.ScreenHostActivity

/** The More action opens the More screen under its title, with a block for each group its configuration lists. */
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
        assertEquals(buildMoreScreenItems().size, screen.requireView().findViewById<ViewGroup>(R.id.container_more_screen).childCount)
    }
}
