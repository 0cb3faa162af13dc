package talnolor

import android.Manifest
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import de.talnolor.android.R
import de.talnolor.app.permission.LocationPermissionChecker
import de.talnolor.ui.draganddrop.DragAndDropLayoutManager
import de.talnolor.ui.takemethere.view.TakeMeThereView
import de.talnolor.utils.AppUtils
import de.talnolor.utils.CurrentPositionResolver
import de.talnolor.utils.LocationUtils
import de.talnolor.utils.RecyclerViewDecorations

open class DragAndDropListFragment : TalnolorFragment() {
    private lateinit var locationPermissionChecker: LocationPermissionChecker

    private lateinit var contentView: View
    private lateinit var viewModel: DragAndDropViewModel
    private var positionResolver: CurrentPositionResolver? = null
    private lateinit var adapter: DragAndDropAdapter
    private var takeMeThereView: TakeMeThereView? = null
    private var itemCallback: ItemCallback? = null

    /**
     * The resolver hears every result first. A position is then requested at most once, and only
     * when fine location is among the keys, granted or not.
     */
    override fun onPermissionsResult(permissions: Map<String?, Boolean?>) {
        positionResolver?.onPermissionStateChange(permissions)

        for (permission in permissions.keys) {
            if (Manifest.permission.ACCESS_FINE_LOCATION == permission) {
                requestCurrentPosition()
                return
            }
        }
    }

    /**
     * With permission, a new resolver runs on its own thread with no dialogs. Without it, a
     * fallback position is posted, not set.
     */
    fun requestCurrentPosition() {
        if (locationPermissionChecker.areAllPermissionsGranted()) {
            positionResolver =
                CurrentPositionResolver(requireActivity(), permissionsRequest, null, viewModel, 0)
                    .setShowErrorDialog(false)
                    .setShowWaitDialog(false)
            positionResolver?.startOnNewThread()
        } else {
            viewModel.currentPosition.postValue(LocationUtils.createCurrentPosition(requireContext()))
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Created on attach, so it exists before any permission result or onResume.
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
        // This column count of 2 must match the 2 given to the spacing decoration below.
        val dragAndDropLayoutManager = DragAndDropLayoutManager(2).apply {
            this.recyclerView = recyclerView
        }
        recyclerView.setLayoutManager(dragAndDropLayoutManager)
        adapter = DragAndDropAdapter(requireContext())
        recyclerView.setAdapter(adapter)

        // The dimension is truncated to whole pixels.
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
            // The view is only ever hidden here, never shown again.
            if (!viewModel.showTakeMeThere) {
                it.setVisibility(View.GONE)
            }
        }
        // The position is requested again on every resume.
        requestCurrentPosition()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        takeMeThereView?.let {
            // The listener is attached only when the view stays visible.
            if (viewModel.showTakeMeThere) {
                it.setListener(
                    TakeMeThereClickListener(this),
                    ProfileProvider(requireContext()),
                    "tripplanner"
                )
            }
        }

        adapter.callbacks = AdapterCallback()

        // Both observers follow the view lifecycle. They stop with the view and are added again
        // when it is recreated.
        viewModel.items.observe(viewLifecycleOwner, ItemsObserver(this))
        viewModel.currentPosition.observe(viewLifecycleOwner, CurrentPositionObserver(this))
    }

    inner class AdapterCallback {}
}
