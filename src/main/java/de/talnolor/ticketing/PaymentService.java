package de.talnolor.ticketing;

import android.app.Activity;
import android.content.Context;

import talnolor.e22;
import talnolor.iqa;

public interface PaymentService {
	public void onCreate(Context context);
	public String getPaymentServiceKey();
	/**
	 * Both checks report through the continuation; the Object return may stand for suspension
	 * rather than the result.
	 */
	public Object testPaymentAvailable(String conId, e22<? super Boolean> cont);
	public Object pay_BWLJW6A(Activity context, String conId, String paymentKey, e22<? super iqa<String>> cont);
	
}
