package de.rendavia.mticket.view.edittext;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;

/**
 * A text input that takes at most a given number of characters and tells its listener about
 * every change of its text.
 */
public class LimitedEntryEditText extends BaseEditText {

    private LimitListener limitListener;
    private int minLength;

    public LimitedEntryEditText(Context context) {
        super(context);
        getAutoCompleteView().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (limitListener != null) {
                    limitListener.onZoneTextChanged(s.toString());
                }
            }
        });
    }

    public void setLimitListener(LimitListener listener) {
        this.limitListener = listener;
    }

    /**
     * Sets the lengths the text may have and the hint shown while it is empty.
     */
    public void configure(int minLength, int maxLength, String hint) {
        this.minLength = minLength;
        if (maxLength > 0) {
            getAutoCompleteView().setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }
        setHint(hint);
    }

    public boolean hasMinLength() {
        return getText().length() >= minLength;
    }

    public void setGravity(int gravity) {
        getAutoCompleteView().setGravity(gravity);
    }

    /**
     * Told about the text of an input with a limit.
     */
    public interface LimitListener {

        void onZoneTextChanged(String text);

        void onZoneTextUpdated(String text);
    }
}
