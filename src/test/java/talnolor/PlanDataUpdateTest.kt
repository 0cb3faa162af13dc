package talnolor

import android.app.Activity
import de.talnolor.app.MainConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.io.File

/**
 * The offline plan data update that the start's PlanDataImporter runs before the kernel starts: a
 * finished download is installed with the old plans kept, and a start of new plans that did not
 * finish asks for a restart and is rolled back.
 */
@RunWith(RobolectricTestRunner::class)
class PlanDataUpdateTest {

    @Test
    fun installsAFinishedDownloadAndRollsBackAnUnfinishedStart() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        AppSettings(activity, ConfigStore(activity))
        MainConfig.store.values = MainConfig.store.values +
            mapOf("OFFLINE_PLAN_DIR" to "plan", "OFFLINE_PLAN_DIR_NEW" to "plan-new", "OFFLINE_PLAN_DIR_OLD" to "plan-old")
        val root = activity.getExternalFilesDir(null)!!
        File(root, "plan").mkdirs()
        File(root, "plan/planb").writeText("1")
        File(root, "plan-new").mkdirs()
        File(root, "plan-new/planb").writeText("2")
        File(root, "plan-new/finish").createNewFile()

        assertEquals(0, PlanDirUpdater.runUpdateFirstPart(activity))
        assertEquals("2", File(root, "plan/planb").readText())
        assertEquals("1", File(root, "plan-old/planb").readText())
        assertTrue(File(root, "plan/starttest").exists())

        assertEquals(2, PlanDirUpdater.checkRestartNeeded(activity))
        assertEquals(0, PlanDirUpdater.runUpdateFirstPart(activity))
        assertEquals("1", File(root, "plan/planb").readText())
        assertFalse(File(root, "plan-old").exists())
        assertTrue(File(root, "plan-new/starttest").exists())
    }
}
