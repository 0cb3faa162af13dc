/*
 * Wraps a single static call, androidx.fragment.app.f.h, on the held instance so that anything
 * that runs a Runnable can run it.
 */
package talnolor;

public final class FragmentCommitRunnable implements Runnable {
    public final androidx.fragment.app.f fragmentManager;

    public FragmentCommitRunnable(androidx.fragment.app.f fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    @Override
    public final void run() {
        androidx.fragment.app.f.h(this.fragmentManager);
    }
}
