package talnolor

/**
 * Told when a drag of one item onto another was completed and accepted by both.
 */
fun interface DragAndDropListener<T> {
    fun onChanged(start: T, end: T)
}
