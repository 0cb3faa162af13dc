/*
 * Launches this app's QR scanner activity to read a vehicle code. The scanned text is turned into
 * a Location decoded from JSON.
 */
package talnolor

import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.Intent

import androidx.activity.result.contract.ActivityResultContract

import de.talnolor.android.QrCodeScanner
import de.talnolor.android.R

import kotlinx.serialization.json.Json

/**
 * Provides an activity result contract which gives access to the [QrCodeScanner] module, allowing to scan a vehicle code.
 */
class QrCodeScanContract2 : ActivityResultContract<Void?, Location?>() {
    /**
     * setPackage limits the implicit action to this app's own activities, and the mode and two
     * localized texts are passed as extras.
     */
    override fun createIntent(context: Context, input: Void?) =
        Intent("de.talnolor.actions.QRCODE").setPackage(context.packageName)
            .putExtra("de.talnolor.extras.QR_SCANNER_MODE", QrCodeScanner.Mode.X_MODE)
            .putExtra("de.talnolor.extras.HINT_TEXT", context.getString(R.string.haf_xbook_scan_vehicle_code))
            .putExtra("de.talnolor.extras.ERROR_MESSAGE", context.getString(R.string.haf_xbook_scan_vehicle_code_failed))

    /**
     * The result is null if the result code is not RESULT_OK, there is no intent, or there is no
     * QR_CODE extra; text that is not valid Location JSON makes decodeFromString throw.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): Location? {
        return if (resultCode == RESULT_OK && intent != null) {
            intent.getStringExtra("de.talnolor.extras.QR_CODE")?.let {
                Json.decodeFromString(Location.serializer(), it)
            }
        } else null
    }
}
