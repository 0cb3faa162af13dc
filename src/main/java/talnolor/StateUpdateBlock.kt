package talnolor

/**
 * Function which applies a custom [block] to a [SnapshotIds] value and registers the id of the
 * resulting [StateSnapshot] in [SnapshotRegistry.openIds].
 * [SnapshotRegistry.lock] is used to synchronize the registration.
 */
class StateUpdateBlock(private val block: Function1<SnapshotIds, Any>) :
    Function1<SnapshotIds, Any> {

    /**
     * Throws ClassCastException if the block returns anything other than a StateSnapshot.
     */
    override fun invoke(ids: SnapshotIds): Any =
        (block(ids) as StateSnapshot).apply {
            // The lock makes the read-add-write of openIds atomic, so concurrent registrations are
            // not lost.
            synchronized(SnapshotRegistry.lock) {
                SnapshotRegistry.openIds = SnapshotRegistry.openIds.add(id)
            }
        }

}
