/*
 * Supplies a fixed message text saying more input remains to be consumed.
 */
package talnolor

object MoreInputMessage : () -> String {
    override fun invoke(): String = "There is more input to consume"
}
