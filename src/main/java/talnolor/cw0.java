/*
 * Resolves a color resource with the context's theme and converts the int to a long through sie.b.
 */
package talnolor;

import android.content.Context;

public final class cw0 {

    public static final cw0 a = new cw0();

    public long a(Context context, int colorId) {
        int color =
                context.getResources().getColor(colorId, context.getTheme());
        return sie.b(color);
    }
}
