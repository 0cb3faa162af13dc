package talnolor

import android.graphics.drawable.Drawable

/**
 * A drawable with the id under which its bitmap is kept in the bitmap storage (-1 or 0: not stored).
 */
class StorageDrawable(val drawable: Drawable?, val id: Int)
