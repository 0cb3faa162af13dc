/*
 * Action that sets the flag state to true and always reports true.
 */
package talnolor

class EnableFlagAction(val state: FlagState): () -> Boolean {
    override fun invoke(): Boolean {
        state.setFlag(true)
        return true
    }
}
