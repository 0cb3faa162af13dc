/*
 * Dismisses the dialog for whichever button was pressed; the button index is ignored.
 */
package talnolor;

import android.content.DialogInterface;

import de.talnolor.utils.AppUtils;

public final class DialogDismissListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        AppComponents components = AppUtils.components;
        dialogInterface.dismiss();
    }
}
