package talnolor

/**
 * Used where a string callback is required but nothing should happen.
 */
class IgnoreStringLambda : (String) -> Unit {
    override fun invoke(it: String) {
        // the value is ignored
    }
}
