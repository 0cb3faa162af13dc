/*
 * Callback whose argument is ignored and whose action is chosen by kind. Kind 0 returns a new
 * RefCountedKeyHolderHandle wrapping target. Any other kind runs target's onTap if it is set and
 * returns Unit.
 */
package talnolor

class LambdaCallback(private val kind: Int, private val target: Any) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        when(kind) {
            0 -> {
                val handle = RefCountedKeyHolderHandle(target as RefCountedKeyHolder)
                return handle
            }
            else -> {
                val host = target as LambdaHost
                host.onTap?.invoke()
                return Unit
            }
        }
    }
}
