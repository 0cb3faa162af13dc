/*
 * Watches an EditText inside a TextInputLayout and, after each edit, refreshes the layout and sets
 * the field's minimum height back to layout.E0 when the text loses lines. lastLineCount carries
 * the line count between edits, starting from the count at construction.
 */
package talnolor;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

public final class LineCountWatcher implements TextWatcher {
    public final EditText editText;
    public final TextInputLayout layout;
    public int lastLineCount;

    public LineCountWatcher(TextInputLayout layout, EditText editText) {
        this.layout = layout;
        this.editText = editText;
        this.lastLineCount = editText.getLineCount();
    }

    @Override
    public final void afterTextChanged(Editable charSequence) {
        Editable editable = charSequence;
        // Passes the negation of L0 and false to layout.v; the flags v and D then decide whether o
        // and w also receive the new text.
        layout.v(layout.L0 ^ true, false);
        if (layout.v) {
            layout.o(editable);
        }
        if (layout.D) {
            layout.w(editable);
        }
        int newLineCount = this.editText.getLineCount();
        if (newLineCount != this.lastLineCount) {
            // Only a drop in lines resets the minimum height, and only when it differs from E0;
            // growth just records the new count. Example: 3 lines to 2 sets it to E0, 2 to 3 does
            // not.
            if (newLineCount < this.lastLineCount) {
                int minMinHeight = this.editText.getMinimumHeight();
                if (minMinHeight != layout.E0) {
                    this.editText.setMinimumHeight(layout.E0);
                }
            }
            this.lastLineCount = newLineCount;
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
