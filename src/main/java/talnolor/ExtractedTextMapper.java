/*
 * Builds an input-method ExtractedText from an EditorState, carrying the full text, its selection
 * bounds and a single-line flag.
 */
package talnolor;

import android.view.inputmethod.ExtractedText;

public final class ExtractedTextMapper {
    public static final ExtractedText toExtractedText(EditorState editorState) {
        ExtractedText extractedText = new ExtractedText();
        extractedText.text = editorState.annotatedText.text;
        extractedText.startOffset = 0;
        extractedText.partialEndOffset = editorState.annotatedText.text.length();
        // A partialStartOffset of -1, with partialEndOffset at the text length, reports the whole
        // text rather than a changed range.
        extractedText.partialStartOffset = -1;
        long selection = editorState.selection;
        extractedText.selectionStart = TextRanges.startOf(selection);
        extractedText.selectionEnd = TextRanges.endOf(selection);
        // Flag value 1 is ExtractedText.FLAG_SINGLE_LINE, and it is set only when the text
        // contains no newline.
        extractedText.flags = !StringSplitter.containsChar(editorState.annotatedText.text, '\n') ? 1 : 0;
        return extractedText;
    }
}
