/*
 * Runnable that switches a line info fragment between its message list and its loading view
 * according to the captured loading flag.
 */
package talnolor;

import android.view.View;

public final class LoadingViewUpdater implements Runnable {
    public final LineInfoFragment fragment;
    public final boolean loading;

    public LoadingViewUpdater(LineInfoFragment lineInfoFragment, boolean loading) {
        this.fragment = lineInfoFragment;
        this.loading = loading;
    }

    @Override
    public final void run() {
        // The content and progress views toggle opposite each other.
        View content = this.fragment.messageList;
        if (content != null) {
            content.setVisibility(this.loading ? View.GONE : View.VISIBLE);
        }
        View view = this.fragment.loadingView;
        // Either view may be absent and is updated only if present; the loading view's progress
        // mode follows the flag as well.
        if (view != null) {
            view.setVisibility(this.loading ? View.VISIBLE : View.GONE);
            this.fragment.loadingView.setProgressMode(this.loading);
        }
    }
}
