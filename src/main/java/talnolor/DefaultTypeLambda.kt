/*
 * Content-type factory that returns null for every index, shared as INSTANCE.
 */
package talnolor

class DefaultTypeLambda : (Int) -> Any? {
    override fun invoke(index: Int): Any? = null

    companion object {
        @JvmField
        val INSTANCE = DefaultTypeLambda()
    }
}
