/*
 * Sets a fragment's title from a string resource when run. The text is resolved at that moment, so
 * the fragment must be attached or requireContext throws.
 */
package talnolor;

public final class SetTitleRunnable implements Runnable {
    public final TalnolorFragment fragment;
    public final int titleResId;

    public SetTitleRunnable(TalnolorFragment fragment, int titleResId) {
        this.fragment = fragment;
        this.titleResId = titleResId;
    }

    @Override
    public final void run() {
        fragment.setTitle(fragment.requireContext().getString(titleResId));
    }
}
