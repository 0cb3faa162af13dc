package talnolor

/**
 * Reads the state on each call, so the alpha follows later changes.
 */
class GraphicsLayerAlphaUpdater(
    val alphaState: ixc.d
) : Function1<sh4, Unit> {
    /**
     * Sets the alpha of [receiver] to the current value of [alphaState].
     */
    override fun invoke(receiver: sh4) {
        receiver.alpha = alphaState.s.value
    }
}
