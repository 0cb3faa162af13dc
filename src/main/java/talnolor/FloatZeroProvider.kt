/*
 * Function object that always returns zero, with one shared instance.
 */
package talnolor

class FloatZeroProvider : () -> Float {

    override fun invoke() = 0f

    companion object {
        val instance = FloatZeroProvider()
    }
}
