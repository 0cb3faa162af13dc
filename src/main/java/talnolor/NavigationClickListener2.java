/*
 * Click listener that, on each click, gets the navigation for the held
 * NextbikeBookingDetailsFragment and shows a new NextbikeUnlockFragment with argument 7.
 */
package talnolor;

import android.view.View;

public final class NavigationClickListener2 implements View.OnClickListener {

    public final NextbikeBookingDetailsFragment holder;

    public NavigationClickListener2(NextbikeBookingDetailsFragment holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        NextbikeBookingDetailsFragment detailsFragment = holder;
        NavigationHelper.getNavigation(detailsFragment).show(new NextbikeUnlockFragment(), 7);
    }
}
