/*
 * Read and write access to an AnnotatedText, which is also read as a CharSequence.
 */
package talnolor;

public interface TextProvider {
    AnnotatedText getText();

    void setText(AnnotatedText annotatedText);

    /**
     * Returns false for a null or empty text and true otherwise.
     */
    default boolean hasText() {
        CharSequence text = getText();
        return text != null && text.length() > 0;
    }
}
