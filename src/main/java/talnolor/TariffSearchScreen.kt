/*
 * Shows a tariff search form whose origin, destination and date fields are driven by a filter
 * passed in the fragment arguments. onAttach decodes that filter, copies its tariff context and
 * day offset into the view model and decides whether back finishes the activity. onCreateView then
 * applies the filter's hide and show flags to the views and binds them to the view model's origin,
 * destination and date. onResume either warns about an invalid filter or, when autoStart is set,
 * calls loadTariffs, which runs the search on a new thread.
 */
package talnolor

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import de.talnolor.android.R
import de.talnolor.ui.draganddrop.view.RequestInputField
import de.talnolor.ui.planner.view.ObserverFunctionAdapter
import de.talnolor.ui.view.DateTimeButton
import de.talnolor.utils.DateFormatType
import de.talnolor.utils.StringUtils
import de.talnolor.utils.JsonParcel
import de.talnolor.utils.ViewUtilsObject.setVisible
import androidx.core.os.BundleCompat

class TariffSearchScreen : TalnolorFragment() {
    @JvmField
    var filter: TariffFilterString = TariffFilterString(null)
    @JvmField
    val viewModel: TariffSearchViewModel = TariffSearchViewModel()

    /**
     * Set in onCreateView, and null before then or when the layout lacks the view.
     */
    @JvmField
    var inputStart: RequestInputField? = null
    @JvmField
    var inputTarget: RequestInputField? = null

    /**
     * Starts disabled. onAttach enables it only for modal arguments, and then back finishes the
     * whole activity instead of the default back handling.
     */
    private val backPressCallback2 = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            requireActivity().finish()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registered with this fragment as lifecycle owner, so the callback is active only while
        // the fragment is started.
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressCallback2)
        val bundle = arguments
        if (bundle != null) {
            // The filter arrives as a JsonParcel and is decoded with the TariffFilterString
            // serializer. A missing extra leaves the default filter in place.
            val newFilter = BundleCompat.getParcelable(bundle,
                "de.talnolor.tariff.tariffsearch.TariffListScreen.EXTRA_FILTER_STRING", JsonParcel::class.java)?.unwrap(TariffFilterString.serializer())
            if (newFilter != null) {
                viewModel.tariffContext = newFilter.tariffContext
                val dateData = viewModel.date
                // Reads the offset from newFilter, the filter passed in the arguments.
                if (newFilter.dateOffsetMin >= 0) {
                    // A negative offset skips this block and leaves the date untouched. Otherwise
                    // the date starts from DateTime(0) and gains addDays * 24 * 60, so an offset
                    // of 2 adds 2880, while an offset of 0 posts DateTime(0) unchanged.
                    val dateTime = DateTime(0)
                    val addDays = newFilter.dateOffsetMin
                    if (addDays >= 1) dateTime.add(addDays * 24 * 60)
                    // postValue delivers the value on the main thread later, not at once.
                    dateData.postValue(dateTime)
                }
                // Assigned after the date step, which reads newFilter directly.
                filter = newFilter
            }
            // Set whenever arguments exist, even if they carry no filter.
            backPressCallback2.isEnabled =
                bundle.getBoolean("de.talnolor.tariff.tariffsearch.TariffListScreen.EXTRA_MODAL",
                    false)
        }
        // Results posted under tariffSearchInput are handled by LocationSearchResultListener.
        FragmentResultHelper.setFragmentResultListener(this,
            "tariffSearchInput",
            LocationSearchResultListener(this))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view: View =
            inflater.inflate(R.layout.haf_screen_tariffsearch, container, false)
        val date = view.findViewById<View>(R.id.date)
        // The date row hides only for hideDate without showTime, so a time-only filter keeps it.
        setVisible(date, !filter.hideDate || filter.showTime)
        val abanIcon = view.findViewById<View>(R.id.aban_icon)
        // The icon hides only when both origin and destination are hidden.
        setVisible(abanIcon, !filter.hideOrigin || !filter.hideDestination)
        inputStart = view.findViewById(R.id.input_start)
        setVisible(inputStart, !filter.hideOrigin)
        inputStart?.setOnClickListener(StartClickListener(this))
        inputStart?.contentDescription = requireContext().getString(R.string.haf_hint_start)
        // Observers use viewLifecycleOwner, so they stop with the view rather than with the
        // fragment.
        viewModel.origin.observe(viewLifecycleOwner, ObserverFunctionAdapter(ValueSetter(1, this)))
        inputTarget = view.findViewById(R.id.input_target)
        setVisible(inputTarget, !filter.hideDestination)
        inputTarget?.setOnClickListener(ClickActionHandler(1, this))
        inputTarget?.contentDescription = requireContext().getString(R.string.haf_hint_target)
        viewModel.destination.observe(viewLifecycleOwner, ObserverFunctionAdapter(DataBindingCallback(1, this)))
        val buttonDate = view.findViewById<DateTimeButton>(R.id.button_date)
        if (buttonDate != null) {
            buttonDate.setOnClickListener(ClickHandler5(1, this))
            val dateData = viewModel.date
            // Sets the text from the current value right away, and the observer then keeps it in
            // step with later changes.
            buttonDate.setText(formatDateTime(dateData.value, DateFormatType.NORMAL))
            dateData.observe(viewLifecycleOwner, DateTextUpdater(buttonDate, this))
        }
        val buttonNow = view.findViewById<Button>(R.id.button_now)
        if (buttonNow != null) {
            buttonNow.setOnClickListener(NowClickListener(this))
            // Hidden for a positive day offset or a hidden date row. An offset of 1 hides it,
            // while 0 or -1 shows it when the row shows.
            setVisible(buttonNow, filter.dateOffsetMin < 1 && (!filter.hideDate || filter.showTime))
        }
        val buttonSearch = view.findViewById<Button>(R.id.button_search)
        if (buttonSearch != null) {
            buttonSearch.setOnClickListener(SearchClickListener(this))
        }
        title = getString(R.string.haf_nav_title_tariffsearch)
        return view
    }

    /**
     * A null date means now. hideDate with showTime gives the time alone, showTime alone gives
     * date and time joined by a comma, and otherwise only the date is shown; type affects only the
     * date part.
     */
    fun formatDateTime(dateTime: DateTime?, type: DateFormatType): String {
        if (dateTime == null) {
            return getString(R.string.haf_date_now)
        }
        if (filter.hideDate && filter.showTime) {
            return StringUtils.getNiceTime(requireContext(), dateTime)
        }
        return if (filter.showTime) {
            "${StringUtils.getNiceDate(requireContext(), dateTime, false, type)}, ${
                StringUtils.getNiceTime(requireContext(), dateTime)
            }"
        } else StringUtils.getNiceDate(requireContext(), dateTime, false, type) }

    fun loadTariffs(autoStart: Boolean) {
        // Each call starts a new thread and hands the view model and the current filter to
        // ShowResultsTask.
        Thread(ShowResultsTask(viewModel, filter,
            LoadTariffsTask(requireContext(), FragmentNavigator.of(this),
                false, this, autoStart))).start()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so an invalid filter shows the non-cancellable dialog again each
        // time.
        if (!filter.valid) {
            val builder = AlertDialog.Builder(requireContext())
            builder.setMessage(R.string.haf_tariffsearch_invalid_filter)
            builder.setPositiveButton(R.string.haf_ok, InvalidFilterOkListener(this))
            builder.setCancelable(false)
            builder.create().show()
        }
        // Auto start also repeats on each resume, and only for a valid filter.
        if (filter.autoStart && filter.valid) {
            loadTariffs(true)
        }
    }
}
