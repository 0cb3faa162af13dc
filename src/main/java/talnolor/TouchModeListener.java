/*
 * Mirrors view tree touch-mode changes into the compose view's touch-mode state: 1 while in touch
 * mode, 2 otherwise.
 */
package talnolor;

import android.view.ViewTreeObserver;

import androidx.compose.ui.platform.AndroidComposeView;

public final class TouchModeListener implements ViewTreeObserver.OnTouchModeChangeListener {
    public final AndroidComposeView view;

    public TouchModeListener(AndroidComposeView androidComposeView) {
        this.view = androidComposeView;
    }

    @Override
    public final void onTouchModeChanged(boolean isInTouchMode) {
        int mode;
        TouchModeHolder touchModeHolder = this.view.w0;
        if (isInTouchMode) {
            mode = 1;
        } else {
            mode = 2;
        }
        // A new TouchModeState is stored on every change rather than the old one being mutated.
        touchModeHolder.modeState.setValue(new TouchModeState(mode));
    }
}
