/*
 * Inserts clip content into a TextView's editable text. Content whose source is 2 is returned to
 * the caller untouched. Otherwise each item is coerced to text: plain text when flag bit 1 is set,
 * styled text when it is not. The first item replaces the selection and later items follow on new
 * lines. Returning null reports that all the content was consumed.
 */
package talnolor;

import android.content.ClipData;
import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import java.util.Objects;

public final class TextViewContentReceiver implements ContentReceiver {
    @Override
    public final ContentInfoCompat onReceiveContent(View view, ContentInfoCompat contentInfoCompat) {
        if (Log.isLoggable("ReceiveContent", 3)) {
            Objects.toString(contentInfoCompat);
        }
        if (contentInfoCompat.compat.getSource() == 2) {
            return contentInfoCompat;
        }
        ContentInfoCompat.Compat compat = contentInfoCompat.compat;
        ClipData clip = compat.getClip();
        int flags = compat.getFlags();
        TextView textView = (TextView) view;
        Editable text = (Editable) textView.getText();
        Context context = textView.getContext();
        boolean inserted = false;
        for (int i = 0; i < clip.getItemCount(); i++) {
            ClipData.Item itemAt = clip.getItemAt(i);
            CharSequence coerceToText;
            if ((flags & 1) != 0) {
                coerceToText = itemAt.coerceToText(context);
                if (coerceToText instanceof Spanned) {
                    // Converting to String drops the spans, so the inserted text is plain.
                    coerceToText = coerceToText.toString();
                }
            } else {
                coerceToText = itemAt.coerceToStyledText(context);
            }
            // Items that coerce to null are skipped and do not count as the first insertion.
            if (coerceToText != null) {
                if (inserted) {
                    // Later items are joined with a newline at the selection end, after the text
                    // inserted before them.
                    text.insert(Selection.getSelectionEnd(text), "\n");
                    text.insert(Selection.getSelectionEnd(text), coerceToText);
                } else {
                    int selectionStart = Selection.getSelectionStart(text);
                    int selectionEnd = Selection.getSelectionEnd(text);
                    // Normalizes the selection. A backward selection from 8 to 3 replaces 3..8,
                    // and a missing selection (-1) is clamped to 0.
                    int max = Math.max(0, Math.min(selectionStart, selectionEnd));
                    int max2 = Math.max(0, Math.max(selectionStart, selectionEnd));
                    // Putting the cursor at the end before replace leaves it after the new text,
                    // where later items are appended.
                    Selection.setSelection(text, max2);
                    text.replace(max, max2, coerceToText);
                    inserted = true;
                }
            }
        }
        return null;
    }
}
