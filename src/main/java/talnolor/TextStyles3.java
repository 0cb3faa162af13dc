package talnolor;

import android.text.TextPaint;
import android.text.style.CharacterStyle;

public final class TextStyles3 {
    // Character style that leaves the text paint unchanged.
    public static final CharacterStyle emptyStyle = new CharacterStyle() {
        // Empty body, so text carrying this style draws exactly as unstyled text.
        @Override
        public final void updateDrawState(TextPaint textPaint) {
        }
    };
}
