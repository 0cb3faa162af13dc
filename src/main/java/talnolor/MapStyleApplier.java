/*
 * Copies a map shape style onto region, line and icon styles. Fill color goes to the region,
 * stroke color and width go to both region and line, the mapped z-index goes to both, and an icon
 * resource goes to the icon style. Each style's update is called after every property it receives.
 */
package talnolor;

import android.content.Context;

import de.talnolor.utils.AppUtils;
import de.talnolor.utils.GraphicUtils;
import de.talnolor.utils.LocationResourceProvider;

public final class MapStyleApplier {

    /**
     * Applies the colors, stroke width, z-index and icon of the given shape style
     * to the region, line and icon styles. Values missing in the shape style are left unchanged,
     * except the z-index, which falls back to 0.
     */
    public static void applyFillAndStroke(MapShapeStyle mapShapeStyle,
                                          final ZIndexMapper mapLayerProvider,
                                          final Context context, final RegionStyle regionStyle, final
                                          LineStyle lineStyle, final IconStyle iconStyle) {
        Number fillColor = mapShapeStyle.getFillColor();

        if (fillColor != null) {
            int fillValue = fillColor.intValue();

            Number fillOpacity = mapShapeStyle.getFillOpacity();

            // Opacity is optional; when present it is merged into the color's alpha through
            // GraphicUtils.rgbSetAlpha before the color is assigned, and stroke opacity below
            // works the same way.
            if (fillOpacity != null) {
                fillValue = Integer.valueOf(
                        GraphicUtils.rgbSetAlpha(fillValue, fillOpacity.doubleValue())).intValue();
            }

            regionStyle.options.fillColor = fillValue;
            regionStyle.update();
        }

        Number strokeColor = mapShapeStyle.getStrokeColor();

        if (strokeColor != null) {
            int strokeValue = strokeColor.intValue();

            Number strokeOpacity = mapShapeStyle.getStrokeOpacity();

            if (strokeOpacity != null) {
                int opaqueStroke = strokeValue;
                strokeValue = GraphicUtils.rgbSetAlpha(opaqueStroke, strokeOpacity.doubleValue());
            }

            regionStyle.options.strokeColor = strokeValue;
            regionStyle.update();
            lineStyle.options.color = strokeValue;
            lineStyle.update();
        }

        Number strokeWidth = mapShapeStyle.getStrokeWidth();
        if (strokeWidth != null) {
            // The width is truncated to an int before dp conversion, so 2.7 becomes 2; the same
            // pixel value is used for region and line.
            int widthDp = strokeWidth.intValue();
            float dpToPx = AppUtils.dpToPx(context, widthDp);
            regionStyle.options.strokeWidth = dpToPx;
            regionStyle.update();
            lineStyle.options.width = dpToPx;
            lineStyle.update();
        }

        Integer zIndex = mapShapeStyle.getZIndex();
        // A missing z-index is treated as 0 before mapping, and the icon style never receives a
        // z-index.
        float mappedZIndex = mapLayerProvider.toZIndex(zIndex != null ? zIndex.intValue() : 0);
        regionStyle.options.zIndex = mappedZIndex;
        regionStyle.update();
        lineStyle.options.zIndex = mappedZIndex;
        lineStyle.update();

        String iconResName = mapShapeStyle.getIconResName();
        if (iconResName != null) {
            // The bitmap is loaded through LocationResourceProvider by resource name and converted
            // with MapUtils.fromBitmap.
            MapBitmap mapBitmap = MapUtils.fromBitmap(new LocationResourceProvider(context, iconResName).getMapBitmap());

            iconStyle.options.icon = mapBitmap;
            iconStyle.update();
        }
    }
}
