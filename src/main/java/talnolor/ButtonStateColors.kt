/*
 * Groups one ColorSet per button state, each defaulting to a fresh ColorSet().
 */
package talnolor

data class ButtonStateColors(
    val loading: ColorSet = ColorSet(),
    val hovered: ColorSet = ColorSet(),
    val pressed: ColorSet = ColorSet(),
    val neutral: ColorSet = ColorSet(),
    val selected: ColorSet = ColorSet(),
)
