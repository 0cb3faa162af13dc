/*
 * Collects helpers that share no state: sentinel values, byte-range checks, reflective ViewModel
 * creation and AnimatorSet timing.
 */
package talnolor

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator

val nullSentinel = SemaphoreState("NULL")
val uninitializedSentinel = SemaphoreState("UNINITIALIZED")
val doneSentinel = SemaphoreState("DONE")

/** Returns true if `byteCount` bytes of `a` starting at `aOffset` equal those of `b` starting at `bOffset`. */
fun rangeEquals(aOffset: Int, bOffset: Int, byteCount: Int, a: ByteArray, b: ByteArray): Boolean {
    for (i in 0 until byteCount) {
        // There is no bounds check, so a range past either array's end throws; byteCount 0 returns
        // true.
        if (a[i + aOffset] != b[i + bOffset]) return false
    }
    return true
}

fun checkOffsetAndCount(size: Long, offset: Long, byteCount: Long) {
    // OR of two Longs is negative if either one is; size - offset < byteCount avoids overflowing
    // offset + byteCount. With size 10, offset 4 and byteCount 7, 6 < 7 throws.
    if (offset or byteCount < 0 || offset > size || size - offset < byteCount) {
        throw ArrayIndexOutOfBoundsException("size=$size offset=$offset byteCount=$byteCount")
    }
}

fun createViewModel(modelClass: Class<out ViewModelBase>): ViewModelBase {
    return try {
        // Needs a no-argument constructor. Only these three reflective failures are wrapped; other
        // exceptions propagate.
        modelClass.getDeclaredConstructor().newInstance()
    } catch (e: NoSuchMethodException) {
        throw RuntimeException("Cannot create an instance of $modelClass", e)
    } catch (e: InstantiationException) {
        throw RuntimeException("Cannot create an instance of $modelClass", e)
    } catch (e: IllegalAccessException) {
        throw RuntimeException("Cannot create an instance of $modelClass", e)
    }
}

// Prepends an empty animator spanning the longest start delay plus duration, then plays all together
fun playTogetherWithDelay(set: AnimatorSet, animators: ArrayList<Animator>) {
    val size = animators.size
    var lastStartDelay: Long = 0
    for (i in 0 until size) {
        val animation = animators[i]
        // Keeps the latest end time, not the largest delay: delay 100 with duration 200 and delay
        // 0 with duration 250 give 300.
        lastStartDelay = Math.max(lastStartDelay, animation.startDelay + animation.duration)
    }
    val startWorkaround = ValueAnimator.ofInt(0, 0)
    startWorkaround.duration = lastStartDelay
    // The caller's list is changed, and the empty animator sits at index 0.
    animators.add(0, startWorkaround)
    set.playTogether(animators)
}
