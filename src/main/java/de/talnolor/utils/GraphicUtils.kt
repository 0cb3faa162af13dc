@file:JvmName("GraphicUtils")

package de.talnolor.utils

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.VectorDrawable
import android.text.StaticLayout
import android.text.TextPaint
import android.widget.ImageView

import androidx.annotation.DrawableRes
import androidx.core.graphics.createBitmap

import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import androidx.appcompat.content.res.AppCompatResources
import com.google.android.material.color.MaterialColors

import java.io.ByteArrayOutputStream
import java.util.Locale

import kotlin.math.max
import kotlin.math.min

/**
 * Maps drawable names to resource ids, including misses stored as 0, so each name is looked up
 * with getIdentifier() at most once. The map is not synchronized.
 */
private val resourceIdCache = HashMap<String, Int>()

fun Context.getIconResIdByName(name: String?, @DrawableRes defaultResId: Int): Int {
    // Null or empty names never reach the lookup and fall straight through to the default.
    if (!name.isNullOrEmpty()) {
        // Names are lowercased with the root locale so the result does not depend on the device
        // language, for example the Turkish dotless i.
        name.lowercase(Locale.ROOT)?.let {
            getDrawableResByName(it).takeIf { it != 0 }?.let {
                return it
            }
        }
    }
    return defaultResId
}

/**
 * Check if two drawables are identical.
 */
fun areDrawablesIdentical(drawableA: Drawable, drawableB: Drawable): Boolean {
    val da = drawableA.constantState
    val db = drawableB.constantState
    // Equal constant states mean the drawables share one source, so the bitmap comparison is
    // skipped. A null state on both sides is not treated as a match.
    return if (da != null && da == db) {
        true
    } else {
        // Renders both drawables and compares their pixels, which allocates a bitmap for each one
        // that is not a BitmapDrawable.
        drawableA.toBitmap().sameAs(drawableB.toBitmap())
    }
}

/**
 * Scale the source bitmap down without reducing quality to use a smaller bitmap where possible.
 * Will not scale the source below minimal edge length.
 *
 * @param reqWidth The maximum width.
 * @param reqHeight The maximum height.
 * @return The calculated sample size.
 */
fun calculateInSampleSize(options: BitmapFactory.Options, reqWidth: Int, reqHeight: Int): Int {
    // Raw height and width of image
    val (height: Int, width: Int) = options.run { outHeight to outWidth }
    var sampleSize = 1

    // An image that already fits in both dimensions keeps sample size 1.
    if (height > reqHeight || width > reqWidth) {

        val halfHeight: Int = height / 2
        val halfWidth: Int = width / 2

        // Calculate the largest inSampleSize value that is a power of 2 and keeps both
        // height and width larger than the requested height and width.
        while (halfHeight / sampleSize >= reqHeight && halfWidth / sampleSize >= reqWidth) {
            // Doubling only while both halves still reach the requested size keeps the decoded
            // image at least as large as requested. For example, a 4000x3000 image requested at
            // 500x500 stops at 4, giving 1000x750.
            sampleSize *= 2
        }
    }

    return sampleSize
}

/**
 * Creates a bitmap of the given width with the drawable (scaled down to at most [width]) on top
 * and the label centered below it. Empty space is added above, depending on [anchorY].
 */
fun createScaledLabeledBitmap(
    drawable: Drawable?,
    label: CharSequence,
    width: Int,
    textPaint: TextPaint,
    verticalMargin: Float,
    anchorY: Float
): Bitmap? {
    drawable ?: return null

    // anchorY equal to 1 would divide by zero in the anchor offset below.
    require(anchorY != 1f) {
        "AnchoreY = 1 is not allowed for labeled icons"
    }

    // The icon is never scaled up, only down to the bitmap width, and its height keeps the
    // intrinsic aspect ratio.
    val bgWidth = drawable.intrinsicWidth.coerceAtMost(width)
    val bgHeight = drawable.intrinsicHeight * bgWidth / drawable.intrinsicWidth

    val builtStaticLayout =
        StaticLayout.Builder.obtain(label, 0, label.length, textPaint, width).build()

    val textHeight = builtStaticLayout.height

    var bitmapHeight = (bgHeight + textHeight + verticalMargin).toInt()
    // Adds empty space above so that anchorY lands at the bottom of the icon-and-label block. For
    // example, anchorY 0.5 with 40 px of non-icon height adds 40 px.
    val anchorOffset = ((bitmapHeight - bgHeight) * anchorY / (1 - anchorY)).toInt()
    bitmapHeight += anchorOffset

    val bitmap = createBitmap(width, bitmapHeight)
    val canvas = Canvas(bitmap)

    // drawText start x position
    val x = width / 2

    // Everything that follows is drawn below the added anchor space.
    canvas.translate(0f, anchorOffset.toFloat());

    // draw icon
    canvas.save()
    canvas.translate((width - bgWidth) / 2.0f, 0f)
    drawable.setBounds(0, 0, bgWidth, bgHeight)
    drawable.draw(canvas)
    canvas.restore()

    textPaint.style = Paint.Style.FILL
    canvas.drawText(
        label,
        0,
        label.length,
        x.toFloat(),
        // place text in the middle of vertical margin
        bgHeight + verticalMargin + textHeight / 2.0f,
        textPaint
    )

    return bitmap
}

fun createScaledBadgedBitmap(
    icon: Drawable?,
    badge: Drawable?,
    width: Int,
    badgeXOffset: Int,
    badgeYOffset: Int,
    anchorX: Float,
    anchorY: Float,
    hasShadow: Boolean,
    shadowFilter: ColorFilter?
): Bitmap? {
    val nonNullBadge = badge ?: return null
    val nonNullIcon = icon ?: return null

    // The icon height keeps the intrinsic aspect ratio at the requested width. This divides by
    // zero if the intrinsic width is 0.
    val scaledHeight: Int = width * nonNullIcon.intrinsicHeight / nonNullIcon.intrinsicWidth

    val shadowRadius = if (hasShadow) (width * 0.25).toInt() else 0
    val shadowRadiusF = shadowRadius.toFloat()
    // The shadow padding on each side depends on the anchor. With anchors between 0 and 1, only
    // the left and top sides get padding, between one and two shadow radii. Right and bottom stay
    // 0 unless an anchor exceeds 2.
    val shadowLeft = max(0, Math.round((2 - anchorX) * shadowRadiusF))
    val shadowTop = max(0, Math.round((2 - anchorY) * shadowRadiusF))
    val shadowRight = max(0, Math.round((anchorX - 2) * shadowRadiusF))
    val shadowBottom = max(0, Math.round((anchorY - 2) * shadowRadiusF))

    val shadowHorizontalSpace = 2 * shadowRadius
    val estimatedWidth = width + shadowHorizontalSpace
    val shadowVerticalSpace = 2 * shadowRadius
    val estimatedHeight = scaledHeight + shadowVerticalSpace

    val badgeWidth = nonNullBadge.intrinsicWidth
    val badgeHeight = nonNullBadge.intrinsicHeight

    // A negative offset grows the bitmap by that amount on the left, while a positive one only
    // grows it when the badge's far edge passes the estimated width. The same rule applies to the
    // height below.
    val bitmapWidth = when {
        // If the badge starts out of bounds, shift the entire bitmap to make room!
        badgeXOffset < 0 -> (estimatedWidth - badgeXOffset).coerceAtLeast(badgeWidth)
        // If the badge ends outside of the bitmap, expand the bitmap to the right
        else -> estimatedWidth.coerceAtLeast(badgeXOffset + badgeWidth)
    }

    val bitmapHeight = when {
        // If the badge starts out of bounds, shift the entire bitmap to make room!
        badgeYOffset < 0 -> (estimatedHeight - badgeYOffset).coerceAtLeast(badgeHeight)
        // If the badge ends outside of the bitmap, expand the bitmap to the bottom
        else -> estimatedHeight.coerceAtLeast(badgeYOffset + badgeHeight)
    }

    // padding to keep icon at (0,0) with everything inside bounds
    val paddingTop = shadowTop
    val paddingBottom = shadowBottom
    val paddingRight = shadowRight
    val paddingLeft = shadowLeft

    val bitmap = createBitmap(
        bitmapWidth + paddingLeft + paddingRight,
        bitmapHeight + paddingTop + paddingBottom
    )

    val canvas = Canvas(bitmap)

    // Determine how much the bitmap was enlarged in the relevant direction.
    // + 0 is there is no padding needed
    // + A value larger than 0 is how much shadow and/or badge is shifted in that direction because of bleed
    val extraLeft = max(0, -badgeXOffset)
    val extraTop = max(0, -badgeYOffset)

    // Move the canvas so that padding is saved (relevant for icon position)
    canvas.translate(paddingLeft.toFloat(), paddingTop.toFloat())

    // Save so we can restore the original position after drawing the icon
    canvas.save()

    // shift for x and y offset
    canvas.translate(extraLeft.toFloat(), extraTop.toFloat())

    // shadow below the icon
    if (hasShadow && shadowFilter != null) {
        // The shadow is the icon drawn across the full shadow-enlarged area with the shadow
        // filter. The icon's own filter is put back afterwards so the icon itself draws normally.
        nonNullIcon.setBounds(0, 0, estimatedWidth, estimatedHeight)
        val oldFilter = nonNullIcon.colorFilter
        nonNullIcon.colorFilter = shadowFilter
        nonNullIcon.draw(canvas)
        nonNullIcon.colorFilter = oldFilter
    }

    // Move so that the icon is fully inside of the estimated bounds
    canvas.translate(shadowRadiusF, shadowRadiusF)
    nonNullIcon.setBounds(0, 0, width, scaledHeight)
    nonNullIcon.draw(canvas)

    // Drops the icon and shadow shifts so the badge is placed only relative to the padded origin.
    canvas.restore()
    canvas.translate(max(0, badgeXOffset).toFloat(), max(0, badgeYOffset).toFloat())

    nonNullBadge.setBounds(0, 0, badgeWidth, badgeHeight)
    nonNullBadge.draw(canvas)

    return bitmap
}

/**
 * Searches for a drawable by providing the name.
 * To get the resource id there is an optimized search using a cache and check if there exists a
 * resource with the given value.
 */
fun Context.getDrawableByName(name: String?): Drawable? {
    return getDrawableResByName(name)
        .takeIf { it != 0 }
        ?.let { getDrawableOrNull(it) }
}

/**
 * Returns a the resource id for a given drawable.
 *
 * @param name The name of the drawable from drawable resources.
 *
 * @return The resource id or 0 if name not found.
 */
@SuppressLint("DiscouragedApi")
fun Context.getDrawableResByName(name: String?): Int {
    // Both hits and misses are cached, so a name that once failed to load keeps returning 0 for
    // the life of the process.
    if (name == null) return 0

    val cachedResource = resourceIdCache[name]
    if (cachedResource != null) return cachedResource

    // use getIdentifier() only the first time
    val resourceId = resources.getIdentifier(name, "drawable", packageName)
        .takeIf { runCatching { AppCompatResources.getDrawable(this, it) }.isSuccess }
        ?: 0

    resourceIdCache[name] = resourceId
    return resourceId
}

/**
 * Creates a bitmap from the drawable with the specified resource id.
 *
 * Will try to scale the loaded bitmap to the desired width without degrading quality.
 *
 */
fun Context.getScaledBitmapOrNull(resId: Int, width: Int): Bitmap? {
    val drawable: Drawable? = getDrawableOrNull(resId)
    // Vector drawables are rendered at their intrinsic size and then scaled, while raster
    // resources are subsampled during decoding.
    val shouldScaleDirectly = drawable is VectorDrawableCompat || drawable is VectorDrawable

    return if (shouldScaleDirectly) {
        drawable
            ?.let { it.invalidateVectorCache() }
            ?.toBitmapOrNull()
            ?.let { it.scale(width) }
    } else { // Scale on load

        // Get the dimensions of the bitmap
        val bmOptions = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        var bitmap: Bitmap? = null

        try {

            bmOptions.inDensity = resources.displayMetrics.densityDpi
            BitmapFactory.decodeResource(resources, resId, bmOptions)

            val photoW: Int = bmOptions.outWidth
            var inSampleSize = 1
            var nextDivision = photoW

            // Halves the sample size while the result stays wider than the target. For example,
            // 1000 px down to 200 px gives inSampleSize 4, decoding at 250 px, and the final scale
            // does the rest.
            while (nextDivision / 2 > width) {
                inSampleSize *= 2
                nextDivision /= 2
            }

            // Decode the resource into a Bitmap with the calculated sample size
            bmOptions.apply {
                inJustDecodeBounds = false
                this.inSampleSize = inSampleSize
                // Turns off density scaling so only inSampleSize and the final scale change the
                // size.
                inScaled = false
                inPreferredConfig = Bitmap.Config.ARGB_8888
            }

            bitmap = BitmapFactory.decodeResource(resources, resId, bmOptions)

            // The scaled bitmap is created before the finally block recycles the decoded one. This
            // assumes scale() returns a separate bitmap.
            return bitmap.scale(width)

        } finally {
            bitmap?.recycle()
        }
    }
}

/**
 * Returns the bitmap of the drawable with the given resource id, or null if it cannot be loaded.
 */
fun getBitmapOrNull(context: Context?, resId: Int): Bitmap? {
    return context
        ?.let { runCatching { AppCompatResources.getDrawable(it, resId) }.getOrNull() }
        .toBitmapOrNull()
}

fun Context.getDrawableOrNull(resId: Int): Drawable? {
    return if (resId == 0) {
        null
    } else {
        runCatching { AppCompatResources.getDrawable(this, resId) }.getOrNull()
    }
}

fun Drawable?.toBitmapOrNull(): Bitmap? = this?.toBitmap()

fun Drawable.toScaledBitmap(toWidth: Int): Bitmap? {
    return toBitmap().scale(toWidth)
}

fun Drawable.toBitmap(): Bitmap {
    // Returns the drawable's own bitmap, not a copy, so recycling or changing it affects the
    // drawable.
    if (this is BitmapDrawable) return bitmap
    // A missing or non-positive intrinsic size falls back to 1 px, because createBitmap rejects 0.
    val dWidth = if (intrinsicWidth > 0) intrinsicWidth else 1
    val dHeight = if (intrinsicHeight > 0) intrinsicHeight else 1
    return createBitmap(dWidth, dHeight).apply {
        val canvas = Canvas(this)
        setBounds(0, 0, canvas.width, canvas.height)
        draw(canvas)
    }
}

/**
 * One shared 1x1 canvas for invalidateVectorCache. Access to it is serialized by the synchronized
 * block.
 */
private val scratchCanvas = Canvas(createBitmap(1, 1))

/**
 * Redraws the drawable once on a scratch canvas with a transparent tint and restores its bounds.
 * Only done for vector drawables, unless [isVectorDrawable] is `true`.
 */
@JvmOverloads
fun <T : Drawable?> T.invalidateVectorCache(isVectorDrawable: Boolean = false): T {
    this ?: return this

    if (!isVectorDrawable && this !is VectorDrawable) return this

    val bounds = copyBounds()
    // Sets a transparent tint in ADD mode and draws once at intrinsic size so the vector is
    // rasterized again. The original bounds are restored afterwards, but the tint stays replaced.
    setTint(Color.TRANSPARENT)
    setTintMode(PorterDuff.Mode.ADD)
    setBounds(0, 0, intrinsicWidth, intrinsicHeight)
    synchronized(scratchCanvas) {
        val restoreCount = scratchCanvas.save()
        draw(scratchCanvas)
        scratchCanvas.restoreToCount(restoreCount)
    }
    setBounds(bounds)

    return this
}

fun makeBitmapFromText(
    context: Context,
    text: String,
    bitmapWidth: Int,
    bitmapHeight: Int,
    roundedRectStrokeWidth: Float
): Bitmap {
    val bitmap: Bitmap = createBitmap(bitmapWidth, bitmapHeight)
    val canvas = Canvas(bitmap)
    val radius = (min(bitmapWidth, bitmapHeight) / 2).toFloat()

    Paint().apply {
        // paint filled circle
        style = Paint.Style.FILL
        // Opaque grey fill, with the circle's radius set by the shorter side.
        color = 0xFF999999.toInt()
        canvas.drawCircle(radius, radius, radius, this)

        // paint stroke along circle
        style = Paint.Style.STROKE
        strokeWidth = roundedRectStrokeWidth

        // stroke color
        color =
            MaterialColors.getColor(context, de.talnolor.android.utils.R.attr.colorPrimary, 0)
        // The radius is reduced by half the stroke so the whole stroke stays inside the bitmap.
        canvas.drawCircle(radius, radius, radius - roundedRectStrokeWidth / 2, this)

        // paint text
        style = Paint.Style.FILL
        color = Color.WHITE
        typeface = Typeface.DEFAULT
        textSize = radius

        val bounds = Rect()
        canvas.getClipBounds(bounds)
        val height = bounds.height()
        val width = bounds.width()
        textAlign = Paint.Align.LEFT
        getTextBounds(text, 0, text.length, bounds)
        // Centers the text's measured ink bounds rather than its advance width. Subtracting left
        // and bottom corrects for side bearings and descenders.
        val x = width / 2f - bounds.width() / 2f - bounds.left
        val y = bounds.height() / 2f + height / 2f - bounds.bottom

        canvas.drawText(text, x, y, this)
    }
    return bitmap
}

fun makeColorLighter(color: Int): Int {
    val hsv = FloatArray(3)
    Color.colorToHSV(color, hsv)
    // Caps saturation at 0.1 and fixes brightness at 0.9 to give a pale variant, with alpha 127,
    // about 50%.
    hsv[1] = min(0.1f, hsv[1])
    hsv[2] = 0.9f
    return Color.HSVToColor(127, hsv)
}

/**
 * Returns a masked version of the bitmap for the given drawable.
 * Use this to crop a bitmap
 *
 * @receiver the bitmap to be cut out
 * @param shapeDrawable represents the shape bitmap should be cut out to. If null, the bitmap is returned unchanged.
 * @return a masked bitmap
 */
fun Bitmap.mask(shapeDrawable: Drawable?): Bitmap {
    shapeDrawable ?: return this

    val shapeBitmap = shapeDrawable.toBitmap()

    /* define canvas size and calculate canvas position and needed size */
    val maskedBitmap =
        createBitmap(shapeBitmap.width, shapeBitmap.height).apply {
            density = shapeBitmap.density
        }

    var canvasWidth = width
    val canvasHeight = height

    // Uses the shorter side as a centered square crop taken from the source.
    if (canvasWidth > canvasHeight) {
        canvasWidth = canvasHeight
    }

    /* masked bitmap/canvas */
    val canvas = Canvas(maskedBitmap)

    val dest = Rect(0, 0, shapeBitmap.width, shapeBitmap.height)
    // The 0.5 makes the truncating toInt round to the nearest pixel.
    val top = (canvasHeight - canvasWidth) / 2.0 + 0.5
    val left = (width - canvasWidth) / 2.0 + 0.5
    val src = Rect(left.toInt(), top.toInt(), left.toInt() + canvasWidth, top.toInt() + canvasWidth)

    /* copy original bitmap and scale it into masked canvas */
    canvas.drawBitmap(this, src, dest, null)

    /* cut out canvas with shapeBitmap */
    val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.RED }
    // DST_IN keeps the copied pixels only where the shape bitmap is opaque. The paint color has no
    // effect on a bitmap draw.
    paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
    canvas.drawBitmap(shapeBitmap, 0f, 0f, paint)

    return maskedBitmap
}

fun rgbSetAlpha(c: Int, alpha: Double): Int {
    // Replaces the top byte with the alpha. For example, 0.5 gives 127 (0x7F), and values outside
    // 0..1 wrap because of the 0xFF mask.
    return (c and 0xFFFFFF) or (((255 * alpha).toInt() and 0xFF) shl 24)

}

fun Bitmap.rotate(degrees: Float): Bitmap {
    if (degrees == 0f) {
        return this
    }
    val matrix = Matrix()
    matrix.postRotate(degrees)
    return Bitmap.createBitmap(this, 0, 0, width, height, matrix, true)
}

fun Bitmap?.scale(width: Int): Bitmap? {
    this ?: return null
    // Uniform scale factor, so the height follows the aspect ratio. For example, 200 px to 50 px
    // gives 0.25.
    val ratio = width.toFloat() / this.width
    val matrix = Matrix()
    matrix.postScale(ratio, ratio)
    return Bitmap.createBitmap(this, 0, 0, this.width, this.height, matrix, true).let {
        // Bitmap.createBitmap may return an immutable bitmap, so a mutable copy is made so callers
        // can draw on the result.
        if (!it.isMutable) {
            it.copy(it.config ?: Bitmap.Config.ARGB_8888, true)
        } else {
            it
        }
    }
}

fun Rect.intersects(other: Rect): Boolean =
    intersects(other.left, other.top, other.right, other.bottom)

/**
 * Scales down the bitmap to fit in the given space.
 *
 * If the bitmap is smaller than the given spaces, nothing happens (no upscaling).
 *
 * @return The scaled bitmap or the source bitmap if the source is smaller in width and height.
 */
fun Bitmap.scaleDownKeepingRatio(maxWidth: Float, maxHeight: Float): Bitmap {
    // The larger ratio sets the scale, so both sides fit. For example, 400x200 into 100x100 gives
    // ratio 4 and a 100x50 bitmap.
    val ratio = max(width / maxWidth, height / maxHeight)
    return if (ratio > 1) {
        Bitmap.createScaledBitmap(
            this,
            (width / ratio).toInt(),
            (height / ratio).toInt(),
            true
        )
    } else {
        this
    }
}

fun List<Drawable>.toBitmaps(): List<Bitmap> {
    val result = mutableListOf<Bitmap>()
    for (drawable in this) {
        result.add(drawable.toBitmap())
    }
    return result
}

fun ImageView?.invalidateVectorCache() {
    this ?: return
    // Forces the redraw even for non-VectorDrawable types such as VectorDrawableCompat.
    setImageDrawable(drawable.invalidateVectorCache(true))
}

/**
 * Convert a bitmap to a drawable.
 *
 * @param context The context that should be used to create a [BitmapDrawable].
 * @param bitmapToCustomDrawable An additional function that converts a
 *   [Bitmap] to a [Drawable]. Can be used to apply special modifications
 *   to the drawable after its generation (e.g. color modification in the
 *   [VectorDrawableCompat]). If this function returns `null`, a default drawable
 *   will be returned as result.
 *
 * @return The drawable created by [bitmapToCustomDrawable] or a [BitmapDrawable].
 */
fun Bitmap.toDrawable(
    context: Context,
    bitmapToCustomDrawable: ((Context, Bitmap) -> Drawable?)? = null
): Drawable {
    return bitmapToCustomDrawable?.invoke(context, this)
        ?: BitmapDrawable(context.resources, this)
}

fun Bitmap.toByteArray(): ByteArray {
    return ByteArrayOutputStream().apply {
        // PNG is lossless, so the quality value of 100 is ignored.
        compress(Bitmap.CompressFormat.PNG, 100, this)
    }.toByteArray()
}

/**
 * Constants for haf- and next-gen-prefixed assets.
 */
const val LEGACY_PREFIX = "haf_"
const val NEXT_GEN_PREFIX = "nxt_"

/**
 * Kotlin callers reach the functions of this file as GraphicUtils.f(receiver, ...), the form in which
 * Java calls them on the file's class.
 */
typealias GraphicUtils = GraphicUtilsObject

object GraphicUtilsObject {
    fun getIconResIdByName(receiver: Context, name: String?, @DrawableRes defaultResId: Int): Int = receiver.getIconResIdByName(name, defaultResId)
    fun calculateInSampleSize(options: BitmapFactory.Options, reqWidth: Int, reqHeight: Int): Int = de.talnolor.utils.calculateInSampleSize(options, reqWidth, reqHeight)
    fun createScaledLabeledBitmap(drawable: Drawable?, label: CharSequence, width: Int, textPaint: TextPaint, verticalMargin: Float, anchorY: Float): Bitmap? = de.talnolor.utils.createScaledLabeledBitmap(drawable, label, width, textPaint, verticalMargin, anchorY)
    fun createScaledBadgedBitmap(icon: Drawable?, badge: Drawable?, width: Int, badgeXOffset: Int, badgeYOffset: Int, anchorX: Float, anchorY: Float, hasShadow: Boolean, shadowFilter: ColorFilter?): Bitmap? = de.talnolor.utils.createScaledBadgedBitmap(icon, badge, width, badgeXOffset, badgeYOffset, anchorX, anchorY, hasShadow, shadowFilter)
    fun getDrawableByName(receiver: Context, name: String?): Drawable? = receiver.getDrawableByName(name)
    fun getDrawableResByName(receiver: Context, name: String?): Int = receiver.getDrawableResByName(name)
    fun getScaledBitmapOrNull(receiver: Context, resId: Int, width: Int): Bitmap? = receiver.getScaledBitmapOrNull(resId, width)
    fun getBitmapOrNull(context: Context?, resId: Int): Bitmap? = de.talnolor.utils.getBitmapOrNull(context, resId)
    fun getDrawableOrNull(receiver: Context, resId: Int): Drawable? = receiver.getDrawableOrNull(resId)
    fun toBitmapOrNull(receiver: Drawable?): Bitmap? = receiver.toBitmapOrNull()
    fun toBitmap(receiver: Drawable): Bitmap = receiver.toBitmap()
    fun <T : Drawable?> invalidateVectorCache(receiver: T, isVectorDrawable: Boolean = false): T = receiver.invalidateVectorCache(isVectorDrawable)
    fun makeBitmapFromText(context: Context, text: String, bitmapWidth: Int, bitmapHeight: Int, roundedRectStrokeWidth: Float): Bitmap = de.talnolor.utils.makeBitmapFromText(context, text, bitmapWidth, bitmapHeight, roundedRectStrokeWidth)
    fun mask(receiver: Bitmap, shapeDrawable: Drawable?): Bitmap = receiver.mask(shapeDrawable)
    fun rgbSetAlpha(c: Int, alpha: Double): Int = de.talnolor.utils.rgbSetAlpha(c, alpha)
    fun rotate(receiver: Bitmap, degrees: Float): Bitmap = receiver.rotate(degrees)
    fun scale(receiver: Bitmap?, width: Int): Bitmap? = receiver.scale(width)
    fun scaleDownKeepingRatio(receiver: Bitmap, maxWidth: Float, maxHeight: Float): Bitmap = receiver.scaleDownKeepingRatio(maxWidth, maxHeight)
    fun toBitmaps(receiver: List<Drawable>): List<Bitmap> = receiver.toBitmaps()
    fun invalidateVectorCache(receiver: ImageView?) = receiver.invalidateVectorCache()
    fun toDrawable(receiver: Bitmap, context: Context, bitmapToCustomDrawable: ((Context, Bitmap) -> Drawable?)? = null): Drawable = receiver.toDrawable(context, bitmapToCustomDrawable)
    fun toByteArray(receiver: Bitmap): ByteArray = receiver.toByteArray()
}
