/*
 * Produces a marker bitmap and an anchor point, given as a fraction of the bitmap size, for a map
 * location. Cluster markers become a rounded pill showing the count plus an icon, with a halo
 * around it when selected. Other markers first try the PROD renderer on a background dispatcher.
 * Otherwise they draw the first drawable centered in a square bitmap, with a tinted halo copy
 * behind it when selected, a favorite badge when needed, and padding up to the touch area size
 * when requested. Only the first drawables entry is ever consulted for colors and icon.
 */
package talnolor

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import de.talnolor.mapcore.R
import de.talnolor.maps.LocationParamsType
import de.talnolor.maps.utils.getIconDimen
import de.talnolor.maps.utils.haloColor

/**
 * Renders location markers and cluster markers into bitmaps.
 */
internal object LocationIconRenderer {

    /**
     * Create cluster icon or styled marker icon, returning the bitmap and anchor.
     * PROD styles are first rendered on a background dispatcher; a null result falls back to the generic marker.
     */
    suspend fun render(context: Context, appearance: StyledMarkerAppearance): AnchoredBitmap {
        val markerType = appearance.markerType
        val style = appearance.style
        val selected = appearance.selected
        val drawables = appearance.drawables

        if (markerType == LocationParamsType.CLUSTER) {
            val paint = Paint()
            // The text color falls back to white when there is no drawable entry.
            paint.color = CollectionUtils2.firstOrNull(drawables)?.foregroundColor ?: Color.WHITE
            paint.textSize = context.resources.getDimensionPixelSize(R.dimen.haf_map_marker_cluster_text_size).toFloat()

            val rect = Rect()
            val clusterSize = appearance.clusterSize
            // The measured text bounds widen the pill, so longer counts produce a wider bitmap.
            paint.getTextBounds(clusterSize.toString(), 0, clusterSize.toString().length, rect)

            val backgroundPaint = Paint()
            backgroundPaint.color = CollectionUtils2.firstOrNull(drawables)?.backgroundColor
                ?: context.getColor(R.color.haf_map_cluster_fallback)

            // An entry whose drawable equals Resources.ID_NULL is treated like no entry and falls
            // back to the generic POI icon.
            @DrawableRes val iconRes =
                CollectionUtils2.firstOrNull(drawables)?.drawable?.takeIf { it != Resources.ID_NULL }
                    ?: R.drawable.haf_loc_poi
            // The icon gets square bounds at the large marker size from the origin; the apply
            // block uses ?. because the lookup result is nullable.
            val clusterIcon: Drawable? = ResourceLookup.ThemeHelper.getDrawable(context, iconRes).apply {
                val dimen = context.resources.getDimensionPixelSize(R.dimen.haf_map_marker_size_large)
                val iconBounds = Rect(0, 0, dimen, dimen)
                this?.bounds = iconBounds
            }

            // ofset is the halo thickness added on every side, so a pill 60 pixels wide with a
            // halo of 4 needs a bitmap 68 pixels wide.
            var ofset = 0
            if (selected) {
                ofset = context.resources.getDimensionPixelSize(R.dimen.haf_map_marker_cluster_halo_size)
            }
            val cluster_width =
                rect.width() + context.resources.getDimensionPixelSize(R.dimen.haf_map_marker_cluster_width)
            val cluster_height = context.resources.getDimensionPixelSize(R.dimen.haf_map_marker_cluster_height)
            val cluster_text_start = context.resources.getDimensionPixelSize(R.dimen.haf_map_marker_cluster_text_start)
            val cluster_offset = context.resources.getDimensionPixelSize(R.dimen.haf_map_marker_cluster_offset)

            val bitmap = Bitmap.createBitmap(
                cluster_width + 2 * ofset,
                cluster_height + 2 * ofset,
                Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(bitmap)

            if (selected) {
                val haloPaint = Paint()
                haloPaint.color = context.haloColor(CollectionUtils2.firstOrNull(drawables)?.backgroundColor)
                // The halo fills the whole bitmap, and the pill drawn next is inset by
                // cluster_offset plus ofset on every edge, so the halo shows as a ring.
                canvas.drawRoundRect(
                    0f,
                    0f,
                    (cluster_width + 2 * ofset).toFloat(),
                    (cluster_height + 2 * ofset).toFloat(),
                    100f,
                    100f,
                    haloPaint
                )
            }
            canvas.drawRoundRect(
                (cluster_offset + ofset).toFloat(),
                (cluster_offset + ofset).toFloat(),
                (cluster_width - cluster_offset + ofset).toFloat(),
                (cluster_height - cluster_offset + ofset).toFloat(),
                100f,
                100f,
                backgroundPaint
            )
            // The baseline is the vertical center plus half the text height, which roughly centers
            // the digits; rect.height() / 2 is integer division.
            canvas.drawText(
                clusterSize.toString(),
                (cluster_text_start + ofset).toFloat(),
                canvas.height / 2f + rect.height() / 2,
                paint
            )

            // Moving the icon by ofset keeps it aligned with the pill after the halo has enlarged
            // the canvas.
            if (selected && clusterIcon != null) {
                clusterIcon.bounds?.offset(ofset, ofset)
            }
            clusterIcon?.draw(canvas)

            return AnchoredBitmap(bitmap, PointF(.5f, .5f))
        }

        // A non-null result from the PROD renderer is returned as is, and null falls through to
        // the drawing below.
        if (style.overlayMode == OverlayMode.PROD) {
            runWithContext(DispatcherPool.background) {
                renderProdLocationIcon(appearance, context, selected)
            }?.let {
                return it
            }
        }

        val dimen = context.resources.getDimensionPixelSize(style.markerSize.getIconDimen())

        // A selected marker's halo extends a quarter of the icon size on each side, so dimen 40
        // gives ofset 10 and a halo 60 pixels across.
        val ofset = if (selected) (dimen * .25f).toInt() else 0

        val isFavorite = markerType == LocationParamsType.FAVORITE
        // The badge inset is chosen by the MarkerSize ordinal, so the order of its constants
        // matters; ordinal 4 reuses the normal inset.
        val favoriteInset = context.resources.getDimensionPixelSize(
            when (style.markerSize.ordinal) {
                0 -> R.dimen.haf_map_marker_badge_inset_dot
                1 -> R.dimen.haf_map_marker_badge_inset_small
                2 -> R.dimen.haf_map_marker_badge_inset_normal
                3 -> R.dimen.haf_map_marker_badge_inset_large
                4 -> R.dimen.haf_map_marker_badge_inset_normal
                else -> throw NoWhenBranchMatchedException()
            }
        )
        val favoriteSize = context.resources.getDimensionPixelSize(R.dimen.haf_map_marker_favorite_diameter)
        val touchAreaSize = context.resources.getDimensionPixelSize(R.dimen.haf_map_marker_click_area_size)

        // The bitmap is square. Favorites get room for the badge overhang on both sides, and
        // accessibility padding raises the side to at least the touch area. For example, dimen 40,
        // ofset 10, favorite 16 and inset 4 without padding give 20 + 40 + 24 = 84.
        val bitmapWidth = if (!appearance.applyAccessibilityPadding && isFavorite) {
            2 * ofset + dimen + (favoriteSize - favoriteInset) * 2
        } else if (!appearance.applyAccessibilityPadding) {
            2 * ofset + dimen
        } else if (isFavorite) {
            Math.max(touchAreaSize, 2 * ofset + (dimen + (favoriteSize - favoriteInset) * 2))
        } else {
            Math.max(touchAreaSize, 2 * ofset + dimen)
        }

        val bitmap = Bitmap.createBitmap(bitmapWidth, bitmapWidth, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // A missing drawable, an ID_NULL drawable or a null lookup throws
        // Resources.NotFoundException.
        val drawable = (CollectionUtils2.firstOrNull(drawables)?.drawable?.takeIf { it != Resources.ID_NULL }
            ?.let { ResourceLookup.ThemeHelper.getDrawable(context, it) })
            ?: throw Resources.NotFoundException()

        // draw halo if needed
        if (selected) {
            // The halo is the same drawable stretched to dimen plus 2 * ofset, centered, and
            // tinted with SRC_IN so that only its shape shows in the halo color.
            val haloDimen = dimen + 2 * ofset
            val haloRect = Rect(0, 0, haloDimen, haloDimen)
            haloRect.offsetTo(
                (canvas.width - haloRect.width()) / 2,
                (canvas.height - haloRect.height()) / 2
            )
            drawable.bounds = haloRect
            drawable.colorFilter = BlendColorFilters.create(context.haloColor(), ColorBlendMode.SRC_IN)
            drawable.draw(canvas)
            drawable.colorFilter = null
        }

        // draw pin
        val pinRect = Rect(0, 0, dimen, dimen)
        pinRect.offsetTo(
            (canvas.width - pinRect.width()) / 2,
            (canvas.height - pinRect.height()) / 2
        )
        drawable.bounds = pinRect
        // DOT markers are tinted with the entry's background color, or with the primary color when
        // there is no entry.
        if (style.markerSize == MarkerSize.DOT) {
            drawable.colorFilter = BlendColorFilters.create(
                CollectionUtils2.firstOrNull(drawables)?.backgroundColor
                    ?: ResourceLookup.ColorLookup.getColor(context, R.color.haf_primary),
                ColorBlendMode.SRC_IN
            )
        }
        drawable.draw(canvas)
        drawable.colorFilter = null

        // The badge is placed from the pin's top-right corner, which the centering above has
        // fixed.
        if (isFavorite) {
            FavoriteMarkerRenderer.drawFavoriteMarker(
                context,
                canvas,
                favoriteInset,
                favoriteSize,
                drawable.bounds.top,
                drawable.bounds.right
            )
        }

        // The anchor is the pin's center relative to the bitmap, so the pin tip lines up with the
        // location however much padding surrounds it.
        return AnchoredBitmap(
            bitmap, PointF(
                drawable.bounds.centerX().toFloat() / canvas.width,
                drawable.bounds.centerY().toFloat() / canvas.height
            )
        )
    }

}
