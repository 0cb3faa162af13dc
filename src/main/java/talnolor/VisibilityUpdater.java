/*
 * Runnable that applies one visibility state to a holder's views. The primary and secondary views
 * follow their own flags, and the fallback view shows whenever the primary is hidden. The message
 * text is always set, but the message view shows only when both flags are false. A view the holder
 * lacks (null) is skipped.
 */
package talnolor;

import android.view.View;
import android.widget.TextView;

public final class VisibilityUpdater implements Runnable {
    public final StateViewHolder holder;
    public final boolean showPrimary;
    public final boolean showSecondary;
    public final CharSequence message;

    public VisibilityUpdater(StateViewHolder holder, boolean showPrimary, boolean showSecondary, CharSequence message) {
        this.holder = holder;
        this.showPrimary = showPrimary;
        this.showSecondary = showSecondary;
        this.message = message;
    }

    @Override
    public final void run() {
        StateViewHolder holder = this.holder;
        boolean showPrimary = this.showPrimary;
        View primaryView = holder.primaryView;
        if (primaryView != null) {
            // 0 is View.VISIBLE and 8 is View.GONE, so a hidden view takes no layout space.
            primaryView.setVisibility(showPrimary ? 0 : 8);
        }
        View secondaryView = holder.secondaryView;
        boolean showSecondary = this.showSecondary;
        if (secondaryView != null) {
            secondaryView.setVisibility(showSecondary ? 0 : 8);
        }
        View fallbackView = holder.fallbackView;
        int i = 8;
        if (fallbackView != null) {
            // For example, with showPrimary false and showSecondary true, the fallback and the
            // secondary view are visible, and the primary view and the message are gone.
            fallbackView.setVisibility(showPrimary ^ true ? 0 : 8);
        }
        TextView messageView = holder.messageView;
        if (messageView != null) {
            // The text is set before the visibility check, so it is replaced even when the message
            // ends up hidden.
            messageView.setText(this.message);
        }
        View messageContainer = holder.messageView;
        if (messageContainer != null) {
            // the message is only shown when neither of the other views is
            i = (showPrimary || showSecondary) ? 8 : 0;
            messageContainer.setVisibility(i);
        }
    }
}
