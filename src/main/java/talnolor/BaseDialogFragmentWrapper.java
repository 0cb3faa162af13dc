/*
 * Abstract subclass that only forwards a fragment and tag to its superclass.
 */
package talnolor;

public abstract class BaseDialogFragmentWrapper extends FragmentException {
    public BaseDialogFragmentWrapper(androidx.fragment.app.Fragment fragment, String tag) {
        super(fragment, tag);
    }
}
