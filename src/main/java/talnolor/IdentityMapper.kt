/*
 * Mapper that casts any value to MatrixValue, or throws ClassCastException.
 */
package talnolor

class IdentityMapper : (Any) -> MatrixValue {
    override fun invoke(getter: Any) = getter as MatrixValue

    companion object {
        @JvmField
        val instance = IdentityMapper()
    }
}
