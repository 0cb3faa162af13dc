/*
 * Shows saved locations in a two-column drag-and-drop grid, with an optional current-position
 * first row and an optional take-me-there bar. The view model holds the rows and the current
 * position. Observers registered in onViewCreated push those into the adapter: the rows through a
 * DiffUtil result, and the position by inserting, changing or removing row 0. Each onResume, and
 * each permission result that includes fine location, asks again for the current position. With
 * permissions granted, a CurrentPositionResolver is given the view model and started on a new
 * thread with its dialogs off. Otherwise a fallback position is posted straight to the view model.
 */
package talnolor

import android.Manifest
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import de.talnolor.android.R
import de.talnolor.app.permission.LocationPermissionChecker
import de.talnolor.data.history.HistoryItem
import de.talnolor.data.history.SmartLocation
import de.talnolor.data.history.SmartLocationCandidate
import de.talnolor.ui.draganddrop.DragAndDropLayoutManager
import de.talnolor.ui.takemethere.view.TakeMeThereView
import de.talnolor.utils.AppUtils
import de.talnolor.utils.CurrentPositionResolver
import de.talnolor.utils.LocationUtils
import de.talnolor.utils.RecyclerViewDecorations
import de.talnolor.utils.livedata.postEvent

open class DragAndDropListFragment : TalnolorFragment() {
    lateinit var locationPermissionChecker: LocationPermissionChecker

    /** Where a picked row's location goes: the planner's history tabs set it. */
    @JvmField
    var controller: DragAndDropController? = null

    private lateinit var contentView: View
    private lateinit var viewModel: DragAndDropViewModel
    /**
     * Holds the latest resolver so permission results can be passed to it; it stays null until a
     * request is made with all permissions granted.
     */
    private var positionResolver: CurrentPositionResolver? = null
    private lateinit var adapter: DragAndDropAdapter
    private var takeMeThereView: TakeMeThereView? = null
    private var itemCallback: ItemTouchHelper.Callback? = null

    /**
     * The resolver sees the result first. A fine-location key, granted or not, then starts one new
     * request, and the loop stops at the first match.
     */
    override fun onPermissionsResult(permissions: Map<String, Boolean>) {
        positionResolver?.onPermissionStateChange(permissions)

        for (permission in permissions.keys) {
            if (Manifest.permission.ACCESS_FINE_LOCATION == permission) {
                requestCurrentPosition()
                return
            }
        }
    }

    /**
     * Needs locationPermissionChecker from onAttach and viewModel from onCreate, so it must not
     * run before both.
     */
    fun requestCurrentPosition() {
        if (locationPermissionChecker.areAllPermissionsGranted()) {
            positionResolver =
                CurrentPositionResolver(requireActivity(), permissionsRequest, null, viewModel, 0)
                    .setShowErrorDialog(false)
                    .setShowWaitDialog(false)
            positionResolver?.startOnNewThread()
        } else {
            // Without permissions, a created fallback position goes to the same LiveData that the
            // resolver would otherwise feed.
            viewModel.currentPosition.postValue(LocationUtils.createCurrentPosition(requireContext()))
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        locationPermissionChecker = LocationPermissionChecker(requireContext())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this).get(DragAndDropViewModel::class)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        contentView = inflater.inflate(R.layout.haf_view_drag_and_drop_list, container, false)

        val recyclerView = contentView.findViewById<RecyclerView>(R.id.recyclerview_drag_and_drop)
        // The same 2 is passed to the spacing decoration below.
        val dragAndDropLayoutManager = DragAndDropLayoutManager(2).apply {
            this.recyclerView = recyclerView
        }
        recyclerView.setLayoutManager(dragAndDropLayoutManager)
        adapter = DragAndDropAdapter(requireContext())
        recyclerView.setAdapter(adapter)

        // The dimension is truncated to whole pixels and used for both spacing arguments.
        val padding = resources.getDimension(R.dimen.haf_tiny).toInt()

        recyclerView.addItemDecoration(
            RecyclerViewDecorations.GridSpacesItemDecoration(
                2,
                padding,
                padding,
                true,
                AppUtils.isRtl(requireContext())
            )
        )

        takeMeThereView = contentView.findViewById(R.id.list_take_me_there)

        return contentView
    }

    override fun onResume() {
        super.onResume()
        takeMeThereView?.let {
            // The bar is hidden on each resume when showTakeMeThere is false; nothing here shows
            // it again.
            if (!viewModel.showTakeMeThere) {
                it.setVisibility(View.GONE)
            }
        }
        requestCurrentPosition()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        takeMeThereView?.let {
            // The listener is set only when the bar is meant to be shown.
            if (viewModel.showTakeMeThere) {
                it.setListener(
                    TakeMeThereClickListener(this),
                    RequestHelper(requireContext()),
                    "tripplanner"
                )
            }
        }

        adapter.callbacks = AdapterCallback()

        // Both observers are bound to the view lifecycle, so they stop with the view; they use the
        // adapter created in onCreateView.
        viewModel.items.observe(viewLifecycleOwner, ItemsObserver(this))
        viewModel.currentPosition.observe(viewLifecycleOwner, CurrentPositionObserver(this))
    }

    inner class AdapterCallback {
        val fragment: DragAndDropListFragment get() = this@DragAndDropListFragment
    }

    /** A take-me-there place tapped in the bar goes to the host screen, as the history lists' bar hands it on. */
    class TakeMeThereClickListener(private val fragment: DragAndDropListFragment) : TakeMeThereView.ItemClickListener {
        override fun onItemClick(view: View?, item: SmartLocationCandidate) {
            // Posts to the parent fragment's RequestViewModel; requireParentFragment throws if
            // this fragment is not hosted inside another fragment.
            ViewModelProvider(fragment.requireParentFragment())[RequestViewModel::class].takeMeThereEvent.postEvent(item)
        }
    }

    /** Hands the adapter the new rows, telling it the changed ones (below the position row, if shown). */
    class ItemsObserver(private val fragment: DragAndDropListFragment) : Observer<List<HistoryItem<SmartLocation>>> {
        override fun onChanged(value: List<HistoryItem<SmartLocation>>) {
            val adapter = fragment.adapter
            // The diff is computed before the adapter's list is cleared. calculateDiff runs
            // synchronously, so it still sees the old rows.
            val diff = DiffUtil.calculateDiff(DragAndDropAdapter.HistoryDiffCallback(adapter.items, value))
            adapter.items.clear()
            adapter.items.addAll(value)
            diff.dispatchUpdatesTo(object : DragAndDropAdapter.AdapterUpdateCallback(adapter) {
                // Diff positions index the list only; with the position row shown at 0, list item
                // 3 is notified as row 4.
                override fun convertPosition(position: Int) = if (adapter.currentLocation != null) position + 1 else position
            })
        }
    }

    /** Shows the found position as the first row, or drops that row when there is none. */
    class CurrentPositionObserver(private val fragment: DragAndDropListFragment) : Observer<Location?> {
        override fun onChanged(value: Location?) {
            val adapter = fragment.adapter
            // Whether a row was shown is read before assigning; if value is null and no row was
            // shown, no notification is sent.
            val shown = adapter.currentLocation != null
            adapter.currentLocation = value
            when {
                value == null && shown -> adapter.notifyItemRemoved(0)
                value != null && !shown -> adapter.notifyItemInserted(0)
                value != null -> adapter.notifyItemChanged(0)
            }
        }
    }
}
