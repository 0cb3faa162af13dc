/*
 * Picks one of two functions by kind. Kind 0 configures a SemanticsReceiver and returns Unit, and
 * any other kind tests whether a String is non-empty.
 */
package talnolor

class SwitchLambda (private val kind: Int) : Function1<Any, Any> {

    override fun invoke(value: Any): Any {
        return when (kind) {
            0 -> {
                val semantics = value as SemanticsReceiver
                SemanticsUtils.configure(semantics)
                Unit
            }
            else -> {
                val s = value as String
                s.length > 0
            }
        }
    }

}
