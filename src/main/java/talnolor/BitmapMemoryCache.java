/*
 * Size-bounded bitmap cache that weighs each entry in kibibytes. When a ReferenceHolder is
 * attached, it keeps a mutable ARGB_8888 copy of each removed bitmap as a soft reference. sizeOf
 * and onEntryRemoved override the BaseCache callbacks, and removal always passes through to the
 * superclass first.
 */
package talnolor;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import java.lang.ref.SoftReference;

/**
 * Bitmap cache which manages in-use reference of bitmaps iff a reference-holder has been set.
 */
public final class BitmapMemoryCache extends BaseCache {
    public BitmapMemoryCache(int maxSize) {
        super(maxSize);
    }

    /**
     * Reference-holder which stores copies of removed bitmaps.
     */
    public ReferenceHolder cache;

    @Override
    public final int sizeOf(Object param1, Object param2) {
        CacheKey key = (CacheKey) param1;
        BitmapDrawable image = (BitmapDrawable) param2;

        // Integer division truncates: a 1,500-byte bitmap weighs 1, and any bitmap under 1024
        // bytes weighs 0.
        return image.getBitmap().getAllocationByteCount() / 1024;
    }

    @Override
    public final void onEntryRemoved(boolean evicted, Object param2, Object param3, Object param4) {
        CacheKey key = (CacheKey) param2;
        BitmapDrawable oldImage = (BitmapDrawable) param3;
        BitmapDrawable newImage = (BitmapDrawable) param4;

        super.onEntryRemoved(evicted, key, oldImage, newImage);
        // A copy is made only while cache is set and the old drawable still has a bitmap. If copy
        // returns null, nothing is stored.
        if (this.cache != null && oldImage.getBitmap() != null) {
            Bitmap newBitmap = oldImage.getBitmap().copy(Bitmap.Config.ARGB_8888, true);
            if (newBitmap != null) {
                // Through the SoftReference, the garbage collector can reclaim the copy under
                // memory pressure.
                SoftReference<Bitmap> cachedBitmap = new SoftReference<>(newBitmap);
                cache.references.add(cachedBitmap);
            }
        }
    }
}
