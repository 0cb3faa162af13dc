/*
 * Holds the id, width, height and kind of one widget. The id and kind are fixed after
 * construction, while width and height have setters, so the same object can take a new size.
 */
package de.rendavia.mticket.model.widget;

/**
 * A home screen widget of the library: its id, size and kind.
 */
public class WidgetConfig {

    private int widgetId;
    private int width;
    private int height;
    /**
     * A plain int; nothing here limits its range.
     */
    private int type;

    public WidgetConfig(int widgetId, int width, int height, int type) {
        this.widgetId = widgetId;
        this.width = width;
        this.height = height;
        this.type = type;
    }

    public int getWidgetId() {
        return widgetId;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getType() {
        return type;
    }
}
