/*
 * Modifier node that draws press ripples and a state layer over its content, leaving the ripple
 * shapes to subclasses. Once attached it collects the interaction source: press, release and
 * cancel events become ripples, while other interactions drive a lazily created StateLayer.
 * Ripples need the size, so those events are queued until onTimeChanged supplies it along with the
 * radius, and are then replayed in order.
 */
package talnolor

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.node.invalidateDraw
import androidx.compose.ui.node.requireDensity
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch

internal abstract class RippleNode(private val interactionSource: InteractionSource, private val bounded: Boolean, private val radius: Float, private val colorProducer: ColorProducer, private val colorProvider: () -> RippleAlphaSpec) : Modifier.Node(), CompositionLocalConsumer, SessionCallbacks, ScheduleListener {

    private var rippleAnimation: StateLayer? = null
    private var rippleRadius: Float = 0f

    /**
     * False until onTimeChanged first runs; until then ripple events are buffered in interactions
     * rather than started with a zero size.
     */
    private var sizeKnown: Boolean = false
    private var rippleSize: Long = 0
    private val interactions = mutableListOf<Interaction>()

    override val shouldAutoInvalidate: Boolean
        get() = false

    override fun onSessionUpdate(drawScope: DelegatingDrawScope) {
        with(drawScope) {
            drawContent()

            // The state layer draws over the content, then subclasses draw their ripples on top.
            rippleAnimation?.draw(drawScope, rippleRadius, colorProducer.invoke())
            drawRipples(drawScope)
        }
    }

    override fun onAttach() {
        coroutineScope.launch {
            interactionSource.interactions.collect { interaction ->
                if (interaction is Interaction.Press || interaction is Interaction.Release || interaction is Interaction.Cancel) {
                    if (sizeKnown) {
                        handleInteraction(interaction)
                    } else {
                        interactions.add(interaction)
                    }
                } else {
                    // The first non-ripple interaction creates the state layer and requests a
                    // redraw so that it gets drawn.
                    val rippleAnim = rippleAnimation ?: StateLayer(colorProvider, bounded).also {
                        invalidateDraw()
                        rippleAnimation = it
                    }
                    rippleAnim.handleInteraction(interaction, this@launch)
                }
            }
        }
    }

    override fun onTimeChanged(value: Long) {
        sizeKnown = true
        val density = requireDensity()
        rippleSize = toSize(value)
        // A NaN radius means no explicit radius was given, so it is derived from the size
        rippleRadius = if (radius.isNaN()) calculateRippleRadius(density, bounded, rippleSize) else with(density) { radius.dp.toPx() }
        // Buffered events replay in arrival order, so a queued press starts before its queued
        // release finishes it; the buffer is then cleared.
        for (interaction in interactions) {
            handleInteraction(interaction)
        }
        interactions.clear()
    }

    fun handleInteraction(interaction: Interaction) {
        when (interaction) {
            is Interaction.Press -> addRipple(interaction, rippleSize, rippleRadius)
            is Interaction.Release -> finishRipple(interaction.press)
            is Interaction.Cancel -> finishRipple(interaction.press)
        }
    }

    abstract fun addRipple(interaction: Interaction.Press, size: Long, targetRadius: Float)

    abstract fun drawRipples(drawScope: DrawScope)

    abstract fun finishRipple(interaction: Interaction.Press)
}
