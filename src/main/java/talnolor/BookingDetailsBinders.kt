package talnolor

import android.app.Application
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.lifecycleScope
import de.talnolor.android.R
import de.talnolor.utils.Text
import de.talnolor.utils.concurrency.DialogResult
import de.talnolor.utils.concurrency.alert
import de.talnolor.utils.getResourceStringByName
import kotlinx.coroutines.launch

/*
 * The parts the booking details screen (BookingDetailsFragment) binds its views and its view model
 * with, under the names it calls them by.
 */

/** The provider screens NativeTicketFetcher opens: their own screens are not in the build, so each shows the booking details. */
typealias TaxiDeutschlandFragment = BookingDetailsFragment
typealias NextBikeFragment = BookingDetailsFragment
typealias TierFragment = BookingDetailsFragment

typealias RefreshingStateUpdater = RefreshBinder2
typealias ImageUrlUpdater = OnlineImageCallback
typealias FooterItemsUpdater = ButtonListBinder

/** The data of an operation's step (OperationResponseDto.data), which the step's dialog shows. */
typealias UsageQuery = OperationData

/** The screen's view model is its own. */
class BookingViewModelStoreProducer(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke() = fragment.viewModelStore
}

/** Creates the booking details' view models with the sales platform's client. */
class BookingViewModelFactoryProducer(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    override fun invoke() = object : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            val application = fragment.requireActivity().application
            return modelClass.getConstructor(Application::class.java, SpfService::class.java)
                .newInstance(application, createSpfService(application))
        }
    }
}

/**
 * Takes a step of an operation (OperationSpec.steps) before it is sent: asks the user with the
 * step's dialog texts, or the app's text for the step; true when the user goes on.
 */
open class BookingActionHandler {
    open suspend fun handle(context: Context, action: String, usage: UsageBase, query: UsageQuery?): Any? {
        val message = query?.dialogHint ?: context.getResourceStringByName("haf_booking_step_" + action.lowercase(), action)!!
        val result = alert(
            context,
            message = Text.FromString(message),
            positiveButtonText = query?.positiveButtonDialogHint?.let { Text.FromString(it) } ?: Text.FromResource(R.string.haf_yes),
            negativeButtonText = query?.negativeButtonDialogHint?.let { Text.FromString(it) } ?: Text.FromResource(R.string.haf_no),
        )
        return result == DialogResult.POSITIVE
    }
}

/** The handler of the booking details screen attached last. */
object BookingActionHandlerRegistry {
    @JvmField
    var handler = BookingActionHandler()
}

/** Shows the platform's message (a refused operation's) in an alert. */
class BookingMessageObserver(private val fragment: BookingDetailsFragment) : Observer<String> {
    override fun onChanged(value: String) {
        fragment.viewLifecycleOwner.lifecycleScope.launch { BookingAlertCoroutine(fragment, value)(this) }
    }
}

/** Shows the platform's display of the state with its explanation, which a tap opens. */
class MspInformationBinder(private val container: ViewGroup, private val fragment: BookingDetailsFragment) : (UsageClientMessage?) -> Unit {
    override fun invoke(message: UsageClientMessage?) {
        container.visibility = if (message == null) View.GONE else View.VISIBLE
        container.findViewById<TextView>(R.id.text_msp_information)?.text = message?.text
        container.setOnClickListener {
            message ?: return@setOnClickListener
            fragment.viewLifecycleOwner.lifecycleScope.launch { InfoAlertCoroutine(fragment, message).showAlert() }
        }
    }
}

/** The time (how long the usage runs) once the booking is read. */
class TimePriceMapper : (String?, UsageClientMessage?) -> String? {
    override fun invoke(time: String?, state: UsageClientMessage?) = time.takeIf { state != null }
}

/** Shown with the booking when it has a time or price lines. */
class TimePriceVisibilityMapper : (Boolean?, String?, List<UsagePriceInformation>?) -> Boolean {
    override fun invoke(shown: Boolean?, time: String?, prices: List<UsagePriceInformation>?) =
        shown == true && (time != null || !prices.isNullOrEmpty())
}

/** Kind 0 shows the time of the time and price area. */
class BookingViewUpdater(private val kind: Int, private val view: View) : (String?) -> Unit {
    override fun invoke(text: String?) {
        if (kind == 0) view.findViewById<TextView>(R.id.text_time_price)?.text = text
    }
}

/** Reads the booking again. */
class RetryClickListener(private val fragment: BookingDetailsFragment) : View.OnClickListener {
    override fun onClick(view: View) = fragment.getViewModel().startUpdates()
}
