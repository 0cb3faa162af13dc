package talnolor

import android.app.Activity
import de.talnolor.stubs.QrCameraStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class QrCodeScanContractTest {

    @After
    fun noCode() {
        QrCameraStandIn.code = null
    }

    private fun scan(contract: QrCodeScanContract): String? {
        val intent = contract.createIntent(RuntimeEnvironment.getApplication(), null)
        val scanner = Robolectric.buildActivity(QrCameraStandIn::class.java, intent).create().get()
        return contract.parseResult(shadowOf(scanner).resultCode, shadowOf(scanner).resultIntent)
    }

    @Test
    fun stopCodeScannedByTheAppsOwnScannerComesBack() {
        val app = RuntimeEnvironment.getApplication()
        val intent = QrCodeScanContract().createIntent(app, null)
        assertEquals(QrCameraStandIn::class.java.name, app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name)
        QrCameraStandIn.code = "A=1@O=Central@L=9000001@"
        assertEquals("A=1@O=Central@L=9000001@", scan(QrCodeScanContract()))
    }

    @Test
    fun cancelledOrEmptyScanGivesNoCode() {
        assertNull(scan(QrCodeScanContract()))
        // An OK result code without an intent also yields null.
        assertNull(QrCodeScanContract().parseResult(Activity.RESULT_OK, null))
    }
}
