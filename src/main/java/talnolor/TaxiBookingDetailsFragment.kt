/*
 * Shows a taxi booking's details, status, price and messages by binding views to
 * TaxiBookingDetailsViewModel live data for the view's lifecycle. Updates start through refresh,
 * which the menu action, the swipe gesture and the error retry button trigger, and they stop in
 * onPause when the view model's update job is cancelled. Cancelling a booking runs through a
 * confirmation dialog, then cancelOrder, then a cancelResult event that either restarts updates or
 * shows an error.
 */
package talnolor

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.viewModels
import androidx.lifecycle.map
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import de.talnolor.android.R
import de.talnolor.app.StatusView
import de.talnolor.app.menu.actions.RefreshMenuAction
import de.talnolor.spf.viewmodel.TaxiBookingDetailsViewModel
import de.talnolor.utils.livedata.and
import de.talnolor.utils.livedata.observeEvent
import de.talnolor.utils.livedata.observeNonNull

class TaxiBookingDetailsFragment : TalnolorFragment() {
    override val viewModel: TaxiBookingDetailsViewModel by viewModels()
    var bookingAdapter: BookingAdapter? = null

    init {
        defaultMenuActionsEnabled = true
        // The refresh menu action calls refresh, the same path that swipe-to-refresh takes.
        addMenuAction(RefreshMenuAction(
            15, {
                refresh()
            }
        ).setShowAsActionIfRoom(false)
        )
    }

    override fun onPause() {
        super.onPause()
        with(viewModel) {
            // Cancelling and clearing the job stops updates while the screen is paused, and
            // startUpdates is the call that starts them again.
            updateJob?.cancel(null)
            updateJob = null
        }
    }

    override fun refresh() {
        viewModel.startUpdates()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ConstraintLayout
    ): View {
        val view = inflater.inflate(
            R.layout.haf_screen_taxi_booking_details, container, false
        )
        initViews()

        val bookingDetailsGroup =
            view.findViewById<Group>(R.id.group_booking_details)
        val swipeRefreshLayout =
            view.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_booking_details)
        val bookingCancelButton =
            view.findViewById<Button>(R.id.button_xbook_cancel_booking)
        val bookingCancelProgress = view.findViewById<View>(R.id.progress_xbook_cancel_booking)
        val hqAddress =
            view.findViewById<TextView>(R.id.text_xbook_booking_hq_address)
        val bookingNumber =
            view.findViewById<TextView>(R.id.text_xbook_booking_number)
        val dateText = view.findViewById<TextView>(R.id.text_booking_date)
        val startText = view.findViewById<TextView>(R.id.text_start)
        val endText = view.findViewById<TextView>(R.id.text_target)
        val optionsText =
            view.findViewById<TextView>(R.id.text_xbook_booking_options)
        val messageHeader =
            view.findViewById<TextView>(R.id.text_xbook_booking_message_header)
        val messageText =
            view.findViewById<TextView>(R.id.text_xbook_booking_message)
        val errorGroup = view.findViewById<Group>(R.id.group_error)
        val retryButton = view.findViewById<Button>(R.id.button_error_retry)
        val statusView = view.findViewById<StatusView>(R.id.view_booking_status)
        val priceDetails = view.findViewById<LinearLayout>(R.id.text_msp_price)
        val statusText =
            view.findViewById<TextView>(R.id.text_booking_date)
        val footer = view.findViewById<View>(R.id.container_footer)
        val mapButton = view.findViewById<Button>(R.id.button_map)

        setupSupportButton(view.findViewById<Button>(R.id.button_msp_support))
        setupTutorialButton(view.findViewById<Button>(R.id.button_tutorial))

        setupPriceLayout(priceDetails)

        // Observers use viewLifecycleOwner, so they stop with the view rather than with the
        // fragment.
        this.viewModel.priceData.observe(viewLifecycleOwner, statusView::setRideStatus)
        this.viewModel.errorEvent.observeEvent(viewLifecycleOwner) { statusText.setError(it) }
        this.viewModel.loading.observe(viewLifecycleOwner, swipeRefreshLayout::setRefreshing)
        // Each bindVisibility ties a view's visibility to a Boolean live value: the error group
        // follows canResume, while the details follow canPause.
        bindVisibility(errorGroup, this.viewModel.canResume)
        bindVisibility(bookingDetailsGroup, this.viewModel.canPause)
        bindVisibility(bookingCancelProgress, this.viewModel.operationRunning)
        bindVisibility(bookingCancelButton, this.viewModel.cancelEnabled)
        bindVisibility(footer, this.viewModel.selectedItem)

        // priceHelper is built from orderData and supplies the ticket, price, date, time, section
        // and summary values bound below.
        val priceHelper = ConnectionLabelHelper(requireContext(), this.viewModel.orderData)
        priceHelper.ticketLive.observe(viewLifecycleOwner) { statusText.text = it }
        // The date, address and booking number show only when canPause holds and their own value
        // is present, with both conditions combined through and.
        bindVisibility(dateText, this.viewModel.canPause and priceHelper.ticketLive.map { it != null })
        bindVisibility(hqAddress, this.viewModel.canPause and priceHelper.priceLive.map(ConfigOrStringPredicate(1)))
        bindVisibility(bookingNumber, this.viewModel.canPause and this.viewModel.bookingInfo.map { it != null })

        bindText(hqAddress, priceHelper.priceLive)
        bindText(bookingNumber, this.viewModel.bookingInfo)
        bindText(startText, priceHelper.dateLive)
        bindText(endText, priceHelper.timeLive)
        bindText(optionsText, priceHelper.sectionLive)
        bindText(messageText, priceHelper.summaryLive)

        // Header and message share one combined flag, so the header never appears without the
        // message text.
        val messageVisible = priceHelper.summaryTextLive and this.viewModel.canPause
        bindVisibility(messageText, messageVisible)
        bindVisibility(messageHeader, messageVisible)

        swipeRefreshLayout.setOnRefreshListener {
            refresh()
        }

        retryButton.setOnClickListener {
            this.viewModel.startUpdates()
        }

        // Only the positive answer calls cancelOrder, and the negative button has an empty
        // handler.
        bookingCancelButton.setOnClickListener {
            showAlert {
                setMessage(R.string.haf_xbook_cancel_booking_question)

                setPositiveButton(R.string.haf_yes) { _, _ ->
                    viewModel.cancelOrder()
                }
                setNegativeButton(R.string.haf_no) { _, _ ->
                }
            }
        }

        // On success a non-cancelable alert makes the user press OK, which restarts updates so the
        // cancelled state is loaded. On failure only an error message appears.
        viewModel.cancelResult.observeEvent(viewLifecycleOwner) { success ->
            if (success) {
                showAlert {
                    setMessage(R.string.haf_xbook_cancel_booking_text)
                    setPositiveButton(R.string.haf_ok) { _, _ ->
                        viewModel.startUpdates()
                    }
                    setCancelable(false)
                }
            } else {
                showErrorMessage(R.string.haf_xbook_cancel_booking_text_error)
            }
        }

        // The map button gets its listener only after a non-null image arrives, and each new image
        // replaces it, so a click opens the default taxi map type with the latest image.
        this.viewModel.platformImage.observeNonNull(viewLifecycleOwner) { image ->
            mapButton.setOnClickListener {
                runMainActivityCommand(DefaultMainActivityCommand(MapConfig.getDefaultTaxiMapType(), image))
            }
        }

        return view
    }
}
