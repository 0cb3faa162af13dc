/*
 * Toggles follow mode in the train flyout. It reads whether following is active, posts the
 * matching on or off message, sets the button's selected state and tracks the event, then switches
 * the mode.
 */
package talnolor;

import android.view.View;

import de.talnolor.android.R;
import de.talnolor.map.viewmodel.MapViewModel;
import de.talnolor.tracking.Webbug;

public final class FollowModeClickListener implements View.OnClickListener {

    public final TrainFlyout host;

    @Override
    public void onClick(View v) {
        // Read before anything changes, so the message, selection and tracking event chosen below
        // all describe the state being switched to.
        boolean isFollowing = host.followTrainHandler.isActive();
        MapViewModel mapViewModel = host.mapViewModel;
        if (isFollowing) {
            Webbug.trackEvent("mapflyout-followmode-disabled");
            mapViewModel.postMessage(R.string.haf_descr_map_pursuit_off);
            v.setSelected(false);
        } else {
            mapViewModel.postMessage(R.string.haf_descr_map_pursuit_on);
            v.setSelected(true);
            Webbug.trackEvent("mapflyout-followmode-enabled");
        }
        // Reads isActive again and passes its opposite to setFollowMode.
        host.setFollowMode(!host.followTrainHandler.isActive());
    }

    public FollowModeClickListener(TrainFlyout host) {
        this.host = host;
    }
}
