package talnolor;

import android.view.View;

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
        this.model.target.execute(this.model.activity);
    }
}
