package talnolor

import de.talnolor.app.menu.navigationactions.Tutorial
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** The tutorial menu entry shows the tutorial and keeps its id, by which the start shows it once. */
@RunWith(RobolectricTestRunner::class)
class TutorialTest {

    @Test
    fun menuEntryShowsTheTutorialAndStoresItsId() {
        val host = Robolectric.buildActivity(ScreenHostActivity::class.java).setup().get()
        val store = ConfigStore(host.application)
        store.values = store.values + ("TUTORIAL_ID" to "2")
        AppSettings(host.application, store)
        StorageUtils.init(host)

        Tutorial.execute(host)

        assertTrue((ShadowDialog.getLatestDialog() as TutorialDialog).isShowing)
        assertEquals("2", StorageUtils.getStorage("firststart").get("tutorialShown"))
    }
}
