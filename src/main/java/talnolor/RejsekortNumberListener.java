/*
 * Handles a dialog click by taking the entered number and comparing it with the dialog's current
 * one. A different number is stored on the dialog and in the rejsekort_storage preferences and
 * passed to the owning fragment. The fragment's view model is then reloaded for its current
 * selection.
 */
package talnolor;

import android.content.DialogInterface;
import android.util.Pair;
import android.widget.EditText;

public final class RejsekortNumberListener implements DialogInterface.OnClickListener {
    public final RejsekortDialog dialog;
    public final EditText editText;

    public RejsekortNumberListener(RejsekortDialog rejsekortDialog, EditText editText) {
        this.dialog = rejsekortDialog;
        this.editText = editText;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        RejsekortDialog rejsekortDialog = this.dialog;
        rejsekortDialog.getClass();
        String number = this.editText.getText().toString();
        String current = rejsekortDialog.rejsekortNumber;
        // True unless both are null or they are equal; e.g. current 123 and entered 123 does
        // nothing.
        if ((current != null || number != null) && (current == null || !current.equals(number))) {
            rejsekortDialog.rejsekortNumber = number;
            StorageUtils.getPrefs("rejsekort_storage").putString("rejsekort_number", number);
            RejsekortStorageListener storageListener = (RejsekortStorageListener) rejsekortDialog.storageListener;
            String selectedNumber = rejsekortDialog.rejsekortNumber;
            RejsekortFragment fragment = storageListener.fragment;
            fragment.onNumberSelected(selectedNumber);
            Pair selection = (Pair) fragment.viewModel.selection.getValue();
            // The reload runs only when a selection with a non-null connection exists; the pair's
            // second part is passed as the request params.
            if (selection != null && selection.first != null) {
                fragment.viewModel.reload(fragment.requireContext(), (Connection) selection.first, (RequestParams) selection.second, true);
            }
        }
    }
}
