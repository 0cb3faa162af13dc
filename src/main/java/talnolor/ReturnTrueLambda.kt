package talnolor

/**
 * Singleton function object that always returns true when invoked.
 */
object ReturnTrueLambda : () -> Boolean {
    override fun invoke() = true
}
