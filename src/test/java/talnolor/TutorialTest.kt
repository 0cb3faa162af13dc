/*
 * Starts the app against the stub HCI server, taps Tutorial on the More screen and waits until the
 * latest dialog is a showing TutorialDialog. The value stored under tutorialShown in the
 * firststart storage must equal the configured TUTORIAL_ID, which falls back to "1" when unset.
 */
package talnolor

import de.talnolor.app.AppStartRunner
import de.talnolor.app.TalnolorApplication
import de.talnolor.main.startApp
import de.talnolor.main.tapMore
import de.talnolor.stubs.HciServer
import de.talnolor.tracking.Webbug
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** The More screen's tutorial entry shows the tutorial and keeps its id, by which the start shows it once. */
@RunWith(AppStartRunner::class)
@Config(application = TalnolorApplication::class)
class TutorialTest {
    private val server = HciServer().start()

    @After
    fun stop() {
        server.stop()
        // Besides stopping the server, tracking is switched off after each test so the next app
        // start does not inherit it.
        Webbug.disableTracking()
    }

    @Test
    fun menuEntryShowsTheTutorialAndStoresItsId() {
        val activity = startApp(server).get()
        tapMore(activity, "Tutorial")
        // The dialog opens asynchronously after the tap, so the test polls until the latest dialog
        // is the tutorial and is showing.
        idleUntil { (ShadowDialog.getLatestDialog() as? TutorialDialog)?.isShowing == true }
        assertEquals(true, (ShadowDialog.getLatestDialog() as TutorialDialog).isShowing)
        assertEquals(AppConfig.instance.properties.getString("TUTORIAL_ID", "1"), StorageUtils.getStorage("firststart").get("tutorialShown"))
    }
}
