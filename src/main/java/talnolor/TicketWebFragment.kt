/*
 * Shows a ticket shop page in a WebView and links it to the app through a JavaScript bridge named
 * WebViewTicketing. onAttach reads the screen arguments into fields and registers the handlers and
 * login helpers. onCreateView passes those values to the bridge, so onAttach must run first. Links
 * to other hosts open outside the WebView through connectionHolder, and onResume then reports a
 * redirect result back to the page. onDetach undoes what onAttach set up, and geoRequest carries a
 * location prompt across the asynchronous permission request.
 */
package talnolor

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.Message
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.GeolocationPermissions
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.activity.addCallback
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import de.talnolor.android.R
import de.talnolor.app.permission.LocationPermissionChecker
import de.talnolor.ticketing.CredentialsService
import de.talnolor.utils.AppUtils
import de.talnolor.utils.isItTrue
import de.talnolor.utils.extension.setupDarkmode
import org.json.JSONObject

open class TicketWebFragment : TalnolorFragment() {

    /**
     * Bound in onAttach and unbound through its connection in onDetach; new windows and links to
     * other hosts are opened through it.
     */
    val connectionHolder = BrowserConnectionHolder()
    var webView: WebView? = null
    /**
     * Built in onAttach from the URL argument, or from an empty string when that argument is
     * missing; its host decides which pages may ask for the location and which links stay in the
     * WebView.
     */
    var url: String? = null
    /**
     * These optional arguments, like the next four, are null when absent and are handed to the
     * JavaScript bridge when the view is created.
     */
    var shpContext: String? = null
    var reconKey: String? = null
    var locationId: String? = null
    var addData: String? = null
    var provider: String? = null

    // Implementation is looked up reflectively; absent or incompatible implementations yield null
    val credentialsService: CredentialsService? =
        CredentialsServiceLoader.serviceConstructor?.newInstance(this) as? CredentialsService
    /**
     * Filled in onAttach under the keys "eos_shop" and "openid", each only when its feature or
     * auth provider is available; the same map is given to the JavaScript bridge.
     */
    val handlers = HashMap<String, TicketWebHandler>()

    /**
     * Non-null only when the EOS feature is enabled; it then also supplies the single data source
     * of the TicketDataFeeder.
     */
    var eosLogin: EosLoginHelper? = null

    /**
     * Keeps the origin and callback of the latest location prompt; each new prompt overwrites them
     * until an answer is sent.
     */
    val geoRequest = GeolocationRequest()

    /**
     * Set when a link to another host is opened outside the WebView; onResume sends a success
     * result only if this is true and redirectHandled is false, then clears both flags.
     */
    var redirectPending = false
    var redirectHandled = false

    var fileChooserHandler: FileChooserHandler? = null

    /**
     * Lets a back press step back in the page history first; false once the view is destroyed.
     */
    override fun hasInternalBackStates(): Boolean {
        return webView?.canGoBack() ?: false
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The intent handler is only installed when the activity accepts one, and onDetach clears
        // it under the same check.
        if (requireActivity() is IntentReceiver) {
            (requireActivity() as IntentReceiver).setIntentHandler(TicketWebIntentHandler(this))
        }

        arguments?.let {
            url = TicketingUtils.buildTicketingUrl(
                context,
                it.getString("de.talnolor.ticketing.web.TicketWebScreen.EXTRA_URL", "")
            )
            shpContext = it.getString("de.talnolor.ticketing.web.TicketWebScreen.EXTRA_SHP_CTX")
            reconKey = it.getString("de.talnolor.ticketing.web.TicketWebScreen.EXTRA_RECON_KEY")
            locationId = it.getString("de.talnolor.ticketing.web.TicketWebScreen.EXTRA_LOCATION_ID")
            addData = it.getString("de.talnolor.ticketing.web.TicketWebScreen.EXTRA_ADD_DATA")
            provider = it.getString("de.talnolor.ticketing.web.TicketWebScreen.EXTRA_PROVIDER")
        }

        connectionHolder.bind(context)
        // The back callback is tied to this fragment's lifecycle and starts enabled.
        handlesBackPress = true

        requireActivity().onBackPressedDispatcher.addCallback(this, true, TicketWebBackPressHandler(this))

        if (TicketingFeatures.isEnabled(TicketingFeatures.Feature.EOS)) {
            handlers["eos_shop"] =
                EosLoginController(requireActivity(), this)
            eosLogin = EosLoginHelper(requireActivity(), this)
        }
        if (AuthProviderRegistry.providers.containsKey("de.talnolor.auth.TOKEN")) {
            handlers["openid"] = OpenidTicketAuthHelper(requireActivity(), this)
        }
        // Every handler is registered first and eosLogin after them; onDetach unregisters them in
        // the same order.
        handlers.values.forEach { it.register() }
        eosLogin?.register()

        AppUtils.assertConnectivity(context, PresenterCloseAction(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created in onCreate, before the view exists, so the chrome client can always find it
        // when a page asks for a file.
        fileChooserHandler = FileChooserHandler(this)
    }

    @SuppressLint("SetJavaScriptEnabled", "AddJavascriptInterface")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.haf_screen_ticket_web, container, false)

        webView = (view.findViewById<WebView>(R.id.ticket_web_content))?.apply {
            val settings = this.settings
            // Caching is off, JavaScript and DOM storage are on, and with multiple windows enabled
            // the page's window.open calls reach onCreateWindow.
            settings.cacheMode = WebSettings.LOAD_NO_CACHE
            settings.javaScriptEnabled = true
            settings.setSupportMultipleWindows(true)
            settings.domStorageEnabled = true

            addJavascriptInterface(
                TicketJavaScriptInterface(
                    viewLifecycleOwner,
                    requireActivity(),
                    provideTalnolorViewNavigation(this@TicketWebFragment),
                    shpContext,
                    reconKey,
                    locationId,
                    addData,
                    provider,
                    handlers,
                    TicketDataFeeder(
                        viewLifecycleOwner.lifecycleScope,
                        eosLogin?.let { listOf(EosLoginDataSource(it)) }.orEmpty(),
                        TicketDataFeederListener(this@TicketWebFragment)
                    ),
                    WebViewScriptExecutor(this),
                    credentialsService
                ), "WebViewTicketing"
            )

            this.webChromeClient = object : WebChromeClient() {
                override fun onCreateWindow(
                    view: WebView,
                    isDialog: Boolean,
                    isUserGesture: Boolean,
                    resultMsg: Message
                ): Boolean {
                    // Popup windows are not opened inside this WebView; the handler and
                    // connectionHolder take them over.
                    return WebViewWindowHandler.openNewWindow(
                        view,
                        connectionHolder,
                        isUserGesture,
                        resultMsg
                    )
                }

                override fun onReceivedTitle(view: WebView, title: String) {
                    super.onReceivedTitle(view, title)
                    // Empty titles are ignored, so the fragment and the activity keep the last
                    // title they were given.
                    if (!TextUtils.isEmpty(title)) {
                        this@TicketWebFragment.setTitle(title)
                        requireActivity().title = title
                    }
                }

                override fun onGeolocationPermissionsShowPrompt(
                    origin: String,
                    callback: GeolocationPermissions.Callback
                ) {
                    // Hosts are compared exactly here, unlike the case-insensitive check in
                    // shouldOverrideUrlLoading; a prompt from another host never gets its callback
                    // invoked.
                    val originHost = Uri.parse(origin).host
                    val ticketUrlHost = Uri.parse(this@TicketWebFragment.url).host
                    // Only pages from the ticket shop's own host may ask for the location
                    if (originHost == ticketUrlHost) {
                        val locationPermChecker = LocationPermissionChecker(requireContext())
                        // Stored so that onPermissionsResult can answer the prompt after the
                        // asynchronous permission request.
                        geoRequest.origin = origin
                        geoRequest.callback = callback
                        if (locationPermChecker.areAllPermissionsGranted()) {
                            // When all location permissions are already granted, the prompt is
                            // allowed at once, with retain false, so the WebView does not remember
                            // the decision.
                            geoRequest.callback?.invoke(geoRequest.origin, true, false)
                        } else {
                            PermissionsRequester(
                                permissionsRequest,
                                locationPermChecker,
                                PermissionDialogProvider(this@TicketWebFragment.context),
                                PermissionsCallback(geoRequest)
                            ).requestPermissions(this@TicketWebFragment.viewLifecycleOwner)
                        }
                    }
                }

                override fun onShowFileChooser(
                    webView: WebView,
                    filePathCallback: ValueCallback<Array<Uri>>,
                    fileChooserParams: FileChooserParams
                ): Boolean {
                    // Returns true only when a handler exists, which tells the WebView the app
                    // will fill filePathCallback; false lets the WebView treat the chooser as not
                    // handled.
                    var special = false
                    fileChooserHandler?.let {
                        it.handleFileChooser(webView, filePathCallback, fileChooserParams)
                        special = true
                    }
                    return special
                }
            }
            this.webViewClient = object : TalnolorWebViewClient(requireContext()) {
                override fun doUpdateVisitedHistory(
                    view: WebView,
                    historyUrl: String,
                    isReload: Boolean
                ) {
                    // Refreshes the navigation only while the fragment is attached, because the
                    // navigation is looked up through it.
                    if (this@TicketWebFragment.isAdded) {
                        provideTalnolorViewNavigation(this@TicketWebFragment).refreshNavigation()
                    }
                    super.doUpdateVisitedHistory(view, historyUrl, isReload)
                }

                override fun onReceivedError(
                    view: WebView,
                    errorCode: Int,
                    description: String,
                    failingUrl: String
                ) {
                    // When the device is offline, the WebView's description is replaced with the
                    // app's offline message.
                    var desc = description
                    if (!AppUtils.isDeviceOnline(requireContext())) {
                        desc =
                            requireContext().getString(R.string.haf_error_device_offline)
                    }
                    val summary = requireContext().resources.getString(R.string.haf_error_caption)
                    // The failed page is replaced by a small HTML page with the caption as its
                    // title and heading and the description below it.
                    val errorPage =
                        "<html><head><title>" + summary + "</title></head><body><h4>" + summary + "</h4><p>" + desc + "</p></body></html>"
                    view.loadDataWithBaseURL(null, errorPage, "text/html", "UTF-8", null)
                }

                // A link stays in the WebView when it has no host or its host matches the ticket
                // URL's host ignoring case; any other host is opened outside and true stops the
                // WebView from loading it.
                override fun shouldOverrideUrlLoading(view: WebView, stringUrl: String): Boolean {
                    val targetUri = Uri.parse(stringUrl)
                    val ticketUrlUri = Uri.parse(this@TicketWebFragment.url)
                    val targetUrlHost = targetUri.host
                    val ticketUrlHost = ticketUrlUri.host

                    return if (targetUrlHost == null || targetUrlHost.equals(
                            ticketUrlHost,
                            ignoreCase = true
                        )
                    ) {
                        super.shouldOverrideUrlLoading(view, stringUrl)
                    } else {
                        val handled =
                            connectionHolder.openUrl(requireActivity(), stringUrl)
                        // If nothing could open the link, a dialog says so; otherwise the redirect
                        // is marked pending for onResume.
                        if (!handled) {
                            AlertDialog.Builder(requireContext()).apply {
                                setTitle(R.string.haf_error_caption)
                                setMessage(R.string.haf_error_no_browser_installed)
                                setPositiveButton(R.string.haf_ok, null)
                            }.show()
                        } else {
                            redirectPending = true
                        }
                        true
                    }
                }
            }
            setupDarkmode()
            // Nothing is loaded when there is no URL.
            if (this@TicketWebFragment.url != null) {
                loadUrl(this@TicketWebFragment.url!!)
            }
        }

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // The WebView is destroyed and the field nulled, so later calls such as sendRedirectResult
        // and sendAuthCode do nothing.
        webView?.destroy()
        webView = null
    }

    override fun onDetach() {
        super.onDetach()
        if (requireActivity() is IntentReceiver) {
            (requireActivity() as IntentReceiver).clearIntentHandler()
        }
        requireContext().unbindService(connectionHolder.connection)
        // Each handler is refreshed before it is unregistered.
        for (handler in handlers.values) {
            handler.refresh()
            handler.unregister()
        }
        // Only the "eos_shop" entry is removed; "openid" stays in the map until the next onAttach
        // replaces it.
        handlers.remove("eos_shop")
        eosLogin?.unregister()
    }

    override fun onResume() {
        super.onResume()

        // After returning from an external link, the page gets redirectResult with success true
        // and no data, unless redirectHandled was set first.
        if (redirectPending && !redirectHandled) {
            sendRedirectResult(map = null, success = true)
        }
        redirectPending = false
        redirectHandled = false
    }

    override fun onPermissionsResult(permissionsMask: Map<String, Boolean>) {
        // Only the fine-location entry decides the answer, with retain false; nothing happens if
        // no prompt callback has been stored.
        val fineLocationGranted = permissionsMask["android.permission.ACCESS_FINE_LOCATION"].isItTrue
        geoRequest.callback?.invoke(geoRequest.origin, fineLocationGranted, false)
    }

    fun sendRedirectResult(map: HashMap<String, String>?, success: Boolean) {
        // Once the view is destroyed, the result is dropped.
        if (webView == null) {
            return
        }
        // A null map is passed to the page as a null JSON argument.
        val json = map?.let { JSONObject(it as Map<*, *>) }
        webView?.let { TicketingUtils.callJavaScript(it, "redirectResult", success, json) }
    }

    fun sendAuthCode(provider: String, state: String?, code: String, redirectUri: String?) {
        webView?.let {
            // The page receives the arguments in the order redirectUri, provider, code, state,
            // which differs from this method's parameter order.
            TicketingUtils.callJavaScript(
                it,
                "setAuthCode",
                redirectUri,
                provider,
                code,
                state
            )
        }
    }

    /**
     * Holds the state of a single pending location prompt; each new prompt overwrites it.
     */
    inner class GeolocationRequest {
        var origin: String? = null
        var callback: GeolocationPermissions.Callback? = null
    }
}
