/*
 * Subclass of FragmentDialogWrapper that only forwards the fragment and string to its parent
 * constructor.
 */
package talnolor;

public final class FragmentDialogWrapper2 extends FragmentDialogWrapper {
    public FragmentDialogWrapper2(androidx.fragment.app.f fragment, String str) {
        super(fragment, str);
    }
}
