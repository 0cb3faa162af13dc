/*
 * A zero-argument function that reads the layout state's indicator height as a Float on each call.
 */
package talnolor

import kotlin.jvm.internal.Lambda

class ProgressHeightProvider(val it: ProgressLayout) : Lambda<Float>(0), () -> Float {
    override fun invoke(): Float {
        return it.state.indicator.height().toFloat()
    }
}
