package talnolor

import java.time.Clock

interface TimeSource {

    val currentTime: Timestamp2

    object SystemTimeSource : TimeSource {
        override val currentTime: Timestamp2
            get() = Timestamp2(Clock.systemUTC().instant())
    }

}
