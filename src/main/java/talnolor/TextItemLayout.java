/*
 * List item that carries a text, shown with the station table text layout.
 */
package talnolor;

import de.talnolor.android.R;

public final class TextItemLayout implements LayoutItem {
    public final CharSequence text;

    public TextItemLayout(CharSequence charSequence) {
        this.text = charSequence;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.haf_view_stationtable_text;
    }
}
