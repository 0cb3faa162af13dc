/*
 * On click, builds a ticketing URL from the given one and puts it in the arguments of a new web
 * view screen. It then pushes that screen through the fragment's navigation.
 */
package talnolor

import android.os.Bundle
import android.view.View

class OpenWebViewOnClickListener(val fragment: LinkScreen, val url: String) : View.OnClickListener {
    override fun onClick(v: View?) {
        // requireContext throws if the fragment is not attached, so clicks must arrive while it is
        // attached.
        val context = fragment.requireContext()
        val buildTicketingUrl = TicketingUtils.buildTicketingUrl(context, url)
        val bundle = Bundle()
        bundle.putString("de.talnolor.framework.WebViewScreen.URL", buildTicketingUrl)
        val screen = WebViewScreen()
        screen.setArguments(bundle)
        screenNavigation(fragment).push(screen, 7)
    }
}
