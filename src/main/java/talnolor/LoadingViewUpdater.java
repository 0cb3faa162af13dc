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
        // Values 8 and 0 are GONE and VISIBLE, so the content and progress views toggle opposite
        // each other.
        View content = this.fragment.messageList;
        if (content != null) {
            content.setVisibility(this.loading ? 8 : 0);
        }
        View view = this.fragment.loadingView;
        // Either view may be null; each one is skipped on its own.
        if (view != null) {
            view.setVisibility(this.loading ? 0 : 8);
            this.fragment.loadingView.setProgressMode(this.loading);
        }
    }
}
