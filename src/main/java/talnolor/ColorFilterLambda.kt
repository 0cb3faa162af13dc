/*
 * Builds a shadow painter for a draw-cache scope. It takes a radius from the draw size, makes a
 * shadow bitmap and wraps the color in a filter, then registers the painter to draw behind the
 * content.
 */
package talnolor

import android.graphics.ColorFilter
import android.graphics.PorterDuffColorFilter
import android.os.Build
import kotlin.jvm.internal.Lambda

class ColorFilterLambda(
    val color: Long
) : Lambda<Any?>(1), Function1<DrawCacheScope, Any?> {

    override fun invoke(scope: DrawCacheScope): Any? {
        val density = scope.drawParams.getSize()

        // The radius is half of the measured value, so 24 gives 12.
        val shadowRadius = SizeUtils.measureDp(density) / 2f

        val shadowBitmap: ShadowBitmap = ComposeHelpers.createShadowBitmap(scope, shadowRadius)

        // API 29 and up use a blend-mode filter, while older versions use a PorterDuff filter with
        // the same mode number.
        val colorFilter: ColorFilter = if (Build.VERSION.SDK_INT >= 29) {
            BlendModeFilters.createFilter(color, 5)
        } else {
            val porterColor = ColorUtils4.toArgb(color)
            val porterMode = PorterDuffModes.fromInt(5)
            PorterDuffColorFilter(porterColor, porterMode)
        }

        val filterSpec = ColorFilterSpec(color, 5, colorFilter)
        val shadowPainter = ShadowPainter(shadowRadius, shadowBitmap, filterSpec)

        return scope.onDrawBehind(shadowPainter)
    }
}
