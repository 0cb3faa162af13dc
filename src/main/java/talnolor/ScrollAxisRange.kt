/*
 * Holds providers for an axis's current and maximum scroll value plus a reverse flag; toString
 * calls both providers each time it runs.
 */
package talnolor

class ScrollAxisRange(
    @JvmField val valueProvider: Function0<Float>,
    val maxValueProvider: Function0<Float>,
    @JvmField val reverseScrolling: Boolean
) {

    override fun toString() = "ScrollAxisRange(value=${valueProvider.invoke()}, maxValue=${maxValueProvider.invoke()}, reverseScrolling=$reverseScrolling)"

}
