/*
 * A lambda that switches the given enabler on and always reports true.
 */
package talnolor

class EnableLambda(private val enabler: Enabler) : () -> Boolean {

    override fun invoke(): Boolean {
        enabler.setEnabled(true)
        return true
    }
}
