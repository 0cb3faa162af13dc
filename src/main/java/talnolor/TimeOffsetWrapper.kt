/*
 * Delays another vectorized animation spec by offset nanoseconds: the total duration grows by
 * offset, and until offset has passed the value stays at the start value v0 and the velocity at
 * the initial velocity.
 */
package talnolor

import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.VectorizedAnimationSpec

class TimeOffsetWrapper<V : AnimationVector> (
    val delegate: VectorizedAnimationSpec<V>, val offset: Long) :
    VectorizedAnimationSpec<V> {

    override val isInfinite: Boolean
        get() = delegate.isInfinite

    override fun getDurationNanos(v0: V, v1: V, velocity: V): Long =
        delegate.getDurationNanos(v0, v1, velocity) + offset

    /**
     * Shifts time back by offset: with offset 100, t 150 asks the delegate for t 50, while t 80
     * returns v0.
     */
    override fun getValueFromNanos(t: Long, v0: V, v1: V, velocity: V): V =
        if (t >= offset) delegate.getValueFromNanos(t - offset, v0, v1, velocity) else v0

    override fun getVelocityFromNanos(t: Long, v0: V, v1: V, velocity: V): V =
        if (t >= offset) delegate.getVelocityFromNanos(t - offset, v0, v1, velocity) else velocity

    override fun equals(other: Any?): Boolean {
        if (other is TimeOffsetWrapper<*>) {
            return other.offset == offset && other.delegate == delegate
        }
        return false
    }

    /**
     * Uses the same two fields that equals compares, so equal wrappers get equal hashes.
     */
    override fun hashCode(): Int = offset.hashCode() + 31 * delegate.hashCode()
}
