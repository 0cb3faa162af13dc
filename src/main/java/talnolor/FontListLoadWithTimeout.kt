package talnolor

// Suspending body run under the font load timeout: waits until the loader has loaded the font.
class FontListLoadWithTimeout(
    val source: FontLoader,
    val timeoutBlock: FontListState
) {
    /**
     * Returns whatever the platform loader yields for the given state.
     */
    suspend fun loadWithTimeoutOrNull(): Any? {
        val p: PlatformLoader = source.fontContext
        return p.load(timeoutBlock)
    }
}
