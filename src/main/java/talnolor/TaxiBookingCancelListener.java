/*
 * On a click, prepares a confirmation step for cancelling a taxi booking.
 */
package talnolor;

import android.view.View;

import de.talnolor.android.R;

public final class TaxiBookingCancelListener implements View.OnClickListener {
    public final TaxiBookingFragment fragment;

    public TaxiBookingCancelListener(TaxiBookingFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        TaxiBookingFragment fragment = this.fragment;
        // requireActivity throws IllegalStateException if the fragment is not attached to an
        // activity.
        androidx.appcompat.app.d.a builder = new androidx.appcompat.app.d.a(fragment.requireActivity());
        builder.b(R.string.haf_xbook_cancel_taxi_booking_confirmation_message);
        // The cancel label is paired with a CancelBookingConfirmListener holding this fragment,
        // and the back label is paired with DialogBackListener.
        builder.e(R.string.haf_xbook_booking_cancel, new CancelBookingConfirmListener(fragment));
        builder.c(R.string.haf_back, new DialogBackListener());
        DismissListener dismissListener = new DismissListener();
        builder.a.n = dismissListener;
        builder.i();
    }
}
