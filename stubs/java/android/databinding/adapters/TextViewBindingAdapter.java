// Stand-in for the data binding adapters (android.databinding.adapters, com.android.databinding:adapters).
package android.databinding.adapters;

import android.text.TextUtils;
import android.widget.TextView;

public class TextViewBindingAdapter {
    /** Leaves the text alone when it is unchanged, so the cursor and selection stay. */
    public static void setText(TextView view, CharSequence text) {
        CharSequence old = view.getText();
        if (!TextUtils.equals(old, text)) {
            view.setText(text);
        }
    }
}
