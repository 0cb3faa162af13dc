/*
 * A horizontal row holding a via title, a clickable input text and a delete button. Its three
 * child views are assigned from outside after inflation, as ViaListView.rebuildVias does, and each
 * setter here needs them set first.
 */
package de.talnolor.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.talnolor.android.R;

public class ViaInputView extends LinearLayout {

    public TextView titleView;
    public TextView inputView;
    public ImageButton deleteButton;

    public ViaInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDeleteListener(OnClickListener listener) {
        deleteButton.setOnClickListener(listener);
    }

    public void setDeleteVisibility(int visibility) {
        deleteButton.setVisibility(visibility);
        // The description names the current input and is only updated when the button is shown and
        // the input has text.
        if (visibility == View.VISIBLE && inputView.getText().length() > 0) {
            deleteButton.setContentDescription(getContext().getResources().getString(R.string.haf_descr_via_delete, inputView.getText()));
        }
    }

    public void setInputText(String text) {
        inputView.setText(text);
    }

    /**
     * Row clicks are routed to the input view instead of the row itself.
     */
    @Override
    public void setOnClickListener(OnClickListener listener) {
        inputView.setOnClickListener(listener);
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

}
