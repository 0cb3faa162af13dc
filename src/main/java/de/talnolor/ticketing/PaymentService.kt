package de.talnolor.ticketing

import android.app.Activity
import android.content.Context

interface PaymentService {
	fun onCreate(context: Context)
	val paymentServiceKey: String
	/**
	 * Both calls suspend until the payment app has answered.
	 */
	suspend fun testPaymentAvailable(conId: String): Boolean
	suspend fun pay(context: Activity, conId: String, paymentKey: String): Result<String>
	
}
