package talnolor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import de.talnolor.android.R
import de.talnolor.tracking.Webbug
import de.talnolor.ui.view.ConnectionOverviewHeaderView
import de.talnolor.ui.view.ConnectionView
import de.talnolor.utils.AppUtils
import de.talnolor.utils.ErrorMessageFormatter
import de.talnolor.utils.MemoryLeakFragmentCounter
import de.talnolor.utils.getRequestParams
import kotlinx.coroutines.Job

open class FavoriteConnectionFragment : Fragment() {
    var connectionView: ConnectionView? = null
    var rootView: ViewGroup? = null
    var loadingView: View? = null
    var errorView: TextView? = null
    var noContentView: FrameLayout? = null
    var trackingName: String? = null
    var loadJob: Job? = null
    lateinit var requestParams: ConnectionRequest2
    lateinit var connectionLoader: CachedConnectionLoader
    var loadFromCache = false

    /**
     * Registers at construction so that instances which outlive their use can be counted.
     */
    init {
        MemoryLeakFragmentCounter.getInstance().add(this)
    }

    /**
     * Arguments are required, so a fragment created without them fails here.
     */
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestParams = getRequestParams(
            requireArguments(),
            "de.talnolor.arguments.CONNECTIONREQUESTPARAMS"
        ) as ConnectionRequest2
        trackingName = requireArguments().getString("de.talnolor.arguments.MODULETRACKINGNAME")
        loadFromCache = requireArguments().getBoolean("de.talnolor.arguments.LOADFROMCACHE")
        connectionLoader = CachedConnectionLoader()
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view is built and loading starts only once; later calls return the cached rootView,
        // so view state survives recreation.
        if (rootView == null) {
            rootView = inflater.inflate(
                R.layout.haf_fragment_favorite_connection_page,
                container,
                false
            ) as ViewGroup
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
            if (noContentView != null) {
                // Both the placeholder and the loading indicator start visible until a result
                // arrives.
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
        connectionLoader.load(requestParams, ConnectionRequestCallback(), context, loadFromCache)
        // Only the first load may use the cache; any later reload fetches fresh data.
        loadFromCache = false
    }

    inner class ConnectionRequestCallback : NoOpSelectionListener() {
        override fun onResult(task: ConnectionSearch.Task?, holder: ConnectionHolder?) {
            // Results after the fragment is detached are dropped, since requireContext would
            // throw.
            if (holder != null && isAdded) {
                // An empty result is reported through onError using a no-connection message
                // instead of showing an empty list.
                if (holder.connections.isEmpty()) {
                    onError(
                        RequestError(
                            requireContext().getString(R.string.haf_no_connection)
                        )
                    )
                } else {
                    // The callback may run off the main thread, so view updates are posted to the
                    // UI thread.
                    AppUtils.runOnUiThread(ShowConnectionsRunnable(this, holder))
                }
            }
        }

        override fun onCancel() {
            if (isAdded) {
                val cancelledMessage = getString(R.string.haf_search_cancelled)
                AppUtils.runOnUiThread(
                    ShowMessageRunnable(this@FavoriteConnectionFragment, false, cancelledMessage)
                )
            }
        }

        override fun onError(error: RequestError) {
            if (isAdded) {
                val errorString = ErrorMessageFormatter.formatErrorForOutput(
                    requireContext(),
                    error
                )
                AppUtils.runOnUiThread(
                    ShowMessageRunnable(this@FavoriteConnectionFragment, false, errorString)
                )
            }
        }
    }

    inner class FavoriteClickListener : View.OnClickListener {
        override fun onClick(view: View?) {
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
            val dialogBuilder = AlertDialog.Builder(
                requireContext()
            )
            dialogBuilder.setMessage(R.string.haf_universallink_wait)
            dialogBuilder.setCancelable(true)
            dialogBuilder.setOnCancelListener(WaitDialogCancelListener(this@FavoriteConnectionFragment))
            val dialog = dialogBuilder.create()
            // Keeps the job so that cancelling the wait dialog can stop it.
            loadJob = AppStartup.runWithConfig(
                requireContext(),
                this@FavoriteConnectionFragment,
                ConfigLoadedCallback(this@FavoriteConnectionFragment, dialog)
            )
        }
    }
}
