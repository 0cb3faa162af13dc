package de.talnolor.app.menu.navigationactions

import android.app.Activity
import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class UpdateManagerTest {

    @Test
    fun updaterEntryStartsTheUpdaterInANewTask() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        UpdateManager.execute(activity)
        val started = shadowOf(activity).nextStartedActivity
        assertEquals("de.talnolor.updater.MainActivity", started.component!!.className)
        assertEquals(activity.packageName, started.component!!.packageName)
        assertTrue(started.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
    }
}
