/*
 * Checks PaymentServiceHelper with a PayApp module added to the global
 * PaymentServices.paymentServices list, which removeModule clears after each test. The helper's
 * calls are launched in the activity's lifecycleScope and run when the main looper idles. The
 * activity is then cycled from pause to resume to check that no payment starts a second time.
 * PayApp records every pay call, so its payments list shows how often the helper ran a payment.
 */
package talnolor

import android.app.Activity
import android.content.Context
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import de.talnolor.ticketing.PaymentService
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The web shop's payments (the page bridge's testPaymentAvailable and pay) through the payment modules. */
@RunWith(RobolectricTestRunner::class)
class PaymentServiceHelperTest {

    /**
     * Registered under the key payapp. It reports a payment as available only for conId ticket-1,
     * and every pay succeeds with "paid" followed by the id.
     */
    private class PayApp : PaymentService {
        val payments = mutableListOf<Pair<String, String>>()
        override fun onCreate(context: Context) {}
        override val paymentServiceKey = "payapp"
        override suspend fun testPaymentAvailable(conId: String) = conId == "ticket-1"
        override suspend fun pay(context: Activity, conId: String, paymentKey: String): Result<String> {
            // Every call is recorded, so a second start would show up as a second pair.
            payments += conId to paymentKey
            return Result.success("paid $conId")
        }
    }

    @After
    fun removeModule() = PaymentServices.paymentServices.clear()

    @Test
    fun aPaymentRunsOnceInItsModuleAndAnUnknownPaymentTypeIsRefused() {
        val app = PayApp().also { PaymentServices.paymentServices += it }
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val activity = controller.get()
        val paid = mutableListOf<Any?>()
        val available = mutableListOf<Boolean>()
        val unavailable = mutableListOf<Boolean>()
        val refused = mutableListOf<String?>()
        activity.lifecycleScope.launch {
            // Four launches follow: a payment and an availability check with payapp, then the same
            // two with "other", a key no module has.
            PaymentServiceHelper.startPaymentService(activity, activity.lifecycle, "payapp", "ticket-1", "600") {
                paid += it.getOrNull()
            }
        }
        activity.lifecycleScope.launch {
            PaymentServiceHelper.checkPaymentService(activity.lifecycle, "payapp", "ticket-1") { available += it }
        }
        activity.lifecycleScope.launch {
            // An unknown key answers false instead of failing.
            PaymentServiceHelper.checkPaymentService(activity.lifecycle, "other", "ticket-1") { unavailable += it }
        }
        activity.lifecycleScope.launch {
            PaymentServiceHelper.startPaymentService(activity, activity.lifecycle, "other", "ticket-1", "600") {
                // An unknown key fails with the message "unsupported payment type", which is
                // checked below.
                refused += it.exceptionOrNull()?.message
            }
        }
        // Runs the four launched coroutines.
        shadowOf(Looper.getMainLooper()).idle()
        // back in the foreground after the payment app, the payment is not started again
        controller.pause().stop().start().resume()
        shadowOf(Looper.getMainLooper()).idle()

        // Exactly one pay call, with the connection id and key that were passed in.
        assertEquals(listOf("ticket-1" to "600"), app.payments)
        assertEquals(listOf<Any?>("paid ticket-1"), paid)
        assertEquals(listOf("unsupported payment type"), refused)
        assertEquals(listOf(true), available)
        assertEquals(listOf(false), unavailable)
        // Destroying the activity cancels its lifecycleScope.
        controller.destroy()
    }

    @Test
    fun aPaymentLeftWhileItsResultIsDeliveredIsNotStartedAgain() {
        val app = PayApp().also { PaymentServices.paymentServices += it }
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val activity = controller.get()
        // Never completed, so the result callback stays suspended.
        val delivered = CompletableDeferred<Unit>()
        activity.lifecycleScope.launch {
            PaymentServiceHelper.startPaymentService(activity, activity.lifecycle, "payapp", "ticket-1", "600") {
                // The callback suspends here for the rest of the test, so result delivery is still
                // open while the screen is left.
                delivered.await()
            }
        }
        shadowOf(Looper.getMainLooper()).idle()
        // the screen is left while the result is on its way to the page
        controller.pause().stop().start().resume()
        shadowOf(Looper.getMainLooper()).idle()

        // Still only one pay call: a result still being delivered does not start the payment again
        // on resume.
        assertEquals(listOf("ticket-1" to "600"), app.payments)
        controller.destroy()
    }
}
