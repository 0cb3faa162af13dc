package talnolor

import android.content.Context
import de.talnolor.ticketing.PaymentService

/**
 * The payment apps that the web ticket shop can pay with, each under its key. A payment module
 * adds its service here; the Application creates them with the app's context at its start.
 */
object PaymentServices {
    @JvmStatic
    val paymentServices: MutableList<PaymentService> = ArrayList()

    @JvmStatic
    fun initialize(context: Context) {
        paymentServices.forEach { it.onCreate(context) }
    }
}
