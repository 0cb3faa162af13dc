/*
 * Provider that looks up the log details tab layout in the activity, sets its tab gravity to 0 and
 * returns the view.
 */
package talnolor;

import android.view.View;

import com.google.android.material.tabs.TabLayout;

import de.talnolor.android.R;
import de.talnolor.app.debug.LogDetailsActivity;

public final class TabLayoutProvider implements Function0 {

    public final LogDetailsActivity activity;

    @Override
    public final Object invoke() {
        LogDetailsActivity logDetailsActivity = activity;
        // This must run after the activity's layout holding this id is set; otherwise findViewById
        // returns null and the next call throws NullPointerException.
        View inflatedTopbar = logDetailsActivity.findViewById(R.id.tabs_log_details);
        ((TabLayout) inflatedTopbar).setTabGravity(0);
        return inflatedTopbar;
    }

    public TabLayoutProvider(LogDetailsActivity activity) {
        this.activity = activity;
    }
}
