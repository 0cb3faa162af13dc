package talnolor

import android.app.Activity
import android.app.Dialog
import android.webkit.WebView
import androidx.appcompat.app.AlertDialog
import de.talnolor.android.R

/** The what's new dialog under the name the More screen's entry builds it by. */
typealias WhatsNewDialogBuilder = WhatsNewDialog

/**
 * The what's new dialog: the what's new page (FeatureFlags.getWhatsNewText) in a web view, closed
 * by its button or by the page's "whatsnew://skip" link. No local resources are served to the page
 * (no file names any).
 */
class WhatsNewDialog(activity: Activity) {

    @JvmField
    val webView = WebView(activity)

    @JvmField
    val dialog: Dialog = AlertDialog.Builder(activity)
        .setTitle(R.string.haf_settings_whatsnew)
        .setView(webView)
        .setPositiveButton(R.string.haf_ok, null)
        .create()

    init {
        webView.webViewClient = WhatsNewWebViewClient(this, activity, LocalResourceInterceptor(emptyList()))
        webView.loadDataWithBaseURL(null, FeatureFlags.getWhatsNewText().orEmpty(), "text/html", "utf-8", null)
    }
}
