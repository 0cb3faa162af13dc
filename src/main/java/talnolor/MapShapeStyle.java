/*
 * Style contract for a map shape: fill, stroke, icon resource name and drawing order. The getters
 * return boxed types, so an implementation can return null for any property.
 */
package talnolor;

public interface MapShapeStyle {
    abstract Integer getFillColor();

    abstract Double getFillOpacity();

    abstract String getIconResName();

    abstract Integer getStrokeColor();

    abstract Double getStrokeOpacity();

    abstract Integer getStrokeWidth();

    abstract Integer getZIndex();
}
