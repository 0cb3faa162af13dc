/*
 * Fades a view in when run, but only if the view is fully transparent at that moment.
 */
package talnolor;

import android.view.View;

import de.talnolor.utils.ViewUtils;

public final class FadeInRunnable implements Runnable {
    public final View view;

    public FadeInRunnable(View view) {
        this.view = view;
    }

    @Override
    public final void run() {
        View view = this.view;
        // Exact comparison: a view at any partial alpha is left as it is.
        if (view.getAlpha() == 0.0F) {
            ViewUtils.fadeIn(view);
        }
    }
}
