package talnolor

/** Which changed text a [RealtimeInfo] shows beside its time. */
enum class DelayStyle { RealTime, Delta, Off }
