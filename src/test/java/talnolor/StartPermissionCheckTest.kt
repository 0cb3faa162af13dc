/*
 * Checks whether the rationale step explains a missing location permission before asking for it.
 * checkAtStart builds a ScreenHostActivity and takes the permission result from
 * ActivityPermissionChecker. It then starts ActivityRationaleChecker.requestIfNeeded as a Deferred
 * in the activity's lifecycle scope and idles the main looper. The step either suspends behind a
 * dialog or completes. The first test leaves the permissions ungranted and confirms the dialog.
 * The second grants both permissions first and expects no dialog and an immediate true.
 */
package talnolor

import android.Manifest
import android.content.DialogInterface
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The start's permission check (the permissions checked at app start, PermissionCheckTask's rationale step):
 * a missing location permission is explained in a dialog and the request goes on once it is confirmed;
 * with the permissions granted nothing is explained.
 */
@RunWith(RobolectricTestRunner::class)
class StartPermissionCheckTest {

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // Constructed before each test, so before checkAtStart builds any activity; the instance
        // itself is not kept.
        AppSettings(app, ConfigStore(app))
    }

    private fun checkAtStart(): Pair<ScreenHostActivity, kotlinx.coroutines.Deferred<Boolean>> {
        val activity = Robolectric.buildActivity(ScreenHostActivity::class.java).setup().get()
        // The permission result is taken at this point, so permissions granted before checkAtStart
        // is called are already reflected in it.
        val result = ActivityPermissionChecker(activity).checkManagedPermissions()
        // async lets the test check isCompleted while the step waits for a click on the dialog;
        // the step's Boolean result is read later with await.
        val answer = activity.lifecycleScope.async { ActivityRationaleChecker(activity).requestIfNeeded(result) }
        // Idling runs the queued main-thread work: the coroutine starts and either shows the
        // dialog and suspends, or returns.
        shadowOf(Looper.getMainLooper()).idle()
        return activity to answer
    }

    @Test
    fun missingLocationIsExplainedAndTheRequestGoesOnWhenConfirmed() {
        val (activity, answer) = checkAtStart()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val message = dialog.findViewById<TextView>(android.R.id.message)!!.text.toString()
        assertTrue(message, message.contains(activity.getString(de.talnolor.android.R.string.haf_permission_location_rationale)))
        // While the dialog is open the request has not finished.
        assertTrue(!answer.isCompleted)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The click resumes the suspended step on the main looper, so the looper must be idled
        // again before the Deferred completes.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(answer.isCompleted)
        assertEquals(true, runBlocking { answer.await() })
    }

    @Test
    fun grantedPermissionsNeedNoExplanation() {
        // Both permissions are granted on the application before the check reads them.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.POST_NOTIFICATIONS)
        val (_, answer) = checkAtStart()
        assertNull(ShadowDialog.getLatestDialog())
        assertTrue(answer.isCompleted)
        assertEquals(true, runBlocking { answer.await() })
    }
}
