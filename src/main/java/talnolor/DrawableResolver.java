package talnolor;

import android.content.Context;
import android.graphics.drawable.Drawable;

import java.security.SecureRandom;

public final class DrawableResolver {

    /**
     * Resolves the drawable with the given resource id.
     *
     * @param resourceId Resource ID to get, e.g. from R.drawable
     */
    public static Drawable getIconDrawable(Context context, int resourceId) {
        return DrawableCache2.getInstance().getDrawable(context, resourceId);
    }

    /**
     * Fills the array from the current thread's SecureRandom. Size 0 gives an empty array; a
     * negative size throws NegativeArraySizeException.
     */
    public static byte[] randomBytes(int size) {
        byte[] bytes = new byte[size];
        ((SecureRandom) SecureRandomSource.THREAD_RANDOM.get()).nextBytes(bytes);
        return bytes;
    }
}
