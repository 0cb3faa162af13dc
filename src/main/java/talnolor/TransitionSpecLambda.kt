/*
 * Supplies a fixed 150 ms tween spec through a three-argument composable lambda, with one shared
 * instance kept in the companion.
 */
package talnolor

import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composer

import kotlin.jvm.internal.Lambda

class TransitionSpecLambda(arity: Int) : Lambda<Any?>(arity), Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        p1 as Transition.Segment<*>
        val composer = p2 as Composer
        (p3 as Number).toInt()
        // The start and end replace-group calls must pair up to keep the composer's groups
        // balanced.
        composer.startReplaceGroup(-543659263)
        val spec = tween<Any?>(
            durationMillis = 150
        )
        composer.endReplaceGroup()
        return spec
    }
    companion object {
        @JvmField
        val instance = TransitionSpecLambda(3)
    }
}
