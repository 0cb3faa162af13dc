/*
 * Starts the real TalnolorApplication under AppStartRunner and checks what its onCreate leaves
 * behind: the app context holder, the push repository, and exactly one enqueued unique widget
 * work.
 */
package de.talnolor.app

import androidx.work.WorkInfo
import androidx.work.WorkManager
import de.talnolor.data.push.PushRepository
import de.talnolor.tracking.Webbug
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import talnolor.AppContextHolder

@RunWith(AppStartRunner::class)
@Config(application = TalnolorApplication::class)
class TalnolorApplicationTest {

    /**
     * Tracking is switched off after each test.
     */
    @After
    fun stopTracking() = Webbug.disableTracking()

    @Test
    fun onCreateSetsUpTheStoresAndTheWidgetWork() {
        val app = RuntimeEnvironment.getApplication()
        assertSame(app, AppContextHolder.appContext)
        assertNotNull(PushRepository.instance)
        // WorkManager, set up by the manifest's startup provider, holds the widget keep-alive work
        val work = WorkManager.getInstance(app).getWorkInfosForUniqueWork("de.talnolor.appWidgetWorkerKeepEnabled").get()
        // single() fails on zero entries as well as on more than one.
        assertEquals(WorkInfo.State.ENQUEUED, work.single().state)
    }
}
