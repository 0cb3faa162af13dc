/*
 * Provides the current instant; the system implementation reads the UTC system clock and converts
 * the result to a kotlinx Instant.
 */
package talnolor

import java.time.Clock
import kotlinx.datetime.Instant
import kotlinx.datetime.toKotlinInstant

interface TimeSource {

    val currentTime: Instant

    object SystemTimeSource : TimeSource {
        override val currentTime: Instant
            get() = Clock.systemUTC().instant().toKotlinInstant()
    }

}
