/*
 * Scrolls a ScrollView to the first field that a ValidationController reports as invalid; it does
 * nothing when there is no such field or no scroll view.
 */
package de.rendavia.mticket.helper;

import android.view.View;
import android.widget.ScrollView;

import de.rendavia.mticket.view.ValidationController;

/**
 * Scrolls a form to its first field with an error.
 */
public final class ScrollHelper {

    private ScrollHelper() {
    }

    public static void scrollToFirstError(final ValidationController controller, final ScrollView scrollView) {
        final View view = controller.getFirstInvalidView();
        if (view == null || scrollView == null) {
            return;
        }
        // The scroll is posted so it runs after pending layout, when the view's top is known; a
        // negative top is clamped to zero.
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                scrollView.smoothScrollTo(0, Math.max(0, view.getTop()));
            }
        });
    }
}
