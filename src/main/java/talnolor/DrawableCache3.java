/*
 * Two-level cache of tile drawables keyed by TileKey. The first level is an in-memory cache sized
 * from the app's heap class, and the second is a disk cache per tile provider. A shared pool of
 * soft-referenced bitmaps can also be reused by decoding. getDrawable checks memory first and,
 * only when disk use is enabled, falls back to disk and copies hits into memory. putDrawable
 * always writes PNG bytes to disk and writes to memory only on request. The cache's own read-write
 * lock guards memory, and each TileProvider's lock guards its disk entries; getDrawable takes the
 * provider's lock while holding the cache's lock.
 */
package talnolor;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.lang.ref.SoftReference;
import java.util.Iterator;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public final class DrawableCache3 {

    /**
     * The same instance is handed to memoryCache in the constructor, and applyReusableBitmap
     * searches it for candidates.
     */
    public final BitmapPool reusableBitmaps;
    public final BitmapMemoryCache memoryCache;
    public final DrawableDiskCache diskCache;
    /**
     * Guards memoryCache: getDrawable reads under the read lock, and putDrawable writes under the
     * write lock.
     */
    public final ReentrantReadWriteLock lock;
    /**
     * False by default, so getDrawable consults only memory until this is set to true; putDrawable
     * writes to disk either way.
     */
    public boolean useDiskCache;

    public DrawableCache3(Context context) {
        this.lock = new ReentrantReadWriteLock();
        this.useDiskCache = false;
        this.reusableBitmaps = new BitmapPool();

        int memoryClassKB = 1024;
        int cacheShare = 7;

        ActivityManager activityManager = (ActivityManager) context.getSystemService("activity");
        // Apps that declare a large heap use the large memory class as the base of the budget.
        boolean largeHeap = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_LARGE_HEAP) != 0;
        int memoryClass =
            largeHeap
                ? activityManager.getLargeMemoryClass()
                : activityManager.getMemoryClass();
        // The budget is the memory class times 1024, divided by 7 with truncation. For example, a
        // 256 MB class gives 256*1024/7 = 37449.
        int maxMemoryKB = (memoryClass * memoryClassKB) / cacheShare;
        this.memoryCache = new BitmapMemoryCache(maxMemoryKB);
        // The memory cache gets the same pool that applyReusableBitmap draws from.
        this.memoryCache.bitmapPool = this.reusableBitmaps;
        this.diskCache = new DrawableDiskCache(context);
    }

    /**
     * Marks the options mutable. If the pool holds a live, mutable bitmap of exactly outWidth by
     * outHeight and no subsampling is requested, it removes that bitmap and sets it as inBitmap;
     * otherwise inBitmap is left untouched. outWidth and outHeight must already hold the image
     * size, because they are compared against the pooled bitmaps.
     */
    public final void applyReusableBitmap(BitmapFactory.Options opts) {
        Bitmap item = null;
        opts.inMutable = true;
        BitmapPool reusableBitmaps = this.reusableBitmaps;
        // The unsynchronized emptiness check only skips the scan; the scan itself holds the list's
        // monitor, and any exception during it leaves inBitmap unchanged.
        if (!reusableBitmaps.bitmaps.isEmpty()) {
            try {
                synchronized (reusableBitmaps.bitmaps) {
                    Iterator<SoftReference<Bitmap>> iterator =
                            reusableBitmaps.bitmaps.iterator();
                    while (iterator.hasNext()) {
                        Bitmap value = iterator.next().get();
                        if (value != null && value.isMutable()) {
                            // Only an exact size match with inSampleSize 1 is accepted. For
                            // example, a pooled 256x256 bitmap is skipped when the options ask for
                            // sample size 2.
                            if (value.getWidth() == opts.outWidth
                                    && value.getHeight() == opts.outHeight
                                    && opts.inSampleSize == 1) {
                                iterator.remove();
                                item = value;
                                break;
                            }
                        } else {
                            // Cleared or immutable entries are pruned while scanning, so later
                            // calls have fewer to check.
                            iterator.remove();
                        }
                    }
                }
            } catch (Exception ignored) {
            }
        }
        if (item != null) {
            opts.inBitmap = item;
        }
    }

    /**
     * Returns the memory hit for bbox. On a miss with disk use enabled, it reads the provider's
     * disk entry and stores a non-null result in memory. Returns null when neither level holds the
     * key.
     */
    public final Drawable getDrawable(
            TileProvider marker,
            TileKey bbox) {
        // Held for the whole lookup, including the disk fallback, so putDrawable cannot write
        // memory during it.
        ReentrantReadWriteLock.ReadLock markerDrawableCache = this.lock.readLock();
        markerDrawableCache.lock();
        MemoryCache drawableCache = this.memoryCache;
        try {
            Drawable drawable = (Drawable) drawableCache.get(bbox);
            if (this.useDiskCache) {
                if (drawable == null) {
                    // The provider's read lock covers only the disk read and is released before
                    // the result is put into memory.
                    ReentrantReadWriteLock.ReadLock bitmapCache = marker.lock.readLock();
                    bitmapCache.lock();
                    CachedBitmapDrawable drawable2 =
                            null;
                    try {
                        drawable2 = this.diskCache.get(marker, bbox);
                    } finally {
                        bitmapCache.unlock();
                    }
                    if (drawable2 != null) {
                        drawableCache.put(bbox, drawable2);
                    }
                    drawable = drawable2;
                }
            }
            return drawable;
        } finally {
            markerDrawableCache.unlock();
        }
    }

    /**
     * Compresses the bitmap to PNG at quality 100 and stores the bytes in the provider's disk
     * cache under the provider's write lock. When persistBitmap is true, the drawable is also put
     * into memory first, under the cache's write lock.
     */
    public final void putDrawable(
            TileProvider marker,
            TileKey bbox,
            BitmapDrawable drawable,
            boolean persistBitmap) {
        if (persistBitmap) {
            ReentrantReadWriteLock.WriteLock markerDrawableCache = this.lock.writeLock();
            markerDrawableCache.lock();
            this.memoryCache.put(bbox, drawable);
            markerDrawableCache.unlock();
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // The cache's write lock is already released at this point, so this method never holds
        // both locks at once.
        drawable.getBitmap().compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] byteArray = baos.toByteArray();
        ReentrantReadWriteLock.WriteLock bitmapCache = marker.lock.writeLock();
        bitmapCache.lock();
        try {
            this.diskCache.put(marker, bbox, new ByteArrayInputStream(byteArray));
        } finally {
            bitmapCache.unlock();
        }
    }
}
