/*
 * Activity result contract that starts the app's QR scanner in SIMPLE mode with no input and
 * returns the scanned code.
 */
package talnolor

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import de.talnolor.android.QrCodeScanner

class QrCodeScanContract : ActivityResultContract<Void?, String?>() {
    override fun createIntent(context: Context, input: Void?): Intent {
        // setPackage limits resolution to this app's own package, so other apps handling the
        // action are ignored.
        return Intent("de.talnolor.actions.QRCODE")
            .setPackage(context.packageName)
            .putExtra("de.talnolor.extras.QR_SCANNER_MODE", QrCodeScanner.Mode.SIMPLE)
    }

    /**
     * Cancellation, a null intent, or a missing extra all yield null.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): String? =
        if (resultCode == Activity.RESULT_OK && intent != null) {
            intent.getStringExtra("de.talnolor.extras.QR_CODE")
        } else {
            null
        }
}
