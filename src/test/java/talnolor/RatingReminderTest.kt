/*
 * Plays four startups of the rating reminder on the host activity and reads its 'rating'
 * preferences after each one. The first start only counts, and the second asks and is put off with
 * the neutral button. The third, after the clock moves on, is declined with the negative button,
 * and the fourth shows nothing. The pending flag is static and is set again before every run.
 */
package talnolor

import android.content.DialogInterface
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

/** The rating reminder among the main activity's startup tasks. */
@RunWith(RobolectricTestRunner::class)
class RatingReminderTest {

    /**
     * Idling the main looper lets the job run and post its dialog before the caller looks for one.
     */
    private fun start(activity: BaseActivity) {
        RatingReminder.reminderPending = true
        RatingReminder(activity).job.start()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun asksOnTheConfiguredStartAndStopsOnceDeclined() {
        val activity = Robolectric.buildActivity(ScreenHostActivity::class.java).setup().get()
        val store = ConfigStore(activity.application)
        AppSettings(activity.application, store)
        StorageUtils.init(activity)
        val prefs = Storage.getPrefs("rating")

        start(activity)
        assertNull(ShadowDialog.getLatestDialog())
        assertEquals("1", prefs["numberofstarts"])

        // the second start asks; "later" keeps the reminder on with a next date
        start(activity)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("true", prefs["enabled"])
        assertTrue(prefs.contains("showNext"))

        // its next date has passed: it asks again, and "no" turns it off for good
        ShadowDialog.reset()
        // The test treats a one-minute advance of Robolectric's clock as enough to pass the next
        // date that 'later' stored.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(1))
        start(activity)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("false", prefs["enabled"])
        assertTrue(!prefs.contains("showNext"))

        // Clears the recorded dialogs, so a null below can only mean that this start showed none.
        ShadowDialog.reset()
        start(activity)
        assertNull(ShadowDialog.getLatestDialog())
        // Four starts leave the count at 3, one behind the number of starts.
        assertEquals("3", prefs["numberofstarts"])
    }
}
