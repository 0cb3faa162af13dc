/*
 * Applies an int flags value to a ContentInfo.Builder through a static helper.
 */
package talnolor;

import android.view.ContentInfo;

public final class ContentInfoCompat {
    public static void setFlags(ContentInfo.Builder b, int flags) {
        b.setFlags(flags);
    }
}
