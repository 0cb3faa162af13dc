/*
 * Exercises the launcher that wrapInCameraPermission builds around the QR scan contract. Launching
 * it first asks for the camera permission, and only a grant goes on to start the scanner activity.
 * Each callback call appends its code and its denied flag to the shared results list, so the
 * assertions check both what was delivered and how often.
 */
package de.talnolor.utils

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import talnolor.QrCodeScanContract

/** The departures-by-QR launcher of the main activity: camera permission first, then the scanner. */
@RunWith(RobolectricTestRunner::class)
class ContractUtilsTest {

    private val results = mutableListOf<Pair<String?, Boolean>>()

    private fun host(): Pair<FragmentActivity, androidx.activity.result.ActivityResultLauncher<Array<String>>> {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).create()
        // The launcher is registered after create() and before start(), because activity result
        // registrations must happen before the activity is started.
        val launcher = wrapInCameraPermission(controller.get(), QrCodeScanContract()) { code, denied -> results += code to denied }
        return controller.start().resume().get() to launcher
    }

    @Test
    fun grantedCameraOpensTheScannerAndHandsOnItsCode() {
        val (activity, launcher) = host()
        shadowOf(activity.application).grantPermissions(Manifest.permission.CAMERA)
        launcher.launch(arrayOf(Manifest.permission.CAMERA))
        // The permission result is delivered through the main looper, so the looper is idled
        // before the test looks for the started scanner.
        shadowOf(Looper.getMainLooper()).idle()
        val scan = shadowOf(activity).nextStartedActivityForResult
        assertEquals("de.talnolor.actions.QRCODE", scan.intent.action)
        // Answering with RESULT_OK and the code extra lets the contract read the code, and the
        // callback then receives it with false for denied.
        shadowOf(activity).receiveResult(scan.intent, Activity.RESULT_OK, Intent().putExtra("de.talnolor.extras.QR_CODE", "A=1@L=9000001@"))
        assertEquals(listOf("A=1@L=9000001@" to false), results)
    }

    @Test
    fun deniedCameraTellsTheCallerAndOpensNoScanner() {
        val (activity, launcher) = host()
        launcher.launch(arrayOf(Manifest.permission.CAMERA))
        val request = shadowOf(activity).lastRequestedPermission
        @Suppress("DEPRECATION")
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        assertEquals(listOf(null to true), results)
        // The only started activity is the system permission request, and the next lookup being
        // null shows that the scanner was never started.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(activity).nextStartedActivityForResult.intent.action)
        assertNull(shadowOf(activity).nextStartedActivityForResult)
    }
}
