/*
 * On click, opens a WebViewScreen for the support page through the holder owner's navigator. The
 * URL comes from the URL_SUPPORT config entry, localized for the item view's context, and the
 * title is the support string resource.
 */
package talnolor

import android.os.Bundle
import android.view.View
import de.talnolor.android.R
import de.talnolor.net.UrlFactory

class SupportClickListener(private val holder: SupportItemHolder) :
    View.OnClickListener {


    override fun onClick(v: View) {
        // If the URL_SUPPORT key is missing, the config returns an empty string, which is then
        // localized.
        val supportUrl = UrlFactory.localizeUrl(
            holder.itemView.context,
            FeatureFlags.instance.config.getString("URL_SUPPORT", "")
        )
        val bundle = Bundle().apply {
            putString("de.talnolor.framework.WebViewScreen.URL", supportUrl)
            putString(
                "de.talnolor.framework.WebViewScreen.TITLE",
                holder.itemView.context.getString(R.string.haf_xbook_support)
            )
        }
        holder.owner.navigator.show(WebViewScreen().apply { arguments = bundle }, 7)

    }

}
