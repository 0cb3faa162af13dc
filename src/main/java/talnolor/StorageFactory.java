/*
 * Creates a FontResolver over raw storage. The font weight adjustment is read from the context on
 * API 31 and above, and is 0 on older versions.
 */
package talnolor;

import android.content.Context;
import android.os.Build;

public final class StorageFactory {
    public static final FontResolver createStorage(Context context) {
        RawStorage rawStorage = new RawStorage(context);
        int i = 0;
        if (Build.VERSION.SDK_INT >= 31) {
            i = FontWeightProvider.INSTANCE.getFontWeightAdjustment(context);
        }
        return new FontResolver(rawStorage, new CodecStorage23(i));
    }
}
