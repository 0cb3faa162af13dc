package talnolor

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import de.talnolor.android.R
import de.talnolor.app.StatusView
import de.talnolor.app.menu.navigationactions.SpfMaasHelpPage
import de.talnolor.utils.AppUtils
import de.talnolor.utils.livedata.bindVisibleOrGone

/** The screens NativeTicketFetcher opens for a stored booking, by its provider. */
typealias ProviderFragment = BaseBookingDetailsFragment

/**
 * Base of the booking screens of the sales platform: builds the screen's view (createView) in a
 * full-size container, hands the booking navigation's entitlement to the screen's view model, and
 * binds the parts the booking screens share (state, support, tutorial, prices, footer).
 */
abstract class BaseBookingDetailsFragment : TalnolorFragment() {

    abstract fun getViewModel(): BookingDetailsViewModel

    abstract fun createView(inflater: LayoutInflater, container: ConstraintLayout): View

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ConstraintLayout(requireContext()).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            addView(createView(inflater, this))
        }

    /**
     * The entitlement comes from the booking navigation's model of the activity, under the tag of
     * the navigation stack (as NativeTicketFetcher set it), "Booking" without one.
     */
    fun prepareScreen() {
        val activity = requireActivity()
        val tag = (activity as? NavigationHost)?.navigation()?.navigationStack()?.tag ?: "Booking"
        val booking = ViewModelProvider(activity)[tag, BookingViewModel::class.java]
        getViewModel().entitlementId = booking.entitlementIdState.get() as String?
    }

    /** Shows the state as the platform displays it: its text, in its colour. */
    fun bindStatusView(statusView: StatusView?) {
        statusView ?: return
        getViewModel().statusSource.observe(viewLifecycleOwner) { state ->
            statusView.visibility = if (state == null) View.GONE else View.VISIBLE
            statusView.stateText?.text = state?.text
            val color = state?.textColor?.argb ?: statusView.stateText?.currentTextColor ?: Color.BLACK
            statusView.applyStyle(color, color)
        }
    }

    /** The sales platform's help page, as the menu's MaaS help opens it. */
    fun bindSupportButton(button: Button?) {
        button?.setOnClickListener { SpfMaasHelpPage.execute(requireActivity()) }
    }

    /** The provider's tutorial, shown while the booking names one. */
    fun bindTutorialButton(button: Button?) {
        button ?: return
        getViewModel().tutorialUrl.observe(viewLifecycleOwner) { url ->
            button.visibility = if (url == null) View.GONE else View.VISIBLE
            button.setOnClickListener { url?.let { AppUtils.viewUrl(requireContext(), it) } }
        }
    }

    /** A row for each of the platform's price lines. */
    fun bindPriceView(container: ViewGroup?) {
        container ?: return
        getViewModel().detailRows.observe(viewLifecycleOwner) { rows ->
            container.removeAllViews()
            rows?.forEach { row ->
                container.addView(TextView(container.context).apply {
                    text = listOfNotNull(row.text, row.value).joinToString(" ")
                }, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
            }
        }
    }

    fun bindFooter(footer: View?, visible: LiveData<Boolean>) = footer.bindVisibleOrGone(viewLifecycleOwner, visible)

    /** Hands each value to a function. */
    class LambdaObserver<T>(private val function: (T) -> Unit) : Observer<T> {
        override fun onChanged(value: T) = function(value)
    }
}
