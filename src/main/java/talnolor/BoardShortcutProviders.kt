package talnolor

/** A departure board shortcut's payload: the board request, as the request data the main activity reads. */
class ShortcutIdProvider(private val params: SearchRequestParams) : ShortcutPayloadProvider {
    override fun providePayload(): String = params.toRequestString(0)
}

/**
 * A departure board shortcut's key: its stop, so a stop has one board shortcut (the main activity
 * opens the board of the request's stop).
 */
class ShortcutInfoProvider(private val params: SearchRequestParams) : Keyed {
    override fun getKey(): String? = params.startLocation?.cursorKey
}
