/*
 * Click handler for an ErasableEditText: it sets the view's hasInput flag to true and then clears
 * its input field by setting the text to null.
 */
package talnolor;

import android.view.View;

import de.talnolor.ui.view.ErasableEditText;

public final class ClearTextClickListener implements View.OnClickListener {
    public final ErasableEditText editText;

    public ClearTextClickListener(ErasableEditText erasableEditText) {
        this.editText = erasableEditText;
    }

    @Override
    public final void onClick(View view) {
        ErasableEditText erasableEditText = this.editText;
        erasableEditText.hasInput = true;
        erasableEditText.inputField.setText((CharSequence) null);
    }
}
