/*
 * Fragment exception subtype that passes its fragment and message unchanged to FragmentException.
 */
package talnolor;

public final class FragmentUsageException extends FragmentException {

    public FragmentUsageException(androidx.fragment.app.Fragment fragment, String str) {
        super(fragment, str);
    }
}
