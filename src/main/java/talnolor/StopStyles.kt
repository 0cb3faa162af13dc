/*
 * Holds four StopStyle values, one each for passed, current, approaching and future stops.
 */
package talnolor

data class StopStyles(
    val passed: StopStyle, val current: StopStyle, val approaching: StopStyle, val future: StopStyle
)
