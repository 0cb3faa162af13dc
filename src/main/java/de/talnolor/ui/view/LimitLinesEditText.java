/*
 * Appends an input filter that limits how many lines the user can type, counted by newline
 * characters. The limit comes from the maxInputLines attribute, and 0 turns the filter off. Text
 * that would go past the limit is cut just before the first newline that does not fit.
 */
package de.talnolor.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import de.talnolor.common.R;

import java.util.ArrayList;
import java.util.Arrays;

public class LimitLinesEditText extends AppCompatEditText {

    public int maxInputLines;

    public LimitLinesEditText(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Filters already on the view, such as those set from XML, are kept, and the line filter
        // runs after them.
        ArrayList<InputFilter> filters = new ArrayList<>(Arrays.asList(getFilters()));
        filters.add(new LineLimitFilter());
        setFilters(filters.toArray(new InputFilter[filters.size()]));

        if (attrs != null) {
            TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.LimitLinesEditText, 0, 0);

            if (a != null) {
                maxInputLines = a.getInteger(R.styleable.LimitLinesEditText_maxInputLines, 0);
                a.recycle();
            }
        }
    }

    @Override
    public void setMaxLines(int lines) {
        super.setMaxLines(lines);
    }

    public final class LineLimitFilter implements InputFilter {

        @Override
        public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Limit newline characters; only checked if max input lines are configured.
            if (maxInputLines > 0) {
                int sourceLines = getLineCount(source);
                // destLines counts the newlines that remain after the replaced range dstart..dend
                // is removed from the current text.
                int destLines = getLineCount(dest) - getLineCount(dest.subSequence(dstart, dend));
                // N lines need N-1 newlines, so the newline budget is maxInputLines - 1.
                if ((sourceLines + destLines) > maxInputLines - 1) {
                    // Parse new output and count newline characters until all fit into the max input lines bounds.
                    int newlines = maxInputLines - 1 - destLines;
                    for (int i = 0; i < source.length(); i++) {
                        if (source.charAt(i) == '\n') {
                            newlines--;
                        }

                        if (newlines < 0) {
                            end = i;
                            break;
                        }
                    }
                    return source.subSequence(start, end);
                }
            }
            // Returning null tells the framework to accept the source unchanged.
            return null;
        }
    }

    private int getLineCount(CharSequence text) {
        int count = 0;
        String str = text.toString();

        if (str != null) {
            for (int i = 0; i < str.length(); i++) {
                if (str.charAt(i) == '\n') {
                    count++;
                }
            }
        }
        return count;
    }
}
