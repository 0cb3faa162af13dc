/*
 * Keeps function, result and label for PaymentUtils.testPaymentAvailable between suspensions and
 * re-enters it on resume.
 */
package talnolor;

@sf2(c = "de.talnolor.ticketing.web.PaymentUtils", f = "PaymentUtils.kt", l = {17, 21}, m = "testPaymentAvailable")
public final class PaymentAvailabilityContinuation extends g22 {

    public x94 function;
    public Object result;
    public int label;

    public PaymentAvailabilityContinuation() {
        super((e22) null);
        throw null;
    }

    public PaymentAvailabilityContinuation(e22 continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets only the top bit, e.g. label 1 becomes 0x80000001, leaving the stored step in the
        // low bits.
        this.label |= Integer.MIN_VALUE;
        return PaymentUtils.testPaymentAvailable(null, null, null, null, this);
    }
}
