package talnolor;

import android.view.View;

import java.util.List;

/**
 * Contract between a flexbox-style container and the code that measures and lays out its children.
 * The container exposes its padding, flex direction and content alignment, and its flex lines with
 * their main and cross sizes. It also gives access to its children in layout order and offers
 * hooks to build child measure specs and to lay out one child within a line.
 */
public interface FlexContainer {
    void addFlexLine(FlexLine flexLine);

    int getAlignContent();

    int getFlexDirection();

    int getFlexLineCount();

    int getFlexItemCount();

    int getLargestCrossSize();

    int getPaddingBottom();

    int getPaddingEnd();

    int getPaddingLeft();

    int getPaddingRight();

    int getPaddingStart();

    int getPaddingTop();

    View getReorderedChildAt(int index);

    int getChildMeasureSpec(int spec, int padding, int size);

    int getLargestMainSize();

    void removeViewAt(int index, View view);

    int getSumOfCrossSize();

    View getItemAt(int index);

    int getMeasureSpec(View view, int index, int indexInLine);

    List<FlexLine> getFlexLines();

    int getCrossMeasureSpec(int spec, int padding, int size);

    int getSumOfMainSize();

    void layoutSingleChild(View view, int index, int indexInLine, FlexLine flexLine);

    void setFlexLines(List<FlexLine> list);

    boolean isMainAxisHorizontal();

    int getViewMainSize(View view);
}
