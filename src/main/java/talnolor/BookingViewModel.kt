package talnolor

import androidx.lifecycle.ViewModel

/**
 * The booking navigation's model, kept in the activity per navigation stack (under the stack's tag):
 * the entitlement whose booking the stack's booking screen shows (NativeTicketFetcher sets it), and
 * the ticket selected on that screen, which a new entitlement clears.
 */
class BookingViewModel : ViewModel() {
    val entitlementIdState = StateValue()
    var selectedTicket: Any? = null

    /** A value, set under a key that nothing reads back. */
    class StateValue {
        private var value: Any? = null

        fun get(): Any? = value

        fun set(value: Any?, key: String) {
            this.value = value
        }
    }
}
