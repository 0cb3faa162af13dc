/*
 * Binds a booking details view model to the inflated layout and ties its update job to the screen
 * lifecycle. The view model comes from viewModelLazy and is first created in onAttach, which then
 * puts this screen's action handler into the shared registry. createView inflates the layout,
 * calls prepareScreen and attaches observers scoped to viewLifecycleOwner, which push live data
 * values into views, helpers and adapters. onResume asks the view model to start updates, and
 * onPause cancels and clears its update job.
 */
package talnolor

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.ViewModelLazy
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import de.talnolor.android.R
import de.talnolor.app.StatusView
import de.talnolor.ui.view.OnlineImageView
import de.talnolor.utils.livedata.BindingUtils
import de.talnolor.utils.livedata.observeEvent
import de.talnolor.utils.livedata.multiMapLiveData

/**
 * Booking details screen that binds the booking view model's live data to the layout. The booking
 * map (BookingMapScreen), where a usage is ended and which the map button opens, is not in the
 * build: its map search, connection reconstruction, header and footer are in no file.
 */
class BookingDetailsFragment : BaseBookingDetailsFragment() {
    /**
     * Resolves the view model lazily from the store and factory producers built on this fragment;
     * nothing is created until value is first read through getViewModel.
     */
    @JvmField
    val viewModelLazy = ViewModelLazy(BookingDetailsViewModel::class,
                                      BookingViewModelStoreProducer(this),
                                      BookingViewModelFactoryProducer(this))

    /**
     * The steps of the operations this screen runs; "endUsageMap", which the booking map takes,
     * is asked as the other steps are, as the map is not in the build.
     */
    @JvmField
    val endUsageHandler: BookingActionHandler = BookingActionHandler()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // the view model is created before the handler gets registered
        getViewModel()
        // The assignment replaces any handler the registry held before, so the handler of the
        // screen attached most recently is the one in place.
        BookingActionHandlerRegistry.handler = endUsageHandler
    }

    override fun onPause() {
        super.onPause()
        val viewModel = getViewModel()
        // Cancelling with a null cause and then dropping the reference leaves updateJob null until
        // onResume starts updates again.
        viewModel.updateJob?.cancel(null)
        viewModel.updateJob = null
    }

    override fun onResume() {
        super.onResume()
        getViewModel().startUpdates()
    }

    override fun createView(
        inflater: LayoutInflater,
        container: androidx.constraintlayout.widget.ConstraintLayout
    ): View {
        // attachToRoot is false, so the view is returned unattached and the caller places it in
        // the container.
        val view = inflater.inflate(R.layout.haf_screen_booking_details, container, false)
        prepareScreen()

        // Observers are tied to viewLifecycleOwner rather than to the fragment, so they stop when
        // the view is destroyed, and a recreated view registers fresh ones.
        getViewModel().messageEvent.observeEvent(viewLifecycleOwner, observer = BookingMessageObserver(this))

        // Each optional view is looked up with a safe call, so a layout without that id skips the
        // binding; content visibility follows canPause here, and the error group follows
        // canResume.
        view.findViewById<View>(R.id.group_content)?.let {
            BindingUtils.bindVisibleOrGone(it, viewLifecycleOwner, getViewModel().canPause)
        }
        view.findViewById<View>(R.id.group_error)?.let {
            BindingUtils.bindVisibleOrGone(it, viewLifecycleOwner, getViewModel().canResume)
        }
        view.findViewById<Button>(R.id.button_error_retry)?.setOnClickListener(RetryClickListener(this))

        val statusView = view.findViewById<StatusView>(R.id.view_booking_status)
        bindStatusView(statusView)

        val mspButton = view.findViewById<Button>(R.id.button_msp_support)
        bindSupportButton(mspButton)

        val tutorialButton = view.findViewById<Button>(R.id.button_tutorial)
        bindTutorialButton(tutorialButton)

        val mspContainer = view.findViewById<ViewGroup>(R.id.container_msp_information)
        getViewModel().hintText.observe(viewLifecycleOwner,
                                        BaseBookingDetailsFragment.LambdaObserver(MspInformationBinder(mspContainer, this)))

        val swipeRefreshLayout =
                view.findViewById<SwipeRefreshLayout>(R.id.swiperefresh_msp_booking_details)
        // Pull-to-refresh and the loading observer are wired only when the layout has the refresh
        // view; loading values drive its refreshing indicator through RefreshingStateUpdater.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setOnRefreshListener(RefreshListener(this))
            getViewModel().loading.observe(viewLifecycleOwner,
                                           FunctionObserver(RefreshingStateUpdater(swipeRefreshLayout)))
        }

        val mspImageView = view.findViewById<OnlineImageView>(R.id.image_msp)
        getViewModel().mspImage.observe(viewLifecycleOwner, FunctionObserver(ImageUrlUpdater(mspImageView, this)))

        val providerName = view.findViewById<TextView>(R.id.text_provider_vehicle_name)
        providerName?.let { BindingUtils.bindText(it, viewLifecycleOwner, getViewModel().statusText) }
        // The provider icon is fed from ticketCount through the same ImageUrlUpdater type that
        // serves the msp image.
        view.findViewById<OnlineImageView>(R.id.icon_provider)
                ?.let { mspImage ->
                    getViewModel().ticketCount.observe(viewLifecycleOwner,
                                                       FunctionObserver(ImageUrlUpdater(mspImage, this)))
                }

        view.findViewById<View>(R.id.group_from_to)?.let {
            BindingUtils.bindVisibleOrGone(it, viewLifecycleOwner, getViewModel().buttonsEnabled)
        }
        view.findViewById<TextView>(R.id.text_start)
                ?.let { BindingUtils.bindText(it, viewLifecycleOwner, getViewModel().cancelVisible) }

        view.findViewById<TextView>(R.id.text_target)
                ?.let { BindingUtils.bindText(it, viewLifecycleOwner, getViewModel().changeVisible) }

        // timePrice combines primaryActionLabel and statusSource through TimePriceMapper; it is
        // shown through BookingViewUpdater with kind 0 and is also an input to the visibility
        // value below.
        val timePrice = getViewModel().primaryActionLabel.multiMapLiveData(getViewModel().statusSource,
                                                                           TimePriceMapper())
        timePrice.observe(viewLifecycleOwner, FunctionObserver(BookingViewUpdater(0, view)))

        val mspPrice = view.findViewById<ViewGroup>(R.id.text_msp_price)
        bindPriceView(mspPrice)

        // The visibility of the time and price container is derived from canPause, timePrice and
        // detailRows together through TimePriceVisibilityMapper.
        val truePrice = getViewModel().canPause.multiMapLiveData(timePrice,
                                                                 getViewModel().detailRows,
                                                                 TimePriceVisibilityMapper())
        view.findViewById<View>(R.id.container_time_price)
                ?.let { BindingUtils.bindVisibleOrGone(it, viewLifecycleOwner, truePrice) }

        val footerContainer = view.findViewById<LinearLayout>(R.id.container_footer)
        // The footer is first bound with legCount; its items are then filled from itemCodes below.
        bindFooter(footerContainer, getViewModel().legCount)
        // One set of layout params is built here and handed to FooterItemsUpdater: full width,
        // wrapped height, a haf_large bottom margin, and haf_big start and end margins.
        val itemParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                                   LinearLayout.LayoutParams.WRAP_CONTENT).apply {
            bottomMargin = view.context.resources.getDimensionPixelSize(R.dimen.haf_large)
            marginStart = view.context.resources.getDimensionPixelSize(R.dimen.haf_big)
            marginEnd = view.context.resources.getDimensionPixelSize(R.dimen.haf_big)
        }
        getViewModel().itemCodes.observe(viewLifecycleOwner,
                                         FunctionObserver(FooterItemsUpdater(footerContainer, inflater, this, itemParams)))
        return view
    }

    /**
     * Every call reads the same lazy instance, so the first call, in onAttach, creates the view
     * model and later calls reuse it.
     */
    override fun getViewModel(): BookingDetailsViewModel {
        return viewModelLazy.value
    }
}
