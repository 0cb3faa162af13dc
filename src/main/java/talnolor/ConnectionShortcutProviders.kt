package talnolor

/** The payload of a trip shortcut: the request, whose target labels the shortcut (RequestShortcutFactory). */
class ConnectionShortcutLabelProvider(private val request: ConnectionRequest2) : ShortcutPayloadProvider {
    override fun providePayload(): String = request.toRequestString(0)
}

/**
 * The key of a trip shortcut: its target's, since the shortcut's intent always searches from the
 * current position to the target.
 */
class ConnectionShortcutIntentProvider(private val request: ConnectionRequest2) : Keyed {
    override fun getKey(): String? = request.directions?.cursorKey
}
