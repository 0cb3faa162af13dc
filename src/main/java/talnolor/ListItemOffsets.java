/*
 * Finds the next and previous cursor stops around an index in a string, and as a Supplier returns
 * the value of the shared FeatureFlagSupplier. Both finders use the emoji processor only when
 * androidx.emoji2.text.c reports c() true and b() equal to 1. In that case they search a window of
 * up to 16 characters on each side of the index. If that path yields -1 or does not apply,
 * BreakIterator's character instance decides.
 */
package talnolor;

import android.text.Spanned;

import java.text.BreakIterator;

/* Grapheme boundaries: emoji-aware once emoji support has loaded, otherwise via BreakIterator. */
public final class ListItemOffsets implements Supplier {
    public static final int findNextGrapheme(int i, String str) {
        Integer num;
        androidx.emoji2.text.c emojiCompat = androidx.emoji2.text.c.c() ? androidx.emoji2.text.c.a() : null;
        if (emojiCompat != null && emojiCompat.b() == 1) {
            EmojiProcessor emojiProcessor = emojiCompat.e.b;
            // Search window: for i=20 in a 30-char string it is [4, 30); for i=5 it is [0, 21).
            int max = Math.max(0, i - 16);
            int min = Math.min(str.length(), i + 16);
            emojiProcessor.getClass();
            Integer num2 = -1;
            // An index outside the string leaves num2 at -1, which becomes null, so BreakIterator
            // decides.
            if (i >= 0 && i < str.length()) {
                Spanned spanned = (Object) str instanceof Spanned ? (Spanned) (Object) str : null;
                EmojiSpan[] emojiSpanArr = spanned != null ? (EmojiSpan[]) spanned.getSpans(i, i + 1, EmojiSpan.class) : null;
                if (emojiSpanArr != null && !(emojiSpanArr.length == 0)) {
                    // The span's end is the position just past the whole emoji.
                    num2 = Integer.valueOf(spanned.getSpanEnd(emojiSpanArr[0]));
                } else {
                    // matchEnd is where the match covering i ends; a value of -1 falls through to
                    // BreakIterator.
                    num2 = Integer.valueOf(emojiProcessor.findMatch(str, max, min, Integer.MAX_VALUE, true, new EmojiProcessor.RangeMatcher(i)).matchEnd);
                }
            }
            num = num2.intValue() != -1 ? num2 : null;
        } else {
            num = null;
        }
        if (num != null) {
            return num.intValue();
        }
        BreakIterator characterInstance = BreakIterator.getCharacterInstance();
        characterInstance.setText(str);
        // following(i) returns the next boundary after i, or BreakIterator.DONE (-1) when none
        // follows. It throws IllegalArgumentException for an i outside the text.
        return characterInstance.following(i);
    }

    public static final int findPrevGrapheme(int i, String str) {
        Integer num;
        androidx.emoji2.text.c emojiCompat = androidx.emoji2.text.c.c() ? androidx.emoji2.text.c.a() : null;
        if (emojiCompat != null && emojiCompat.b() == 1) {
            // Examines the character just before i, clamped to 0, so the grapheme that ends at i
            // is found. For example, i=0 still examines index 0.
            int max = Math.max(0, i - 1);
            EmojiProcessor emojiProcessor = emojiCompat.e.b;
            emojiProcessor.getClass();
            Integer num2 = -1;
            if (max >= 0 && max < str.length()) {
                // Same 16-character window as in findNextGrapheme, centred on max.
                int max2 = Math.max(0, max - 16);
                int min = Math.min(str.length(), max + 16);
                Spanned spanned = (Object) str instanceof Spanned ? (Spanned) (Object) str : null;
                EmojiSpan[] emojiSpanArr = spanned != null ? (EmojiSpan[]) spanned.getSpans(max, max + 1, EmojiSpan.class) : null;
                if (emojiSpanArr != null && !(emojiSpanArr.length == 0)) {
                    num2 = Integer.valueOf(spanned.getSpanStart(emojiSpanArr[0]));
                } else {
                    // matchStart is where the emoji covering max begins, which is the previous
                    // stop.
                    num2 = Integer.valueOf(emojiProcessor.findMatch(str, max2, min, Integer.MAX_VALUE, true, new EmojiProcessor.RangeMatcher(max)).matchStart);
                }
            }
            num = num2.intValue() != -1 ? num2 : null;
        } else {
            num = null;
        }
        if (num != null) {
            return num.intValue();
        }
        BreakIterator characterInstance = BreakIterator.getCharacterInstance();
        characterInstance.setText(str);
        // preceding(i) returns the boundary before i, or BreakIterator.DONE at the start of the
        // text.
        return characterInstance.preceding(i);
    }

    @Override
    public Object get() {
        return ((FeatureFlags) FeatureFlagSupplier.INSTANCE.get()).value();
    }
}
