package talnolor

import androidx.fragment.app.FragmentActivity
import de.talnolor.ticketing.PaymentService
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref

class PaymentCoroutine(
    private val handled: Ref.BooleanRef,
    private val onResult: suspend (Result<Any?>) -> Unit,
    private val paymentService: PaymentService,
    private val context: FragmentActivity,
    private val method: String,
    private val data: String
) : suspend (CoroutineScope) -> Unit {
    /** The block that lifecycle.repeatOnLifecycle runs. */
    override suspend fun invoke(scope: CoroutineScope) = invoke()

    suspend operator fun invoke() {
        // Once handled is set the payment is not started again; a second call returns at once.
        if (handled.element) {
            handled.element = true
            return
        }

        val result = paymentService.pay(context, method, data)

        // handled is set before the result is delivered, so a block cancelled during the
        // callback does not pay again on the next STARTED.
        handled.element = true
        onResult(result)
    }
}
