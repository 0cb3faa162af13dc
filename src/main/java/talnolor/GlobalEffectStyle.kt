/*
 * Holds a list of style effects, with data-class value equality.
 */
package talnolor

data class GlobalEffectStyle(
    val effects: List<StyleEffect<out DurationSource>>
)
