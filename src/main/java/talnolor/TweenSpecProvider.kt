/*
 * Each call builds a fresh tween with no delay.
 */
package talnolor

import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composer

/**
 * Provides animation specifications (TweenSpec) for transitions: a 150 ms tween.
 */
internal object TweenSpecProvider : Function3<Any?, Composer, Int, TweenSpec<Any?>> {
    override fun invoke(p1: Any?, p2: Composer, p3: Int): TweenSpec<Any?> {
        // The replace group around creating the spec lets the composer track this call site, so
        // the start and end calls must stay paired.
        p2.startReplaceGroup(-1868044898)
        val spec = tween<Any?>(durationMillis = 150,
            delayMillis = 0,
            )
        p2.endReplaceGroup()
        return spec
    }
}
