/*
 * DialogFragment that builds an OverlayDialog with the fragment's theme and handles the no-input,
 * no-title and no-frame styles on it itself. Any other dialog type gets DialogFragment's own
 * setup.
 */
package talnolor;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;

public class OverlayDialogFragment extends DialogFragment {

    public OverlayDialogFragment() {}

    public OverlayDialogFragment(int themeResId) {
        super(themeResId);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // getContext returns null when the fragment is detached, and the value is passed on
        // unchecked.
        Context context = this.getContext();
        return new OverlayDialog(this.getTheme(), context);
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        // Only OverlayDialog goes through the custom handling; other dialogs get DialogFragment's
        // style logic.
        if (dialog instanceof OverlayDialog) {
            OverlayDialog dialogOverlay = (OverlayDialog) dialog;
            switch (style) {
                case STYLE_NO_INPUT:
                    // Input-less windows are made neither focusable nor touchable.
                    dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                            | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                    // falls through: input-less dialogs have no title either
                case STYLE_NO_TITLE:
                case STYLE_NO_FRAME:
                    // Window feature 1 is requested through the dialog's delegate for the
                    // no-input, no-title and no-frame styles. STYLE_NORMAL and other values change
                    // nothing.
                    dialogOverlay.getDelegate().requestWindowFeature(1);
                    return;
                default:
                    return;
            }
        } else {
            super.setupDialog(dialog, style);
        }
    }

}
