/*
 * Key for ViewVisibilityHelper that reads and writes a view's value through textKey as a
 * CharSequence. It counts a change only when the texts differ by content under TextUtils.equals,
 * so two null values count as equal.
 */
package talnolor;

import android.text.TextUtils;
import android.view.View;

public final class TextViewTagKey extends ViewVisibilityHelper.Key {
    public TextViewTagKey(int i, Class cls, int i2, int i3) {
        super(i, cls, i2, i3);
    }

    @Override
    public final Object readValue(View view) {
        return ViewVisibilityHelper.textKey.read(view);
    }

    @Override
    public final void writeValue(View view, Object value) {
        ViewVisibilityHelper.textKey.write(view, (CharSequence) value);
    }

    @Override
    public final boolean hasChanged(Object oldValue, Object newValue) {
        return !TextUtils.equals((CharSequence) oldValue, (CharSequence) newValue);
    }
}
