/*
 * A function object that returns the wrapped State's current Float value, possibly null.
 */
package talnolor

import androidx.compose.runtime.State

internal class FloatValueLambda(private val valueState: State<Float?>) : () -> Float? {
    override fun invoke(): Float? = valueState.value
}
