/*
 * A ConfigScope action that does nothing; EMPTY offers one shared instance.
 */
package talnolor

internal class EmptyLambda() : (ConfigScope) -> Unit {
    override fun invoke(scope: ConfigScope) {}

    companion object {
        val EMPTY = EmptyLambda()
    }
}
