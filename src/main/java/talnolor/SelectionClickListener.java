/*
 * Dialog click listener that reports the owner dialog's stored selection, not the clicked
 * position, to the dialog's listener when one is set.
 */
package talnolor;

import android.content.DialogInterface;

public final class SelectionClickListener implements DialogInterface.OnClickListener {
    public final SelectionDialog owner;

    public SelectionClickListener(SelectionDialog dialog) {
        this.owner = dialog;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        SelectionDialog dialog = this.owner;
        Integer selected = dialog.selectedIndex;
        // A null selection is reported as index 0.
        int intValue = selected != null ? selected.intValue() : 0;
        SelectionDialog.Listener listener = dialog.listener;
        if (listener != null) {
            listener.onSelected(intValue);
        }
    }
}
