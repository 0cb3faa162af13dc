/*
 * Resolves a MapPlan stop's icon by trying three sources in turn. The first is a named drawable
 * taken from the last path segment of its icon URL, the second is the default drawable for that
 * name, and the third is the default drawable for the stop's fallback name.
 */
package talnolor

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import de.talnolor.utils.GraphicUtils

class StopIconLoader(
    private val context: Context,
    private val stop: MapPlan
) : () -> Drawable? {
    override fun invoke(): Drawable? {
        val iconName: String?
        val iconUrl = stop.getIconUrl()
        if (!iconUrl.isNullOrEmpty()) {
            // A URL ending in /icons/bus.png gives "bus.png"; a parse failure, like a missing URL,
            // leaves the name null.
            iconName = try {
                Uri.parse(iconUrl).lastPathSegment
            } catch (e: Exception) {
                null
            }
        } else {
            iconName = null
        }

        var drawable: Drawable? = if (iconName != null) {
            GraphicUtils.getDrawableByName(context, iconName)
        } else {
            null
        }

        if (drawable == null) {
            // Also reached with a null name when the URL is missing or has no path.
            drawable = MapPlan.defaultDrawable(context, iconName)
        }

        val fallbackIconName = stop.getFallbackIconName()

        // The fallback is only tried when the stop has one and its fallback icon name is non-null.
        return if (drawable == null && stop.hasFallbackIcon() && fallbackIconName != null) {
            MapPlan.defaultDrawable(context, fallbackIconName)
        } else {
            drawable
        }
    }
}
