/*
 * Draws a favorite-marker drawable, looked up through a theme attribute, onto a caller's canvas at
 * a position derived from the given sizes and anchor. It also builds a marker bitmap with
 * SectionIconGenerator on the IO dispatcher, so callers suspend instead of blocking their own
 * thread.
 */
package talnolor

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import de.talnolor.mapcore.R
import de.talnolor.maps.LocationParamsType
import de.talnolor.utils.AppUtils
import de.talnolor.utils.ProductResourceProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

public object FavoriteMarkerRenderer {
  @JvmField
  public val defaultStyle: MapMarkerStyleConfig =
    MapMarkerStyleConfig(0, MarkerAppearance.NORMAL, MarkerBadge.NONE, MarkerSwitch.OFF, null)

  @JvmStatic
  public fun drawFavoriteMarker(
    context: Context,
    canvas: Canvas,
    width: Int,
    height: Int,
    x: Int,
    y: Int,
  ) {
    val applicationContext = context.applicationContext
    val drawable: Drawable? = DrawableResources.getDrawable(
      context,
      AppUtils.obtainResourceIdFromAttribute(applicationContext, R.attr.mapFavoriteMarker),
    )
    // If the attribute does not resolve to a drawable, nothing is drawn and the canvas is left
    // unchanged.
    drawable?.let {
      // Square marker of side "height", shifted by "width" from the anchor point
      val rectangle = Rect(0, 0, height, height)
      // With height 40, width 10, x 100 and y 50, the bounds become left 40, top 70, right 80,
      // bottom 110.
      rectangle.offsetTo(y - width, x - (height - width))
      drawable.setBounds(rectangle)
      drawable.draw(canvas)
    }
  }

  @JvmStatic
  public suspend fun fetchFavoriteMarker(
    provider: ProductResourceProvider,
    context: Context,
    type: LocationParamsType,
    z: Boolean,
  ): Bitmap? {
    // The result is nullable, so callers must handle the case where no bitmap is produced.
    return withContext(Dispatchers.IO) { SectionIconGenerator(provider, type, context, z).generate() }
  }
}
