/*
 * Turns a WebView file-chooser request into a system chooser intent. The chooser offers a
 * GET_CONTENT picker and, for image or capture requests, a camera capture that writes into a new
 * cache file. The capture file is kept in this contract instance, so parseResult can return it
 * when the chosen activity sends back no data URI. createIntent must therefore run before
 * parseResult on the same instance.
 */
package talnolor

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Parcelable
import android.provider.MediaStore
import android.webkit.WebChromeClient
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.content.FileProvider
import de.talnolor.common.R
import de.talnolor.utils.AppUtils
import java.io.File

class FileChooserContract : ActivityResultContract<WebChromeClient.FileChooserParams, Uri?>() {
    private var captureFile: File? = null

    override fun createIntent(context: Context, input: WebChromeClient.FileChooserParams): Intent {
        return Intent(Intent.ACTION_CHOOSER).apply {
            putExtra(Intent.EXTRA_TITLE, input.title ?: context.getString(R.string.haf_choose_file))

            val acceptTypes = input.acceptTypes
            // Camera capture is offered when the page asks for capture or any accepted type starts
            // with "image", such as "image/png".
            if (input.isCaptureEnabled || acceptTypes.any { i -> i.startsWith("image") }) {
                val captureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                val outputFile: File = AppUtils.createImageFile(context, "wvCache")
                // The camera app writes through a FileProvider content URI rather than the raw
                // file path.
                val outputUri: Uri = FileProvider.getUriForFile(context, AppUtils.getFileProviderAuthority(context), outputFile)
                captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri)
                captureFile = outputFile
                putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayOf<Parcelable>(captureIntent))
            }
            val mimeType: String = if (acceptTypes.size == 1) {
                acceptTypes.first().ifEmpty { "*/*" }
            } else {
                "*/*"
            }
            val contentIntent = Intent(Intent.ACTION_GET_CONTENT)
            contentIntent.addCategory(Intent.CATEGORY_OPENABLE)
            // normalizeMimeType lowercases the type and drops any parameters, so "Image/PNG"
            // becomes "image/png".
            contentIntent.setType(Intent.normalizeMimeType(mimeType))
            putExtra(Intent.EXTRA_INTENT, contentIntent)
        }
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Uri? {
        // A cancelled or failed result yields null.
        if (resultCode != Activity.RESULT_OK) return null

        // A picker result carries its URI in data; a result without data falls back to the stored
        // capture file.
        return intent?.data ?: Uri.fromFile(captureFile)
    }
}
