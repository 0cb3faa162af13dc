/*
 * Lists the trains that match a search pattern and opens the details of the one picked.
 * onCreateView binds the list to the lazily created adapter and subscribes handlers to the
 * StartupViewModel's loading, subscription, event and result streams. It also reads the request
 * parameters from the arguments to start the match and fill the header. Clicks look the entry up
 * in the same adapter.
 */
package talnolor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ListView
import android.widget.TextView
import androidx.core.os.BundleCompat
import androidx.fragment.app.viewModels
import de.talnolor.android.R
import de.talnolor.utils.JsonParcel
import de.talnolor.utils.livedata.observeEvent

class TrainSearchOverviewFragment : BaseScreenFragment() {

    val adapterLazy = LazyFactory.create(AdapterInitializer(this))
    private val viewModel by viewModels<StartupViewModel>()

    /**
     * Title and fullscreen flag are set at construction time.
     */
    init {
        setTitle(R.string.haf_nav_title_trainsearch)
        isFullscreen = true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(
                R.layout.haf_screen_train_search_overview,
                container,
                false
        )
        view.findViewById<ListView>(R.id.list_train_search_result).apply {
            adapter = adapterLazy.value
            onItemClickListener = ResultClickListener()
        }
        viewModel.loading.observe(viewLifecycleOwner, LoadingChangeHandler(1, this))
        viewModel.subscriptions.observe(viewLifecycleOwner, SubscriptionsChangeHandler(1, this))
        viewModel.events.observeEvent(viewLifecycleOwner, observer = JourneyObserver(this))
        viewModel.mutableResult.observeEvent(viewLifecycleOwner, observer = OfflineToastObserver(this))
        view.findViewById<View>(R.id.text_offline).bindVisibility(viewModel.mutableBusy)
        // Without a request_params parcel nothing is started and the header keeps its layout text;
        // requireArguments throws if the fragment has no arguments.
        BundleCompat.getParcelable(requireArguments(), "request_params", JsonParcel::class.java)?.unwrap(JourneyMatchRequestParams.serializer())?.let { params ->
            val offline = requireArguments().getBoolean("offline")
            // The match starts only while the view model's firstLoad is true.
            if (viewModel.firstLoad) {
                viewModel.startJourneyMatch(params, offline)
            }
            view.findViewById<TextView>(R.id.header_trainsearch_overview).text =
                    requireContext().getString(R.string.haf_trainsearch_overview_header, params.pattern)
        }
        return view
    }

    inner class ResultClickListener : AdapterView.OnItemClickListener {
        /**
         * Entries that are not a MatchingJourney, or that have no journey, are ignored.
         */
        override fun onItemClick(parent: AdapterView<*>?, view: View, position: Int, id: Long) {
            val entry = adapterLazy.value.getItem(position)
            if (entry is MatchingJourney) {
                entry.journey?.let { journey ->
                    FragmentNavigator.getNavigator(this@TrainSearchOverviewFragment)
                            .showScreen(JourneyDetailsScreen.newInstance(requireActivity(), journey, null), 7)
                }
            }
        }
    }

}
