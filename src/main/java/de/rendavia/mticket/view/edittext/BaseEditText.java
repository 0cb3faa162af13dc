/*
 * Wraps an EosAutoCompleteTextView, inflated from R.layout.tickeos_autocomplete, in a
 * RelativeLayout and exposes its text, hint and input type as a BaseViewType.FieldView. The
 * constructor runs initView, which inflates the layout, hides its progress bar and registers this
 * class as the inner view's focus listener. Every other method delegates to that inner view, so
 * none of them works before construction has finished. Once setWindow has supplied a window,
 * gaining focus forces the soft keyboard visible.
 */
package de.rendavia.mticket.view.edittext;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AutoCompleteTextView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import de.rendavia.mticket.view.viewtypes.BaseViewType;
import de.tickeos.mobile.android.R;

/**
 * Base edittext for other container edittexts
 *
 */
public class BaseEditText extends RelativeLayout implements View.OnFocusChangeListener, BaseViewType.FieldView
{
    /**
     * Null until setWindow is called; while it is null, focus changes leave the soft input mode
     * untouched.
     */
    private Window window;

    private EosAutoCompleteTextView autoCompleteView;

    /**
     * Constructor
     */
    public BaseEditText(Context context)
    {
        super(context);
        initView();
    }

    /**
     * Initialize view
     */
    private void initView()
    {
        LayoutInflater.from(getContext()).inflate(R.layout.tickeos_autocomplete, this, true);
        // The inflated layout carries a progress bar; GONE removes it from layout so it takes no
        // space.
        ProgressBar progressBar = (ProgressBar) findViewById(R.id.tickeos_dialog_progress);
        progressBar.setVisibility(View.GONE);
        autoCompleteView = (EosAutoCompleteTextView) findViewById(R.id.tickeos_autocomplete_view);
        autoCompleteView.setOnFocusChangeListener(this);
    }

    /**
     * @see android.widget.TextView#setInputType(int)
     */
    public void setInputType(int type)
    {
        autoCompleteView.setInputType(type);
    }

    /**
     * @see android.view.View.OnFocusChangeListener#onFocusChange(android.view.View,
     *      boolean)
     */
    @Override
    public void onFocusChange(View view, boolean hasFocus)
    {
        if (hasFocus && window != null)
        {
            // ALWAYS_VISIBLE shows the keyboard when the field gains focus, and ADJUST_RESIZE
            // resizes the window content to make room for it.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
                    | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }

    
    /**
     * @see BaseViewType.FieldView#setText(String)
     */
    @Override
    public void setText(String text)
    {
        autoCompleteView.setText(text);
        // Setting the selection at the text length puts the cursor after the last character, e.g.
        // at index 3 after "abc"; moveCursorToEnd does the same.
        autoCompleteView.setSelection(autoCompleteView.getText().length());
    }
    
    /**
     * Returns the current text of the autocompleteview.
     */
    public String getText()
    {
        return autoCompleteView.getText().toString();
    }

    public void setWindow(Window window)
    {
        this.window = window;
    }

    /**
     * Getter for the autocompleteview.
     */
    public AutoCompleteTextView getAutoCompleteView()
    {
        return autoCompleteView;
    }

    /**
     * See {@link AutoCompleteTextView#setHint(CharSequence)}
     */
    public void setHint(String hintText)
    {
    	autoCompleteView.setHint(hintText);
    }
    
    @Override
    public void moveCursorToEnd() {
        autoCompleteView.setSelection(autoCompleteView.getText().length());
    }

    @Override
    public View asView() {
        return this;
    }
}
