/*
 * Writes the location's name into the start input of the fragment's view. It does nothing if the
 * view or that input is missing.
 */
package talnolor;

import android.view.View;
import android.widget.TextView;

import de.talnolor.android.R;
import de.talnolor.tariff.xbook.ui.TaxiBookingFragment;

public final class SetStartTextRunnable implements Runnable {

    public final TaxiBookingFragment fragment;
    public final Location info;

    public SetStartTextRunnable(TaxiBookingFragment taxiBookingFragment, Location location5) {
        this.fragment = taxiBookingFragment;
        this.info = location5;
    }

    @Override
    public final void run() {
        View view = fragment.getView();
        // Fragment.getView is null before the view is created and after it is destroyed.
        if (view != null) {
            TextView textView = (TextView) view.findViewById(R.id.text_input_start);
            if (textView != null) {
                // Only the name is shown, not any other part of the location.
                textView.setText(info.name);
            }
        }
    }
}
