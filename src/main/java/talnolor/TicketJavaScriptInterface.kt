/*
 * Lets a ticketing web page call into the app through JavaScript. The getters hand back values
 * fixed at construction, and the store, tracking, dialog and navigation calls act at once.
 * Credential and payment calls run in coroutines and send their outcome back as "javascript:"
 * strings through callbackListener. fetchTicket and setTicket save tickets to
 * EntitlementRepository in the bridge's own coroutineScope and then ask for a sync.
 * showEntitlement waits for whatever ticket jobs of that scope are still running before it syncs
 * and shows a ticket. Its result therefore depends on those calls having been launched first.
 */
package talnolor

import android.os.Build
import android.util.Base64
import android.util.Log
import android.webkit.JavascriptInterface
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.withStateAtLeast
import de.talnolor.android.R
import de.talnolor.app.MainConfig
import de.talnolor.app.menu.navigationactions.TicketWeb
import de.talnolor.data.ticketing.Entitlement
import de.talnolor.data.ticketing.EntitlementMeta
import de.talnolor.data.ticketing.EntitlementRepository
import de.talnolor.data.ticketing.EntitlementType
import de.talnolor.proguard.Keep
import de.talnolor.ticketing.CredentialsService
import de.talnolor.ticketing.TicketEosConnector
import de.talnolor.tracking.Webbug
import de.talnolor.utils.AppUtils
import de.talnolor.utils.UiUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONException
import org.json.JSONObject
import java.util.HashMap

/**
 * The nullable parameters are all null, and authenticators is empty, when the short constructor is
 * used. In that case every call that needs them returns null, false or nothing. authenticators is
 * looked up by the provider name the page passes to requestAuthCode.
 */
class TicketJavaScriptInterface(
    private val lifecycleOwner: LifecycleOwner,
    private val activity: FragmentActivity,
    private val talnolorViewNavigation: TalnolorViewNavigation,
    private val shopContext: String?,
    private val reconstructionKey: String?,
    private val locationId: String?,
    private val tariffResultAdditionalData: String?,
    private val provider: String?,
    private val authenticators: Map<String, AbstractScreenView>,
    private val dataProvider: TicketDataFeeder?,
    private val callbackListener: CallbackListener<String>,
    private val credentialsService: CredentialsService?
) {

    /**
     * The stored ticket screen's form: the bridge of a ticket's page, with no shop context, and
     * its answers run in the ticket's web view.
     */
    constructor(
        lifecycleOwner: LifecycleOwner,
        activity: FragmentActivity,
        talnolorViewNavigation: TalnolorViewNavigation,
        webView: CallbackListener<String>
    ) : this(lifecycleOwner, activity, talnolorViewNavigation, null, null, null, null, null, emptyMap(), null, webView, null)

    /**
     * The only state behind getValue and putValue, created along with this bridge.
     */
    private val valueStore = TicketValueStore()
    /**
     * Created only when a sync is first needed, by showEntitlement or syncEntitlements, so a page
     * that never syncs never builds an EntitlementSync.
     */
    private val entitlementSync = lazy { EntitlementSync(activity) }
    /**
     * The SupervisorJob keeps one failing ticket job from cancelling its siblings. The children of
     * this job are the ticket jobs that showEntitlement waits for.
     */
    private val coroutineScope = CoroutineScope(SupervisorJob())


    // ------------------------------------------------------------------------------------------
    // MARK: WEB TICKETING BRIDGE
    // ------------------------------------------------------------------------------------------

    /**
     * Returns the provider.
     */
    @JavascriptInterface
    @Keep
    fun getProvider(): String? = provider

    /**
     * Returns the location id.
     */
    @JavascriptInterface
    @Keep
    fun getLocationId(): String? = locationId

    /**
     * Returns the reconstruction key.
     */
    @JavascriptInterface
    @Keep
    fun getReconstructionKey(): String? = reconstructionKey

    /**
     * Starts a data request at the data provider and returns the md5 key of the request.
     */
    @JavascriptInterface
    @Keep
    fun requestData(name: String?, requestId: String?): String? {
        // A null name or a missing dataProvider returns null to the page and starts no request.
        val dataName = name ?: return null
        val provider = dataProvider ?: return null
        return provider.requestData(dataName, requestId)
    }

    /**
     * Creates credentials for the given challenge and passes the result to the web page.
     */
    @JavascriptInterface
    @Keep
    fun credentialCreate(challenge: String?) {
        // Nothing happens if the challenge is null or no service is configured. On success the
        // result goes to the page as JSON through onCredentialCreate. On failure only a long toast
        // appears, and the page gets no callback.
        launchCredentialService(challenge) { service, c ->
            service.createCredentials(activity, c).fold(
                onSuccess = { result ->
                    callbackListener.onCallback("javascript:onCredentialCreate(${TicketingUtils.toJsonString(result)})")
                    Log.i("WebTicketingBridge", "onCredentialCreate")
                },
                onFailure = { error ->
                    UiUtils.showToast(activity, error.message, Toast.LENGTH_LONG)
                }
            )
        }
    }

    /**
     * Returns the additional data of the tariff result.
     */
    @JavascriptInterface
    @Keep
    fun getTariffResultAdditionalData(): String? = tariffResultAdditionalData

    /**
     * Gets the credentials for the given challenge and passes the result to the web page.
     */
    @JavascriptInterface
    @Keep
    fun credentialGet(challenge: String?) {
        // Same flow as credentialCreate, with onCredentialGet as the page callback. The failure
        // toast is shown without the long-duration argument.
        launchCredentialService(challenge) { service, c ->
            service.getCredentials(activity, c).fold(
                onSuccess = { result ->
                    callbackListener.onCallback("javascript:onCredentialGet(${TicketingUtils.toJsonString(result)})")
                    Log.i("WebTicketingBridge", "onCredentialGet")
                },
                onFailure = { error ->
                    UiUtils.showToast(activity, error.message)
                }
            )
        }
    }

    /**
     * Returns silently on a null challenge and logs an error when no service is configured. The
     * block runs in the activity's lifecycleScope, so it is cancelled if the activity is destroyed
     * before the service answers.
     */
    private fun launchCredentialService(challenge: String?, block: suspend (CredentialsService, String) -> Unit) {
        val c = challenge ?: return
        val crs = credentialsService ?: run {
            Log.e("WebTicketingBridge", "Error: Credential service is not configured.")
            return
        }
        activity.lifecycleScope.launch { block.invoke(crs, c) }
    }

    /**
     * Reads a value from the value store.
     */
    @JavascriptInterface
    @Keep
    fun getValue(key: String?): String? = valueStore.storage.getValue(key)

    /**
     * Writes a value to the value store.
     */
    @JavascriptInterface
    @Keep
    fun putValue(key: String?, value: String?) {
        // A null key or value is ignored, so the page cannot clear an entry by writing null.
        if (key != null && value != null) {
            valueStore.storage.putValue(key, value)
        }
    }

    /**
     * Open url in external app.
     */
    @JavascriptInterface
    @Keep
    fun openExternal(url: String?) {
        // A null url does nothing.
        url?.let { AppUtils.viewUrl(activity, url) }
    }

    /**
     * Show an alert dialog to the user.
     */
    @JavascriptInterface
    @Keep
    fun showDialog(title: String?, message: String?, button: String?) =
        activity.lifecycleScope.launch {
            // Suspends until the activity is at least STARTED, so a dialog is never built while it
            // is stopped. If the activity is destroyed first, the coroutine is cancelled and no
            // dialog appears.
            activity.lifecycle.withStateAtLeast(Lifecycle.State.STARTED) {
                AlertDialog.Builder(activity)
                    .setTitle(title)
                    .setMessage(message)
                    .setPositiveButton(button, null)
                    .setCancelable(true)
                    .show()
            }
        }

    /**
     * Returns the shop context value.
     */
    @JavascriptInterface
    @Keep
    fun getShopContext(): String? = shopContext

    /**
     * Returns a platform property or the configured value for the given name.
     */
    @JavascriptInterface
    @Keep
    fun getProperty(name: String?) = when (name) {
        "PLATFORM" -> {
            "android"
        }
        "LANG_ISO_639_1" -> {
            // The language comes from resources, so it follows the configured resource for the
            // active locale.
            activity.getString(R.string.haf_config_language_key2)
        }
        "APP_VERSION" -> {
            // Reads the app's own package info.
            val info = activity.packageManager.getPackageInfo(activity.packageName, 0)
            // longVersionCode exists only from API 28 (P). Older devices fall back to the int
            // versionCode.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                info.longVersionCode.toString()
            } else {
                info.versionCode.toString()
            }
        }
        else -> {
            // Every other name, null included, is looked up in MainConfig.
            MainConfig.getInstance().getProperty(name)
        }
    }

    /**
     * Synchronizes the entitlements and shows the entitlement with the given id.
     * A progress dialog is shown while waiting.
     */
    @JavascriptInterface
    @Keep
    fun showEntitlement(text: String?) {
        // Runs on the main thread so the dialogs can be shown and dismissed directly.
        activity.lifecycleScope.launch(Dispatchers.Main) {
            // wait for the ticket jobs that are still running
            val runningJobs = (coroutineScope.coroutineContext[Job]?.children ?: emptySequence()).toList()
            // Only jobs still attached to coroutineScope at this moment are waited for. A
            // fetchTicket launched afterwards is not included.
            if (runningJobs.any()) {
                // The waiting dialog appears only when there is something to wait for.
                val dialog = AlertDialog.Builder(activity)
                    .setView(R.layout.haf_view_progress_indeterminate)
                    .create()
                dialog.show()
                // Suspends rather than blocks, so the dialog stays responsive while the ticket
                // jobs finish.
                runningJobs.joinAll()
                dialog.dismiss()
            }
            // The back stack is cleared before TicketWeb is pushed, so the entitlement opens on a
            // fresh stack.
            talnolorViewNavigation.clearBackStack()
            talnolorViewNavigation.push(TicketWeb, animate = true)

            val syncDialog = AlertDialog.Builder(activity)
                .setView(R.layout.haf_view_progress_indeterminate)
                .create()
            syncDialog.show()
            // The sync runs between showing and dismissing its own progress dialog, after the
            // waited-for ticket jobs have saved their entitlements.
            entitlementSync.value.sync()
            syncDialog.dismiss()
            // A null text counts as a failure without calling EntitlementHelper.
            val result = text?.let { EntitlementHelper.showEntitlement(activity, it) } ?: false

            if (!result) {
                // The id the page passed, or "null", is formatted into the error message.
                val message = activity.getString(R.string.haf_tariff_show_entitlement_error, text)
                UiUtils.showToast(activity, message)
            }
        }
    }

    /**
     * Stores the ticket meta data and loads the ticket.
     */
    @JavascriptInterface
    @Keep
    @Suppress("LongParameterList")
    fun fetchTicket(
        productName: String?,
        extras: String?,
        id: String,
        name: String,
        info: String,
        price: String,
        timeBought: String,
        timeValidStart: String,
        timeValidEnd: String
    ) {
        // The timestamps are parsed before launching. An unparseable value becomes 0.
        val bought = parseTimestamp(timeBought)
        val start = parseTimestamp(timeValidStart)
        val end = parseTimestamp(timeValidEnd)
        // Saved in LOADING state before the ticket content is loaded, so the ticket's metadata is
        // stored before its content.
        val meta = EntitlementMeta(
            id = id,
            name = name,
            info = info,
            price = price,
            providerName = productName,
            providerProduct = extras,
            state = EntitlementState.LOADING,
            timeBought = bought,
            timeValidStart = start,
            timeValidEnd = end,
            bookeeType = EntitlementBookeeType.TICKET
        )

        coroutineScope.launch {
            try {
                // An IllegalArgumentException from saveMeta is dropped so the load below still
                // runs.
                EntitlementRepository.instance.saveMeta(meta)
            } catch (ignored: IllegalArgumentException) {
                // the entitlement is loaded anyway
            }

            // If the load returns null, nothing more is saved or synced here.
            val entitlement = EntitlementHelper.loadEntitlement(activity, meta)
            if (entitlement != null) {
                EntitlementRepository.instance.saveEntitlement(entitlement)
                // The sync starts in lifecycleOwner's scope, not in coroutineScope, so
                // showEntitlement does not wait for it.
                syncEntitlements()
            }
        }
    }

    private fun parseTimestamp(timeString: String): Long =
        try {
            // Every "Z" in the string is removed, not only a trailing one. Any exception from
            // parsing or conversion yields 0L.
            DateTime.parse(timeString.replace("Z", "")).toEpochMillis()
        } catch (e: Exception) {
            0L
        }

    /**
     * Simple event tracking.
     */
    @JavascriptInterface
    @Keep
    fun trackEvent(event: String?, params: String?) {
        // A null event is dropped. params must be a JSON object, and anything else gives an empty
        // map.
        event?.let {
            Webbug.trackExternalEvent("webticketing", it, params.parseParams())
        }
    }

    /**
     * Simple screen tracking.
     */
    @JavascriptInterface
    @Keep
    fun trackScreen(screen: String?, params: String?) {
        screen?.let {
            // Same rules as trackEvent, plus the activity for screen tracking.
            Webbug.trackExternalScreen(activity, "webticketing", it, params.parseParams())
        }
    }

    /**
     * Stores an HTML ticket.
     */
    @JavascriptInterface
    @Keep
    fun setTicket(
        productName: String?,
        extras: String?,
        id: String,
        name: String,
        info: String,
        price: String,
        timeBought: String,
        timeValidStart: String,
        timeValidEnd: String
    ) {
        // Matches "HTML" in any case, so "html" passes. Any other product name stores nothing and
        // gives no callback.
        if ("HTML".equals(productName, ignoreCase = true)) {
            coroutineScope.launch {
                // Stored directly as LOADED with type HTML. Unlike fetchTicket, providerName and
                // providerProduct are not set.
                val meta = EntitlementMeta(
                    id = id,
                    name = name,
                    info = info,
                    price = price,
                    type = EntitlementType.HTML,
                    state = EntitlementState.LOADED,
                    timeBought = parseTimestamp(timeBought),
                    timeValidStart = parseTimestamp(timeValidStart),
                    timeValidEnd = parseTimestamp(timeValidEnd),
                    bookeeType = EntitlementBookeeType.TICKET
                )
                val entitlementRepository = EntitlementRepository.instance
                // extras, when present, goes into the entitlement through the two-argument
                // constructor.
                val entitlement = if (extras != null) {
                    Entitlement(meta, extras)
                } else {
                    Entitlement(meta)
                }
                entitlementRepository.saveEntitlement(entitlement)
                syncEntitlements()
            }
        }
    }

    /**
     * Synchronizes the entitlements.
     */
    @JavascriptInterface
    @Keep
    fun syncEntitlements() {
        // Each call launches its own coroutine in lifecycleOwner's scope, so it is cancelled when
        // that owner is destroyed.
        lifecycleOwner.lifecycleScope.launch {
            entitlementSync.value.sync()
        }
    }

    /**
     * Requests an auth code from the authenticator of the given provider.
     */
    @JavascriptInterface
    @Keep
    fun requestAuthCode(provider: String, password: String?, reserve: Boolean) {
        // A provider with no registered authenticator is ignored.
        authenticators[provider]?.updateItem(password, reserve)
    }

    /**
     * Shows the ticket list.
     */
    @JavascriptInterface
    @Keep
    fun showTicketList() {
        if (TicketingUtils.isTicketListEnabled()) {
            // Opens a new TicketListScreen from TicketWeb when the ticket list is enabled.
            talnolorViewNavigation.navigateTo(TicketListScreen(), TicketWeb, 12)
        } else {
            ServiceLocator.get(TicketService::class.java)
        }
    }

    /**
     * Tests payment for availability.
     */
    @JavascriptInterface
    @Keep
    fun testPaymentAvailable(paymentData: String?, rawAuthData: String?) {
        // If either argument is null, no check runs and the page gets no onPaymentTestResult.
        if (paymentData != null && rawAuthData != null) {
            lifecycleOwner.lifecycleScope.launch {
                // The helper's callback switches to Main before calling the page. The call looks
                // like onPaymentTestResult(paymentData as JSON, authorized as JSON).
                PaymentServiceHelper.checkPaymentService(
                    lifecycle = lifecycleOwner.lifecycle,
                    paymentData = paymentData,
                    rawAuthData = rawAuthData
                ) { authorized ->
                    withContext(Dispatchers.Main) {
                        callbackListener.onCallback(
                            "javascript:onPaymentTestResult(${TicketingUtils.toJsonString(paymentData)}," +
                                TicketingUtils.toJsonString(authorized) + ")"
                        )
                    }
                }
            }
        }
    }

    /**
     * Initiate payment.
     */
    @JavascriptInterface
    @Keep
    fun pay(paymentData: String?, rawAuthData: String?, timeToLive: String?) {
        // All three arguments are required. Otherwise the page hears nothing back.
        if (paymentData != null && rawAuthData != null && timeToLive != null) {
            lifecycleOwner.lifecycleScope.launch {
                val lifecycle = lifecycleOwner.lifecycle
                PaymentServiceHelper.startPaymentService(
                    activity = activity,
                    lifecycle = lifecycle,
                    paymentData = paymentData,
                    rawAuthData = rawAuthData,
                    timeToLive = timeToLive
                ) { result ->
                    withContext(Dispatchers.Main) {
                        // Success sends onPaymentProcessed with the result. Failure sends
                        // onPaymentError with the error message as JSON, which may be null. Both
                        // carry paymentData as the first argument so the page can match the reply.
                        result.fold(
                            onSuccess = {
                                callbackListener.onCallback(
                                    "javascript:onPaymentProcessed(${TicketingUtils.toJsonString(paymentData)}," +
                                        TicketingUtils.toJsonString(it) + ")"
                                )
                            },
                            onFailure = {
                                callbackListener.onCallback(
                                    "javascript:onPaymentError(${TicketingUtils.toJsonString(paymentData)}," +
                                        TicketingUtils.toJsonString(it.message) + ")"
                                )
                            }
                        )
                    }
                }
            }
        }
    }

    /**
     * This method can be used to close the web ticketing module.
     */
    @JavascriptInterface
    @Keep
    fun close() = AppUtils.runOnUiThread {
        // JavaScript interface methods are called on the WebView's bridge thread, not the main
        // thread, so the teardown is posted to the UI thread.
        TicketingUtils.kill(talnolorViewNavigation)
    }

    /**
     * Shows the connection with the given reconstruction key.
     */
    @JavascriptInterface
    @Keep
    fun showConnectionDetails(reconKey: String) {
        lifecycleOwner.lifecycleScope.launch {
            val lifecycle = lifecycleOwner.lifecycle
            // The reconstruction runs once the lifecycle is STARTED and is started again only
            // if a stop interrupted it, not after it completed or its dialog was cancelled.
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The reconstruction is joined inside the repeat block, so a stop cancels it and
                // the next start launches it anew.
                launch { ReconstructAndShowConnection(reconKey, activity, talnolorViewNavigation).run() }.join()
                // this@launch is the outer lifecycleScope coroutine. Cancelling it ends
                // repeatOnLifecycle.
                this@launch.cancel()
            }
        }
    }

    /**
     * Shows the product screen for a relation.
     */
    @JavascriptInterface
    @Keep
    fun showTicketProductScreen(serializedRelationOrProduct: String?, base64EncodedExtras: String?): Boolean =
        showTicketProductScreen(serializedRelationOrProduct, base64EncodedExtras, "relation")

    /**
     * Shows the product screen for a relation or a product.
     */
    @JavascriptInterface
    @Keep
    fun showTicketProductScreen(
        serializedRelationOrProduct: String?,
        base64EncodedExtras: String?,
        targetType: String?
    ): Boolean {
        // With no TicketEosConnector or no targetType, the method returns false.
        val eosConnector = ServiceLocator.get(TicketEosConnector::class.java)
        if (eosConnector != null && targetType != null) {
            val tariffDisplay = when {
                // A relation is passed through unparsed. The still-encoded extras and the
                // serialized relation go into the TariffDisplay, with the EOS service name read
                // from feature flags, "talnolor" if unset.
                targetType == RELATION ->
                    if (serializedRelationOrProduct == null || base64EncodedExtras == null) {
                        null
                    } else {
                        TariffDisplay(
                            TariffDisplayType.EOS, 0, null, null, null, null, null, null, null, null, null, null,
                            0, null, false, base64EncodedExtras, serializedRelationOrProduct,
                            FeatureFlags.instance.config.getString("EOS_SERVICE", "talnolor")
                        )
                    }
                // A product must be a BookingResultDto JSON. The extras are Base64-decoded into a
                // String before building the display.
                targetType == PRODUCT -> {
                    if (serializedRelationOrProduct != null && base64EncodedExtras != null) {
                        try {
                            val bookingResult = BookingResultMapper.map(
                                TalnolorJson.decodeFromString(BookingResultDto.serializer(), serializedRelationOrProduct)
                            )
                            TariffDisplayFactory.create(
                                bookingResult,
                                String(Base64.decode(base64EncodedExtras, Base64.DEFAULT)),
                                null,
                                null
                            )
                        } catch (ignored: DecodingException) {
                            // A DecodingException makes the product case return null, so the
                            // method returns false.
                            null
                        }
                    } else {
                        null
                    }
                }
                else -> {
                    // The match is exact and case-sensitive, so "Relation" or "PRODUCT" end here
                    // and return false.
                    null
                }
            }

            // Returns true only when a display was built and handed to the connector.
            if (tariffDisplay != null) {
                eosConnector.showProduct(activity, TariffProductDataAdapter(tariffDisplay), false)
                return true
            }
        }
        return false
    }

    companion object {
        /**
         * A null receiver gives an empty map. getString turns non-string values into text, so
         * {"a":1} becomes a="1". A JSONException part way through keeps the entries already added.
         */
        private fun String?.parseParams(): HashMap<String, String> {
            val map = HashMap<String, String>()
            try {
                this?.run {
                    val params = JSONObject(this)
                    val i = params.keys()
                    while (i.hasNext()) {
                        val key = i.next()
                        map[key] = params.getString(key)
                    }
                }
            } catch (e: JSONException) {
                // invalid params are ignored
            }
            return map
        }

        /**
         * Compared with targetType in showTicketProductScreen. The overload without a target type
         * passes the same "relation" text.
         */
        private const val RELATION = "relation"
        private const val PRODUCT = "product"
    }
}

/** The web ticketing screen's name for the handlers it registers while attached. */
typealias TicketWebHandler = AbstractScreenView
