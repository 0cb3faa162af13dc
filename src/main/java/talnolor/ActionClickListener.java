package talnolor;

import android.view.View;

import androidx.fragment.app.FragmentManager;

/**
 * Launches the model's target when clicked.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final AppInfoModel model;

    public ActionClickListener(AppInfoModel appInfoModel) {
        this.model = appInfoModel;
    }

    @Override
    public final void onClick(View view) {
        // The target's page opens on the stack of the screen that holds the link.
        FragmentNavigator.from(FragmentManager.findFragment(view)).navigate(this.model.target.createScreen(this.model.activity), 7);
    }
}
