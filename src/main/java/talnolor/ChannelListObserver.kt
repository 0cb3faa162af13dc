/*
 * Observer callback whose kind selects the action: kind 0 submits the received channel list to the
 * adapter, and any other kind ignores the value and runs a no-argument action.
 */
package talnolor

class ChannelListObserver(
    val kind: Int,
    val target: Any?
) : (Any?) -> Unit {
    override fun invoke(p1: Any?): Unit {
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                p1 as List<RssChannel>
                (target as NewsFeedAdapter).submitList(p1)
            }
            else -> {
                p1 as String?
                (target as NoArgAction).invoke()
            }
        }
    }
}
