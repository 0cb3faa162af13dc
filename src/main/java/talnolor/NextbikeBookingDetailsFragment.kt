/*
 * Booking details screen for a rented bike. createContentView inflates the layout and wires each
 * view to LiveData of a NextbikeBookingDetailsViewModel, either through the base class's bind
 * helpers or through observers tied to viewLifecycleOwner. The view model comes from ViewModelLazy
 * and is the same instance the base class gets through getBookingViewModel. onAttach puts a
 * duration formatter into the view model's repository before any view is created. The position
 * resolver is created on first use, which in this class is a permission result.
 */
package talnolor

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import de.talnolor.android.R
import de.talnolor.app.StatusView
import de.talnolor.spf.viewmodel.NextbikeBookingDetailsViewModel
import de.talnolor.utils.CurrentPositionResolver
import de.talnolor.utils.StringUtils
import de.talnolor.utils.livedata.multiMapLiveData
import de.talnolor.utils.livedata.observeEvent
import de.talnolor.utils.livedata.observeNonNull
import de.talnolor.utils.livedata.or

class NextbikeBookingDetailsFragment : BaseBookingFragment() {
    /**
     * PositionResolverInitializer builds the resolver on first access; the cast in
     * onPermissionResult throws ClassCastException if it builds anything other than a
     * CurrentPositionResolver.
     */
    private val positionResolver by lazy(PositionResolverInitializer(this))
    /**
     * ViewModelLazy calls the store and factory producers only on the first read of value, so
     * nothing is created before getBookingViewModel runs.
     */
    private val viewModel = ViewModelLazy(
        NextbikeBookingDetailsViewModel::class,
        ViewModelStoreProducer(this),
        ViewModelFactoryProducer(this)
    )

    override fun onPermissionResult(result: Map<String, Boolean>) {
        (positionResolver as CurrentPositionResolver).onPermissionStateChange(result)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Runs in onAttach, before createContentView, so the formatter is already in place when
        // the view model is initialized and bound.
        getBookingViewModel().repository = BookingDurationFormatter(requireContext())
    }

    override fun createContentView(
        inflater: LayoutInflater,
        container: ConstraintLayout
    ): View {
        prepareContent()

        val layoutInflaterCloned = inflater.inflate(R.layout.haf_screen_nextbike_booking_details, container, false)
        val swiperefresh_nextbike_booking_details = layoutInflaterCloned.findViewById<SwipeRefreshLayout>(R.id.swiperefresh_nextbike_booking_details)
        val text_nextbike_bike_no = layoutInflaterCloned.findViewById<TextView>(R.id.text_nextbike_bike_no)
        val text_nextbike_bike_type = layoutInflaterCloned.findViewById<TextView>(R.id.text_nextbike_bike_type)
        val text_nextbike_tariff = layoutInflaterCloned.findViewById<TextView>(R.id.text_nextbike_tariff)
        val text_msp_price = layoutInflaterCloned.findViewById<LinearLayout>(R.id.text_msp_price)
        val text_nextbike_start_time = layoutInflaterCloned.findViewById<TextView>(R.id.text_nextbike_start_time)
        val text_nextbike_duration = layoutInflaterCloned.findViewById<TextView>(R.id.text_nextbike_duration)
        val text_nextbike_counter = layoutInflaterCloned.findViewById<TextView>(R.id.text_nextbike_counter)
        val button_nextbike_end_ride = layoutInflaterCloned.findViewById<Button>(R.id.button_nextbike_end_ride)
        val button_nextbike_open = layoutInflaterCloned.findViewById<Button>(R.id.button_nextbike_open)
        val button_pause = layoutInflaterCloned.findViewById<Button>(R.id.button_pause)
        val button_continue = layoutInflaterCloned.findViewById<Button>(R.id.button_continue)
        val progressbar_pause_continue = layoutInflaterCloned.findViewById<View>(R.id.progressbar_pause_continue)
        val group_error = layoutInflaterCloned.findViewById<Group>(R.id.group_error)
        val button_error_retry = layoutInflaterCloned.findViewById<Button>(R.id.button_error_retry)
        val container_nextbike_end_booking_hint = layoutInflaterCloned.findViewById<LinearLayout>(R.id.container_nextbike_end_booking_hint)
        val progressbar_nextbike_operation = layoutInflaterCloned.findViewById<ProgressBar>(R.id.progressbar_nextbike_operation)
        val container_footer = layoutInflaterCloned.findViewById<View>(R.id.container_footer)
        val button_map = layoutInflaterCloned.findViewById<Button>(R.id.button_map)

        val viewModel = getBookingViewModel()
        // Called before any binding below, and again each time the content view is created.
        viewModel.initialize()
        val button_msp_support = layoutInflaterCloned.findViewById<Button>(R.id.button_msp_support)
        bindSupportButton(button_msp_support)
        bindTutorialButton(layoutInflaterCloned.findViewById<Button>(R.id.button_tutorial))
        bindStatusView(layoutInflaterCloned.findViewById<StatusView>(R.id.view_booking_status))
        val group_content = layoutInflaterCloned.findViewById<View>(R.id.group_content)
        bindVisibility(group_content, viewModel.contentVisible)
        swiperefresh_nextbike_booking_details.setOnRefreshListener(BookingRefreshListener(this))
        // loading drives the swipe refresh spinner, while pulling to refresh goes through
        // BookingRefreshListener.
        viewModel.loading.observe(viewLifecycleOwner, FunctionObserver(RefreshingStateUpdater(swiperefresh_nextbike_booking_details)))
        viewModel.bookingEvent.observeEvent(viewLifecycleOwner, observer = BookingEventHandler(this))
        bindText(text_nextbike_bike_no, viewModel.bikeNumber)
        bindText(text_nextbike_tariff, viewModel.tariff)
        bindText(text_nextbike_counter, viewModel.counter)
        bindText(text_nextbike_bike_type, viewModel.bikeType)
        button_nextbike_end_ride.setOnClickListener(FragmentClickListener(this, 1))
        button_nextbike_open.setOnClickListener(OpenBikeClickListener(this))
        bindVisibility(button_nextbike_open, viewModel.openVisible)
        button_continue.setOnClickListener(ContinueClickListener(this))
        button_pause.setOnClickListener(ResetClickListener(1, this))
        bindVisibility(button_pause, viewModel.pauseVisible)
        bindVisibility(button_continue, viewModel.continueVisible)
        // One observer of pauseContinueState receives both progress bars, and a binding on the
        // next line also ties progressbar_pause_continue to pauseContinueProgressVisible.
        viewModel.pauseContinueState.observe(viewLifecycleOwner, FunctionObserver(PauseResumeProgressBinder(progressbar_pause_continue, progressbar_nextbike_operation, this)))
        bindVisibility(progressbar_pause_continue, viewModel.pauseContinueProgressVisible)
        // The footer stays visible while footerVisible or openVisible is true.
        bindVisibility(container_footer, or(viewModel.footerVisible, viewModel.openVisible))
        // The counter, the end-ride button and the end-booking hint all derive from this inUse and
        // errorVisible combination, so changing InUseFilter affects all three.
        val multiMapLive = multiMapLiveData(viewModel.inUse, viewModel.errorVisible, InUseFilter())
        // End ride is shown by a BooleanAndFunction of the combination and canEndRide; the hint
        // applies EndBookingHintMapper to the same two inputs.
        val combine4 = multiMapLiveData(multiMapLive, viewModel.canEndRide, BooleanAndFunction())
        val combine3 = multiMapLiveData(multiMapLive, viewModel.canEndRide, EndBookingHintMapper())
        bindVisibility(text_nextbike_counter, multiMapLive)
        bindVisibility(button_nextbike_end_ride, combine4)
        bindVisibility(container_nextbike_end_booking_hint, combine3)
        // Visibility and enabled state of the end-ride button come from different sources:
        // visibility from combine4, enabled state from endRideEnabled.
        bindEnabled(button_nextbike_end_ride, viewModel.endRideEnabled)
        bindPriceView(text_msp_price)
        // TextVisibilityCallback receives every duration value together with the duration
        // TextView.
        viewModel.duration.observe(viewLifecycleOwner, FunctionObserver(TextVisibilityCallback(text_nextbike_duration)))
        bindVisibility(group_error, viewModel.errorVisible)
        // DateTimeTextUpdater writes each startTime value into the start time TextView and also
        // receives this fragment.
        viewModel.startTime.observe(viewLifecycleOwner, FunctionObserver(DateTimeTextUpdater(this, text_nextbike_start_time)))
        button_error_retry.setOnClickListener(RetryClickListener(this))
        // mapTarget reaches MapButtonBinder through observeNonNull rather than a plain observe.
        observeNonNull(viewModel.mapTarget, viewLifecycleOwner, MapButtonBinder(button_map, this))
        return layoutInflaterCloned
    }

    /**
     * The first read of value creates the view model; every later call returns that same instance.
     */
    override fun getBookingViewModel(): NextbikeBookingDetailsViewModel {
        val nextbikeBookingDetailsViewModel = viewModel.value
        return nextbikeBookingDetailsViewModel
    }

    class BookingDurationFormatter(context: Context) : ContextFormatter(context) {
        /**
         * Null minutes give null; otherwise StringUtils formats the minutes in NORMAL style, and
         * the result fills the placeholder of haf_xbook_booking_duration.
         */
        override fun format(minutes: Int?): String? {
            return minutes?.let {
                val durationMinutes = StringUtils.formatDurationMinutes(context, it, StringUtils.DurationFormatType.NORMAL)
                context.getString(R.string.haf_xbook_booking_duration, durationMinutes)
            }
        }
    }
    companion object {
        const val INITIAL_VALUE = 0
    }
}
