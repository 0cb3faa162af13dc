/*
 * Draws an animated checkbox-style toggle in Compose. Switch maps checked to On or Off and wraps
 * the callback. SwitchContent adds toggle handling and the minimum touch size only when there is a
 * callback. SwitchThumb animates the box, border and check colours, then draws a rounded box and
 * part of a check path on a Canvas. The check's drawn length and its bend come from two float
 * animations on one transition, timed by ThumbScaleSpec and ThumbOffsetSpec.
 */
package talnolor

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.selection.triStateToggleable
import androidx.compose.material3.MinimumInteractiveModifier
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * ThumbOffset and ThumbInset both equal this 2.dp. It serves as the outer padding, the stroke
 * width and the corner radius.
 */
private val ThumbPadding = 2.dp

private val ThumbSize = 20.dp

private val ThumbOffset = ThumbPadding

private val ThumbInset = ThumbOffset

@Composable
internal fun Switch(
    checked: Boolean,
    onCheckedChange: ((Boolean) -> Unit)?,
    modifier: Modifier,
    enabled: Boolean,
    colors: CheckboxColors,
    interactionSource: ExternalTransitProvider? = null
) {
    val state = if (checked) ToggleableState.On else ToggleableState.Off
    // A null onCheckedChange makes the control non-interactive, so SwitchContent adds no toggle
    // handling or minimum size. The action is remembered per callback and checked value, so it is
    // rebuilt only when one of them changes.
    val onClick = if (onCheckedChange != null) {
        remember(onCheckedChange, checked) {
            ToggleAction(onCheckedChange, checked)
        }
    } else {
        null
    }
    SwitchContent(state, onClick, modifier, enabled, colors, interactionSource)
}

@Composable
internal fun SwitchThumb(enabled: Boolean, state: ToggleableState, modifier: Modifier, colors: CheckboxColors) {
    val transition = updateTransition(state)
    // Sets how much of the check path is drawn. It is 0 for Off and the full length for On and
    // Indeterminate.
    val checkDrawFraction = transition.animateFloat(transitionSpec = ThumbScaleSpec) {
        when (it) {
            ToggleableState.On -> 1f
            ToggleableState.Off -> 0f
            ToggleableState.Indeterminate -> 1f
        }
    }
    // The bend is 1 only for Indeterminate. This pulls the middle point and the right end to (0.5,
    // 0.5), which turns the check into a straight horizontal dash from 0.2 to 0.8 of the width.
    val checkCenterShiftFraction = transition.animateFloat(transitionSpec = ThumbOffsetSpec) {
        when (it) {
            ToggleableState.On -> 0f
            ToggleableState.Off -> 0f
            ToggleableState.Indeterminate -> 1f
        }
    }
    val checkCache = remember { CheckDrawingCache(0) }
    // Colour changes take 100 ms when turning Off and 50 ms otherwise. Box and border colours use
    // the same timing below.
    val checkColorState = animateColorAsState(
        if (state == ToggleableState.Off) colors.uncheckedCheckmarkColor else colors.checkedCheckmarkColor,
        tween(if (state == ToggleableState.Off) 100 else 50)
    )
    val targetBoxColor = if (enabled) {
        when (state) {
            ToggleableState.On -> colors.checkedBoxColor
            ToggleableState.Off -> colors.uncheckedBoxColor
            ToggleableState.Indeterminate -> colors.checkedBoxColor
        }
    } else {
        when (state) {
            ToggleableState.On -> colors.disabledCheckedBoxColor
            ToggleableState.Off -> colors.disabledUncheckedBoxColor
            ToggleableState.Indeterminate -> colors.disabledIndeterminateBoxColor
        }
    }
    // While disabled, colours switch at once through rememberUpdatedState and are not animated.
    val boxColorState = if (enabled) {
        animateColorAsState(targetBoxColor, tween(if (state == ToggleableState.Off) 100 else 50))
    } else {
        rememberUpdatedState(targetBoxColor)
    }
    val targetBorderColor = if (enabled) {
        when (state) {
            ToggleableState.On -> colors.checkedBorderColor
            ToggleableState.Off -> colors.uncheckedBorderColor
            ToggleableState.Indeterminate -> colors.checkedBorderColor
        }
    } else {
        when (state) {
            ToggleableState.On -> colors.disabledBorderColor
            ToggleableState.Off -> colors.disabledUncheckedBorderColor
            ToggleableState.Indeterminate -> colors.disabledIndeterminateBorderColor
        }
    }
    val borderColorState = if (enabled) {
        animateColorAsState(targetBorderColor, tween(if (state == ToggleableState.Off) 100 else 50))
    } else {
        rememberUpdatedState(targetBorderColor)
    }
    Canvas(modifier.wrapContentSize(Alignment.Center).requiredSize(ThumbSize)) {
        // The stroke width is 2.dp rounded down to whole pixels. At density 2 that gives 4 px on a
        // 40 px box.
        val strokeWidth = Math.floor(ThumbOffset.toPx().toDouble()).toFloat()
        val boxColor = boxColorState.value
        val borderColor = borderColorState.value
        val radius = ThumbInset.toPx()
        val halfStrokeWidth = strokeWidth / 2
        val stroke = Stroke(width = strokeWidth)
        val checkboxSize = size.width
        // When box and border colours match, one filled rounded square is enough.
        if (boxColor == borderColor) {
            drawRoundRect(
                boxColor,
                size = Size(checkboxSize, checkboxSize),
                cornerRadius = CornerRadius(radius, radius),
                style = Fill
            )
        } else {
            // The fill sits inside the stroke, and the stroke is centred on a square inset by half
            // its width. At density 2 the fill is at (4,4), 32 px wide, with radius max(0, 4-4) =
            // 0, and the border is at (2,2), 36 px wide, with radius 2.
            val innerTopLeft = Offset(strokeWidth, strokeWidth)
            val innerExtent = checkboxSize - 2 * strokeWidth
            val innerSize = Size(innerExtent, innerExtent)
            val innerRadius = Math.max(0f, radius - strokeWidth)
            drawRoundRect(boxColor, innerTopLeft, innerSize, CornerRadius(innerRadius, innerRadius), Fill)
            val borderTopLeft = Offset(halfStrokeWidth, halfStrokeWidth)
            val borderExtent = checkboxSize - strokeWidth
            val borderSize = Size(borderExtent, borderExtent)
            val borderRadius = radius - halfStrokeWidth
            drawRoundRect(borderColor, borderTopLeft, borderSize, CornerRadius(borderRadius, borderRadius), stroke)
        }
        val checkColor = checkColorState.value
        val checkFraction = checkDrawFraction.value
        val centerShift = checkCenterShiftFraction.value
        val checkStroke = Stroke(width = strokeWidth, cap = StrokeCap.Square)
        val width = size.width
        // With centerShift 0 the path runs (0.2,0.5) to (0.4,0.7) to (0.8,0.3) times the width,
        // which is the check shape.
        val checkCrossX = lerp(0.4f, 0.5f, centerShift)
        val checkCrossY = lerp(0.7f, 0.5f, centerShift)
        val leftBranchY = lerp(0.5f, 0.5f, centerShift)
        val rightBranchY = lerp(0.3f, 0.5f, centerShift)
        val cache = checkCache
        // The cached paths are reset before each draw, so one set of objects is reused across
        // frames without stacking segments.
        cache.checkPath.reset()
        val checkPath = cache.checkPath
        checkPath.moveTo(0.2f * width, leftBranchY * width)
        checkPath.lineTo(checkCrossX * width, checkCrossY * width)
        checkPath.lineTo(0.8f * width, rightBranchY * width)
        val pathMeasure = cache.pathMeasure
        pathMeasure.setPath(checkPath)
        val pathToDraw = cache.pathToDraw
        pathToDraw.reset()
        // Only the first checkFraction of the path's length is copied, so the check appears to
        // draw in as the fraction grows.
        pathMeasure.getSegment(0f, checkFraction * pathMeasure.length, pathToDraw)
        drawPath(cache.pathToDraw, checkColor, style = checkStroke)
    }
}

@Composable
fun SwitchContent(
    state: ToggleableState, onClick: (() -> Unit)?,
    modifier: Modifier, enabled: Boolean,
    colors: CheckboxColors, interactionSource: ExternalTransitProvider?
) {
    // Read after the if below, so it ends up as MinimumInteractiveModifier only when onClick is
    // non-null. Otherwise both modifiers stay empty.
    var minimumSizeModifier: Modifier = Modifier
    val toggleModifier = if (onClick != null) {
        Modifier.triStateToggleable(
            state,
            interactionSource,
            ripple(false, CheckboxTokens.StateLayerSize / 2),
            enabled,
            Role.Checkbox,
            onClick
        )
    } else {
        minimumSizeModifier
    }
    if (onClick != null) {
        minimumSizeModifier = MinimumInteractiveModifier
    }
    // The order is minimum size, then toggle handling, then 2.dp padding, so the padding shrinks
    // the drawn thumb and not the touch target.
    SwitchThumb(
        enabled,
        state,
        modifier.then(minimumSizeModifier).then(toggleModifier).padding(ThumbPadding),
        colors
    )
}
