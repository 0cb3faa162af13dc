/*
 * Base for a placeable item whose measured size is its content size clamped to packed constraints,
 * with an offset that centres the content inside the clamped box. setMeasuredSize and
 * setIntrinsicSize store a new value only when it differs, then recompute the measured size and
 * offset in updateAlignment. PlacementScope's static helpers pack x/y and, for right-to-left
 * scopes, mirror x. They also copy the scope's lookahead flag onto the item and call placeAt with
 * the centring offset added.
 */
package talnolor;

public abstract class ScalableLayout implements MeasuredItem {
    /**
     * Clamped width and height, written by updateAlignment whenever size or constraints change.
     */
    public int measuredWidth;
    public int measuredHeight;
    /**
     * Packed content size: width in the high 32 bits, height in the low 32 bits, as getWidth and
     * getHeight read it.
     */
    public long size = PackedOffsetOps.pack(0, 0);
    /**
     * Packed min/max constraints read through ConstraintBits; setIntrinsicSize replaces them.
     */
    public long constraints = DurationConstants.defaultConstraints;
    /**
     * Packed offset that centres the content within the clamped size; every placement helper adds
     * it to the position.
     */
    public long offset = 0;

    public int getHeight() {
        // The height is the low 32 bits of size, kept by the int cast.
        return (int) (size & 0xFFFFFFFF);
    }

    public int getWidth() {
        // The width is the high 32 bits, taken with a signed shift.
        return (int) (size >> 32);
    }

    public abstract void placeAt(long position, float zIndex, UnaryFunction<? super LayerProperties, UnitValue> layerBlock);

    public final void updateAlignment() {
        // The width is clamped into [minWidth, maxWidth]; e.g. a content width of 300 with a max
        // of 200 gives 200.
        this.measuredWidth = ConstraintMath.clamp((int) (size >> 32), ConstraintBits.minWidth(constraints), ConstraintBits.maxWidth(constraints));
        int height = ConstraintMath.clamp((int) (size & 0xFFFFFFFF), ConstraintBits.minHeight(constraints), ConstraintBits.maxHeight(constraints));
        this.measuredHeight = height;
        int width = this.measuredWidth;
        long size = this.size;
        // Half of clamped minus raw size, with integer division. Raw width 300 clamped to 200
        // gives (200 - 300) / 2 = -50, so the content stays centred, and a difference of -5 gives
        // -2.
        this.offset = IntOffsets.pack((width - (int) (size >> 32)) / 2, (height - (int) (size & 0xFFFFFFFF)) / 2);
    }

    public void place(long position, float zIndex, GraphicsLayerHandle layoutCoordinates) {
        // The layer handle is ignored, and placeAt gets a null layer block.
        placeAt(position, zIndex, null);
    }

    public final void setMeasuredSize(long value) {
        // The value is recomputed only on a real change, so setting the same packed size again
        // does nothing.
        if (!PackedSize.packedEquals(size, value)) {
            size = value;
            updateAlignment();
        }
    }

    public final void setIntrinsicSize(long view) {
        // The argument replaces constraints; equal values skip the recompute.
        if (!ConstraintBits.constraintsEqual(constraints, view)) {
            constraints = view;
            updateAlignment();
        }
    }

    /**
     * Places {@link ScalableLayout} instances within a parent.
     */
    public static abstract class PlacementScope {
        /**
         * Copied onto each placed layout that implements LookaheadAware before placement.
         */
        public boolean lookahead;

        public static final void updateLookahead(PlacementScope placementScope, ScalableLayout placeable) {
            // getClass() acts as a null check: a null scope throws NullPointerException here.
            placementScope.getClass();
            // Layouts without LookaheadAware are placed without receiving the flag.
            if (placeable instanceof LookaheadAware) {
                ((LookaheadAware) placeable).setLookahead(placementScope.lookahead);
            }
        }

        /**
         * Places a layout at the x/y coordinates, ignoring the layout direction.
         */
        public static void placeAtXY(PlacementScope scope, ScalableLayout layout, int x, int y) {
            scope.getClass();
            // x and y are packed with IntOffsets.pack, and the layout's centring offset is added
            // before placing.
            long position = IntOffsets.pack(x, y);
            updateLookahead(scope, layout);
            // Placed at z-index 0 with no layer block.
            layout.placeAt(OffsetMath.plus(position, layout.offset), 0.0f, null);
        }

        /**
         * Places a layout at a packed position, ignoring the layout direction.
         */
        public static void placeAtOffset(
            PlacementScope scope,
            ScalableLayout layoutModifier,
            long position) {
            scope.getClass();
            updateLookahead(scope, layoutModifier);
            // The caller's packed position is used unchanged apart from the centring offset.
            layoutModifier.placeAt(OffsetMath.plus(position, layoutModifier.offset), 0.0f, null);
        }

        /**
         * Places a layout at the x/y coordinates. In right-to-left contexts with a known width,
         * x is measured from the right edge of the parent.
         */
        public static void placeRelative(
            PlacementScope scope,
            ScalableLayout layoutModifier,
            int x,
            int y) {
            long position = IntOffsets.pack(x, y);
            // Mirroring needs a known width, so LTR scopes and scopes reporting width 0 use x
            // unchanged.
            if (scope.getLayoutDirection() == RequestQuery.Ltr
                || scope.getScopeWidth() == 0) {
                updateLookahead(scope, layoutModifier);
                layoutModifier.placeAt(OffsetMath.plus(position, layoutModifier.offset), 0.0f, null);
            } else {
                int width = layoutModifier.measuredWidth;
                // Mirrored x = scopeWidth - measuredWidth - x, which puts the right edge x from
                // the parent's right. For example, scope 400, width 100 and x 20 give 280.
                long mirrored =
                    IntOffsets.pack(
                        scope.getScopeWidth() - width - (int) (position >> 32),
                        (int) (position & 0xFFFFFFFF));
                updateLookahead(scope, layoutModifier);
                layoutModifier.placeAt(OffsetMath.plus(mirrored, layoutModifier.offset), 0.0f, null);
            }
        }

        /**
         * Like {@link #placeRelative}, but passes the default layer block.
         */
        public static void placeRelativeWithLayer(
            PlacementScope scope,
            ScalableLayout layoutModifier,
            int x,
            int y) {
            UnaryFunction<? super LayerProperties, UnitValue> function1 = DurationConstants.noopConsumer;
            long position = IntOffsets.pack(x, y);
            if (scope.getLayoutDirection() == RequestQuery.Ltr
                || scope.getScopeWidth() == 0) {
                updateLookahead(scope, layoutModifier);
                // Both branches pass the same noopConsumer block to placeAt.
                layoutModifier.placeAt(OffsetMath.plus(position, layoutModifier.offset), 0.0f, function1);
            } else {
                int width = layoutModifier.measuredWidth;
                long mirrored =
                    IntOffsets.pack(
                        scope.getScopeWidth() - width - (int) (position >> 32),
                        (int) (position & 0xFFFFFFFF));
                updateLookahead(scope, layoutModifier);
                layoutModifier.placeAt(OffsetMath.plus(mirrored, layoutModifier.offset), 0.0f, function1);
            }
        }

        /**
         * Places a layout at the x/y coordinates with a layer block, ignoring the layout
         * direction. Bit 8 of the mask selects the default layer block.
         */
        public static void placeWithLayer(
            PlacementScope scope,
            ScalableLayout layoutModifier,
            int x,
            int y,
            UnaryFunction layerBlock,
            int i
        ) {
            // When i has the 8 flag set, the supplied layerBlock is discarded; x is never mirrored
            // here.
            if ((i & 8) != 0) {
                layerBlock = DurationConstants.noopConsumer;
            }

            scope.getClass();
            long position = IntOffsets.pack(x, y);
            updateLookahead(scope, layoutModifier);
            layoutModifier.placeAt(OffsetMath.plus(position, layoutModifier.offset), 0.0f, layerBlock);
        }

        /**
         * Compared with RequestQuery.Ltr by the relative helpers to decide whether to mirror.
         */
        public abstract RequestQuery getLayoutDirection();

        /**
         * A width of 0 turns mirroring off in the relative helpers.
         */
        public abstract int getScopeWidth();
    }
}
