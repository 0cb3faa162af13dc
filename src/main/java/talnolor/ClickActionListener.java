/*
 * Click handler that applies the from and to bounds of the view model's now value to the current
 * search parameters, then pushes the copy back through updateParams.
 */
package talnolor;

import android.view.View;
import kotlinx.datetime.LocalDateTime;

public final class ClickActionListener implements View.OnClickListener {
    public final FragmentHost presenter;

    public ClickActionListener(FragmentHost fragmentHost) {
        this.presenter = fragmentHost;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        TrainSearchViewModel viewModel = this.presenter.getViewModel();
        JourneyMatchRequestParams currentParams = viewModel.currentParams();
        LocalDateTime dayFilter = viewModel.now;
        // Only the second and third slots get explicit values, from dayFilter.getFrom() and
        // getTo(). The remaining slots are null and the mask 57 is passed through to copy$default.
        viewModel.updateParams(JourneyMatchRequestParams.copy$default(currentParams, null, dayFilter.getFrom(), dayFilter.getTo(), null, null, 57));
    }
}
