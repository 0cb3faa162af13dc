package talnolor;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Enables the button of the dialog only while the entered text is not empty.
 */
public final class EnableOnTextChangeWatcher implements TextWatcher {

    public final ShortcutDialogFragment owner;

    public EnableOnTextChangeWatcher(ShortcutDialogFragment outer) {
        owner = outer;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // Runs after every edit, so clearing the text disables the button again.
        owner.confirmButton.setEnabled(editable.length() != 0);
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
