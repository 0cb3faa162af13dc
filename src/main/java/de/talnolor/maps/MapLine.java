/*
 * Holds the points, colors, width, style, highlight flag and z order of one map line, and exposes
 * them through the MapShape getters and setters. After construction only width, style, highlight
 * and zIndex can change.
 */
package de.talnolor.maps;

import androidx.annotation.NonNull;

import talnolor.GeoPoint;

import java.util.Collections;
import java.util.List;

/**
 * POJO representing a Line to be drawn on the map
 */
public class MapLine implements MapShape {

    public final List<GeoPoint> line;

    /**
     * Stays 0 until setWidth is called.
     */
    public float width;

    public final int colorFg;

    public final int colorBg;

    public ShapeStyle style = ShapeStyle.SOLID_STROKED;

    public boolean highlight;

    public int zIndex = 0;

    /**
     * Wraps the single point in Collections.singletonList, which yields an immutable one-element
     * list.
     */
    public MapLine(GeoPoint geoPoint, int colorBg, int colorFg) {
        this(Collections.singletonList(geoPoint), colorBg, colorFg);
    }

    /**
     * The background color comes before the foreground color. The list is kept by reference, so
     * later changes to it show in line.
     */
    public MapLine(List<GeoPoint> line, int colorBg, int colorFg) {
        this.line = line;
        this.colorBg = colorBg;
        this.colorFg = colorFg;
    }

    @Override
    public int getColorBg() {
        return this.colorBg;
    }

    @Override
    public int getColorFg() {
        return this.colorFg;
    }

    @Override
    public boolean getHighlight() {
        return this.highlight;
    }

    public List<GeoPoint> getLineAsList() {
        return line;
    }

    @Override
    public ShapeStyle getStyle() {
        return this.style;
    }

    @Override
    public float getWidth() {
        return this.width;
    }

    @Override
    public int getZIndex() {
        return this.zIndex;
    }

    @Override
    public void setHighlight(boolean highlight) {
        this.highlight = highlight;
    }

    @Override
    public void setStyle(@NonNull ShapeStyle style) {
        this.style = style;
    }

    @Override
    public void setWidth(float width) {
        this.width = width;
    }

    @Override
    public void setZIndex(int zIndex) {
        this.zIndex = zIndex;
    }
}
