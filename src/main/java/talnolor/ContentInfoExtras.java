/*
 * Static helper that sets a Bundle of extras on a ContentInfo builder.
 */
package talnolor;

import android.os.Bundle;
import android.view.ContentInfo;

public final class ContentInfoExtras {


    public static void setExtras(final ContentInfo.Builder builder, final Bundle extras) {
        builder.setExtras(extras);
    }
}
