/*
 * Chooses an ir9 implementation once, at construction: lr9 on API level 28 and above, mr9 below
 * that.
 */
package talnolor;

import android.os.Build;

public final class SdkAdapterHolder {
    public final ir9 adapter;

    public SdkAdapterHolder() {
        ir9 typefaceFactory;
        if (Build.VERSION.SDK_INT >= 28) {
            typefaceFactory = new lr9();
        } else {
            typefaceFactory = new mr9();
        }
        this.adapter = typefaceFactory;
    }
}
