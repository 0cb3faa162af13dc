package talnolor

/**
 * Sets the anchors of a drawer: closed at `closedFraction`, open at `0`.
 */
internal class AnchorsInitializer(private val closedFraction: Float) :
    (g03<h33>) -> Unit {
    /**
     * With closedFraction 0.5f, this sets Closed to 0.5 and Open to 0.
     */
    override fun invoke(anchorsBuilder: g03<h33>) = with(anchorsBuilder) {
        a[h33.Closed] = closedFraction
        a[h33.Open] = 0f
    }
}
