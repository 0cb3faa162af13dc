package talnolor

import androidx.compose.foundation.IndicationNodeFactory
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material.ripple.createRippleModifierNode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorProducer
import androidx.compose.ui.node.DelegatableNode
import androidx.compose.ui.unit.Dp

class ColorIndication(
    val rippleColor: Long,
    val floatingRippleColor: Long,
    val stateIndications: Long
) : IndicationNodeFactory {

    override fun create(interactionSource: InteractionSource): DelegatableNode {
        val radius = Dp.Unspecified
        val color = ColorProducer {
            // The ripple color is always floatingRippleColor at full alpha; rippleColor and
            // stateIndications give only the state alphas.
            Color(floatingRippleColor.toULong()).copy(alpha = 1.0F)
        }
        // The dragged alpha is fixed at 0; focused, hovered and pressed take the alphas of
        // stateIndications, rippleColor and floatingRippleColor.
        val rippleAlpha = {
            RippleAlpha(
                0.0F,
                Color(stateIndications.toULong()).alpha,
                Color(rippleColor.toULong()).alpha,
                Color(floatingRippleColor.toULong()).alpha
            )
        }
        return createRippleModifierNode(interactionSource, true, radius, color, rippleAlpha)
    }

    /**
     * Identity equality with a constant hash code keeps equals and hashCode consistent, since
     * equal means the same instance.
     */
    override fun equals(other: Any?): Boolean {
        return other === this
    }

    override fun hashCode(): Int {
        return -1
    }

}
