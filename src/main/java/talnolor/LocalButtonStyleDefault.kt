/*
 * Default factory for LocalButtonStyle that returns a new ButtonStyle(0) on each call.
 */
package talnolor

object LocalButtonStyleDefault : () -> ButtonStyle {
    
    override fun invoke(): ButtonStyle {
        return ButtonStyle(0)
    }
    
}
