package talnolor

/**
 * A trip shortcut's payload: the searched request, which RequestShortcutFactory labels the
 * shortcut with and the main activity opens again.
 */
class ConnectionShortcutLabelProvider(private val request: TalnolorRequestParams) : ShortcutPayloadProvider {
    override fun providePayload(): String = request.toRequestString(0)
}

/**
 * A trip shortcut's key: the request's places, so that searches between the same places share
 * one shortcut whatever their time and options.
 */
class ConnectionShortcutIntentProvider(private val request: TalnolorRequestParams) : Keyed {
    override fun getKey(): String =
        request.hashCodeFor(TalnolorRequestParams.FLAG_WITHOUT_FIXED_VALUES).toString()
}
