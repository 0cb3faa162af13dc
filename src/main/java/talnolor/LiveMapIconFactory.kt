/*
 * Builds live map marker icons for journeys from a list of icon configs. The constructor indexes
 * each config by product class and optional label, and findConfig looks up a journey's product
 * first by class and name, then by class alone. createIcon tries several sources in a fixed order:
 * a named resource, a generated round badge, a second named resource, a product-based drawable,
 * and finally a fallback. It then overlays a warning badge when required. computeIconHash
 * condenses the journey values an icon depends on into one Int, which every IconResult carries.
 */
package talnolor

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.text.TextUtils
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import de.talnolor.android.R
import de.talnolor.app.MainConfig
import de.talnolor.utils.GraphicUtils
import de.talnolor.utils.ProductResourceProvider
import de.talnolor.utils.RealtimeFormatter
import de.talnolor.utils.asProductMapDrawableResId
import de.talnolor.utils.getColorIntOrTransparent
import java.util.Hashtable
import kotlin.math.min

class LiveMapIconFactory (val context: Context, configs: List<LiveMapIconConfig>?) {

    /**
     * Holds either a drawable resource (resId non-zero) or a drawn bitmap with resId 0; every
     * construction in this file passes the computeIconHash result as color.
     */
    class IconResult(@DrawableRes val resId: Int, val bitmap: Bitmap?, val color: Int)

    /**
     * Keys come from cacheKey. A config is stored once per product class in its mask, and a later
     * config with the same key overwrites an earlier one.
     */
    val cache = Hashtable<String, LiveMapIconConfig>()

    init {
        configs?.forEach { c ->
            val label = if (TextUtils.isEmpty(c.label)) null else c.label
            // The mask is split into single classes so that findConfig can match one journey's
            // class directly.
            ProductMask.getClassesFilteredByMask(c.productClass.mask).forEach {
                cache[cacheKey(ProductMask.fromDgisShift(it), label)] = c
            }
        }
    }

    fun createIcon(c: LiveMapIconConfig, mj: MatchingJourney?, giveResHigherPriority: Boolean): IconResult {
        // The warning badge needs a journey, the config flag and journey messages all at once.
        val showWarning = mj != null && c.showRealtimeWarning && mj.hasHimMessages
        // The resName source is skipped when priority is off, when there is no journey or when the
        // journey is a base journey.
        val disableResourceIcon = !giveResHigherPriority || mj == null || mj.isBase
        // createIconFromResName yields null for a name with no drawable, which lets the later
        // steps try.
        var o = if (disableResourceIcon || c.resName.isNullOrEmpty()) null else createIconFromResName(c.resName, c, mj)

        if (o == null && c.generateIcon && mj != null) {
            val iconSize = context.resources.getDimensionPixelSize(R.dimen.haf_map_icon_size_generated)

            val journey = mj.journey
            val product = journey.product
            // Falls back to the product name when the short text is empty.
            val label = if (TextUtils.isEmpty(product.icon.shortText)) product.name else product.icon.shortText

            val bitmap = Bitmap.createBitmap(iconSize, iconSize, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            val paint = Paint()
            paint.isAntiAlias = true
            paint.style = Paint.Style.FILL

            val borderWidth = context.resources.getDimensionPixelSize(R.dimen.haf_map_icon_generated_border)

            var hasRoomForLabel = true
            val bounds = Rect()

            // A null label (mapped to Int.MAX_VALUE) or one longer than 3 characters gets a small
            // icon instead of text.
            if (label?.length ?: Int.MAX_VALUE > 3) {
                hasRoomForLabel = false
            }
            else {
                paint.typeface = Typeface.DEFAULT
                val minTextSize = context.resources.getDimensionPixelSize(R.dimen.haf_map_icon_generated_min_text_size)
                val maxTextSize = context.resources.getDimensionPixelSize(R.dimen.haf_map_icon_generated_max_text_size)
                paint.textSize = maxTextSize.toFloat()
                paint.getTextBounds(label!!, 0, label.length, bounds)

                // Width available for text, divided by the measured width at max size and capped
                // at 1. For example, iconSize 48, border 2, max 20 and text width 50 give
                // (48-4-10)/50 = 0.68, so the text size is 13. A text width of 0 gives Infinity,
                // so the scale is 1.
                val scale = min(1f, (iconSize - (borderWidth * 2) - maxTextSize / 2).toFloat()/bounds.width().toFloat())
                val textSize = (maxTextSize * scale).toInt()

                // If the shrunken size would fall under the minimum, the badge shows an icon
                // instead.
                if (textSize < minTextSize) {
                    hasRoomForLabel = false
                }
                else if (textSize != maxTextSize) {
                    paint.textSize = textSize.toFloat()
                    // Measures again so bounds.height() matches the smaller size used for vertical
                    // centering at the drawText call.
                    paint.getTextBounds(label, 0, label.length, bounds)
                }
            }

            /* Compute colors */
            val borderColor = ContextCompat.getColor(context, R.color.haf_livemap_generated_icon_border)

            val textColor = product.icon.foregroundColor.getColorIntOrTransparent()
            val fillColor = product.icon.backgroundColor.getColorIntOrTransparent()

            /* Draw elements */

            /* Draw border */
            paint.color = borderColor
            // Full disc in the border colour; the fill disc drawn next is inset by borderWidth, so
            // only a ring of this colour remains.
            canvas.drawArc(RectF(1.0f, 1.0f, iconSize - 1f, iconSize - 1f), 0f, 360f, true, paint)

            /* Draw fill color */
            paint.color = fillColor
            canvas.drawArc(RectF(borderWidth.toFloat(), borderWidth.toFloat(), iconSize - borderWidth.toFloat(), iconSize - borderWidth.toFloat()), 0f, 360f, true, paint)


            /* Draw label */
            if (!hasRoomForLabel) {
                // In the no-label case the icon comes from iconResName, and failing that from the
                // fallback, which never returns null.
                var ic = if (c.iconResName.isNullOrEmpty()) null else createIconFromResName(c.iconResName, c, mj)
                if (ic == null) {
                    ic = createFallbackIcon(c, mj)
                }

                val smallSize = context.resources.getDimensionPixelSize(R.dimen.haf_map_icon_generated_fallback_icon_round)
                // Scaled from the resource when there is one, otherwise from the bitmap; null when
                // neither is present.
                var smallBitmap = if (ic.resId != 0) {
                    GraphicUtils.getScaledBitmapOrNull(context, ic.resId, smallSize)
                }
                else if (ic.bitmap != null) {
                    GraphicUtils.scale(ic.bitmap, smallSize)
                }
                else null
                if (smallBitmap != null) {
                    val smallBitmapTestW = smallBitmap.width / 8
                    val smallBitmapTestH = smallBitmap.height / 8
                    // Samples the pixel at one eighth of width and height (e.g. (4,4) on a 32px
                    // bitmap). A non-zero alpha there means the corner area is opaque, so the icon
                    // is treated as rectangular and rescaled to the rectangular size.
                    if (smallBitmap.getPixel(smallBitmapTestW, smallBitmapTestH) ushr 24 != 0) {
                        // rectangular icons
                        val smallSizeR = context.resources.getDimensionPixelSize(R.dimen.haf_map_icon_generated_fallback_icon_rectangular)
                        smallBitmap = if (ic.resId != 0) {
                            GraphicUtils.getScaledBitmapOrNull(context, ic.resId, smallSizeR)
                        }
                        else if (ic.bitmap != null) {
                            GraphicUtils.scale(ic.bitmap, smallSizeR)
                        }
                        else null
                    }

                }
                if (smallBitmap != null) {
                    // Centred in the badge.
                    canvas.drawBitmap(smallBitmap, (iconSize - smallBitmap.width) / 2f, (iconSize - smallBitmap.height) / 2f, null)
                }
            }
            else {
                paint.color = textColor
                paint.textAlign = Paint.Align.CENTER
                // Align.CENTER centres horizontally. A baseline at (iconSize + text height) / 2
                // centres the measured text vertically.
                canvas.drawText(label!!, iconSize / 2f, (iconSize + bounds.height()) / 2f , paint)
            }
            o = IconResult(0, bitmap, computeIconHash(c, mj))
        }

        // Remaining sources in order: iconResName, then "haf_map_live_" plus the product icon
        // resource, then the fallback.
        if (o == null && !c.iconResName.isNullOrEmpty()) {
            o = createIconFromResName(c.iconResName, c, mj)
        }
        if (o == null && mj != null) {
            val icID = GraphicUtils.getDrawableResByName(context, "haf_map_live_" + mj.journey.product.icon.iconResource)
            // 0 means no drawable of that name was found.
            if (icID != 0) {
                o = IconResult(icID, null, computeIconHash(c, mj))
            }
        }
        // After this step o is never null.
        if (o == null) {
            o = createFallbackIcon(c, mj)
        }
        // A resource-only result is decoded first. The icon is copied onto a transparent bitmap of
        // the same size, and the warning drawable is placed at its top-right corner.
        if (showWarning) {
            var b = o.bitmap
            if (b == null && o.resId != 0) {
                b = BitmapFactory.decodeResource(context.resources, o.resId)
            }
            if (b != null) {
                val bm = Bitmap.createBitmap(b.width, b.height, b.config)
                val warnIcon = BitmapFactory.decodeResource(context.resources, R.drawable.haf_ic_rt_warn)
                bm.eraseColor(Color.TRANSPARENT)
                val canvas = Canvas(bm)
                val paint = Paint()
                paint.isFilterBitmap = true
                canvas.drawBitmap(b, 0f, 0f, paint)
                canvas.drawBitmap(warnIcon, (b.width - warnIcon.width).toFloat(), 0f, paint)
                b = bm
            }
            // The result always becomes bitmap-based with resId 0, even when it started from a
            // resource.
            o = IconResult(0, b, computeIconHash(c, mj))
        }
        return o
    }

    /**
     * With a journey, the drawable comes from its product resources. Without one, it comes from
     * the filter option icon for the config's product class. A result of 0 from either falls back
     * to the default resources.
     */
    fun createFallbackIcon(c: LiveMapIconConfig, mj: MatchingJourney?): IconResult {
        var dicID = if (mj != null) ProductResourceProvider(context, mj.journey).mapDrawableResourceId else 0
        if (mj == null) {
            val icon = FilterOptionsStore.load(context, FilterOptionsStore.ProductFilterUseCaseType.DEFAULT).findOption(c.productClass)?.icon
            dicID = icon?.asProductMapDrawableResId(context) ?: 0
        }
        if (dicID == 0) {
            dicID = ProductResourceProvider.getDefaultResources(context).mapDrawableResourceId
        }
        return IconResult(dicID, null, computeIconHash(c, mj))
    }

    /**
     * Returns 0 without a journey. When the config draws nothing journey-specific and the realtime
     * ring is off, it returns only 1 or 0 for isBase. Otherwise it hashes a "|"-joined string of
     * the label, delay colour, foreground and background colours and message flag, so equal inputs
     * give equal values.
     */
    fun computeIconHash(c: LiveMapIconConfig, mj: MatchingJourney?) : Int {
        if (mj == null) {
            return 0
        }
        else {
            val hasRtRing = MainConfig.get().getBoolean("LIVEMAP_MARKER_REALTIME_RING", false)

            if (!c.generateIcon && !c.showRealtimeWarning && !hasRtRing) {
                return if (mj.isBase) 1 else 0
            }

            val sb = StringBuilder()

            if (c.generateIcon || hasRtRing) {
                val journey = mj.journey
                val product = journey.product
                val label = product.icon.shortText

                sb.append(if (TextUtils.isEmpty(label)) product.name else label)
                        .append("|")

                val formatter = RealtimeFormatter(context)
                val stop = mj.nextStop
                val date = mj.journeyDate
                // The delay is computed only when both the next stop and the journey date are
                // known; otherwise null goes to getDelayColor.
                val delay: Int? = if (stop != null && date != null) {
                    formatter.getDelayMinutes(stop, date, false)
                } else null
                sb.append(formatter.getDelayColor(stop?.arrivalDelayColor, delay, "livemap").color)
                        .append("|")
                        .append(product.icon.foregroundColor.getColorIntOrTransparent())
                        .append("|")
                        .append(product.icon.backgroundColor.getColorIntOrTransparent())
                        .append("|")
            }

            if (c.showRealtimeWarning) {
                sb.append(mj.hasHimMessages).append("|")
            }

            return sb.toString().hashCode()
        }
    }

    /**
     * The exact class-and-name key wins; the class-only key is the fallback.
     */
    fun findConfig(product: Journey): LiveMapIconConfig? {
        val h = product.product

        return cache[cacheKey(h.productClass, h.name)]
                ?: cache[cacheKey(h.productClass, null)]
    }

    fun createIconFromResName(
            resName: String,
            config: LiveMapIconConfig,
            mj: MatchingJourney?
    ): IconResult? {
        val icID = GraphicUtils.getDrawableResByName(context, resName)

        return if (icID != 0) {
            IconResult(icID, null, computeIconHash(config, mj))
        } else null

    }

    companion object {

        /**
         * Builds "clmsk|" plus the class, with "|label" appended only for a non-empty label, e.g.
         * "clmsk|<class>|S1" for label S1 and "clmsk|<class>" for null or "".
         */
        fun cacheKey(productClass: ProductMask, label: String?) : String {
            val sb = StringBuilder("clmsk|")
                    .append(productClass)

            if (!TextUtils.isEmpty(label)) {
                sb.append("|")
                        .append(label)
            }

            return sb.toString()
        }
    }
}
