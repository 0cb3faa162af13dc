/*
 * Starts or checks a payment with the service whose key matches the given payment type. When a
 * service matches, it is passed with a new done flag to a block that repeatOnLifecycle runs each
 * time the lifecycle reaches STARTED and cancels when it drops below. The call stays suspended
 * until the lifecycle is destroyed. When no service matches, the callback gets a failure or false
 * at once. The object only forwards to the top-level functions under the bridge's parameter names.
 */
package talnolor

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlin.jvm.internal.Ref

typealias PaymentContext = FragmentActivity
typealias PayProcessingCoroutine = suspend (Result<Any?>) -> Unit
typealias TestPaymentProcessingCoroutine = suspend (Boolean) -> Unit

/**
 * The web ticketing bridge's form of the two calls: the page's payment data names the payment
 * service, its raw auth data is the ticket key and its time to live the activity extra.
 */
object PaymentServiceHelper {
    suspend fun checkPaymentService(
        lifecycle: Lifecycle,
        paymentData: String,
        rawAuthData: String,
        coroutine: TestPaymentProcessingCoroutine
    ) = talnolor.checkPaymentService(lifecycle, paymentData, rawAuthData, coroutine)

    suspend fun startPaymentService(
        activity: FragmentActivity,
        lifecycle: Lifecycle,
        paymentData: String,
        rawAuthData: String,
        timeToLive: String,
        payProcessingCoroutine: PayProcessingCoroutine
    ) = talnolor.startPaymentService(activity, lifecycle, paymentData, rawAuthData, timeToLive, payProcessingCoroutine)
}

suspend fun startPaymentService(
    activityContext: PaymentContext,
    lifecycle: Lifecycle,
    paymentType: String,
    ticketKey: String,
    activityExtra: String,
    payProcessingCoroutine: PayProcessingCoroutine
) {
    // firstOrNull takes the first service with a matching key, so with duplicate keys the earlier
    // list entry wins.
    val paymentService = PaymentServices.paymentServices.firstOrNull { it.paymentServiceKey == paymentType }
    if (paymentService != null) {
        // Created once outside repeatOnLifecycle, so the same flag is seen by every restart of the
        // block after the lifecycle falls below STARTED and returns.
        val paymentCoroutineDone = Ref.BooleanRef()
        lifecycle.repeatOnLifecycle(
            Lifecycle.State.STARTED,
            PaymentCoroutine(
                paymentCoroutineDone,
                payProcessingCoroutine,
                paymentService,
                activityContext,
                ticketKey,
                activityExtra
            )
        )
    } else {
        payProcessingCoroutine.invoke(Result.failure(RuntimeException("unsupported payment type")))
    }
}

suspend fun checkPaymentService(
    lifecycle: Lifecycle,
    paymentType: String,
    ticketKey: String,
    coroutine: TestPaymentProcessingCoroutine
) {
    val paymentService = PaymentServices.paymentServices.firstOrNull { it.paymentServiceKey == paymentType }
    if (paymentService != null) {
        val paymentCoroutineDone = Ref.BooleanRef()
        lifecycle.repeatOnLifecycle(
            Lifecycle.State.STARTED, CheckPaymentCoroutine(
                paymentCoroutineDone,
                coroutine,
                paymentService,
                ticketKey
            )
        )
    } else {
        coroutine.invoke(false)
    }
}
