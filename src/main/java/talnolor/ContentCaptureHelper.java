/*
 * Returns a view's content capture session by delegating to View.getContentCaptureSession, which
 * can return null.
 */
package talnolor;

import android.view.View;
import android.view.contentcapture.ContentCaptureSession;

public final class ContentCaptureHelper {
    public static ContentCaptureSession getContentCaptureSession(View view) {
        return view.getContentCaptureSession();
    }
}
