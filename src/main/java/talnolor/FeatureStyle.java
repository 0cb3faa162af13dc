/*
 * Map shape style read from a JSON options object: stroke width, color and opacity, fill color and
 * opacity, z-index, and an icon resource name. The constructor sets every field once and the
 * getters return them unchanged. A key that is absent yields null, except the icon, which falls
 * back to the given default; a null options object gives all-null values plus the default icon.
 */
package talnolor;

import android.graphics.Color;

import de.talnolor.utils.CoreUtilsKt;

import org.json.JSONObject;

public final class FeatureStyle implements MapShapeStyle {
    public final Integer fillColor;
    public final Double fillOpacity;
    public final String iconResName;
    public final Integer strokeColor;
    public final Double strokeOpacity;
    public final Integer strokeWidth;
    public final Integer zIndex;

    public FeatureStyle(JSONObject pOptions, String pDefaultIconRes) {
        this.strokeWidth = pOptions != null ? CoreUtilsKt.getIntOrNull(pOptions, "stroke-width") : null;
        String stringOrNull = pOptions != null ? pOptions.optString("stroke") : null;
        // optString returns an empty string for a missing key, so empty is mapped to null here and
        // no color is parsed.
        String nullIfEmpty = stringOrNull != null && stringOrNull.length() != 0 ? stringOrNull : null;
        // Color.parseColor throws IllegalArgumentException for an unrecognized color string;
        // "#FF0000", for example, yields 0xFFFF0000, with full alpha added.
        this.strokeColor = nullIfEmpty != null ? Integer.valueOf(Color.parseColor(nullIfEmpty)) : null;
        this.strokeOpacity = pOptions != null ? CoreUtilsKt.getDoubleOrNull(pOptions, "stroke-opacity") : null;
        String stringOrNull2 = pOptions != null ? pOptions.optString("fill") : null;
        String nullIfEmpty2 = stringOrNull2 != null && stringOrNull2.length() != 0 ? stringOrNull2 : null;
        this.fillColor = nullIfEmpty2 != null ? Integer.valueOf(Color.parseColor(nullIfEmpty2)) : null;
        this.fillOpacity = pOptions != null ? CoreUtilsKt.getDoubleOrNull(pOptions, "fill-opacity") : null;
        this.zIndex = pOptions != null ? CoreUtilsKt.getIntOrNull(pOptions, "z-index") : null;
        String stringOrNull3 = pOptions != null ? CoreUtilsKt.getStringOrNull(pOptions, "marker-symbol") : null;
        // Only a null result from getStringOrNull selects pDefaultIconRes; a present symbol
        // replaces it.
        this.iconResName = stringOrNull3 == null ? pDefaultIconRes : stringOrNull3;
    }

    @Override // talnolor.MapShapeStyle
    public final Integer getFillColor() {
        return this.fillColor;
    }

    @Override // talnolor.MapShapeStyle
    public final Double getFillOpacity() {
        return this.fillOpacity;
    }

    @Override // talnolor.MapShapeStyle
    public final String getIconResName() {
        return this.iconResName;
    }

    @Override // talnolor.MapShapeStyle
    public final Integer getStrokeColor() {
        return this.strokeColor;
    }

    @Override // talnolor.MapShapeStyle
    public final Double getStrokeOpacity() {
        return this.strokeOpacity;
    }

    @Override // talnolor.MapShapeStyle
    public final Integer getStrokeWidth() {
        return this.strokeWidth;
    }

    @Override // talnolor.MapShapeStyle
    public final Integer getZIndex() {
        return this.zIndex;
    }
}
