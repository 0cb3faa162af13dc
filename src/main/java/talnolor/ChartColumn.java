/*
 * Parcelable description of one chart column: read-only layout values such as size limits,
 * spacing, ratio, weight and visibility, with level and offset as the only values that can be set.
 */
package talnolor;

import android.os.Parcelable;

public interface ChartColumn extends Parcelable {
    int getRow();

    int getColor();

    int getIndex();

    int getLevel();

    int getMargin();

    int getMaxHeight();

    int getMinHeight();

    int getOffset();

    int getOrder();

    int getPadding();

    float getRatio();

    float getScale();

    int getSpanCount();

    int getWidth();

    float getWeight();

    boolean isVisible();

    void setLevel(int level);

    void setOffset(int offset);
}
