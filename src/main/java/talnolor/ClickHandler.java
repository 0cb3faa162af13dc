/*
 * Click listener bound to a MyTripsOverviewFragment. Each click ignores the view and calls the
 * fragment's navigator with requireContext(), which throws if the fragment is detached, and a new
 * ActivityNavigationCallback2.
 */
package talnolor;

import android.view.View;

public final class ClickHandler implements View.OnClickListener {
    public final MyTripsOverviewFragment this$0;

    public ClickHandler(MyTripsOverviewFragment myTripsOverviewFragment) {
        this.this$0 = myTripsOverviewFragment;
    }

    @Override
    public final void onClick(View it) {
        this.this$0.navigator.navigate(this.this$0.requireContext(), new ActivityNavigationCallback2(this.this$0));
    }
}
