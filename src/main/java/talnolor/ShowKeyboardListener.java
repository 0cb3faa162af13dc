/*
 * Dialog show listener that opens the soft keyboard for the stored EditText once the dialog
 * appears, by calling AppUtils.showKeyboard.
 */
package talnolor;

import android.content.DialogInterface;
import android.widget.EditText;

import de.talnolor.utils.AppUtils;

public final class ShowKeyboardListener implements DialogInterface.OnShowListener {
    public final EditText mEditText;

    public ShowKeyboardListener(EditText editText) {
        this.mEditText = editText;
    }

    @Override
    public final void onShow(DialogInterface dialog) {
        AppUtils.showKeyboard(this.mEditText);
    }
}
