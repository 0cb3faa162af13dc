/*
 * Shows a bottom sheet for creating or editing a favorite location whose state lives in a view
 * model scoped to this fragment. onCreate builds the presenter, giving it the permission launcher
 * plus location-search and icon-picker launchers that report back through parentFragmentManager
 * under the two request keys in the companion object. onCreateView binds each view found in the
 * layout to LiveData mapped from the view model, and attaches listeners that receive the fragment
 * itself. The preferred-stations list is driven by candidateData through a mapper into an adapter
 * that appends an "add" placeholder row while there is room.
 */
package talnolor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.annotation.StyleRes
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.map
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.switchmaterial.SwitchMaterial

import de.talnolor.common.R
import de.talnolor.utils.UiUtils
import de.talnolor.utils.Bindable
import de.talnolor.utils.IconPickerFactoryImplementation
import de.talnolor.utils.LocationResourceProvider
import de.talnolor.utils.livedata.BindingUtils
import de.talnolor.utils.livedata.observeEvent

/**
 * Dialog to add/edit/remove favorite locations.
 */
class FavoriteLocationDialog : BottomSheetDialogFragment() {

    /**
     * The view model is scoped to this fragment. Its arguments are the candidate and the quick
     * access flag that FavoriteLocationDialogs puts there.
     */
    internal val viewModel: FavoriteLocationViewModel by viewModels(ownerProducer = { this }, factoryProducer = {
        FavoriteLocationViewModel.FavoriteLocationViewModelFactory(arguments)
    })

    /**
     * Back presses and outside touches cannot close the sheet, so it closes only through code that
     * calls dismiss(), such as the navigation event observer in onCreateView.
     */
    init {
        setCancelable(false)
    }

    /**
     * Supplies the bottom sheet style that the dialog is built with.
     */
    @StyleRes
    override fun getTheme() = R.style.HaConTheme_BottomSheet

    /**
     * Assigned in onCreate, which the fragment lifecycle runs before onCreateView, so listeners
     * created there find it set; reading it earlier throws UninitializedPropertyAccessException.
     */
    internal lateinit var presenter: FavoriteLocationDialogHelper

    /**
     * Registered in a property initializer, so registration happens at construction, before the
     * fragment reaches CREATED, which registerForActivityResult requires.
     */
    private val permissionLauncher =
        registerForActivityResult(PermissionContract(), FavoritePermissionCallback(this))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Location search and icon picker both deliver results through parentFragmentManager, so
        // they use separate request keys to keep the two results apart.
        presenter = FavoriteLocationDialogHelper(
            context = requireContext(),
            activityResultLauncher = permissionLauncher,
            viewModel = viewModel,
            locationSearch = ResultDialogLauncher(
                lifecycleOwner = this,
                talnolorViewNavigation = FragmentNavigator.of(this),
                fragmentResultOwner = parentFragmentManager,
                requestKey = FAVORITE_DIALOG_LOCATION_REQUEST_KEY
            ),
            iconPicker = IconPickerFactoryImplementation(
                viewNavigation = FragmentNavigator.of(this),
                lifecycleOwner = this,
                requestKey = FAVORITE_DIALOG_ICON_REQUEST_KEY
            ).create(context = requireContext(), activityResultCaller = this, fragmentResultOwner = parentFragmentManager),
            activityResultCaller = this
        )
        presenter.initCallbacks()
        presenter.onDismissCallback = FavoriteDismissCallback(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Observers tied to viewLifecycleOwner are removed when the view is destroyed, so
        // re-registering them on every onCreateView does not stack duplicates.
        viewModel.eventTextData.observeEvent(viewLifecycleOwner) { text -> UiUtils.showToast(context, text.get(requireContext())) }

        viewModel.navigationEventData.observeEvent(viewLifecycleOwner) { dismiss() }

        // Inflated without a parent, so root layout params from the XML are not applied; the
        // dialog hosts the returned view.
        val rootView = LayoutInflater.from(context).inflate(R.layout.haf_favorite_location_dialog, null)

        // Every lookup is nullable and wrapped in let, so a layout without a given id silently
        // skips that binding. A null alias is shown as an empty field.
        rootView.findViewById<EditText?>(R.id.text_favorite_personal_name)?.let { view ->
            BindingUtils.bindEditText(view, viewLifecycleOwner, viewModel.aliasData.map { it.orEmpty() }, PersonalNameChangeFunction(this))
        }

        rootView.findViewById<ImageView?>(R.id.image_favorite_icon)?.let { view ->
            BindingUtils.bindDrawable(view, viewLifecycleOwner, viewModel.candidateData.map(ContextDrawableFunction(rootView.context)))
        }

        rootView.findViewById<TextView?>(R.id.text_edit_icon)?.let { view ->
            BindingUtils.bindText(view, viewLifecycleOwner, viewModel.candidateData.map(EditIconTextFunction(view.context)))
            view.setOnClickListener(IconEditClickListener(this))
        }

        rootView.findViewById<View?>(R.id.button_close)?.let { view ->
            view.setOnClickListener(CloseClickListener(this))
        }

        rootView.findViewById<ImageView?>(R.id.image_location_icon)?.let { view ->
            BindingUtils.bindDrawable(view, viewLifecycleOwner, viewModel.candidateData.map(FavoriteLocationIconMapper(rootView.context)))
        }

        // The name text follows stateData, and taps on it are wired only when the view model
        // allows the name to be edited.
        rootView.findViewById<TextView?>(R.id.text_location_name)?.let { nameView ->
            BindingUtils.bindText(nameView, viewLifecycleOwner, viewModel.stateData)
            if (viewModel.isNameEditable) {
                nameView.setOnClickListener(ConfirmLocationClickListener(this))
            }
        }

        rootView.findViewById<View?>(R.id.button_import_contact)?.let { button ->
            button.visibility = if (viewModel.importContactEnabled) View.VISIBLE else View.GONE
            button.setOnClickListener(TakeMeThereContactClickListener(this))
        }

        // Shown only when creating a favorite, and enabled only while the candidate reports
        // isComplete.
        rootView.findViewById<TextView?>(R.id.button_add)?.let { button ->
            button.visibility = if (!viewModel.isEditMode) {
                View.VISIBLE
            } else View.GONE
            BindingUtils.bindEnabled(button, viewLifecycleOwner, viewModel.candidateData.map { it.isComplete })
            button.setOnClickListener(AddClickListener(this))
        }

        rootView.findViewById<TextView?>(R.id.button_save)?.let { button ->
            button.visibility = if (viewModel.isEditMode) {
                View.VISIBLE
            } else View.GONE
            // Save reuses the add listener but has no enabled binding, so it stays clickable
            // regardless of isComplete.
            button.setOnClickListener(AddClickListener(this))
        }

        rootView.findViewById<TextView?>(R.id.button_delete)?.let { button ->
            button.visibility = if (viewModel.isEditMode) {
                View.VISIBLE
            } else View.GONE
            button.setOnClickListener(FavoriteDeleteClickListener(this))
        }

        rootView.findViewById<SwitchMaterial?>(R.id.switch_is_quick_access)?.let { view ->
            BindingUtils.bindCompoundButton(view, viewLifecycleOwner, viewModel.candidateData.map { it.isQuickAccess }, QuickAccessCheckListener(viewModel))
            // Example: creating a new favorite with an editable name leaves the switch disabled.
            // Editing an existing favorite, or any candidate whose name is fixed, enables it.
            view.isEnabled = viewModel.isEditMode || !viewModel.isNameEditable
            view.visibility = if (viewModel.isQuickAccessVisible) View.VISIBLE else View.GONE
        }

        // The caption's plural form is chosen by the maximum count, for example the singular text
        // when only one preferred station is allowed.
        rootView.findViewById<TextView?>(R.id.text_preferred_stations_caption)
            ?.text = rootView.context.resources.getQuantityString(
            R.plurals.haf_favorite_preferred_stations, viewModel.maxPreferredStations
        )
        // A new adapter is built for each view, with its row cap taken from the same maximum as
        // the caption.
        val adapter = PreferredStationsAdapter(
            maxVisibleCount = viewModel.maxPreferredStations,
            onAddClick = AddStationFunction(this),
            onItemRemoved = RemoveStationFunction(this)
        )
        // Preferred stations flow through the mapper into submitList, which appends the
        // placeholder when the list is shorter than maxVisibleCount.
        viewModel.candidateData.map { it.preferredStations }.map(PreferredStationsMapper.instance).observe(viewLifecycleOwner, Observer(adapter::submitList))

        rootView.findViewById<RecyclerView?>(R.id.list_preferred_stations)?.let { recyclerView ->
            recyclerView.adapter = adapter
        }

        // The group may be null; the listener receives it together with the root view.
        val group = rootView.findViewById<Group?>(R.id.group_preferred_stations)
        viewModel.stationFilter.observe(viewLifecycleOwner, GroupVisibilityListener(rootView, group)::invoke)

        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Forces the sheet fully open instead of stopping at its peek height.
        if (dialog is BottomSheetDialog) {
            val bottomSheetDialog = dialog as BottomSheetDialog
            bottomSheetDialog.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    /**
     * Adapter to display the list of preferred stations.
     * If the list has fewer than maxVisibleCount elements, an additional placeholder location
     * is appended, so an "add another item" button can be displayed.
     */
    internal class PreferredStationsAdapter(
        private val maxVisibleCount: Int,
        private val onAddClick: AddStationFunction,
        private val onItemRemoved: RemoveStationFunction
    ) : ListAdapter<Location, PreferredStationsAdapter.PreferredStationViewHolder>(PreferredStationsDiffCallback()) {
        /**
         * Recognised in bind by reference, so a separately created Location with equal contents is
         * treated as an ordinary station.
         */
        private val placeholderLocation = Location()

        /**
         * If the list is too short, the placeholder location is added at the end.
         * This way we can handle the display of an "add more" button inside the adapter.
         * @param list to be submitted to ListAdapter
         */
        override fun submitList(list: MutableList<Location>?) {
            // A null list is ignored, so the current rows stay shown instead of being cleared as
            // ListAdapter would do.
            if (list == null) {
                return
            }

            // Example: with maxVisibleCount 3, two stations become three rows with the placeholder
            // last, while three stations are shown as they are, so the add row disappears.
            super.submitList(
                if (list.size < maxVisibleCount) {
                    list + placeholderLocation
                } else list
            )
        }

        /**
         * Looks up the item at the adapter position, so a position taken from a stale holder
         * removes whatever item now sits there.
         */
        internal fun removeItemAt(position: Int) = onItemRemoved(getItem(position))

        /**
         * Passes the position rather than the item; for the placeholder row this equals the number
         * of real stations.
         */
        internal fun openItemAt(position: Int) = onAddClick(position)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = PreferredStationViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.haf_view_preferred_location, parent, false)
        )

        override fun onBindViewHolder(holder: PreferredStationViewHolder, position: Int) {
            holder.bind(getItem(position))
        }

        inner class PreferredStationViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), Bindable<Location> {
            /**
             * The delete listener is reattached on every bind, so a recycled holder always refers
             * to its current position through the holder.
             */
            private fun bindView(itemView: View, @DrawableRes icon: Int, text: String, allowDelete: Boolean) {
                itemView.findViewById<ImageView>(R.id.location_icon)?.setImageResource(icon)
                itemView.findViewById<TextView?>(R.id.text_location_name)?.text = text
                itemView.findViewById<View?>(R.id.button_delete)?.visibility = if (allowDelete) View.VISIBLE else View.GONE
                itemView.findViewById<View?>(R.id.button_delete)?.setOnClickListener(
                    DeleteStationClickListener(
                        adapter = this@PreferredStationsAdapter,
                        holder = this
                    )
                )
            }

            override fun bind(location: Location) {
                // Uses identity (===) so only the adapter's own placeholder instance gets the add
                // icon, the add text and a hidden delete button.
                if (location === placeholderLocation) {
                    bindView(itemView, R.drawable.haf_ic_add_stop, itemView.context.getString(R.string.haf_favorite_add_preferred_station), false)
                } else {
                    bindView(itemView, LocationResourceProvider(itemView.context, location).drawableResource, location.name, true)
                }
                // Real rows and the placeholder share this row click listener; the placeholder is
                // not given a different handler here.
                itemView.setOnClickListener(PreferredStationClickListener(adapter = this@PreferredStationsAdapter, holder = this))
            }
        }
    }

    companion object {
        /**
         * Both keys are distinct constants, which keeps the location and icon results separate on
         * the shared fragment manager.
         */
        internal const val FAVORITE_DIALOG_LOCATION_REQUEST_KEY = "de.talnolor.fragmentresult.FAVORITE_DIALOG_LOCATION"
        internal const val FAVORITE_DIALOG_ICON_REQUEST_KEY = "de.talnolor.fragmentresult.FAVORITE_DIALOG_ICON"
    }
}
