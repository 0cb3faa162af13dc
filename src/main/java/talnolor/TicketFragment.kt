/*
 * Shows a ticket in a JavaScript-enabled WebView. The fragment binds a ticket service connection
 * when attached and unbinds it on detach, and the same connection goes to the new-window handler.
 * In onCreateView the page gets a JavaScript bridge named WebViewTicketing, and the ticket whose
 * id arrives in the arguments is fetched from the entitlement repository and rendered as HTML.
 */
package talnolor

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.lifecycle.lifecycleScope
import de.talnolor.android.R
import de.talnolor.data.ticketing.EntitlementRepository
import de.talnolor.data.ticketing.EntitlementType
import kotlinx.coroutines.launch

class TicketFragment : TalnolorFragment() {

    /**
     * Created with the fragment, so it exists before onAttach binds it and survives view
     * re-creation.
     */
    val ticketWebBridge = TicketServiceConnection()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        ticketWebBridge.bind(context)
        attached = true
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val layout = inflater.inflate(R.layout.haf_screen_ticket, container, false)
        val web = layout.findViewById<WebView>(R.id.ticket_web_content)
        web.settings.javaScriptEnabled = true
        // Multiple windows must be enabled for onCreateWindow to be called; new windows are handed
        // to WebViewWindowHandler together with the bridge.
        web.settings.setSupportMultipleWindows(true)
        web.webChromeClient = object : WebChromeClient() {
            override fun onCreateWindow(view: WebView, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message): Boolean =
                WebViewWindowHandler.openNewWindow(web, ticketWebBridge, isUserGesture, resultMsg)
        }
        web.addJavascriptInterface(
            TicketJavaScriptInterface(
                viewLifecycleOwner,
                requireActivity(),
                FragmentNavigator.provideTalnolorViewNavigation(this),
                webView = WebViewWrapper(web)
            ),
            "WebViewTicketing"
        )
        // A missing id leaves the WebView empty; requireArguments throws if the fragment has no
        // arguments.
        val entitlementId = requireArguments().getString("de.talnolor.ticketing.web.TicketScreen.EXTRA_TICKET_ID")
        if (entitlementId != null) {
            // The view lifecycle scope cancels the lookup when the view is destroyed.
            viewLifecycleOwner.lifecycleScope.launch {
                val entitlement = EntitlementRepository.getInstance().getEntitlement(entitlementId)
                if (entitlement != null) {
                    // Content is loaded only for HTML entitlements with non-null content, against
                    // the configured base URL so that relative links resolve there.
                    entitlement.content?.value
                        ?.takeIf { entitlement.metadata.entitlementObjectType == EntitlementType.HTML }
                        ?.let { web.loadDataWithBaseURL(FeatureFlags.instance.getBaseUrl(), it, "text/html", "utf-8", null) }
                }
            }
        }
        return layout
    }

    override fun onDetach() {
        super.onDetach()
        requireContext().unbindService(ticketWebBridge.connection)
    }
}
