/*
 * Click listener that ignores the clicked view and calls onAction on the callback it was
 * constructed with.
 */
package talnolor;

import android.view.View;

import de.talnolor.ui.view.ContentTemplateView;

public final class CallbackClickListener implements View.OnClickListener {
    public final ContentTemplateActions.Callback callback;

    public CallbackClickListener(ContentTemplateActions.Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        int defaultValue = ContentTemplateView.DEFAULT_VALUE;
        this.callback.onAction();
    }
}
