/*
 * Both value and increment read the newest buffered element while holding the instance lock, and
 * increment emits that element plus amount.
 */
package talnolor

/**
 * Int flow whose value is the most recently buffered element.
 */
internal class MutableIntState(
    replay: Int,
    extraCapacity: Int,
    onOverflow: OverflowPolicy
) : SharedValueFlow<Int>(replay, extraCapacity, onOverflow), ValueHolder<Int> {

    /**
     * The index reduces to headIndex() + bufferSize - 1, the last slot; for example, head 5 with
     * size 3 reads slot 7.
     */
    override val value: Int
        get() = synchronized(this) {
            (bufferAt(buffer!!, replayIndex + (headIndex() + bufferSize - replayIndex).toInt() - 1L) as Number).toInt()
        }

    fun increment(amount: Int) {
        synchronized(this) {
            tryEmit((bufferAt(buffer!!, replayIndex + (headIndex() + bufferSize - replayIndex).toInt() - 1L) as Number).toInt() + amount)
        }
    }
}
