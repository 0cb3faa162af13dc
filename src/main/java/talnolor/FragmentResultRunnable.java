/*
 * Treats the wrapped object as a ResultFragment and, when run, sends its arguments under its
 * request key to the parent fragment manager.
 */
package talnolor;

import android.os.Bundle;

public final class FragmentResultRunnable implements TalnolorFragment.BackPressCheck {

    public final Object fragment;

    public FragmentResultRunnable(Object fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean run() {
        ResultFragment resultFragment = (ResultFragment) fragment;
        String str = resultFragment.requestKey;
        // A fragment without arguments sends an empty Bundle instead of null.
        Bundle arguments = resultFragment.getArguments() == null ? new Bundle() : resultFragment.getArguments();
        resultFragment.getParentFragmentManager().k0(arguments, str);
        // Always returns false after sending.
        return false;
    }

}
