/*
 * Reports scrolling as allowed when forced, or once the swipe progress fraction is above one half.
 */
package talnolor

import kotlin.jvm.internal.Lambda

class CanScrollLambda(
    val state: SwipeState,
    val forceEnabled: Boolean,
) : Lambda<Boolean>(0), () -> Boolean {
    override fun invoke(): Boolean =
        forceEnabled || state.progress.fraction() > .5f
}
