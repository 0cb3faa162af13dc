/*
 * Fragment that shows history rows in a RecyclerView and is configured by the arguments
 * createHistoryConnections stores. It uses two view models. RequestViewModel lives in the store of
 * the owner that ParentFragmentProvider returns. ListViewModel lives in this fragment's own store
 * and is built by a custom factory from the data source and the arguments. onCreateView ties
 * LiveData observers to the view lifecycle, wires the adapter's listeners and the optional
 * take-me-there bar, and registers a global-layout listener. onDestroyView clears some adapter
 * listeners and removes that layout listener.
 */
package talnolor

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.view.ViewTreeObserver
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import de.talnolor.android.R
import de.talnolor.app.MainConfig
import de.talnolor.app.menu.navigationactions.ConnectionSearch
import de.talnolor.ui.takemethere.view.TakeMeThereView
import de.talnolor.utils.livedata.observeEvent
import de.talnolor.utils.requireSerializableArgument
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/**
 * Displays a list of search history elements
 */
class HistoryListFragment : TalnolorFragment() {
    /**
     * Assigned in onCreateView, so onDestroyView can unregister the same instance.
     */
    private lateinit var globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener
    private var attached = false
    /**
     * Non-null only when the non-scrolling bar is inflated; every use is null-safe.
     */
    private var takeMeThereView: TakeMeThereView? = null
    /**
     * Null until onCreateView creates it, so onStart and onDestroyView skip it before then.
     */
    @JvmField
    var adapter: HistoryAdapter? = null
    /**
     * Read from the argument key that createHistoryConnections writes the data source under.
     */
    val dataSource: HistoryDataSource by requireSerializableArgument(
        "de.talnolor.arguments.HISTORY_DATA_SOURCE",
        HistoryDataSource::class.java
    )
    /**
     * One instance serves both the adapter rows and the non-scrolling bar.
     */
    private val takeMeThereListener: TakeMeThereView.ItemClickListener =
        SmartLocationClickListener2(this)

    /**
     * Resolved on first use without synchronization. The cast throws ClassCastException if the
     * provider's result is not a ViewModelStoreOwner.
     */
    private val historyViewModelOwner : Lazy<ViewModelStoreOwner> =
        lazy(LazyThreadSafetyMode.NONE) { ParentFragmentProvider(this)() as ViewModelStoreOwner }

    /**
     * Uses the owner's store, so RequestViewModel is shared with whoever else uses that store. The
     * factory and creation extras come from the owner when it has defaults. Otherwise the factory
     * falls back to this fragment's default and the extras are empty.
     */
    private val historyViewModelDelegate = ViewModelLazy(
        RequestViewModel::class,
        { historyViewModelOwner.value.viewModelStore },
        { historyViewModelOwner.value.let { it as? HasDefaultViewModelProviderFactory }?.defaultViewModelProviderFactory ?: this.defaultViewModelProviderFactory  },
        { historyViewModelOwner.value.let { it as? HasDefaultViewModelProviderFactory }?.defaultViewModelCreationExtras ?: CreationExtras.Empty }
    )

    val historyViewModel : RequestViewModel
        get() = historyViewModelDelegate.value

    /**
     * The owner is the fragment itself, so ListViewModel is scoped to this fragment rather than
     * shared.
     */
    private val listViewModelOwner : Lazy<ViewModelStoreOwner> = lazy(LazyThreadSafetyMode.NONE) { this }

    private val listViewModelDelegate = ViewModelLazy(
        ListViewModel::class,
        { listViewModelOwner.value.viewModelStore },
        { object : ViewModelProvider.Factory {
            /**
             * Builds only ListViewModel; require throws IllegalArgumentException for any other
             * class, which is what makes the cast on return hold.
             */
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                require(modelClass == ListViewModel::class.java)
                val fragment = this@HistoryListFragment
                // The text ids are read with getInt, which yields 0 for a missing key. The bar
                // flag is read with getBoolean, which yields false for a missing key.
                val builder = ListViewModel.Builder(dataSource.repository(), dataSource.options())
                builder.emptyTextResId = fragment.requireArguments().getInt("de.talnolor.arguments.EMPTY_TEXT")
                builder.addTextResId = fragment.requireArguments().getInt("de.talnolor.arguments.ADD_TEXT")
                builder.showTakeMeThereBar = fragment.requireArguments().getBoolean("de.talnolor.arguments.SHOW_TMT_BAR")
                return ListViewModel(builder) as T
            }
        } },
        { listViewModelOwner.value.let { it as? HasDefaultViewModelProviderFactory }?.defaultViewModelCreationExtras ?: CreationExtras.Empty }
    )

    val listViewModel : ListViewModel<*>
        get() = listViewModelDelegate.value

    override fun onAttach(context : Context) {
        super.onAttach(context)
        attached = true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val historyData = this.historyViewModel.historyData
        // Observing with the view lifecycle owner stops delivery when the view is destroyed and
        // avoids duplicate observers after the view is recreated.
        historyData.observe(this.getViewLifecycleOwner(), HistoryDataObserver(0, this))

        val view = inflater.inflate(
            R.layout.haf_history_list, container, false
        )

        // The bar is inflated above the list only when it is enabled and the list does not already
        // show it as a row. The bar and its divider come from two separate stubs.
        if (listViewModel.showTakeMeThereBar && !listViewModel.takeMeThereInList) {

            view.findViewById<ViewStub>(R.id.viewstub_history_list_tmt_nonscrolling).inflate()
            view.findViewById<ViewStub>(R.id.viewstub_history_list_tmtdiv_nonscrolling).inflate()

            takeMeThereView = view.findViewById(R.id.list_take_me_there)
        }



        val historyRecyclerView = view.findViewById<RecyclerView>(
            R.id.history_recycler_view
        )

        historyRecyclerView.layoutManager = LinearLayoutManager(context)
        // A new adapter is made for each view creation and replaces any earlier one.
        adapter = HistoryAdapter()
        historyRecyclerView.adapter = adapter

        val eventItemDeleted = listViewModel.eventItemDeleted
        eventItemDeleted.observeEvent(getViewLifecycleOwner(), observer = ItemDeletedObserver(this))

        val items = listViewModel.items
        items.observe(getViewLifecycleOwner(), HistoryRowsObserver(this))

        val state = listViewModel.state
        state.observe(getViewLifecycleOwner(), RecyclerAdapterNotifier(this))

        val historyFlow : Flow<Any?>
        // With history disabled, a single empty list is emitted once, so ResultListUpdater
        // receives an empty list instead of live changes.
        if (MainConfig.instance.isHistoryEnabled()) {
            historyFlow = HistoryChanges.flow
        }
        else {
            historyFlow = flowOf(emptyList<Any?>())
        }
        // asLiveData collects the flow only while an observer is active, so collection follows the
        // view lifecycle observed below.
        val historyLiveData = historyFlow.asLiveData()
        historyLiveData.observe(getViewLifecycleOwner(), ResultListUpdater(this))

        // One helper is shared by the adapter and the bar, matching the shared listener.
        val requestHelper = RequestHelper(requireContext())
        adapter?.let {
            it.itemClickListener = HistoryItemClickHandler(this)
            // The hint row's add button (only the stored connections screen's future trips give
            // one) opens the trip planner, where a trip to save is found.
            it.emptyListListener = View.OnClickListener { FragmentNavigator.getNavigator(this).showStack(ConnectionSearch) }
            it.takeMeThereListener = takeMeThereListener
            it.requestHelper = requestHelper
        }


        takeMeThereView?.setListener(takeMeThereListener, requestHelper, "tripplanner")

        // Last parent height seen by the listener, starting at 0. If the parent fragment or its
        // view is missing, the height is read as 0.
        var parentHeight = 0

        // Re-layout the list whenever the parent fragment's height changes
        globalLayoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val h = parentFragment?.view?.height ?: 0
                // Relayout happens only on a change. For example, a parent going from 0 to 1200 px
                // triggers one requestLayout and stores 1200, and later passes at 1200 do nothing.
                if (parentHeight != h) {
                    historyRecyclerView.requestLayout()
                    parentHeight = h
                }
            }
        }

        val viewTreeObserver = view.viewTreeObserver
        viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
        return view
    }

    /**
     * Clears the adapter's click handler and request helper and the bar's listener, so they stop
     * pointing at this view's handlers. Also removes the layout listener added in onCreateView.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        adapter?.let {
            it.itemClickListener = (null)
            it.requestHelper = (null)
        }
        takeMeThereView?.setListener(null, null, "tripplanner")
        view?.viewTreeObserver?.removeOnGlobalLayoutListener(globalLayoutListener)
    }

    /**
     * Rebinds every row each time the fragment starts, because the adapter outlives stop and start
     * while its view exists.
     */
    override fun onStart() {
        super.onStart()
        adapter?.notifyDataSetChanged()
    }

    companion object {
        /**
         * A list of the history [dataSource] (the stored connections screen's future and past
         * trips), with the take-me-there bar when [showTakeMeThereBar], [emptyText] while it is
         * empty and the hint row's [addText] (0 for none).
         */
        @JvmStatic
        fun createHistoryConnections(dataSource: HistoryDataSource, showTakeMeThereBar: Boolean, emptyText: Int, addText: Int): HistoryListFragment {
            // The keys written here must match those read by dataSource and the ListViewModel
            // factory.
            val fragment = HistoryListFragment()
            val bundle = Bundle()
            bundle.putSerializable("de.talnolor.arguments.HISTORY_DATA_SOURCE", dataSource)
            bundle.putBoolean("de.talnolor.arguments.SHOW_TMT_BAR", showTakeMeThereBar)
            bundle.putInt("de.talnolor.arguments.EMPTY_TEXT", emptyText)
            bundle.putInt("de.talnolor.arguments.ADD_TEXT", addText)
            fragment.arguments = bundle
            return fragment
        }
    }
}
