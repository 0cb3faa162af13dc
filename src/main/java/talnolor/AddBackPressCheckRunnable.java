/*
 * Replaces the check on the fragment's single shared back-press callback; a null check on that
 * callback means it has not yet been added.
 */
package talnolor;

/**
 * Sets the fragment's back-press check and registers its callback with the activity once.
 */
public final class AddBackPressCheckRunnable implements Runnable {
    public final TalnolorFragment fragment;
    public final TalnolorFragment.BackPressCheck check;

    public AddBackPressCheckRunnable(TalnolorFragment fragment, TalnolorFragment.BackPressCheck check) {
        this.fragment = fragment;
        this.check = check;
    }

    @Override
    public final void run() {
        TalnolorFragment.BackPressCallback callback = fragment.backPressCallback;
        // This is read before the check is replaced; adding the callback again would register it
        // with the dispatcher twice.
        boolean registered = callback.check != null;
        callback.check = check;
        if (!registered) {
            fragment.requireActivity().getOnBackPressedDispatcher().addCallback(fragment, callback);
        }
        callback.updateEnabledState();
    }
}
