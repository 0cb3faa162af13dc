/*
 * A RandomBase that uses the calling thread's ThreadLocalRandom, looked up afresh on every call.
 */
package talnolor

import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class ThreadLocalRandomSource : RandomBase() {

    override val implementedRandom: Random
        get() = ThreadLocalRandom.current()

    /**
     * The result lies in [0, until); a non-positive until throws IllegalArgumentException.
     */
    override fun nextLongBelow(until: Long): Long {
        return ThreadLocalRandom.current().nextLong(0L, until)
    }

    override fun nextLong(until: Long): Long = ThreadLocalRandom.current().nextLong(until)

}
