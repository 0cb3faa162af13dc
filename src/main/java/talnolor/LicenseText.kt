package talnolor

import android.content.Context
import androidx.appcompat.app.AlertDialog
import de.talnolor.android.R

/**
 * The licence texts of the libraries the app ships, shown in a dialog from the imprint page.
 */
object LicenseText {
    @JvmStatic
    fun show(context: Context) {
        val text = context.resources.openRawResource(R.raw.haf_licenses).bufferedReader().use { it.readText() }
        AlertDialog.Builder(context)
            .setTitle(R.string.haf_license_title)
            .setMessage(text)
            .setPositiveButton(R.string.haf_ok, null)
            .show()
    }
}
