/*
 * Shows the details of a running vehicle booking, backed by a TierBookingDetailsViewModel shared
 * with the hosting activity. onAttach gives the view model a BookingFormatter and listens for the
 * map screen's result, which restarts updates through onClose. onResume builds a new
 * CurrentPositionResolver, and onPause stops the view model's updates and cancels that resolver.
 * onCreateView inflates the layout, binds each view's text, visibility and enabled state to view
 * model LiveData, and routes button clicks to view model actions. BookingFormatter turns timestamp
 * strings and duration values into display text.
 */
package talnolor

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.map
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import de.talnolor.android.R
import de.talnolor.app.StatusView
import de.talnolor.spf.viewmodel.TierBookingDetailsViewModel
import de.talnolor.utils.CurrentPositionResolver
import de.talnolor.utils.DateTimeFormatter
import de.talnolor.utils.DateTimeUtils
import de.talnolor.utils.StringUtils
import de.talnolor.utils.livedata.BindingUtils
import de.talnolor.utils.livedata.observeEvent
import de.talnolor.utils.livedata.and
import de.talnolor.utils.livedata.multiMapLiveData
import de.talnolor.utils.livedata.observeNonNull

class ClickHandler4 : BaseFragment(), PositionLookupHost {
    init {
        // Keeps this fragment instance across configuration changes, so fields such as
        // positionResolved survive a rotation while the view is rebuilt.
        retainInstance = true
    }

    /**
     * Assigned only in onResume, so any access before the first onResume throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var currentPositionResolver: CurrentPositionResolver

    /** Whether the current position was found; the position button clears it when it looks again. */
    override var positionResolved = false

    private var permissionRequested = false

    /**
     * Scoped to the activity, so the same view model instance and its state outlive this
     * fragment's view and are shared with other fragments of that activity.
     */
    override val viewModel: TierBookingDetailsViewModel by activityViewModels()

    override fun onPermissionsResult(result: Map<String, Boolean?>) {
        // Passes the permission map (permission name to granted flag, which may be null) to the
        // current resolver.
        currentPositionResolver.onPermissionStateChange(result)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Replaced on every attach, so the shared view model formats with this fragment's current
        // context.
        viewModel.repository = BookingFormatter(requireContext())
        // Result sent by the booking map screen once the trip has been finished there
        setFragmentResultListener("BookingMapScreen.fragment_result") { _, _ -> onClose() }
    }

    override fun onPause() {
        super.onPause()
        viewModel.endUpdates()
        // onResume always creates a new resolver, so the old one is cancelled here rather than
        // left running a lookup.
        currentPositionResolver.cancel()
    }

    override fun onResume() {
        super.onResume()
        // A fresh resolver per resume, tied to the current activity and reporting back to this
        // fragment through PositionResolverListener.
        currentPositionResolver = CurrentPositionResolver(requireActivity(), permissionsRequest, null, PositionResolverListener(this), 0)
    }

    override fun onClose() {
        // Reached from the map screen's fragment result, so returning from a finished trip reloads
        // the booking.
        viewModel.startUpdates()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ConstraintLayout): View {
        // attachToRoot is false because the caller adds the returned view; inside apply the root
        // view is the receiver, so findViewById searches only this layout.
        return inflater.inflate(R.layout.haf_screen_tier_booking_details, container, false).apply {
            setupViews()
            val swipeView = findViewById<SwipeRefreshLayout>(R.id.swiperefresh_msp_booking_details)
            val productView = findViewById<TextView>(R.id.text_provider_vehicle_name)
            val batteryView = findViewById<TextView>(R.id.text_tier_battery)
            val tariffView = findViewById<TextView>(R.id.text_tier_tariff)
            val priceView = findViewById<LinearLayout>(R.id.text_msp_price)
            val startView = findViewById<TextView>(R.id.text_tier_time_start)
            val durationView = findViewById<TextView>(R.id.text_tier_time_duration)
            val elapsedView = findViewById<TextView>(R.id.text_elapsed_time)
            val resumeButton = findViewById<Button>(R.id.button_tier_continue)
            val pauseButton = findViewById<Button>(R.id.button_tier_pause)
            val pauseProgress = findViewById<ProgressBar>(R.id.progressbar_pause_continue)
            val endProgress = findViewById<ProgressBar>(R.id.progressbar_end_ride)
            val endButton = findViewById<Button>(R.id.button_tier_end_ride)
            val errorGroup = findViewById<Group>(R.id.group_error)
            val errorButton = findViewById<Button>(R.id.button_error_retry)
            val footerView = findViewById<View>(R.id.container_footer)
            val mapButton = findViewById<Button>(R.id.button_map)
            val imageView = findViewById<ImageView>(R.id.image_msp)
            val lockView = findViewById<View>(R.id.group_tier_lock_hint)

            findViewById<Button>(R.id.button_msp_support).setupSupportButton()
            findViewById<Button>(R.id.button_tutorial).setupTutorialButton()
            findViewById<StatusView>(R.id.view_booking_status).setupStatusView()

            findViewById<View>(R.id.group_content).bindVisibility(viewModel.contentVisible)
            lockView.bindVisibility(viewModel.tariffSummary)

            // Each value of endTime2 is passed straight to setImageResource, so it must be a
            // drawable resource id.
            viewModel.endTime2.observe(viewLifecycleOwner, FunctionObserver {
                imageView.setImageResource(it)
            })

            swipeView.setOnRefreshListener {
                // Pull to refresh restarts updates; the spinner is then driven by isRefreshing,
                // not by the layout itself.
                viewModel.startUpdates()
            }

            viewModel.isRefreshing.observe(viewLifecycleOwner, FunctionObserver {
                // A null value counts as not refreshing.
                swipeView.isRefreshing = it ?: false
            })

            // Handled once per event; closes through the hosting activity's back handling and does
            // nothing if the context is not an Activity.
            viewModel.closeEvent.observeEvent(viewLifecycleOwner) {
                (context as? Activity)?.onBackPressed()
            }

            productView.bindText(viewModel.bookingTitle)
            startView.bindText(viewModel.startTime)
            batteryView.bindText(viewModel.priceSummary)
            durationView.bindText(viewModel.durationText)
            tariffView.bindText(viewModel.tariffText)
            elapsedView.bindText(viewModel.elapsedText)
            priceView.setupPriceContainer()

            // True only when rideState holds a value and hasActiveRide is not true, so a null
            // hasActiveRide counts as false: state set with hasActiveRide null gives true, with
            // hasActiveRide true gives false.
            val inUse = viewModel.rideState.multiMapLiveData(viewModel.hasActiveRide) { state, hasRide ->
                state != null && hasRide != true
            }

            val newVehicleInfo = viewModel.vehicleInfo
            tariffView?.let { BindingUtils.bindVisibility(it, viewLifecycleOwner, newVehicleInfo) }
            elapsedView.bindVisibility(inUse)

            // The end button shows only while inUse and not busy; while busy, endProgress (bound
            // to isBusy below) takes its place.
            val canEndRide = inUse and viewModel.isBusy.map { isBusy -> !isBusy }
            endButton?.let { BindingUtils.bindVisibility(it, viewLifecycleOwner, canEndRide) }
            startView.bindVisibility(viewModel.startTimeVisible)
            endButton.bindEnabled(viewModel.endRideEnabled)
            footerView.bindVisibility(viewModel.footerVisible)
            endProgress.bindVisibility(viewModel.isBusy)
            // The battery line reads priceSummary as its text and appears only while inUse and
            // that summary is non-empty.
            batteryView.bindVisibility(inUse and viewModel.priceSummary.map { !it.isNullOrEmpty() })

            // Same rule as inUse, as a separate LiveData; it drives the price container and,
            // together with a non-empty duration text, the duration line.
            val canPause = viewModel.rideState.multiMapLiveData(viewModel.hasActiveRide) { state, hasRide ->
                state != null && hasRide != true
            }
            priceView.bindVisibility(canPause)

            durationView.bindVisibility(canPause and viewModel.durationText.map { !it.isNullOrEmpty() })

            resumeButton.setOnClickListener {
                viewModel.resumeUsage()
            }

            pauseButton.setOnClickListener {
                viewModel.pauseUsage()
            }

            // Which of pause and resume is shown comes entirely from the view model, not from the
            // clicks.
            pauseButton.bindVisibility(viewModel.pauseVisible)
            resumeButton.bindVisibility(viewModel.resumeVisible)
            pauseProgress.bindVisibility(viewModel.pauseProgress)
            // The error group with its retry button follows hasActiveRide.
            errorGroup.bindVisibility(viewModel.hasActiveRide)

            errorButton.setOnClickListener {
                viewModel.retry()
            }

            endButton.setOnClickListener {
                // Passes the root view's context to the view model.
                viewModel.endRide(context)
            }

            viewModel.mapButtonState.observeNonNull(viewLifecycleOwner) { visibility ->
                mapButton.visibility = visibility
            }

        }
    }

    /**
     * Supplies the view model's date and duration formatting using the given context's resources.
     */
    private class BookingFormatter(context: Context) : ContextWrapperView(context) {


        override fun formatDateTime(dateTimeString: String?): String? {
            // A null string or one that DateTimeUtils.parseInstant rejects gives an empty string,
            // not null; the parse exception is swallowed.
            val dateTime = if (dateTimeString != null) {
                try {
                    DateTimeUtils.parseInstant(dateTimeString)
                } catch (e: Exception) {
                    null
                }
            } else {
                null
            }
            return dateTime?.let {
                // Joins the date, with the year dropped when it is the current year, and the
                // system-format time through one string resource.
                context.getString(
                        R.string.haf_xbook_booking_datetime,
                        DateTimeFormatter.getSystemDateString(it, context, removeYearIfCurrent = true),
                        DateTimeFormatter.getSystemTimeString(it, context)
                )
            } ?: ""
        }

        override fun formatDuration(duration: Int?): String? {
            // Unlike formatDateTime, a null duration gives null rather than an empty string.
            return duration?.let { context.getString(R.string.haf_xbook_booking_duration, StringUtils.formatDurationMinutes(context, it, StringUtils.DurationFormatType.NORMAL)) }
        }
    }
}
