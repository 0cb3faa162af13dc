/*
 * Pointer callback that ignores the first and third arguments and forwards only the second
 * change's position to the target's forwarder.
 */
package talnolor

class TimeForwardingHandler(private val target: TimeForwarder) :
    (PointerChange, PointerChange, PointerOffset) -> Unit {
    override fun invoke(
        event: PointerChange,
        pass: PointerChange,
        bounds: PointerOffset
    ) {
        target.target.forward(pass.position)
    }
}
