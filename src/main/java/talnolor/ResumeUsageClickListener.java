/*
 * On click, sends a RESUME_USAGE operation with no payload to the booking screen's view model.
 */
package talnolor;

import android.view.View;

public final class ResumeUsageClickListener implements View.OnClickListener {
    public final BookingDetailsScreen owner;

    public ResumeUsageClickListener(BookingDetailsScreen owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        BookingDetailsViewModel viewModel = this.owner.getViewModel();
        // getClass() fails fast with a NullPointerException if the screen returns no view model.
        viewModel.getClass();
        viewModel.executeOperation(new OperationDto("RESUME_USAGE", null));
    }
}
