package talnolor

/**
 * Gives what a shortcut candidate's shortcut is built from besides its key (see ShortcutCandidate.payload).
 */
fun interface ShortcutPayloadProvider {
    fun providePayload(): String?
}
