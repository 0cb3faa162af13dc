/*
 * Image transformation that hands back the given resource unchanged, whatever the target size, and
 * adds nothing to the disk cache key.
 */
package talnolor;

import android.content.Context;

import java.security.MessageDigest;

/**
 * Transformation that returns the resource unchanged.
 */
public final class NoOpTransformation<T> implements ImageTransformer<T> {
    /**
     * One shared instance; the class holds no state.
     */
    public static final NoOpTransformation INSTANCE = new NoOpTransformation<>();

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
    }

    @Override
    public final Resource<T> transform(Context context, Resource<T> resource, int outWidth,
                                              int outHeight) {
        return resource;
    }
}
