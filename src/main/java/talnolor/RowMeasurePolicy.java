/*
 * Measures and places children in a horizontal row. The intrinsic methods estimate the row's width
 * and height from its children, with weighted children sharing the width left after gaps and
 * unweighted children. measure unpacks the constraints and spacing and passes this policy to
 * RowColumnMeasureHelper. The other overrides build child constraints, report placed sizes,
 * compute x positions through the arrangement and build the final result.
 */
package talnolor;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class RowMeasurePolicy implements MeasurePolicy, RowColumnMeasurePolicy {
    /**
     * Supplies both the gap between children, rounded to pixels, and the x positions written in
     * arrangeHorizontally.
     */
    public final Arrangement.Horizontal horizontalArrangement;
    /**
     * Compared in equals, hashed through its bias and printed in toString.
     */
    public final Alignment.Vertical verticalAlignment;

    public RowMeasurePolicy(Arrangement.Horizontal horizontalArrangement, Alignment.Vertical verticalAlignment) {
        this.horizontalArrangement = horizontalArrangement;
        this.verticalAlignment = verticalAlignment;
    }

    @Override
    public final int minIntrinsicWidth(IntrinsicMeasureScope intrinsicMeasureScope, List<? extends IntrinsicMeasurable> list, int height) {
        // The gap comes from the arrangement spacing rounded to whole pixels, with one gap between
        // each pair of neighbours.
        int spacing = intrinsicMeasureScope.roundToPx(this.horizontalArrangement.getSpacing());
        int result = 0;
        // An empty row has zero width and no gaps.
        if (!list.isEmpty()) {
            int size = list.size();
            int maxWidthPerWeight = 0;
            int fixedWidth = 0;
            float totalWeight = 0.0F;
            // Unweighted children add their own width, weighted ones need the widest width per weight unit
            for (int i = 0; i < size; i++) {
                IntrinsicMeasurable child = list.get(i);
                float weight = RowColumnImplKt.getWeight(RowColumnImplKt.getRowColumnParentData(child));
                int childWidth = child.minIntrinsicWidth(height);
                // A child with a negative weight falls into neither branch, so it adds no width.
                if (weight == 0.0F) {
                    fixedWidth += childWidth;
                } else if (weight > 0.0F) {
                    totalWeight += weight;
                    // Example: weights 1 and 2 with min widths 30 and 100 give 30 and 50 per unit,
                    // so 50 is kept.
                    maxWidthPerWeight = Math.max(maxWidthPerWeight, Math.round(childWidth / weight));
                }
            }
            // Scaling the widest per-unit width by the total weight lets every weighted child
            // reach its width. In the example, 50 times 3 is 150, and a fixed width of 40 makes
            // 190. Three children with spacing 8 then add 16, for 206.
            int contentWidth = Math.round(maxWidthPerWeight * totalWeight) + fixedWidth;
            result = (list.size() - 1) * spacing + contentWidth;
        }
        return result;
    }

    /**
     * Performs the same sum as the minimum version, built from each child's max intrinsic width at
     * the given height.
     */
    @Override
    public final int maxIntrinsicWidth(IntrinsicMeasureScope intrinsicMeasureScope, List<? extends IntrinsicMeasurable> list, int height) {
        int spacing = intrinsicMeasureScope.roundToPx(this.horizontalArrangement.getSpacing());
        int result = 0;
        if (!list.isEmpty()) {
            int size = list.size();
            int maxWidthPerWeight = 0;
            int fixedWidth = 0;
            float totalWeight = 0.0F;
            // Unweighted children add their own width, weighted ones need the widest width per weight unit
            for (int i = 0; i < size; i++) {
                IntrinsicMeasurable child = list.get(i);
                float weight = RowColumnImplKt.getWeight(RowColumnImplKt.getRowColumnParentData(child));
                int childWidth = child.maxIntrinsicWidth(height);
                if (weight == 0.0F) {
                    fixedWidth += childWidth;
                } else if (weight > 0.0F) {
                    totalWeight += weight;
                    maxWidthPerWeight = Math.max(maxWidthPerWeight, Math.round(childWidth / weight));
                }
            }
            int contentWidth = Math.round(maxWidthPerWeight * totalWeight) + fixedWidth;
            result = (list.size() - 1) * spacing + contentWidth;
        }
        return result;
    }

    @Override
    public final int getWidth(ScalableLayout scalableLayout) {
        return scalableLayout.measuredWidth;
    }

    @Override
    public final int getHeight(ScalableLayout scalableLayout) {
        return scalableLayout.measuredHeight;
    }

    @Override
    public final long createConstraints(int mainAxisMin, int mainAxisMax, int crossAxisMax, boolean isPrioritizing) {
        // Builds packed child constraints for the row; the arguments are passed unchanged to
        // RowConstraints.create.
        return RowConstraints.create(mainAxisMin, mainAxisMax, crossAxisMax, isPrioritizing);
    }

    @Override
    public final int minIntrinsicHeight(IntrinsicMeasureScope intrinsicMeasureScope, List<? extends IntrinsicMeasurable> list, int width) {
        int spacing = intrinsicMeasureScope.roundToPx(this.horizontalArrangement.getSpacing());
        int result = 0;
        if (!list.isEmpty()) {
            // Gaps are reserved first but never exceed the available width. For example, with
            // width 200, two children and spacing 10, fixedSpace starts at 10.
            int fixedSpace = Math.min((list.size() - 1) * spacing, width);
            int size = list.size();
            int maxHeight = 0;
            float totalWeight = 0.0F;
            // Unweighted children take their width from what is left, weighted ones share the rest afterwards
            for (int i = 0; i < size; i++) {
                IntrinsicMeasurable child = list.get(i);
                float weight = RowColumnImplKt.getWeight(RowColumnImplKt.getRowColumnParentData(child));
                if (weight == 0.0F) {
                    // Integer.MAX_VALUE means the width is unbounded, so an unweighted child then
                    // keeps its full max intrinsic width.
                    int remaining = width == Integer.MAX_VALUE ? Integer.MAX_VALUE : width - fixedSpace;
                    // Each unweighted child gets what it asks for, up to what is left. A child
                    // wanting 60 gets min(60, 190) = 60, which raises fixedSpace to 70, and its
                    // height is measured at that width.
                    int childWidth = Math.min(child.maxIntrinsicWidth(Integer.MAX_VALUE), remaining);
                    fixedSpace += childWidth;
                    maxHeight = Math.max(maxHeight, child.minIntrinsicHeight(childWidth));
                } else if (weight > 0.0F) {
                    totalWeight += weight;
                }
            }
            // Weighted children split what the gaps and unweighted children left, per unit of
            // weight. For example, 200 - 70 = 130 over a total weight of 1 gives 130. The max with
            // 0 keeps the share from going negative when the fixed part overflows.
            int weightUnitSpace;
            if (totalWeight == 0.0F) {
                // With no weighted children this value goes unused, because the second loop
                // measures only weighted ones; an unbounded width stays unbounded for them.
                weightUnitSpace = 0;
            } else if (width == Integer.MAX_VALUE) {
                weightUnitSpace = Integer.MAX_VALUE;
            } else {
                weightUnitSpace = Math.round(Math.max(width - fixedSpace, 0) / totalWeight);
            }
            int weightedSize = list.size();
            for (int i = 0; i < weightedSize; i++) {
                IntrinsicMeasurable child = list.get(i);
                float weight = RowColumnImplKt.getWeight(RowColumnImplKt.getRowColumnParentData(child));
                if (weight > 0.0F) {
                    // A child of weight 2 with a unit of 130 is measured at width 260, and the row
                    // height is that of the tallest child.
                    maxHeight = Math.max(maxHeight, child.minIntrinsicHeight(weightUnitSpace != Integer.MAX_VALUE ? Math.round(weightUnitSpace * weight) : Integer.MAX_VALUE));
                }
            }
            result = maxHeight;
        }
        return result;
    }

    /**
     * Makes the same two passes as minIntrinsicHeight, taking each child's max intrinsic height at
     * the width it was given.
     */
    @Override
    public final int maxIntrinsicHeight(IntrinsicMeasureScope intrinsicMeasureScope, List<? extends IntrinsicMeasurable> list, int width) {
        int spacing = intrinsicMeasureScope.roundToPx(this.horizontalArrangement.getSpacing());
        int result = 0;
        if (!list.isEmpty()) {
            int fixedSpace = Math.min((list.size() - 1) * spacing, width);
            int size = list.size();
            int maxHeight = 0;
            float totalWeight = 0.0F;
            // Unweighted children take their width from what is left, weighted ones share the rest afterwards
            for (int i = 0; i < size; i++) {
                IntrinsicMeasurable child = list.get(i);
                float weight = RowColumnImplKt.getWeight(RowColumnImplKt.getRowColumnParentData(child));
                if (weight == 0.0F) {
                    int remaining = width == Integer.MAX_VALUE ? Integer.MAX_VALUE : width - fixedSpace;
                    int childWidth = Math.min(child.maxIntrinsicWidth(Integer.MAX_VALUE), remaining);
                    fixedSpace += childWidth;
                    maxHeight = Math.max(maxHeight, child.maxIntrinsicHeight(childWidth));
                } else if (weight > 0.0F) {
                    totalWeight += weight;
                }
            }
            int weightUnitSpace;
            if (totalWeight == 0.0F) {
                weightUnitSpace = 0;
            } else if (width == Integer.MAX_VALUE) {
                weightUnitSpace = Integer.MAX_VALUE;
            } else {
                weightUnitSpace = Math.round(Math.max(width - fixedSpace, 0) / totalWeight);
            }
            int weightedSize = list.size();
            for (int i = 0; i < weightedSize; i++) {
                IntrinsicMeasurable child = list.get(i);
                float weight = RowColumnImplKt.getWeight(RowColumnImplKt.getRowColumnParentData(child));
                if (weight > 0.0F) {
                    maxHeight = Math.max(maxHeight, child.maxIntrinsicHeight(weightUnitSpace != Integer.MAX_VALUE ? Math.round(weightUnitSpace * weight) : Integer.MAX_VALUE));
                }
            }
            result = maxHeight;
        }
        return result;
    }

    @Override
    public final MeasureResult measure(ImageFactory imageFactory, List<? extends Measurable> list, long constraints) {
        // Unpacks the four bounds from the packed constraints and passes the spacing in pixels. It
        // also passes a new placeable array with one slot per child and the range from 0 to the
        // child count.
        return RowColumnMeasureHelper.measure(this, ConstraintBits.minWidth(constraints), ConstraintBits.maxWidth(constraints),
                ConstraintBits.minHeight(constraints), ConstraintBits.maxHeight(constraints),
                imageFactory.roundToPx(this.horizontalArrangement.getSpacing()), imageFactory, list,
                new ScalableLayout[list.size()], 0, list.size(), null, 0);
    }

    @Override
    public final MeasureResult layout(ScalableLayout[] placeables, ImageFactory imageFactory, int[] mainAxisPositions, int mainAxisLayoutSize,
            int crossAxisLayoutSize, int[] crossAxisOffset, int currentLineIndex, int startIndex, int endIndex) {
        // The result takes the main and cross sizes given by the caller. PlaceChildrenLambda
        // receives the placeables, this policy, the cross-axis size and the main-axis positions.
        return ImageFactory.createImage(imageFactory, mainAxisLayoutSize, crossAxisLayoutSize,
                new PlaceChildrenLambda(placeables, this, crossAxisLayoutSize, mainAxisPositions));
    }

    @Override
    public final void arrangeHorizontally(int totalSize, ImageFactory imageFactory, int[] sizes, int[] outPositions) {
        // The arrangement receives the layout direction, so the positions it writes into
        // outPositions follow that direction; sizes holds each child's width and totalSize the
        // space to fill.
        LayoutDirection layoutDirection = imageFactory.getLayoutDirection();
        this.horizontalArrangement.arrange(imageFactory, totalSize, sizes, layoutDirection, outPositions);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RowMeasurePolicy)) {
            return false;
        }
        RowMeasurePolicy rowMeasurePolicy = (RowMeasurePolicy) obj;
        if (!Intrinsics.areEqual(this.horizontalArrangement, rowMeasurePolicy.horizontalArrangement)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.verticalAlignment, rowMeasurePolicy.verticalAlignment)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines the arrangement's hash times 31 with the hash of the alignment's bias, not the
        // alignment's own hashCode.
        return Float.hashCode(this.verticalAlignment.bias) + (this.horizontalArrangement.hashCode() * 31);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("RowMeasurePolicy(horizontalArrangement=");
        builder.append(this.horizontalArrangement);
        builder.append(", verticalAlignment=");
        builder.append(this.verticalAlignment);
        builder.append(")");
        return builder.toString();
    }
}
