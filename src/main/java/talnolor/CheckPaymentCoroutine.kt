package talnolor

import de.talnolor.ticketing.PaymentService
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref

/** Asks the payment service whether it can pay for the ticket, once per payment, as PaymentCoroutine pays. */
class CheckPaymentCoroutine(
    private val handled: Ref.BooleanRef,
    private val onResult: suspend (Boolean) -> Unit,
    private val paymentService: PaymentService,
    private val ticketKey: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (handled.element) return
        onResult(paymentService.testPaymentAvailable(ticketKey))
        handled.element = true
    }
}
