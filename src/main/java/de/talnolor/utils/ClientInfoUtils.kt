/*
 * Loads stored server-side client info in a coroutine. When its version state ranks at or above
 * the given minimum, it shows an alert that cannot be cancelled, with the server message and an
 * optional link rendered as HTML.
 */
package de.talnolor.utils

import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView
import de.talnolor.common.R
import de.talnolor.utils.concurrency.alert
import talnolor.ServersideClientInfo
import talnolor.ServersideClientInfoStorage
import talnolor.StringUtils
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object ClientInfoUtils {
    fun evaluateServersideClientInfo(context: Context, minimalState: ServersideClientInfo.VersionState) {
        GlobalScope.launch {
            val info = ServersideClientInfoStorage.loadClientInfo(context)
            // A state equal to minimalState also triggers the dialog.
            if (info.versionState.compareTo(minimalState) >= 0) {
                var msg: String? = info.message
                if (info.url != null) {
                    // The link line from a string resource is appended after the message.
                    msg = StringUtils.concat(msg, context.getString(R.string.haf_versionstate_link, info.url))
                }
                val view = LayoutInflater.from(context).inflate(R.layout.haf_layout_versionstatus, null) as TextView
                // When there is neither a message nor a URL, the text view is shown empty.
                msg?.let {
                    WebContentUtils.setHtmlText(view, it)
                }
                alert(
                    context,
                    title = Text.FromResource(R.string.haf_versionstate_title),
                    customView = view,
                    neutralButtonText = Text.FromResource(R.string.haf_versionstate_button),
                    cancelable = false,
                )
            }
        }
    }
}
