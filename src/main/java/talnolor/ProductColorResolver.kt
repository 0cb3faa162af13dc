package talnolor

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import de.talnolor.common.R
import de.talnolor.utils.getDrawableByName

/**
 * The background drawables of product signets: the drawable of a product style's background
 * resource name, else the plain signet background. Each call gives its own copy, since a signet
 * tints its background in the product's colour.
 */
object ProductColorResolver {

    @JvmStatic
    fun getDrawable(context: Context, name: String?): Drawable =
        (context.getDrawableByName(name) ?: ContextCompat.getDrawable(context, R.drawable.haf_signet_background)!!).mutate()
}
