/*
 * Subclass of DelegatingInput whose constructor only passes the wrapped source to the parent
 * class.
 */
package talnolor;

public final class InputWrapper extends DelegatingInput {
    public InputWrapper(InputSource wrapped) {
        super(wrapped);
    }


}
