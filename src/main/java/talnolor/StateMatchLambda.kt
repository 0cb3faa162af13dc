/*
 * Reports whether the renderer's styled text equals the annotated text in its current highlight
 * state.
 */
package talnolor

class StateMatchLambda(private val viewModel: SectionRenderer) : () -> Boolean {
    override fun invoke(): Boolean {
        val renderer = viewModel
        val base = renderer.styledText
        val rendererState = renderer.highlightState
        val rendererValue = rendererState.value as HighlightValue?
        val info = rendererValue?.info
        // A null highlight value or info yields null here, so the result is then true only if
        // styledText is null too.
        val annotatedText = info?.annotatedText
        return base == annotatedText
    }
}
