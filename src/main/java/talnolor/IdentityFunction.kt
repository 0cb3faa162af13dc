/*
 * A function object that returns its argument unchanged, with one shared instance in IDENTITY.
 */
package talnolor

class IdentityFunction : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return p1
    }

    companion object {
        val IDENTITY = IdentityFunction()
    }
}
