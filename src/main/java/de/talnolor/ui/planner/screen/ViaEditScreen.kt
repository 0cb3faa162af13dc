/*
 * Lets the user edit the start, target and via stops of a connection request as one list, and
 * reorder the vias by dragging. Tapping an entry opens a location search screen, which returns its
 * choice through the listener registered in onAttach under the same request key. Both the adapter
 * and the drag callback read and write the view model's requestParams, and the observer set up in
 * onCreateView pushes each new value back into the adapter. Pressing Done or Back removes invalid
 * locations, returns the request to the caller when a request code was passed in, and then
 * navigates back.
 */
package de.talnolor.ui.planner.screen

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.activity.OnBackPressedCallback
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.ItemTouchHelper
import de.talnolor.android.R
import de.talnolor.tracking.Webbug
import de.talnolor.ui.view.AbAnIconView
import de.talnolor.utils.ViewUtils
import de.talnolor.utils.livedata.BindingUtils
import de.talnolor.utils.putRequestParams
import talnolor.AppSettings
import talnolor.ConnectionRequest2
import talnolor.FragmentNavigator
import talnolor.FragmentResultHelper
import talnolor.TalnolorFragment
import talnolor.Location
import talnolor.LocationSearchScreen
import talnolor.LocationType
import talnolor.RequestKeyInitializer
import talnolor.RequestParamsViewModel2
import talnolor.SearchFragmentArguments
import talnolor.SearchInputParams
import talnolor.SearchRequestFactory
import talnolor.ViaAddClickListener
import talnolor.ViaDragListener
import talnolor.ViaEditAppProvider
import talnolor.ViaEditResultListener
import talnolor.ViaEditInputAdapter
import talnolor.ViaRemoveClickListener
import talnolor.ViaViewHolder
import java.util.Collections

/**
 * Screen for editing the start, target and via stops of a connection request.
 *
 * Location search screens opened from here deliver their results back to this screen through its request key.
 */
class ViaEditScreen : TalnolorFragment() {

    /**
     * The same key is used to register the result listener and is passed to every search screen
     * opened from here, so their results come back to this screen.
     */
    private val requestKey: String by lazy(RequestKeyInitializer())
    val viewModel: RequestParamsViewModel2 by lazy(ViaEditAppProvider(this))
    /**
     * Stays null until onCreateView runs, so onResume and updateUI do nothing before then.
     */
    private var adapter: ViaEditInputAdapter? = null

    /**
     * Created enabled, so every back press goes through finishWithResult and returns the result
     * instead of just popping the screen.
     */
    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            finishWithResult()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // This is registered at attach time, so it is in place before onEntryClick can open any
        // search screen under requestKey.
        FragmentResultHelper.setResultListener(this, requestKey, ViaEditResultListener(this, context))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment is the lifecycle owner, so the callback is removed when the fragment is
        // destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, backCallback)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        setTitle(R.string.haf_title_via_edit_screen)
        val view = inflater.inflate(R.layout.haf_screen_via_edit, container, false)

        val viaListView: RecyclerView = view.findViewById(R.id.list_via_edit_itinerary)
        val viaIconView: AbAnIconView = view.findViewById(R.id.view_via_icons)

        view.findViewById<Button>(R.id.button_add_via).run {
            // The add and remove buttons are enabled by the view model's nextEnabled and
            // previousEnabled values, tied to the view lifecycle.
            BindingUtils.bindEnabled(this, viewLifecycleOwner, viewModel.nextEnabled)
            setOnClickListener(ViaAddClickListener(this@ViaEditScreen))
        }
        view.findViewById<Button>(R.id.button_remove_via).run {
            BindingUtils.bindEnabled(this, viewLifecycleOwner, viewModel.previousEnabled)
            setOnClickListener(ViaRemoveClickListener(this@ViaEditScreen))
        }
        view.findViewById<Button>(R.id.button_via_edit_done)
            .setOnClickListener { finishWithResult() }

        // make sure start, target and at least one via have an entry to edit
        val editableParams = viewModel.requestParams.value?.let {
            // Example: start null, target set, vias empty gives start = Location(), the same
            // target, and vias = [Location()]. If the view model has no request yet, nothing is
            // posted.
            it.copy(
                start = it.start ?: Location(),
                target = it.target ?: Location(),
                vias = it.vias.toMutableList().ifEmpty { listOf(Location()) },
            )
        }
        if (editableParams != null) {
            viewModel.postParams(editableParams)
        }

        // The callback and the adapter refer to each other: the callback is built first, the
        // adapter needs the helper, and the callback gets the adapter afterwards. Until then
        // onMove returns false.
        val dragCallback = ViaDragCallback(onDrag = ViaDragListener(this, viaListView))
        val itemTouchHelper = ItemTouchHelper(dragCallback)
        val newAdapter = ViaEditInputAdapter(::onEntryClick, itemTouchHelper, viewModel)
        dragCallback.adapter = newAdapter
        adapter = newAdapter

        // requires the fragment to be attached
        // The orientation argument 1 makes the list vertical.
        val listLayoutManager = object : LinearLayoutManager(requireContext(), 1, false) {
            // Runs after every layout pass, so the anchors follow rows that were added, removed or
            // moved.
            override fun onLayoutCompleted(state: RecyclerView.State?) {
                super.onLayoutCompleted(state)
                // keep the icon view's via anchors in line with the laid out via rows
                val viaViews = ViewUtils.findViewsByTag(viaListView, "TAG_VIA", true)
                    .sortedBy { it.tag.toString() }
                // Each anchor is unwrapped with get() and compared with the current via views, so
                // the anchors are reset only when they differ.
                if (viaIconView.viaAnchorViews.map { it.get() } != viaViews) {
                    viaIconView.setViaAnchorViews(viaViews)
                }
            }
        }

        viaListView.apply {
            setHasFixedSize(true)
            layoutManager = listLayoutManager
            adapter = newAdapter
        }
        // Attached only after the adapter and layout manager are set on the list.
        itemTouchHelper.attachToRecyclerView(viaListView)

        // Each new request, including the padded one posted above, is handed to the adapter
        // through updateUI.
        viewModel.requestParams.observe(viewLifecycleOwner, this::updateUI)
        Webbug.trackScreen(requireActivity(), "connection-options-via")
        return view
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onResume() {
        super.onResume()
        // Rebuilds every row on resume, for example after coming back from a search screen.
        adapter?.notifyDataSetChanged()
    }

    private fun updateUI(rq: ConnectionRequest2?) {
        rq?.let { adapter?.setRequest(it) }
    }

    /**
     * Maps a row tag to a search type code. TAG_START gives 100, TAG_TARGET gives 200, and
     * TAG_VIA<n> gives n + 300, so TAG_VIA2 gives 302. Only start and target offer the current
     * position. Any other tag gives type -1 with an empty hint and input, and the search screen
     * still opens.
     */
    private fun onEntryClick(tag: String) {
        val type: Int
        val hint: String
        val input: String?
        var isStationOnlyType = false
        var isStartOrTarget = false
        when {
            tag == "TAG_START" -> {
                type = 100
                hint = requireContext().getString(R.string.haf_hint_start)
                input = viewModel.requestParams.value?.start?.name
                isStartOrTarget = true
            }

            tag.startsWith("TAG_VIA", false) -> {
                // The text after the prefix must be a decimal index: toInt throws on anything
                // else, and get(index) throws if the index is outside the vias list.
                val index = tag.removePrefix("TAG_VIA").toInt()
                type = index + 300
                isStationOnlyType =
                    AppSettings.instance.config.getString("CONNECTION_OPTIONS_VIAS_TYPE", "STATION") == "STATION"
                hint = requireContext().getString(R.string.haf_hint_via_input)
                input = viewModel.requestParams.value?.vias?.get(index)?.name
            }

            tag == "TAG_TARGET" -> {
                type = 200
                hint = requireContext().getString(R.string.haf_hint_target)
                input = viewModel.requestParams.value?.target?.name
                isStartOrTarget = true
            }

            else -> {
                type = -1
                hint = ""
                input = ""
            }
        }

        val inputParams = SearchInputParams().apply {
            showCurrentPosition = isStartOrTarget
            this.hint = hint
            stationsOnly = isStationOnlyType
            initialText = input
        }

        val searchScreen = LocationSearchScreen().apply {
            // Passes the request key and type code, so the result listener can tell which entry
            // the chosen location belongs to.
            SearchFragmentArguments.attach(
                this,
                inputParams,
                this@ViaEditScreen.requestKey,
                type
            )
            setTitle(hint)
        }
        FragmentNavigator.of(this).show(searchScreen, 7)
    }

    /**
     * Without an RQ_CODE argument this only navigates back: nothing is posted or returned. With
     * one, invalid start and target become null and invalid vias are removed.
     */
    private fun finishWithResult() {
        val rqCode = requireArguments().getString("de.talnolor.fragmentarguments.RQ_CODE")
        if (rqCode != null) {
            val resultArgs = Bundle()
            val updatedVias = viewModel.requestParams.value?.let {
                it.copy(
                    start = it.start.takeIf { location -> RequestParamsViewModel2.isValidLocation(location) },
                    target = it.target.takeIf { location -> RequestParamsViewModel2.isValidLocation(location) },
                    viaIndices = it.viaIndices.filterIndexed { index, _ ->
                        RequestParamsViewModel2.isValidLocation(it.vias[index])
                    },
                    vias = it.vias.filter { location -> RequestParamsViewModel2.isValidLocation(location) },
                    viaDurations = it.viaDurations.toMutableList(),
                )
            }
            if(updatedVias !== null){
                viewModel.postParams(updatedVias)
                SearchRequestFactory.instance.update(updatedVias)
            }
            // The result is set under rqCode even when the view model held no request and
            // updatedVias is null.
            val resultBundle = resultArgs.putRequestParams("de.talnolor.fragmentresults.RQ_PARAMS", updatedVias)
            parentFragmentManager.setFragmentResult(rqCode, resultBundle)
        }
        FragmentNavigator.of(this).goBack()
    }

    /**
     * Only rows whose holder tag starts with TAG_VIA can be moved, and only up or down. Long-press
     * drag is off, so a drag starts only when startDrag is called on the helper given to the
     * adapter.
     */
    private class ViaDragCallback(private val onDrag: (Boolean) -> Unit) :
        ItemTouchHelper.Callback() {
        /**
         * Set in onCreateView right after the adapter is built. Until then, moves are refused.
         */
        var adapter: ViaEditInputAdapter? = null

        override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
            // A holder that is not a ViaViewHolder, or has no tag, counts as a non-via row and
            // gets no flags.
            val isVia = (viewHolder as? ViaViewHolder)?.tag?.let {
                it.startsWith("TAG_VIA", false)
            } ?: false
            // only via entries get flags: they are dragged up or down and never swiped
            return (if (isVia) makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0) else 0)
        }

        override fun onMove(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            target: RecyclerView.ViewHolder
        ): Boolean {
            adapter?.let {
                val from = viewHolder.bindingAdapterPosition
                val to = target.bindingAdapterPosition
                // The adapter's own list is swapped in place; the view model only sees the new
                // order once the drag ends in clearView.
                Collections.swap(it.items, from, to)
                it.notifyItemMoved(from, to)
                return true
            }
            return false
        }

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
            adapter?.let { viaEditAdapter ->
                val currentPosition = viewHolder.bindingAdapterPosition
                viaEditAdapter.items.removeAt(currentPosition)
                viaEditAdapter.notifyItemRemoved(currentPosition)
            }
        }

        override fun isLongPressDragEnabled(): Boolean = false

        override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
            // 2: an item is being dragged
            if (actionState == 2) {
                // The listener gets true when a drag starts; clearView sends false when it ends.
                onDrag.invoke(true)
            }
        }

        /**
         * After the drop, the new order is posted to the view model. When vias are limited to
         * stations, every via row must be a station, empty, or unnamed for the order to be
         * accepted.
         */
        override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
            super.clearView(recyclerView, viewHolder)
            onDrag.invoke(false)

            adapter?.run {
                val items = items
                val isEverythingFilledIn = if (!stationsOnlyVias) {
                    true
                } else {
                    // only the vias, without start and target
                    val via = 1 until items.lastIndex
                    if (via.isEmpty())
                        true
                    else items.subList(via.first, via.last + 1).toList().all {
                        val location = it?.location
                        (location?.type == LocationType.STATION || it == null
                                || location == null || location.name?.isNotEmpty() != true)
                    }
                }

                with(viaEditViewModel) {
                    val firstItem = items.firstOrNull()?.location
                    val lastItem = items.lastOrNull()?.location
                    // take over the new order only if no filled in via is a non-station;
                    // otherwise post the unchanged params again
                    items.apply {
                        if (isEverythingFilledIn) {
                            // Removes the first and last rows (start and target) and skips rows
                            // without a location.
                            val relevantVias = drop(1).dropLast(1).toMutableList().filter { it.location != null }

                            val viaLocations = relevantVias.map { it.location }
                            // A row with no index is stored as 0.
                            val viaIndices = relevantVias.map { it.index ?: 0 }

                            // The first and last rows become the new start and target, and may be
                            // null.
                            this@run.viaEditViewModel.requestParams.value?.let {
                                postParams(
                                    it.copy(
                                        start = firstItem,
                                        target = lastItem,
                                        vias = viaLocations,
                                        viaIndices = viaIndices,
                                    )
                                )
                            }
                        } else {
                            this@run.viaEditViewModel.requestParams.value?.let {
                                // The request is reposted unchanged, so the view model keeps the
                                // order it had before the drag.
                                postParams(it)
                            }
                        }
                    }
                }
            }

            // Tracked at the end of every drag, whether or not the new order was accepted.
            Webbug.trackEvent("via-dragdrop-gesture-completed")
        }
    }
}
