/*
 * Dialog button handler: it closes the dialog, sets the reset-dialog flag to false, restores the
 * selection to its initial value and navigates up from the fragment.
 */
package talnolor;

import android.content.DialogInterface;

public final class ResetDialogListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        ResetSettingsFragment fragment = this.host.fragment;
        ResetViewModel viewModel = fragment.viewModel;
        viewModel.showResetDialog.setValue(Boolean.FALSE);
        // Copying initialSelection into currentSelection throws away whatever option was picked
        // before the dialog was confirmed.
        viewModel.currentSelection.setValue((ResetOption) viewModel.initialSelection.getValue());
        NavigationLookup.findController(fragment).navigateUp();
    }

    public final ResetSettingsDialogHost host;

    public ResetDialogListener(ResetSettingsDialogHost currentFragment) {
        this.host = currentFragment;
    }
}
