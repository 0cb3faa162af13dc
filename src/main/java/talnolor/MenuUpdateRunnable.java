package talnolor;

import androidx.fragment.app.FragmentActivity;

/**
 * Rebuilds the options menu of the fragment's activity, so added or removed menu actions show.
 */
public final class MenuUpdateRunnable implements Runnable {
    public final int kind;
    public final TalnolorFragment fragment;

    public MenuUpdateRunnable(int kind, TalnolorFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        FragmentActivity activity = fragment.getActivity();
        if (activity != null) {
            activity.invalidateMenu();
        }
    }
}
