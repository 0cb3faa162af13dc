/*
 * Exception that passes a fragment and a message to FragmentException.
 */
package talnolor;

public final class FragmentStateBridge extends FragmentException {
    public FragmentStateBridge(androidx.fragment.app.Fragment fragment, String str) {
        super(fragment, str);
    }
}
