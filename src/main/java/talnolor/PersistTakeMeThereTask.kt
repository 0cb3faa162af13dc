package talnolor

/**
 * Writes the order of the take-me-there entries to storage, off the calling thread.
 */
class PersistTakeMeThereTask(private val store: TakeMeThereStore) : Runnable {
    override fun run() {
        store.persistItems()
    }
}
