package talnolor

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import de.talnolor.ticketing.EosPurchaseEventListener
import de.talnolor.ticketing.TicketEosConnector

/**
 * Whether the ticket shop holds current tickets, for the toolbar's ticket action
 * (SHOW_CURRENT_TICKETS_ACTION): read when created and again after each finished purchase. Without
 * a ticket connector there are none.
 */
class TicketsStatus(context: Context) : EosPurchaseEventListener {
    private val appContext = context.applicationContext
    private val connector: TicketEosConnector? = ServiceLocator.find(TicketEosConnector::class.java)
    private val status = MutableLiveData(hasValidTickets())

    val liveData: LiveData<Boolean>
        get() = status

    init {
        connector?.addPurchaseEventListener(this)
    }

    private fun hasValidTickets(): Boolean = connector?.getValidTicketsList(appContext)?.isNotEmpty() ?: false

    override fun onPurchaseFinished() {
        status.postValue(hasValidTickets())
    }

    override fun onPurchaseInterrupted() {
    }
}
