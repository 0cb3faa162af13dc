/*
 * Map shape whose properties live in plain fields and are mirrored onto an attached nativeShape.
 * Each setter stores its value first, then, when nativeShape is non-null, copies it across; color,
 * outline color, width and outline width also invalidate the native shape, zIndex and visibility
 * are only copied, and style goes through applyStyle. markInvalid and remove both detach
 * nativeShape, after which setters change only the local fields.
 */
package talnolor;

import de.talnolor.maps.ShapeStyle;
import de.talnolor.maps.marker.MapShapeComponent;

import java.util.List;

public final class MapShapeComponent2 implements BadgeProvider, MapShapeComponent {

    public String id;

    public int color;

    public boolean hasOutline;

    public int outlineColor;

    public float width;

    public float outlineWidth;

    public boolean visible;

    public ShapeStyle style;

    public List<GeoPoint> points;

    public float zIndex;

    /**
     * Null when no native object is attached; every write-through setter checks it first.
     */
    public NativeShape nativeShape;

    @Override
    public final float getOutlineZIndex() {
        return -1;
    }

    @Override
    public final void setOutlineZIndex(float outlineZIndex) {
    }

    @Override
    public final String getId() {
        return id;
    }

    @Override
    public final int getColor() {
        return color;
    }

    @Override
    public final void setColor(int color) {
        this.color = color;
        if (nativeShape != null) {
            nativeShape.color = color;
            nativeShape.invalidate();
        }
    }

    @Override
    public final boolean getHasOutline() {
        return hasOutline;
    }

    @Override
    public final void setHasOutline(boolean hasOutline) {
        // Unlike the other setters, this one does not touch nativeShape.
        this.hasOutline = hasOutline;
    }

    @Override
    public final int getOutlineColor() {
        return outlineColor;
    }

    @Override
    public final void setOutlineColor(int outlineColor) {
        this.outlineColor = outlineColor;
        if (nativeShape != null) {
            nativeShape.outlineColor = outlineColor;
            nativeShape.invalidate();
        }
    }

    @Override
    public final float getWidth() {
        return width;
    }

    @Override
    public final void setWidth(float width) {
        this.width = width;
        if (nativeShape != null) {
            nativeShape.width = width;
            nativeShape.invalidate();
        }
    }

    @Override
    public final float getOutlineWidth() {
        return outlineWidth;
    }

    @Override
    public final void setOutlineWidth(float outlineWidth) {
        this.outlineWidth = outlineWidth;
        if (nativeShape != null) {
            nativeShape.outlineWidth = outlineWidth;
            nativeShape.invalidate();
        }
    }

    @Override
    public final float getZIndex() {
        return zIndex;
    }

    @Override
    public final void setZIndex(float zIndex) {
        this.zIndex = zIndex;
        // NativeShape is assigned to a MapObject, so zIndex and visible live on that supertype; no
        // invalidate follows.
        MapObject mapObject = nativeShape;
        if (mapObject != null) {
            mapObject.zIndex = zIndex;
        }
    }

    @Override
    public final boolean isVisible() {
        return visible;
    }

    @Override
    public final void setVisible(boolean visible) {
        this.visible = visible;
        MapObject mapObject = nativeShape;
        if (mapObject != null) {
            mapObject.visible = visible;
        }
    }

    @Override
    public final ShapeStyle getStyle() {
        return style;
    }

    @Override
    public final void setStyle(ShapeStyle style) {
        this.style = style;
        // The style is passed unchanged to applyStyle, even when null.
        if (nativeShape != null) {
            nativeShape.applyStyle(style);
        }
    }

    @Override
    public final void markInvalid() {
        nativeShape = null;
    }

    @Override
    public final void remove() {
        nativeShape = null;
    }

    @Override
    public final MapObject getMapObject() {
        throw null;
    }
}
