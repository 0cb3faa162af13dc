package talnolor

object BroadcastReceiverTags {
    @JvmField
    val INDEX = 0

    /**
     * Runs once, when the object is first accessed, not at class load of callers.
     */
    init {
        // The tag is computed eagerly but not stored
        LogTags.tagWithPrefix("BrdcstRcvrCnstrntTrckr")
    }
}
