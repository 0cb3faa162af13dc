package talnolor

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Draws a flat overlay whose alpha follows the most recent hover, focus or drag interaction that
 * is still active.
 */
class StateLayer(
    private val rippleAlphaProvider: () -> RippleAlphaSpec,
    private val bounded: Boolean,
) {
    // Animatable to handle the current alpha state of the ripple. Only one property of
    // RippleAlphaState is used here; we animate between 0 (for Stop) and a property in
    // rippleAlpha (determined by the button's current state).
    private val alpha = Animatable(0f)

    // A list that keeps track of all the [Interaction]s, in order of when they were started.
    // This list, and its order are used to figure out the currentInteraction - the last item
    // in the list is the current interaction.
    private val interactions = mutableListOf<Interaction>()

    // The current Interaction - e.g. if the button is Pressed, a Press Interaction is added
    // to the interactions list, and this variable is set to the same value. When the Interaction
    // is finished, e.g. a Release Interaction is added, the Press Interaction is removed from
    // interactions, and this variable will be set to the 'next' Interaction by taking the
    // last Interaction from interactions.
    private var currentInteraction: Interaction? = null

    /**
     * Nothing is drawn while the alpha is zero. When bounded, drawing is clipped to the scope's
     * own size.
     */
    fun draw(drawScope: DrawScope, contentAlpha: Float, color: Color) {
        val currentAlpha = alpha.value
        if (currentAlpha > 0f) {
            val rippleColor = color.copy(alpha = currentAlpha)
            if (bounded) {
                val width = drawScope.size.width
                val height = drawScope.size.height
                drawScope.clipRect(0f, 0f, width, height) {
                    drawLineWithDefaults(drawScope, rippleColor, contentAlpha)
                }
            } else {
                drawLineWithDefaults(drawScope, rippleColor, contentAlpha)
            }
        }
    }

    // Update state based on the update Interaction.
    fun handleInteraction(interaction: Interaction, scope: CoroutineScope) {
        // Other interaction types, such as presses, return here and leave the alpha untouched. An
        // end interaction whose start was never recorded removes nothing.
        when (interaction) {
            is HoverInteraction.Enter -> {
                interactions.add(interaction)
            }
            is HoverInteraction.Exit -> {
                interactions.remove(interaction.start)
            }
            is FocusInteraction.Focus -> {
                interactions.add(interaction)
            }
            is FocusInteraction.Unfocus -> {
                interactions.remove(interaction.focus)
            }
            is DragInteraction.Start -> {
                interactions.add(interaction)
            }
            is DragInteraction.Stop -> {
                interactions.remove(interaction.start)
            }
            is DragInteraction.Cancel -> {
                interactions.remove(interaction.start)
            }
            else -> return
        }

        val newInteraction = interactions.lastOrNull()

        // The layer only animates when the top of the list changes. For example, with [Hover,
        // Focus] recorded, a hover exit leaves Focus on top, so nothing animates.
        if (currentInteraction != newInteraction) {

            if (newInteraction != null) {
                val rippleAlpha = rippleAlphaProvider()
                val targetAlpha = when (newInteraction) {
                    is HoverInteraction.Enter -> rippleAlpha.hoveredAlpha
                    is FocusInteraction.Focus -> rippleAlpha.focusedAlpha
                    is DragInteraction.Start -> rippleAlpha.draggedAlpha
                    else -> 0f
                }
                // The enter spec is keyed on the interaction now on top. Focus and drag fade in
                // over 45 ms, and hover uses the default spec.
                val animSpec = when (newInteraction) {
                    is HoverInteraction.Enter -> DefaultAnimationSpec
                    is FocusInteraction.Focus -> TweenSpec(
                        durationMillis = 45,
                        easing = MotionTokens.defaultSpring
                    )
                    is DragInteraction.Start -> TweenSpec(
                        durationMillis = 45,
                        easing = MotionTokens.defaultSpring
                    )
                    else -> DefaultAnimationSpec
                }
                scope.launch { alpha.animateTo(targetAlpha, animSpec) }
            } else {
                // The exit spec is keyed on the interaction being left, so a drag fades out over
                // 150 ms.
                val animSpec = when (currentInteraction) {
                    is HoverInteraction.Enter -> DefaultAnimationSpec
                    is FocusInteraction.Focus -> DefaultAnimationSpec
                    is DragInteraction.Start -> TweenSpec(
                        durationMillis = 150,
                        easing = MotionTokens.defaultSpring
                    )
                    else -> DefaultAnimationSpec
                }
                scope.launch { alpha.animateTo(0f, animSpec) }
            }

            // The next call compares against this value to decide whether to animate.
            currentInteraction = newInteraction
        }
    }
}
