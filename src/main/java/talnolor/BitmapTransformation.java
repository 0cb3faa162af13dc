/*
 * Adapts a Bitmap-only transformation to the generic ImageTransformer contract. transform checks
 * the requested size, replaces Integer.MIN_VALUE with the bitmap's own width or height, calls the
 * subclass hook with the context's BitmapPool, and wraps the result in a new resource only when a
 * different bitmap comes back.
 */
package talnolor;

import android.content.Context;
import android.graphics.Bitmap;

abstract public class BitmapTransformation implements ImageTransformer<Bitmap> {
    @Override
    public final Resource<Bitmap> transform(Context context, Resource<Bitmap> resource, int outWidth, int outHeight) {
        if (Util.isValidDimensions(outWidth, outHeight)) {
            BitmapPool bitmapPool = com.bumptech.glide.a.b(context).b;
            Bitmap bitmap = (Bitmap) resource.get();
            int targetWidth = outWidth;
            int targetHeight = outHeight;
            // Integer.MIN_VALUE takes the source size; for example, a request of MIN_VALUE by 200
            // on a 640x480 bitmap becomes 640x200.
            if (targetWidth == Integer.MIN_VALUE) {
                targetWidth = bitmap.getWidth();
            }
            if (targetHeight == Integer.MIN_VALUE) {
                targetHeight = bitmap.getHeight();
            }
            Bitmap transformed = transform(bitmapPool, bitmap, targetWidth, targetHeight);
            // If the hook returns an equal bitmap, the incoming resource is reused unchanged.
            return bitmap.equals(transformed) ? resource : BitmapResource.obtain(transformed, bitmapPool);
        }
        throw new IllegalArgumentException("Cannot apply transformation on width: " + outWidth + " or height: " + outHeight + " less than or equal to zero and not Target.SIZE_ORIGINAL");
    }

    /**
     * Subclass hook that receives the pool along with the resolved target size.
     */
    public abstract Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight);
}
