/*
 * Auto-complete text field whose constructors all apply the same word-capitalising text input
 * type, and whose picked suggestions are logged instead of written into the field.
 */
package de.rendavia.mticket.view.edittext;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import de.rendavia.mticket.common.LogCat;

public class EosAutoCompleteTextView extends AppCompatAutoCompleteTextView {

    public EosAutoCompleteTextView(Context context) {
    	super(context);
    	applyInputType();
    }

    public EosAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyInputType();
    }

    public EosAutoCompleteTextView(Context context, AttributeSet attrs,
    		int defStyle) {
        super(context, attrs, defStyle);
        applyInputType();
    }

    private void applyInputType() {
        // Each constructor calls this after super, so these flags replace any inputType given in
        // XML attributes.
        setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS
                | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
    }

    /**
     * See android.widget.AutoCompleteTextView
     * Only logs the selected text; the text of the view is not replaced.
     */
    @Override
    public void replaceText(CharSequence text) {
        // AutoCompleteTextView routes a picked dropdown suggestion through replaceText, so
        // overriding it keeps what the user typed.
        LogCat.v("EosAutoCompleteTextView", "replaceText: " + text.toString());
    }
}
