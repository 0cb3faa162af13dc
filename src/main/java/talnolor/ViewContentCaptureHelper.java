/*
 * Singleton whose apply passes the view to ContentCaptureViewUtil.apply and ignores the
 * placeholder argument.
 */
package talnolor;

import android.view.View;

public final class ViewContentCaptureHelper {
    public static final ViewContentCaptureHelper INSTANCE = new ViewContentCaptureHelper();

    public final void apply(View v, AbstractPlaceholder placeholder) {
        ContentCaptureViewUtil.apply(v);
    }
}
