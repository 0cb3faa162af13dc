/*
 * Sets a view's four bounds in one call through View.setLeftTopRightBottom, reached through the
 * nested Api23Impl.
 */
package talnolor;

import android.annotation.SuppressLint;
import android.view.View;

public class LeftTopRightBottomLayout extends ViewLayoutCompat {
    /**
     * Static, so the flag is shared by all instances. After one NoSuchMethodError, setBounds does
     * nothing for every instance for the rest of the process.
     */
    public static boolean enabled = true;

    // Stops calling the method once it turns out to be unavailable.
    @SuppressLint({"NewApi"})
    public void setBounds(View view, int i9, int i10, int i11, int i12) {
        if (enabled) {
            try {
                Api23Impl.setLeftTopRightBottom(view, i9, i10, i11, i12);
            } catch (NoSuchMethodError unused) {
                enabled = false;
            }
        }
    }

    public static final class Api23Impl {
        public static void setLeftTopRightBottom(View view, int i9, int i10, int i11, int i12) {
            view.setLeftTopRightBottom(i9, i10, i11, i12);
        }
    }
}
