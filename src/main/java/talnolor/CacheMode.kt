package talnolor

/**
 * Whether a client or repository answers from a stored file (PLAYBACK, also called LOAD), writes
 * its answers to one (RECORD, also STORE), or neither (NONE, also OFF).
 */
enum class CacheMode {
    NONE, RECORD, PLAYBACK;

    companion object {
        @JvmField
        val OFF = NONE
        @JvmField
        val STORE = RECORD
        @JvmField
        val LOAD = PLAYBACK
    }
}

/** A client or repository whose answers can be recorded to or played back from a file. */
interface CacheModeSupport {
    fun setCacheMode(mode: CacheMode, filename: String)
}
