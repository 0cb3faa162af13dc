/*
 * Shows a web page of lines that can be subscribed to for push and connects it to an
 * AboSubscriptionManager. The page's subscribe and unsubscribe links are caught in handleUrl and
 * started as jobs on the manager's lifecycleState. The manager reports back through
 * SubscriptionCallback, which either calls JavaScript functions on the page or reloads it with the
 * subscribed lines as parameters. The manager is created in onAttach, so handleUrl, onResume and
 * reloadPage rely on attach having run, and the subscription id comes from the arguments set by
 * newInstance and read in onCreate.
 */
package talnolor

import android.content.Context
import android.os.Bundle
import de.talnolor.android.R
import de.talnolor.app.MainConfig
import de.talnolor.net.UrlFactory
import de.talnolor.utils.AppUtils
import de.talnolor.utils.material.SnackbarUtils
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference

class WebViewFactory : WebViewScreen() {

    lateinit var presenter: AboSubscriptionManager
    /**
     * Starts true and is cleared just before the first subscription load while push is accepted,
     * so later resumes don't load again; it is set back to true whenever push isn't accepted, so
     * the next resume after acceptance loads once more.
     */
    var needsSubscribe = true
    var subscriptionId: String? = null
    /**
     * Built once per screen with this instance and handed to the presenter in onAttach.
     */
    val callback = SubscriptionCallback(this)

    companion object {

        // Packs the page URL, the title, a shown refresh button and the subscription id into the
        // arguments bundle; onCreate later reads only the subscription id back.
        fun newInstance(url: String?, title: String?, subscriptionId: String?): WebViewFactory {
            val webViewFactory = WebViewFactory()
            val extras = Bundle()
            extras.putString("de.talnolor.framework.WebViewScreen.URL", url)
            extras.putString("de.talnolor.framework.WebViewScreen.TITLE", title)
            extras.putBoolean("de.talnolor.framework.WebViewScreen.SHOW_REFRESH_BUTTON", true)
            extras.putString("de.talnolor.main.LineWebViewScreen.EXTRA_SUBSCRIPTION_ID", subscriptionId)
            webViewFactory.arguments = extras
            return webViewFactory
        }

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        presenter = AboSubscriptionManager(context, callback, this)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        subscriptionId = requireArguments().getString("de.talnolor.main.LineWebViewScreen.EXTRA_SUBSCRIPTION_ID")
    }

    override fun onResume() {
        super.onResume()

        if (PushAgreement.isAccepted(context)) {
            if (needsSubscribe) {
                needsSubscribe = false

                val subscribeJob = LoadSubscriptionsJob(presenter, subscriptionId)
                presenter.lifecycleState.launch(block = subscribeJob)
            }
        } else {
            needsSubscribe = true
            // Without agreement the page is loaded with no parameter string, the same call
            // showSubscribedLines makes when it has neither lines nor a line to show.
            loadUrl(null, true)
        }
    }

    override fun goBack(): Boolean {
        return false
    }

    /**
     * Returns true only for the two scheme links it acts on and false for every other URL.
     */
    override fun handleUrl(url: String): Boolean {
        val urlScheme = requireContext().getString(R.string.haf_interapp_intent_filter_scheme)
        when {
            // Subscribe link: the part after id= is URL-decoded first and then split at the first
            // '$' into the line id and an optional push configuration, e.g. decoded 'L1$cfg' gives
            // id 'L1' and config 'cfg', while 'L1' gives config null.
            url.startsWith("$urlScheme://subscribe?id=") -> {
                var id =
                    UrlFactory.decodeString(url.substring("$urlScheme://subscribe?id=".length)).orEmpty()

                var pushConfig: String? = null
                val idx = id.indexOf('$')
                if (idx > -1) {
                    pushConfig = id.substring(idx + 1)
                    id = id.substring(0, idx)
                }
                // With agreement the subscription runs at once; otherwise the yes/no dialog is
                // shown and its listener gets the same id and config.
                if (PushAgreement.isAccepted(context)) {
                    presenter.lifecycleState.launch(block = PushLineSubscriber(presenter, id, pushConfig))
                } else {
                    val listener = PushAgreementListener(this, id, pushConfig)
                    YesNoDialog(
                        requireContext(),
                        de.talnolor.common.R.string.haf_settings_push,
                        de.talnolor.common.R.string.haf_push_user_agreement
                    ).show(
                        listener
                    )
                }

                return true
            }

            // Unsubscribe link: here the text from '$' on is cut off before decoding, and the
            // config part is dropped.
            url.startsWith("$urlScheme://unsubscribe?id=") -> {
                val action = "$urlScheme://unsubscribe?id="
                var id = url.substring(action.length)

                val idx = id.indexOf('$')
                if (idx > -1) {
                    id = id.substring(0, idx)
                }
                presenter.lifecycleState
                    .launch(block = PushLineUnsubscribeCoroutine(presenter, UrlFactory.decodeString(id).orEmpty()))

                return true
            }

            else -> return false
        }
    }

    /**
     * Reloads the subscriptions without checking the push agreement or needsSubscribe.
     */
    override fun reloadPage() {
        presenter.lifecycleState
            .launch(block = LoadSubscriptionsJob(presenter, subscriptionId))
    }

    /**
     * Holds the screen only through a WeakReference, so each callback does nothing once the screen
     * is gone.
     */
    class SubscriptionCallback(screen: WebViewFactory) : AboSubscriptionManager.AboCallback {

        val screen: WeakReference<WebViewFactory>

        init {
            this.screen = WeakReference(screen)
        }

        /**
         * Tells the page's RTWidget that push is off for the URL-encoded id, running the script on
         * the UI thread and waiting for it.
         */
        override fun deactivatePush(id: String) {
            screen.get()?.let {
                val uri = "RTWidget.setPushInactive(\"${UrlFactory.encodeString(id)}\");"
                AppUtils.runOnUiThreadAndWait(JsEvaluator(it, uri))
            }
        }

        override fun activatePush(id: String) {
            screen.get()?.let {
                val uri = "RTWidget.setPushActive(\"${UrlFactory.encodeString(id)}\");"
                AppUtils.runOnUiThreadAndWait(JsEvaluator(it, uri))
            }
        }

        /**
         * Shows the message only while the screen still has a view, since requireView would throw
         * otherwise.
         */
        override fun showErrorSnackbar(message: String) {
            screen.get()?.let { screen ->
                if (screen.view != null) {
                    AppUtils.runOnUiThread(UiTask(screen, 1))
                    SnackbarUtils.createSnackbar(screen.requireView(), message, 0).show()
                }
            }
        }

        /**
         * Builds the query for the page as 'subscribedLines=<encoded list>&showLine=<encoded
         * line>', leaving out either part when it has nothing to add, and loads the page with it.
         */
        override fun showSubscribedLines(result: SubscriptionResult, showLine: String?) {
            screen.get()?.let { screen ->
                var parameter: StringBuilder? = null
                val nodes: MutableList<String> = ArrayList()

                // Collects each non-null node id once, keeping the order of first appearance.
                for (sub in result.subscriptions) {
                    val nodeId = sub.nodeId ?: continue
                    if (!nodes.contains(nodeId)) {
                        nodes.add(nodeId)
                    }
                }

                if (nodes.size > 0) {
                    val nodeBuilder = StringBuilder()

                    for (id in nodes) {
                        nodeBuilder.append(id)

                        var filter: String? = null

                        // Filters are added only when PUSHLINE_USE_FILTER is set in the main
                        // configuration.
                        if (MainConfig.INSTANCE.getBoolean("PUSHLINE_USE_FILTER", false)) {
                            val subs = result.getSubscriptionsForNode(id)
                            var intervalsActive: String? = null
                            val windows: MutableList<TimeWindow> = ArrayList()

                            // The weekday mask comes from the node's first subscription only, and
                            // only when that one has both interval ends; e.g. weekdays true, true,
                            // false give '110'.
                            if (subs.isNotEmpty() && subs[0].intervalBegin != null && subs[0].intervalEnd != null) {
                                val activeBuilder = StringBuilder()

                                for (day in subs[0].selectedWeekdays) {
                                    activeBuilder.append(if (day) "1" else "0")
                                }

                                intervalsActive = activeBuilder.toString()

                                for (sub in subs) {
                                    val cellBegin = sub.intervalBegin
                                    val cellEnd = sub.intervalEnd

                                    if (cellBegin != null && cellEnd != null) {
                                        // A time on reference day 1 at hour-minute 0 is written as
                                        // '24:00' instead of in the default format; the end time
                                        // gets the same treatment below.
                                        val begin: String = if (cellBegin.daysSinceReference() == 1 && cellBegin.getHourMinute() == 0) {
                                            "24:00"
                                        } else {
                                            cellBegin.formatDefault()
                                        }

                                        val end: String = if (cellEnd.daysSinceReference() == 1 && cellEnd.getHourMinute() == 0) {
                                            "24:00"
                                        } else {
                                            cellEnd.formatDefault()
                                        }

                                        val window = TimeWindow(begin, end)

                                        // Each window is kept once, by equals, in first-seen
                                        // order.
                                        if (!windows.contains(window)) {
                                            windows.add(window)
                                        }
                                    }
                                }
                            }

                            // The filter is '1;' plus the mask plus the windows joined by ';';
                            // with no windows it ends in ';'.
                            if (intervalsActive != null) {
                                val filterBuilder = StringBuilder("1;").append(intervalsActive).append(";")

                                for (i in windows.indices) {
                                    filterBuilder.append(windows[i].toString())

                                    if (i < windows.size - 1) {
                                        filterBuilder.append(";")
                                    }
                                }

                                // A single window is written twice, e.g. window W gives
                                // '1;110;W;W', while two windows give '1;110;W1;W2'.
                                if (windows.size == 1) {
                                    filterBuilder.append(";").append(windows[0].toString())
                                }

                                filter = filterBuilder.toString()
                            }
                        }

                        // Each node entry becomes the id, then '$' and the filter when there is
                        // one, then '@'.
                        if (filter != null) {
                            nodeBuilder.append("$").append(filter)
                        }

                        nodeBuilder.append("@")
                    }

                    // Drops the last '@', so nodes A and B without filters give 'A@B' before
                    // encoding.
                    parameter = StringBuilder(nodeBuilder.substring(0, nodeBuilder.length - 1))
                    parameter = StringBuilder("subscribedLines=" + UrlFactory.encodeString(parameter.toString()) + "&")
                }

                if (showLine != null) {
                    if (parameter == null) {
                        parameter = StringBuilder()
                    }
                    parameter.append("showLine=")
                    parameter.append(UrlFactory.encodeString(showLine))
                    parameter.append("&")
                }

                if (parameter != null) {
                    // Drops the trailing '&'; when there are no lines and no showLine the
                    // parameter stays null.
                    parameter = StringBuilder(parameter.substring(0, parameter.length - 1))
                }

                screen.loadUrl(parameter?.toString(), true)
            }
        }

    }
}
