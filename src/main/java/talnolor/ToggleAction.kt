/*
 * No-argument action that calls the callback with the negation of its fixed flag. For example, one
 * built with true passes false on every call.
 */
package talnolor

class ToggleAction(private val callback : (flag : Boolean) -> Unit, private val flag : Boolean) : () -> Unit {
    override fun invoke() {
        callback(!flag)
    }
}
