package talnolor

/**
 * Maps a [Map.Entry] to an [EntryPair] whose key is converted by [KeyConverter].
 */
object EntryToPairMapper2 : (Map.Entry<String, Any?>) -> EntryPair<*, *> {

    override fun invoke(me: Map.Entry<String, Any?>): EntryPair<*, *> {
        // Only the key is converted. The value is passed through unchanged, including null.
        return EntryPair(KeyConverter.convert(me.key), me.value)
    }

}
