/*
 * Groups thirteen sets of contextual colors into one value and supplies a default instance. In
 * that instance, each color group is either filled from ColorValues.defaultColor or built with its
 * own Int constructor called with 0.
 */
package talnolor

/**
 * As a data class, two palettes are equal when all thirteen groups are equal, and copy can swap
 * single groups of the default palette.
 */
data class DesignSystemContextualColors(
    val neutral: NeutralColors,
    val error: ErrorColors,
    val success: SuccessColors,
    val warning: ContextualColorsWarning,
    val info: InfoColors,
    val link: LinkColors,
    val realtime: RealtimeColors,
    val divider: DividerColors,
    val badge: ContextualColorsBadge,
    val button: DesignSystemContextualColorsButton,
    val chip: ContextualColorsChip,
    val form: ContextualColors,
    val message: DesignSystemContextualColorsMessage
) {
    /**
     * Gives the same palette as constructor(i: Int) to callers that use no arguments; the 0 passed
     * has no effect there.
     */
    constructor() : this(0)

    // Builds the default palette; the argument is not used.
    constructor(i: Int) : this(
        NeutralColors(
            ColorValues.defaultColor,
            ColorValues.defaultColor,
            ColorValues.defaultColor,
            ColorValues.defaultColor,
            ContextualNeutralColors(
                ColorValues.defaultColor,
                ColorValues.defaultColor
            )
        ),
        ErrorColors(
            ColorValues.defaultColor,
            ColorValues.defaultColor,
            ColorValues.defaultColor,
            ColorValues.defaultColor
        ),
        SuccessColors(
            ColorValues.defaultColor,
            ColorValues.defaultColor,
            ColorValues.defaultColor,
            ColorValues.defaultColor
        ),
        ContextualColorsWarning(
            ColorValues.defaultColor,
            ColorValues.defaultColor,
            ColorValues.defaultColor,
            ColorValues.defaultColor
        ),
        InfoColors(
            ColorValues.defaultColor,
            ColorValues.defaultColor,
            ColorValues.defaultColor,
            ColorValues.defaultColor
        ),
        LinkColors(
            ColorValues.defaultColor,
            ColorValues.defaultColor,
            ColorValues.defaultColor,
            ColorValues.defaultColor
        ),
        RealtimeColors(
            ColorValues.defaultColor,
            ColorValues.defaultColor,
            ColorValues.defaultColor,
            ColorValues.defaultColor,
            ColorValues.defaultColor
        ),
        DividerColors(
            ColorValues.defaultColor
        ),
        ContextualColorsBadge(0),
        DesignSystemContextualColorsButton(0),
        ContextualColorsChip(0),
        ContextualColors(0),
        DesignSystemContextualColorsMessage(0)
    )
}
