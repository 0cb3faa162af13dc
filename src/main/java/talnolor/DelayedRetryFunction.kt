/*
 * Suspends for the larger of a floor taken from the receiver's followedIconHash and a value scaled
 * from the receiver's marker count, both in milliseconds as kotlinx delay takes them.
 */
package talnolor

import kotlinx.coroutines.delay

class DelayedRetryFunction(private val receiver: AnimationManager) : suspend () -> Unit {

    override suspend fun invoke() {
        val count = receiver.followedIconHash
        var time = 34L
        if (count != null) {
            val value = count.toInt()
            if (value < 12) {
                // For example, a value of 3 gives (11 - 3) * 250 + 1000 = 2000 ms, while a null or
                // a value of 12 or more leaves the 34 ms floor.
                time = ((11 - minOf(11, value)) * 250 + 1000).toLong()
            }
        }
        val markers = receiver.markers
        val size = markers.size.toDouble()
        // With 10 markers this is (-0.2 + 1.6) * 10 = 14, so the floor wins.
        val scaled = (-markers.size * 0.02f + 1.6) * size
        val minimum = time.toDouble()
        delay((if (scaled < minimum) minimum else scaled).toLong())
    }
}
