package talnolor

// Re-invokes the composable with the captured arguments on recomposition.
class ContentLambda11(
    private val modifier: androidx.compose.ui.f,
    private val state: ContentState,
    private val content: ComposableContent,
    private val changed: Int
) : Function2<r61, Int, Unit> {

    override operator fun invoke(composer: r61, flags: Int) {
        // Re-invoked with the same captured arguments; the low bit of changed is set before
        // passing it on.
        ContentScreen.content(modifier, state, content, composer, lha.a(changed or 1))
    }
}
