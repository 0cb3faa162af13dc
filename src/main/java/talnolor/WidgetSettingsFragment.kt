/*
 * Lets the user configure a home screen widget by picking an earlier trip request or stop from
 * history. onAttach reads the widget id and setup intent from the arguments. onCreateView builds
 * history tabs for the widget kinds in widgetNames and listens to the view model's two events.
 * Either event ends in updateWidgetAndFinish, which saves the request, refreshes the widget,
 * queues its worker and closes the activity with RESULT_OK.
 */
package talnolor

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RemoteViews
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.core.os.BundleCompat
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import de.talnolor.android.R
import de.talnolor.data.history.History
import de.talnolor.utils.DateTimeUtils
import de.talnolor.utils.livedata.observeEvent
import de.talnolor.widget.services.LegacyWidgetWorker

class WidgetSettingsFragment : TalnolorFragment() {

    /**
     * Returned as result data on success, and null if the argument was absent.
     */
    private var setupIntent: Intent? = null
    /**
     * Stays 0 until onAttach reads it; getInt also yields 0 when the argument is missing.
     */
    private var widgetId: Int = 0

    /**
     * The fragment is its own view model store owner, so the view model is scoped to this
     * fragment.
     */
    private val ownerLazy = lazy(LazyThreadSafetyMode.NONE) { this as ViewModelStoreOwner }

    private val viewModel: RequestViewModel by ViewModelLazy(
        RequestViewModel::class,
        { (ownerLazy.value as ViewModelStoreOwner).viewModelStore },
        { ((ownerLazy.value as ViewModelStoreOwner) as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: defaultViewModelProviderFactory },
        { ((ownerLazy.value as ViewModelStoreOwner) as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty },
    )
    val widgetNames: Array<String> by lazy(WidgetNamesSource(this))

    override fun onAttach(context: Context) {
        super.onAttach(context)
        setTitle(R.string.haf_app_name)

        val bundle = requireArguments()
        setupIntent = BundleCompat.getParcelable(bundle, "ARG_SETUP_INTENT", Intent::class.java)
        widgetId = bundle.getInt("ARG_WIDGET_ID")

        // Back finishes the activity without calling setResult, so setup ends with the activity's
        // default result.
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                requireActivity().finish()
            }
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        val v = inflater.inflate(R.layout.haf_widget_settings_screen, container, false)

        val emptyText = v.findViewById<TextView>(R.id.widget_add_note)

        val tabHost = HistoryTabs(this)

        // A past trip request picked in the history configures a connection widget.
        viewModel.addressEvent.observeEvent(viewLifecycleOwner) { result ->
            updateWidgetAndFinish(result.data)
        }

        // A stop picked in the history configures a departure widget for it.
        viewModel.stopEvent.observeEvent(viewLifecycleOwner) { station ->
            updateWidgetAndFinish(TripRequestParams(station.data.location, DateTimeUtils.nowAsSystemDateTime(), true))
        }

        val list = mutableListOf<TalnolorViewTag>()

        // Only offer history tabs for the request types the widget supports
        widgetNames.forEach {
            // A name listed twice adds its tab twice, and any other name adds none.
            when (it) {
                "CONNECTION" -> HistoryTabs.addConnectionHistoryTab(list, false)
                "STATIONTABLE" -> HistoryTabs.addStationHistoryTab(list)
            }
        }
        tabHost.setupTabs(v, R.id.tabhost_history, list, false)

        // Because && binds tighter than ||, tabs show if a supported kind has at least one history
        // item. Example: with only STATIONTABLE and empty station history, the empty note shows
        // instead.
        if (widgetNames.any { it == "CONNECTION" } && History.getConnectionRequestHistory().items.size > 0 || widgetNames.any { it == "STATIONTABLE" } && History.getStationHistory().items.size > 0) {
            tabHost.tabBar?.visibility = View.VISIBLE
            tabHost.tabContent?.visibility = View.VISIBLE
            emptyText.visibility = View.GONE
        } else {
            tabHost.tabBar?.visibility = View.GONE
            tabHost.tabContent?.visibility = View.GONE
            emptyText.visibility = View.VISIBLE
        }

        return v
    }

    override fun supportsNavigationDrawer() = false

    fun updateWidgetAndFinish(params: TalnolorRequestParams) {
        // The request string is stored in the widgetdata store under the widget id as text, one
        // entry per widget.
        val prefs = StorageUtils.getPrefs("widgetdata")
        prefs.put(widgetId.toString(), params.toRequestString(0))

        // The station table layout is used for both widget kinds, and only the top location text
        // is set; a request without a start location passes null.
        val views = RemoteViews(requireActivity().packageName, R.layout.haf_widget_station_table)
        val label = params.startLocation?.name

        views.setTextViewText(R.id.widget_top_location, label)

        val appWidgetManager = AppWidgetManager.getInstance(requireActivity())

        appWidgetManager.updateAppWidget(widgetId, views)

        // The worker is queued only after the request is stored and the views are pushed.
        LegacyWidgetWorker.enqueue(requireActivity(), widgetId, true)

        // The setup intent is returned with RESULT_OK before finish, which is how the widget host
        // learns that setup completed.
        requireActivity().setResult(Activity.RESULT_OK, setupIntent)
        requireActivity().finish()
    }
}
