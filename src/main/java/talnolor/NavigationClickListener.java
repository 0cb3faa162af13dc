package talnolor;

import android.app.Activity;
import android.view.View;

/**
 * Closes the activity when its toolbar's navigation button is tapped.
 */
public final class NavigationClickListener implements View.OnClickListener {
    public final Activity activity;

    public NavigationClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
