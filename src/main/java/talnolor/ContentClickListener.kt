/*
 * Forwards a click on a map-mode row to the handler with that row's content, ignoring clicks while
 * the holder has no content.
 */
package talnolor

import android.view.View

internal class ContentClickListener(private val handler: MapOverlayModeCallback, private val contentHolder: MapModeSelectAdapter.ViewHolder) : View.OnClickListener {

    override fun onClick(view: View) {
        val content = this.contentHolder.content ?: return
        this.handler.invoke(content)
    }
}
