/*
 * Click handler that reads the current journey request parameters from the host screen's view
 * model and passes a copy made by copy$default back to that view model through updateParams.
 */
package talnolor;

import android.view.View;

public final class ActionClickListener2 implements View.OnClickListener {

    public ActionClickListener2(TrainSearchScreen host) {
        super();
        this.host = host;
    }

    public final TrainSearchScreen host;

    @Override
    public final void onClick(View view) {
        final TrainSearchViewModel viewModel = this.host.getViewModel();
        JourneyMatchRequestParams params = viewModel.currentParams();
        viewModel.updateParams(JourneyMatchRequestParams.copy$default(params, null, null, null, null, null, 55));
    }
}
