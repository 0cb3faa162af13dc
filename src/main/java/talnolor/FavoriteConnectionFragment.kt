/*
 * Shows one saved trip search as a home-screen page. onCreate reads the request parameters,
 * tracking name and cache flag from the arguments, and onCreateView inflates the page once and
 * starts a ConnectionRequest. ConnectionRequestCallback receives the result and, on the UI thread,
 * either shows the first connection or passes an error or empty result to showMessage, which shows
 * the text in the no-content area. Tapping the page records a tracking event when a tracking name
 * is set, then opens the planner with the same request. requestParams is lateinit, so onCreate
 * must run before onCreateView.
 */
package talnolor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import de.talnolor.android.R
import de.talnolor.tracking.Webbug
import de.talnolor.ui.view.ConnectionOverviewHeaderView
import de.talnolor.ui.view.ConnectionView
import de.talnolor.utils.AppUtils
import de.talnolor.utils.ErrorMessageFormatter
import de.talnolor.utils.MemoryLeakFragmentCounter
import de.talnolor.utils.getRequestParams
import kotlinx.coroutines.Job

/**
 * The class is open, but its lifecycle overrides are final, so subclasses cannot change how the
 * page is set up.
 */
open class FavoriteConnectionFragment : Fragment() {
    var connectionView: ConnectionView? = null
    var rootView: ViewGroup? = null
    var loadingView: View? = null
    var errorView: TextView? = null
    var noContentView: FrameLayout? = null
    var trackingName: String? = null
    var loadJob: Job? = null
    lateinit var requestParams: ConnectionRequest2
    var connectionLoader: ConnectionRequest? = null
    /**
     * Set from the arguments in onCreate, but loadConnection sets it back to false each time it
     * starts a request.
     */
    var loadFromCache = false

    /**
     * Every instance is registered with MemoryLeakFragmentCounter as soon as it is constructed,
     * before any lifecycle callback runs.
     */
    init {
        MemoryLeakFragmentCounter.getInstance().add(this)
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The arguments must hold the request parameters under this key: requireArguments throws
        // when no arguments are set, and the !! throws when this entry is absent.
        requestParams = requireArguments().getRequestParams<ConnectionRequest2>(
            "de.talnolor.arguments.CONNECTIONREQUESTPARAMS"
        )!!
        trackingName = requireArguments().getString("de.talnolor.arguments.MODULETRACKINGNAME")
        loadFromCache = requireArguments().getBoolean("de.talnolor.arguments.LOADFROMCACHE")
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view tree is built only once per fragment instance; a later onCreateView returns the
        // same rootView and does not start another load.
        if (rootView == null) {
            rootView = inflater.inflate(
                R.layout.haf_fragment_favorite_connection_page,
                container,
                false
            ) as ViewGroup
            // The listener sits on the root, so a tap on the page that no child handles opens the
            // planner.
            rootView!!.setOnClickListener(FavoriteClickListener())

            // setup connection overview header
            val overviewHeader = rootView!!.findViewById<ConnectionOverviewHeaderView?>(
                R.id.favorite_connection_header
            )
            if (overviewHeader != null) {
                overviewHeader.drawRightArrow = false
                overviewHeader.setData(requestParams)
            }

            // find content views
            connectionView = rootView!!.findViewById<ConnectionView?>(
                R.id.favorite_connection_content
            )
            noContentView = rootView!!.findViewById<FrameLayout?>(
                R.id.favorite_connection_layout_no_content
            )
            // The page starts in its loading state: the no-content container and the loading
            // indicator stay visible until the callback swaps them.
            if (noContentView != null) {
                noContentView!!.visibility = View.VISIBLE
            }
            loadingView = rootView!!.findViewById<View?>(R.id.favorite_connection_content_loading)
            if (loadingView != null) {
                loadingView!!.visibility = View.VISIBLE
            }
            errorView = rootView!!.findViewById<TextView?>(
                R.id.favorite_connection_content_text_error
            )

            // load connection
            loadConnection()
        }
        return rootView
    }

    fun loadConnection() {
        // the favourite's trip search through the HCI trip search (which keeps no cache)
        val context = context ?: return
        // The request is given the fragment's lifecycleScope and reports back through
        // ConnectionRequestCallback.
        connectionLoader = ConnectionRequest(ContextRequester(context, lifecycleScope), requestParams)
            .apply { setCallback(ConnectionRequestCallback()); start() }
        // The trip search has no cache to load from: every load, the first too, fetches fresh data.
        loadFromCache = false
    }

    inner class ConnectionRequestCallback : ConnectionRequest.Callback {
        override fun onConnectionsChanged(request: ConnectionRequest.SearchRequest, holder: ConnectionRequest.SearchResponse?) {
            // Null results and results that arrive after the fragment was removed are ignored.
            if (holder != null && isAdded) {
                // An empty result is handled as an UNKNOWN error carrying the no-connection text,
                // so it appears the same way as any other failure.
                if (holder.connections.isEmpty()) {
                    onError(
                        RequestError(
                            RequestError.ErrorCode.UNKNOWN, null, requireContext().getString(R.string.haf_no_connection)
                        )
                    )
                } else {
                    // Views are changed only inside AppUtils.runOnUiThread, and only the first
                    // connection of the result is shown.
                    AppUtils.runOnUiThread {
                        loadingView?.visibility = View.GONE
                        noContentView?.visibility = View.GONE
                        connectionView?.visibility = View.VISIBLE
                        connectionView?.setConnection(requestParams, holder.firstConnection)
                    }
                }
            }
        }

        fun onCancel() {
            if (isAdded) {
                // The text is resolved here, while isAdded holds, because getString needs an
                // attached fragment; only the finished string goes into the posted block.
                val cancelledMessage = getString(R.string.haf_search_cancelled)
                AppUtils.runOnUiThread { showMessage(cancelledMessage) }
            }
        }

        override fun onError(error: RequestError) {
            if (isAdded) {
                // The formatter turns the RequestError into display text with the help of the
                // context.
                val errorString = ErrorMessageFormatter.formatErrorForOutput(
                    requireContext(),
                    error
                )
                AppUtils.runOnUiThread { showMessage(errorString) }
            }
        }
    }

    /** The search's message in place of the connection. */
    fun showMessage(message: CharSequence) {
        // Both callers post this to the UI thread; it hides the loading and connection views,
        // shows the no-content container and puts the message into errorView.
        loadingView?.visibility = View.GONE
        connectionView?.visibility = View.GONE
        noContentView?.visibility = View.VISIBLE
        errorView?.text = message
    }

    inner class FavoriteClickListener : View.OnClickListener {
        override fun onClick(view: View?) {
            // Copied to a local so the null check holds for the call below; without a tracking
            // name the tap still opens the planner.
            val name = trackingName
            if (name != null) {
                Webbug.trackEvent(
                    "homescreen-module-pressed",
                    Webbug.ParamPair(
                        "type",
                        name
                    )
                )
            }
            // the favourite's trip search opens in the planner and searches
            val screen = ConfigurableScreen.Builder()
            screen.request = requestParams
            // The planner opens with the favourite's request and the departure option set.
            screen.options.setDepart(true)
            screen.show(FragmentNavigator.provideTalnolorViewNavigation(this@FavoriteConnectionFragment))
        }
    }
}
