/*
 * Static helper that sets how a view is treated by Android content capture, passing the given
 * importance value straight to the view.
 */
package talnolor;

import android.view.View;

public final class ContentCaptureUtil {
    public static void setImportance(View view, int importantForContentCapture) {
        view.setImportantForContentCapture(importantForContentCapture);
    }
}
