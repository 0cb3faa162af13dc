package talnolor

/**
 * Orders service messages by their message's priority, the highest first.
 */
class MessageOrderComparator<T : ServiceMessage> : Comparator<T> {
    override fun compare(first: T, second: T): Int = second.message.priority.compareTo(first.message.priority)
}
