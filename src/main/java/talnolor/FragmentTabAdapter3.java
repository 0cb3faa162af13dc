/*
 * Passes a fragment and a result key unchanged to BaseDialogFragmentWrapper.
 */
package talnolor;

public final class FragmentTabAdapter3 extends BaseDialogFragmentWrapper {

    public FragmentTabAdapter3(androidx.fragment.app.Fragment fragmentManager, String resultKey) {
        super(fragmentManager, resultKey);
    }

}
