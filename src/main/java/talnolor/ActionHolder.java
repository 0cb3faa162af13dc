/*
 * Holds one annotated-text entry in a public final field.
 */
package talnolor;

public final class ActionHolder {
    public final AnnotatedText.Entry action;

    public ActionHolder(AnnotatedText.Entry entry) {
        this.action = entry;
    }
}
