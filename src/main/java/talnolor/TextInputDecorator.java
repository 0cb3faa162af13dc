/*
 * Text-field icon delegate that adds no behavior beyond its superclass.
 */
package talnolor;

public final class TextInputDecorator extends TextFieldIconDelegate {
    public TextInputDecorator(com.google.android.material.textfield.a layout) {
        super(layout);
    }
}
