/*
 * Draws two canvas charts and holds their shared sizing values. chartSegment draws through
 * DeterminateDraw, using a progress lambda built from content; tabStrip draws through
 * IndeterminateDraw, fed by four values from one infinite transition. Both run in the same order:
 * record which arguments changed, skip if allowed, resolve defaults from IndicatorDefaults,
 * convert the stroke width to pixels, remember a draw block and pass it to
 * CanvasComposables.canvas. After the group ends, each registers a lambda that calls it again.
 * PaddedMeasurePolicy reads padding; drawIndicatorDot draws one inset arc.
 */
package talnolor

import androidx.compose.ui.Modifier

/**
 * Composables and drawing helpers for chart segments and tab strips.
 */
object ChartComponents {

    /**
     * PaddedMeasurePolicy rounds this padding to pixels and doubles it, and paddedModifier passes
     * it to f.f, so changing it affects both.
     */
    @JvmField
    val padding: Float = 10f

    /**
     * Built once, together with the object: a layout step from PaddedMeasurePolicy, wrapped in
     * semantics with EmptyDrawScope's block, then handed to f.f with 0f, padding and 1.
     */
    @JvmField
    val paddedModifier: Modifier = androidx.compose.foundation.layout.f.f(
        SemanticsModifiers.semantics(
            androidx.compose.ui.layout.b.a(Modifier, PaddedMeasurePolicy.INSTANCE),
            true,
            EmptyDrawScope.INSTANCE,
        ),
        0f,
        padding,
        1,
    )

    /**
     * Width of both canvases: ChartDefaults.width minus inset on each side. For example, width 40
     * and inset 4 give 32.
     */
    @JvmField
    val contentWidth: Float = ChartDefaults.width - ChartDefaults.inset * 2

    init {
        ChartColor(0.2f, 0f, 0.8f)
        ChartColor(0.4f, 0f, 1f)
        ChartColor(0f, 0f, 0.65f)
        ChartColor(0.1f, 0f, 0.45f)
    }

    @JvmField
    val accentColor: ChartColor = ChartColor(0.4f, 0f, 0.2f)

    @JvmStatic
    fun chartSegment(
        content: () -> Unit,
        modifier: Modifier,
        color: Long,
        strokeWidth: Float,
        contentColor: Long,
        elevation: Int,
        letterAlignment: Float,
        composer: Composer,
        changed: Int,
    ) {
        var currentElevation = elevation
        var currentAlignment = letterAlignment
        // Opens the restart group; every path below reaches endRestartGroup, including the skip
        // path, so the group stays balanced.
        val impl = composer.startRestartGroup(-1798883595)
        // change-tracking flags of the parameters
        var dirty: Int = if ((changed and 6) == 0) {
            (if (impl.changedInstance(content)) 4 else 2) or changed
        } else {
            changed
        }
        // Each parameter owns a bit slot. When the caller left a slot zero, the composer is asked,
        // and the result is written into the slot as 4 for changed or 2 for same, shifted into
        // place. For example, a new modifier sets 32 in slot 0x30 and an unchanged one sets 16.
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (impl.changed(modifier)) 32 else 16)
        }
        if ((changed and 0x180) == 0) {
            dirty = dirty or (if (impl.changedLong(color)) 256 else 128)
        }
        if ((changed and 0xc00) == 0) {
            dirty = dirty or (if (impl.changedFloat(strokeWidth)) 2048 else 1024)
        }
        val flags = (if ((changed and 0x6000) == 0) {
            dirty or (if (impl.changedLong(contentColor)) 16384 else 8192)
        } else {
            dirty
        }) or 0x1b0000
        // The body is skipped only when the masked flags match this fixed pattern and the composer
        // permits skipping.
        if ((0x92493 and flags) == 599186 && impl.isSkipping()) {
            impl.skipToGroupEnd()
        } else {
            impl.startDefaults()
            // Bit 1 of changed, with defaults that are still valid, keeps the earlier values.
            // Otherwise elevation and letterAlignment are replaced by IndicatorDefaults values, so
            // the passed arguments are not used on this path.
            if ((changed and 1) != 0 && !impl.isDefaultsInvalid()) {
                impl.skipToGroupEnd()
            } else {
                currentElevation = IndicatorDefaults.determinateCap
                currentAlignment = IndicatorDefaults.gapSize
            }
            impl.endDefaults()
            val contentChanged = (flags and 0xe) == 4
            var remembered = impl.rememberedValue()
            val empty = Composer.Empty
            // The same ProgressLambda instance is kept until content changes. That keeps
            // changed(progress) false, so the semantics block and the draw block are not rebuilt
            // needlessly.
            if (contentChanged || remembered === empty) {
                remembered = ProgressLambda(1, content)
                impl.updateRememberedValue(remembered)
            }
            val progress = remembered as () -> Unit
            // The stroke width follows the screen density, while currentElevation goes into
            // StrokeStyle as it is.
            val density = impl.consume(CompositionLocals.localDensity) as ScreenDensity
            val stroke = StrokeStyle(density.toPx(strokeWidth), 0.0f, currentElevation, 0, 26)
            val progressChanged = impl.changed(progress)
            var semantics = impl.rememberedValue()
            if (progressChanged || semantics === empty) {
                semantics = ProgressSemantics(0, progress)
                impl.updateRememberedValue(semantics)
            }
            val sizedModifier = androidx.compose.foundation.layout.g.k(
                SemanticsModifiers.semantics(modifier, true, semantics as (Any?) -> Unit),
                contentWidth,
            )
            // Non-short-circuit or runs every changed and changedLong call on each pass, so the
            // composer records its comparisons in a stable order. A slot already marked changed,
            // such as strokeWidth reading 2048, forces a rebuild on its own.
            val drawChanged = ((flags and 0x70000) == 131072) or
                impl.changed(progress) or
                ((0x380000 and flags) == 1048576) or
                ((flags and 0x1c00) == 2048) or
                ((((0xe000 and flags) xor 0x6000) > 16384 && impl.changedLong(contentColor)) || (flags and 0x6000) == 16384) or
                impl.changedInstance(stroke) or
                ((((flags and 0x380) xor 0x180) > 256 && impl.changedLong(color)) || (flags and 0x180) == 256)
            var drawBlock = impl.rememberedValue()
            // One DeterminateDraw captures every input. It is rebuilt when any input changed and
            // is otherwise reused.
            if (drawChanged || drawBlock === empty) {
                drawBlock = DeterminateDraw(
                    progress,
                    currentElevation,
                    currentAlignment,
                    strokeWidth,
                    contentColor,
                    stroke,
                    color,
                )
                impl.updateRememberedValue(drawBlock)
            }
            CanvasComposables.canvas(sizedModifier, drawBlock as (Any?) -> Unit, impl, 0)
        }
        // When a scope comes back, it reruns chartSegment with the arguments after default
        // resolution, so it uses the resolved elevation and alignment values.
        val scope = impl.endRestartGroup()
        if (scope != null) {
            scope.block = RecomposeChartSegment(
                content,
                modifier,
                color,
                strokeWidth,
                contentColor,
                currentElevation,
                currentAlignment,
                changed,
            )
        }
    }

    @JvmStatic
    fun tabStrip(
        modifier: Modifier,
        elevation: Long,
        alignedRatio: Float,
        defaultColor: Long,
        indicatorColor: Int,
        defaultContent: Composer,
        changed: Int,
    ) {
        var currentIndicator = indicatorColor
        val impl = defaultContent.startRestartGroup(-115871647)
        // change-tracking flags of the parameters
        var dirty: Int = if ((changed and 6) == 0) {
            (if (impl.changed(modifier)) 4 else 2) or changed
        } else {
            changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (impl.changedLong(elevation)) 32 else 16)
        }
        if ((changed and 0x180) == 0) {
            dirty = dirty or (if (impl.changedFloat(alignedRatio)) 256 else 128)
        }
        val flags = (if ((changed and 0xc00) == 0) {
            dirty or (if (impl.changedLong(defaultColor)) 2048 else 1024)
        } else {
            dirty
        }) or 0x6000
        if ((flags and 0x2493) == 9362 && impl.isSkipping()) {
            impl.skipToGroupEnd()
        } else {
            impl.startDefaults()
            // Unless earlier defaults are still valid, indicatorColor is replaced by
            // IndicatorDefaults.indeterminateCap, and that value is also the one the restart
            // lambda captures.
            if ((changed and 1) != 0 && !impl.isDefaultsInvalid()) {
                impl.skipToGroupEnd()
            } else {
                currentIndicator = IndicatorDefaults.indeterminateCap
            }
            impl.endDefaults()
            val density = impl.consume(CompositionLocals.localDensity) as ScreenDensity
            // alignedRatio serves as the stroke width in pixels after the density conversion;
            // currentIndicator fills the StrokeStyle position that elevation fills in
            // chartSegment.
            val stroke = StrokeStyle(density.toPx(alignedRatio), 0.0f, currentIndicator, 0, 26)
            val transition = InfiniteAnimations.rememberTransition(impl)
            val converter = VectorConverters.intConverter
            val linear = Easings.linear
            // Integer steps from 0 to 5 over 6660 ms, linear and repeating. That is 6660 / 5 =
            // 1332 ms per step, the same length as the rotation tween, and all four values share
            // one transition clock.
            val cycleValue = InfiniteAnimations.animateValue(
                transition,
                0,
                5,
                converter,
                AnimationSpecs.infiniteRepeatable(AnimationSpecs.tween(6660, 0, linear, 2)),
                null,
                impl,
                33208,
                16,
            )
            val rotationValue = InfiniteAnimations.animateFloat(
                transition,
                286.0f,
                AnimationSpecs.infiniteRepeatable(AnimationSpecs.tween(1332, 0, linear, 2)),
                impl,
            )
            // Head and tail share 290f and differ only through the keyframes in HeadKeyframes and
            // TailKeyframes.
            val headValue = InfiniteAnimations.animateFloat(
                transition,
                290.0f,
                AnimationSpecs.infiniteRepeatable(AnimationSpecs.keyframes(HeadKeyframes.INSTANCE)),
                impl,
            )
            val tailValue = InfiniteAnimations.animateFloat(
                transition,
                290.0f,
                AnimationSpecs.infiniteRepeatable(AnimationSpecs.keyframes(TailKeyframes.INSTANCE)),
                impl,
            )
            val sizedModifier = androidx.compose.foundation.layout.g.k(
                SemanticsModifiers.semantics(modifier, true, IndeterminateSemantics.INSTANCE),
                contentWidth,
            )
            // Every check runs on each pass, as in chartSegment, including the four animated
            // values, before IndeterminateDraw is reused or rebuilt.
            val drawChanged = ((((flags and 0x1c00) xor 0xc00) > 2048 && impl.changedLong(defaultColor)) || (flags and 0xc00) == 2048) or
                impl.changedInstance(stroke) or
                impl.changed(cycleValue) or
                impl.changed(headValue) or
                impl.changed(tailValue) or
                impl.changed(rotationValue) or
                ((flags and 0x380) == 256) or
                ((((flags and 0x70) xor 0x30) > 32 && impl.changedLong(elevation)) || (flags and 0x30) == 32)
            var drawBlock = impl.rememberedValue()
            if (drawChanged || drawBlock === Composer.Empty) {
                drawBlock = IndeterminateDraw(
                    alignedRatio,
                    defaultColor,
                    elevation,
                    cycleValue,
                    headValue,
                    tailValue,
                    rotationValue,
                    stroke,
                )
                impl.updateRememberedValue(drawBlock)
            }
            CanvasComposables.canvas(sizedModifier, drawBlock as (Any?) -> Unit, impl, 0)
        }
        val scope = impl.endRestartGroup()
        if (scope != null) {
            scope.block = RecomposeTabStrip(modifier, elevation, alignedRatio, defaultColor, currentIndicator, changed)
        }
    }

    /**
     * Insets the arc by half the stroke width and sizes it to the smaller side minus the full
     * width, so the stroke stays inside the area. For example, a 48 x 40 area with width 4 gives
     * offset (2, 2) and a 36 x 36 arc.
     */
    @JvmStatic
    fun drawIndicatorDot(
        drawScope: DrawingScope,
        radius: Float,
        minRadius: Float,
        maxRadius: Long,
        foregroundColor: StrokeStyle,
    ) {
        val stroke = foregroundColor
        val halfWidth = stroke.width / 2f
        val arcSize = SizeMath.minDimension(drawScope.size()) - 2f * halfWidth
        DrawingScope.drawArc(
            drawScope,
            maxRadius,
            radius,
            minRadius,
            OffsetPacking.pack(halfWidth, halfWidth),
            SizePacking.pack(arcSize, arcSize),
            0.0f,
            stroke,
            832
        )
    }
}
