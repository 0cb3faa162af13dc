/*
 * Pairs the status bar and navigation bar colours; the no-argument constructor sets both from
 * ColorUtils.defaultColor.
 */
package talnolor

data class DesignSystemGlobalColors(
    val statusbar: StatusbarColors,
    val navigationbar: NavigationbarColors
) {
    constructor() : this(
        statusbar = StatusbarColors(ColorUtils.defaultColor),
        navigationbar = NavigationbarColors(ColorUtils.defaultColor)
    )
    
	override fun toString(): String {
		return "DesignSystemGlobalColorsSystem(statusbar=$statusbar, navigationbar=$navigationbar)"
	}
}
