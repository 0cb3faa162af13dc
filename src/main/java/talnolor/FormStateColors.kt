/*
 * Groups one FormColors set for each interaction state, each defaulting to a plain FormColors
 * instance.
 */
package talnolor

internal data class FormStateColors(
    val default: FormColors = FormColors(),
    val active: FormColors = FormColors(),
    val selected: FormColors = FormColors(),
    val hovered: FormColors = FormColors(),
    val error: FormColors = FormColors()
)
