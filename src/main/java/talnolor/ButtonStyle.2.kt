/*
 * Picks a button shape for a ButtonVariant from the ButtonStyle supplied through LocalButtonStyle.
 * That style defaults to a fresh ButtonStyle(0) from LocalButtonStyleDefault. Some variants use a
 * style shape as is, others use a copy with some corners squared, and two use a fixed rectangle or
 * pill.
 */
package talnolor

import androidx.compose.runtime.Composable

@JvmField
val LocalButtonStyle: StaticValueLocal<ButtonStyle> = StaticValueLocal(LocalButtonStyleDefault)

@Composable
fun resolveShape(type: ButtonVariant): ButtonShape {
    val current = LocalButtonStyle.current
    // The branch is chosen by ordinal, so reordering ButtonVariant's entries changes which shape
    // each variant gets, and any ordinal above 10 throws.
    return when (type.ordinal) {
        0 -> current.primary
        1 -> toPaddedShape(current.primary)
        2 -> current.secondary
        3 -> toPaddedShape(current.secondary)
        4 -> ShapeDefaults.Rectangle
        5 -> current.destructive
        // Variant 6 squares corners of the destructive shape directly, while variant 7 goes
        // through toPaddedShape instead.
        6 -> {
            val zero = 0.0f
            CornerBasedShape.copy(current.destructive, CornerSize(zero), null, CornerSize(zero), 6)
        }
        7 -> toPaddedShape(current.destructive)
        8 -> current.tertiary
        9 -> PillShapes.Pill
        10 -> current.ghost
        else -> throw NoWhenBranchMatchedException()
    }
}

/**
 * Returns a copy of the source shape in which the corners given as zero-size CornerSize values
 * become square, and the other corners stay as in the source.
 */
fun toPaddedShape(source: CornerBasedShape): CornerBasedShape {
    val zero = 0.0f
    val bottomEndRadius = CornerSize(zero)
    return CornerBasedShape.copy(source, null, CornerSize(zero), bottomEndRadius, 3)
}
