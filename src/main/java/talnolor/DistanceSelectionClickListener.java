/*
 * Dialog click listener: it takes the distance item at the clicked position from the adapter,
 * sends its value to the host's view model and then closes the dialog.
 */
package talnolor;

import android.content.DialogInterface;

public final class DistanceSelectionClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ItemDistance item = (ItemDistance) this.adapter.getItem(which);
        // The item's value is cast to Integer, so any other type throws ClassCastException before
        // the dialog is dismissed.
        host.viewModel.updateDistance((Integer) item.value);
        dialog.dismiss();
    }

    public final AboBoardingSelectionFragment host;
    public final AboBoardingSelectionFragment.AboBoardingTrainAdapter adapter;


    public DistanceSelectionClickListener(AboBoardingSelectionFragment host, AboBoardingSelectionFragment.AboBoardingTrainAdapter adapter) {
        this.host = host;
        this.adapter = adapter;
    }
}
