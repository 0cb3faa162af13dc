/*
 * Stateless singleton that reports an AndroidComposeView to its parent as an invalidated
 * descendant, passing the view as both child and target.
 */
package talnolor;

import android.view.ViewParent;

import androidx.compose.ui.platform.AndroidComposeView;

public final class DescendantInvalidator {
    public static final DescendantInvalidator INSTANCE = new DescendantInvalidator();

    public final void invalidateDescendant(AndroidComposeView androidComposeView) {
        ViewParent parent = androidComposeView.getParent();
        // A detached view has no parent and is skipped.
        if (parent != null) {
            parent.onDescendantInvalidated(androidComposeView, androidComposeView);
        }
    }
}
