/*
 * Keeps one animated state per interaction and draws each one as a filled circle whose radius,
 * centre and alpha come from that state's animations. addRipple marks every ripple already in the
 * map visible and completes its dragChannel, then stores the new one. It launches a coroutine that
 * runs settle and afterwards removes the entry and requests a redraw. drawRipples reads the map on
 * each draw and fills in a missing start radius, start centre or end centre from the drawing size.
 * finishRipple ends one ripple and clearRipples drops them all.
 */
package talnolor

import kotlin.math.max

internal class CommonRippleNode(
    interactionSource: InteractionSource,
    bounded: Boolean,
    radius: Float,
    color: ColorProducer,
    rippleAlpha: () -> RippleAlpha
) : RippleNode(interactionSource, bounded, radius, color, rippleAlpha) {

    private val ripples = ControlByteHashMap<Interaction, ExpandableSheetState>()

    override fun addRipple(interaction: Interaction, size: Long, radius: Float) {
        ripples.forEachValue {
            it.isVisible.value = true
            it.dragChannel.complete(Unit)
        }

        // Only bounded ripples pass the press position; unbounded ones pass null here.
        val item = ExpandableSheetState(
            if (bounded) Offset(interaction.position) else null,
            radius,
            bounded
        )

        // Keyed by interaction so that finishRipple can find this entry later.
        ripples[interaction] = item

        coroutineScope.launch {
            try {
                item.settle()
            } finally {
                ripples.remove(interaction)
                invalidateDraw(this@CommonRippleNode)
            }
        }

        invalidateDraw(this)
    }

    override fun drawRipples(drawScope: DrawingScope) {
        val alpha = rippleAlpha().pressedAlpha
        // A zero pressed alpha skips every ripple, not just the transparent ones.
        if (alpha == 0f) return

        ripples.forEach { interaction, item ->

            val colorValues = color.invoke().copy(alpha = alpha)

            // Start radius: 30% of the larger side of the drawing area
            if (item.lastOffset == null) {
                // For a 400 by 300 area the start radius is 400 × 0.3 = 120.
                item.lastOffset = max(drawScope.size.width, drawScope.size.height) * 0.3f
            }

            if (item.state == null) {
                item.state =
                    Offset(drawScope.center)
            }

            if (item.anchor == null) {
                item.anchor =
                    Offset(drawScope.size.width / 2f, drawScope.size.height / 2f)
            }

            // While the ripple is visible but not yet expanded, its alpha is held at full;
            // otherwise xAnimation scales it.
            val xProgress =
                if (item.isVisible.value && !item.isExpanded.value) 1f
                else item.xAnimation.value

            // The radius grows from the start value to threshold as yAnimation runs: from 120 to
            // 200 at 0.5 gives 160.
            val currentRadius = lerp(item.lastOffset!!, item.threshold, item.yAnimation.value)

            // The centre moves from state to anchor as zAnimation runs, on each axis separately.
            val posX =
                lerp(item.state!!.x, item.anchor!!.x, item.zAnimation.value)
            val posY =
                lerp(item.state!!.y, item.anchor!!.y, item.zAnimation.value)

            val heroBackgroundSurface = colorValues.copy(alpha = colorValues.alpha * xProgress)

            if (item.dismissible) {
                drawScope.clipRect {
                    drawScope.drawCircle(
                        heroBackgroundSurface,
                        currentRadius,
                        Offset(posX, posY)
                    )
                }
            } else {
                drawScope.drawCircle(
                    heroBackgroundSurface,
                    currentRadius,
                    Offset(posX, posY)
                )
            }
        }
    }

    override fun clearRipples() {
        // Entries are dropped without completing their channels; running coroutines still call
        // remove on their now-missing key and redraw when settle ends.
        ripples.clear()
    }

    override fun finishRipple(interaction: Interaction) {
        // An interaction with no entry does nothing.
        ripples[interaction]?.let {
            it.isVisible.value = true
            it.dragChannel.complete(Unit)
        }
    }
}
