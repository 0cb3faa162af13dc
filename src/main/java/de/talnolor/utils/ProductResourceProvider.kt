package de.talnolor.utils

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import de.talnolor.common.R
import talnolor.ColorValue
import talnolor.ConSection
import talnolor.ContextCompatHelper
import talnolor.Icon
import talnolor.Journey
import talnolor.LineStyle
import talnolor.LocationProduct
import talnolor.StyledLine
import java.util.LinkedList
import java.util.Locale
import kotlin.math.roundToInt

/**
 * A utility class that provides information on resources used to represent icons.
 *
 * Icons are defined by the "product key" of the icon. This is a string that uniquely identifies a product.
 * Once we know the product key, we try to find an image with the following names:
 * product code and/or "haf_prodkey_default" (IDs are chosen according to AppUtils.isNextGen)
 *
 * For map icons, we prepend "map_" to the name
 */
open class ProductResourceProvider(val context: Context, style: Icon?, private val productCode: String?) {
    /**
     * Selects the resource name family for all keys. A prefix is added to both product and default
     * names.
     */
    private val prefix = if (AppUtils.isNextGen(context)) "nxt_" else "haf_"
    val productStyle: Icon = style ?: Icon()
    /**
     * Without a product code, drawable lookups return nothing. Color lookups still use the default
     * key.
     */
    private val noProductKey: Boolean = productCode == null

    /**
     * The journey variant forwards to the LocationProduct constructor. The others derive the
     * product code from the icon key.
     */
    constructor(context: Context, journey: Journey) : this(context, journey.product)
    constructor(context: Context, product: LocationProduct) : this(context, initIcon(context, product.icon))
    constructor(context: Context, conSection: ConSection) : this(context, initIcon(context, conSection.icon))
    constructor(context: Context, productCode: String?) : this(context, initIcon(context, null), productCode)

    constructor(context: Context, icon: Icon?) : this(context, icon ?: Icon(), icon?.iconResource)

    /**
     * Lists candidate resource names in priority order. Map names come before plain ones, and the
     * product code comes before the default. For example, with the "haf_" prefix, product code
     * "ICE" and withMap true, the order is haf_map_ice, haf_ice, haf_map_<default>, haf_<default>.
     */
    fun getResourceKeys(withMap: Boolean): LinkedList<String> {
        val resourceKeys = LinkedList<String>()

        val iconName = StringBuilder()
        iconName.append(prefix)
        if (withMap) {
            iconName.append("map_")
        }
        val mapPrefix = iconName.toString()

        // the product code first
        if (productCode != null) {
            // Resource names are lowercase, so the product code is lowercased to match.
            val prodKeyLower = productCode.lowercase()
            if (withMap) {
                resourceKeys.add(mapPrefix + prodKeyLower)
            }
            resourceKeys.add(prefix + prodKeyLower)
        }
        // if that does not exist, the default
        val defaultKey = context.getString(R.string.haf_prodkey_default)
        if (withMap) {
            resourceKeys.add(mapPrefix + defaultKey)
        }
        resourceKeys.add(prefix + defaultKey)
        return resourceKeys
    }

    @SuppressLint("DiscouragedApi")
    fun findResourceId(resType: String, names: LinkedList<String>): Int {
        for (name in names) {
            val id = context.resources.getIdentifier(name, resType, context.packageName)
            if (id != 0) {
                return id
            }
        }
        return 0
    }

    fun getBackgroundColor(): Int {
        var backgroundColor = productStyle.backgroundColor
        // The background color comes from the style first. If unset, it falls back to a color
        // resource found by the product key chain.
        if (backgroundColor == null) {
            val color: Int = findResourceId("color", getResourceKeys(false))
            backgroundColor = context.getTalnolorColor(color)
        }
        return backgroundColor.value
    }

    /**
     * Returns the background resource key of the product style.
     */
    open fun getBackgroundResourceKey(): String {
        return productStyle.backgroundResource.orEmpty()
    }

    /**
     * Gets a bitmap for the current product image and returns it in a defined height if it's higher than that
     *
     * @param maxHeight The maximum allowed height of the icon
     *
     * @return A bitmap
     */
    fun getBitmap(maxHeight: Int): Bitmap? {
        // Only scales down, keeping the aspect ratio. For example, with a 100x200 bitmap and
        // maxHeight 50, the factor is 0.25, giving 25x50.
        val drawable = getDrawable() ?: return null
        var bitmap: Bitmap = GraphicUtils.toBitmap(drawable)
        if (bitmap.height > maxHeight) {
            val factor = maxHeight / bitmap.height.toFloat()
            bitmap = Bitmap.createScaledBitmap(
                bitmap,
                (bitmap.width * factor).roundToInt(),
                (factor * bitmap.height).roundToInt(),
                true,
            )
        }
        return bitmap
    }

    fun getBorderColor(): Int {
        val borderColor: ColorValue = productStyle.borderColor ?: ColorValue.fallback
        return borderColor.value
    }

    fun getDrawable(): Drawable? {
        if (noProductKey) return null
        val drawableRes: Int = findResourceId("drawable", getResourceKeys(false))
        var drawable: Drawable? = null
        if (drawableRes != 0) {
            drawable = GraphicUtils.invalidateVectorCache(
                ContextCompatHelper.drawableLoader.getDrawable(
                    context,
                    drawableRes,
                ),
            )
        }
        return drawable
    }

    /**
     * Returns the resource id of icon.
     *
     * @return A resource id
     */
    fun getDrawableResourceId(): Int {
        return if (noProductKey) 0 else findResourceId("drawable", getResourceKeys(false))
    }

    /** The same id, under the property name Kotlin callers read it by. */
    val drawableResourceId: Int
        @JvmName("drawableResourceIdValue") get() = getDrawableResourceId()

    fun getForegroundColor(): Int {
        var foregroundColor = productStyle.foregroundColor
        if (foregroundColor == null) {
            foregroundColor = ColorValue.fallback
        }
        return foregroundColor.value
    }

    fun getMapDrawableResourceId(): Int {
        return if (noProductKey) 0 else findResourceId("drawable", getResourceKeys(true))
    }

    /** The map marker's id, background and foreground colour under the property names Kotlin callers read them by. */
    val mapDrawableResourceId: Int
        @JvmName("mapDrawableResourceIdValue") get() = getMapDrawableResourceId()

    val backgroundColor: Int
        @JvmName("backgroundColorValue") get() = getBackgroundColor()

    val foregroundColor: Int
        @JvmName("foregroundColorValue") get() = getForegroundColor()

    val borderColor: Int
        @JvmName("borderColorValue") get() = getBorderColor()

    /**
     * Transforms a shape drawable from the style to a usable android drawable with background color set
     *
     * @param fallbackColor a color used as background color if [Icon.backgroundColor]
     * is null.
     */
    fun getShapeDrawable(@ColorInt fallbackColor: Int): Drawable? {
        // Returns null when the style has no shape type or when no haf_icon_shape_<name> drawable
        // exists. The lowercased enum name is used with Locale.ROOT so the resource name does not
        // depend on the device locale.
        val shapeType = productStyle.shape ?: return null
        val shapeName = shapeType.name.lowercase(Locale.ROOT)
        var shapeDrawable: Drawable? = null

        GraphicUtils.getDrawableByName(context, "haf_icon_shape_$shapeName")?.let {
            // SRC_ATOP tints only the shape's opaque pixels with the style background, or with the
            // fallback when that is unset.
            it.colorFilter = PorterDuffColorFilter(
                /* color = */
                productStyle.backgroundColor?.value ?: fallbackColor,
                /* mode = */
                PorterDuff.Mode.SRC_ATOP,
            )

            shapeDrawable = it
        }

        return shapeDrawable
    }

    fun makeStyledLineFromStyledIcon(lineStyle: LineStyle): StyledLine {
        val fgColor = ColorValue(getForegroundColor())
        val bgColor = ColorValue(getBackgroundColor())
        val borderColor = ColorValue(getBorderColor())

        // The icon key is set only when a product code exists. The colors are resolved ones, not
        // the style's possibly null values.
        val startIcon = productStyle.copy(
            iconResource = productCode.takeIf { it != null && !noProductKey },
            foregroundColor = fgColor,
            backgroundColor = bgColor,
            borderColor = borderColor,
        )

        return StyledLine(
            ColorValue(getForegroundColor()),
            ColorValue(getBackgroundColor()).takeIf { it != ColorValue.unset } ?: ColorValue(getForegroundColor()),
            ColorValue(getBorderColor()),
            lineType = lineStyle,
            startIcon = startIcon,
        )
    }

    companion object {
        /** Falls back to a default icon with the signet text color when none is given. */
        private fun initIcon(context: Context, icon: Icon?): Icon =
            icon ?: Icon(foregroundColor = context.getTalnolorColor(R.color.haf_product_signet_text))

        /**
         * Convenience method in case you just need the standard colors.
         */
        @JvmStatic
        fun getDefaultResources(context: Context): ProductResourceProvider {
            // Using the default product key as the product code means noProductKey is false, so
            // drawables resolve to the default icon.
            return ProductResourceProvider(
                context,
                context.resources.getString(R.string.haf_prodkey_default),
            )
        }
    }
}
