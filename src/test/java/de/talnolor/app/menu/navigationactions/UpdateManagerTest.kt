package de.talnolor.app.menu.navigationactions

import android.content.Intent
import de.talnolor.app.AppStartRunner
import de.talnolor.app.TalnolorApplication
import de.talnolor.main.startApp
import de.talnolor.main.tapDrawer
import de.talnolor.stubs.HciServer
import de.talnolor.tracking.Webbug
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import talnolor.idleUntil

/** The drawer's Updates entry starts the updater in a new task. */
@RunWith(AppStartRunner::class)
@Config(application = TalnolorApplication::class)
class UpdateManagerTest {
    private val server = HciServer().start()

    @After
    fun stop() {
        server.stop()
        Webbug.disableTracking()
    }

    @Test
    fun updaterEntryStartsTheUpdaterInANewTask() {
        val activity = startApp(server).get()
        tapDrawer(activity, "Updates")
        var started: Intent? = null
        idleUntil { started = started ?: shadowOf(activity).nextStartedActivity; started != null }
        assertEquals("de.talnolor.updater.MainActivity", started!!.component!!.className)
        assertEquals(activity.packageName, started!!.component!!.packageName)
        assertTrue(started!!.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
    }
}
