/*
 * Scales a bitmap to fill the requested size while keeping its aspect ratio, cropping the overflow
 * evenly on both sides of the longer axis. The target bitmap comes from the supplied pool. All
 * instances count as equal, and they share one fixed disk-cache key.
 */
package talnolor;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Paint;

import java.security.MessageDigest;

/**
 * A {@link BitmapTransform} which performs a center crop transformation on a
 * {@link Bitmap}.
 */
public final class CenterCropTransformation extends BitmapTransform {
    /**
     * Fixed identifier bytes fed into the disk cache key, so every instance of this transformation
     * produces the same key.
     */
    public static final byte[] ID_BYTES = "com.bumptech.glide.load.resource.bitmap.CenterCrop".getBytes(CacheKey.CHARSET);

    @Override
    public final Bitmap transform(BitmapCache pool, Bitmap toTransform, int outWidth, int outHeight) {
        Paint paint = BitmapTransforms.defaultPaint;
        // Input that already has the requested size is returned as is, with no pool allocation.
        if (toTransform.getWidth() != outWidth || toTransform.getHeight() != outHeight) {
            Matrix matrix = new Matrix();
            int scaledWidth = toTransform.getWidth() * outHeight;
            int scaledHeight = toTransform.getHeight() * outWidth;
            float dx = 0.0F;
            float scale;
            float dy;
            // Compares the aspect ratios srcW/srcH and outW/outH by cross-multiplying, which
            // avoids a division. For example, 200x100 into 100x100 gives 20000 > 10000, so the
            // height sets the scale (1.0) and dx = (100 - 200) * 0.5 = -50, which trims 50 px from
            // each side.
            if (scaledWidth > scaledHeight) {
                scale = (float) outHeight / toTransform.getHeight();
                dx = (outWidth - toTransform.getWidth() * scale) * 0.5F;
                dy = 0.0F;
            } else {
                scale = (float) outWidth / toTransform.getWidth();
                dy = (outHeight - toTransform.getHeight() * scale) * 0.5F;
            }
            matrix.setScale(scale, scale);
            matrix.postTranslate((int) (dx + 0.5F), (int) (dy + 0.5F));
            // Falls back to ARGB_8888 when the source reports no config.
            Bitmap result = pool.getBitmap(outWidth, outHeight, toTransform.getConfig() != null ? toTransform.getConfig() : Bitmap.Config.ARGB_8888);
            result.setHasAlpha(toTransform.hasAlpha());
            BitmapTransforms.applyMatrix(toTransform, result, matrix);
            toTransform = result;
        }
        return toTransform;
    }

    @Override
    public final boolean equals(Object o) {
        return o instanceof CenterCropTransformation;
    }

    @Override
    public final int hashCode() {
        // A fixed constant, consistent with equals treating every instance as equal.
        return -599754482;
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
    }
}
