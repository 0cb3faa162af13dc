/*
 * Dispatches on kind: 0 checks for non-blank text, 1 returns a masked NavigationConfig copy, and
 * any other kind sets a semantics flag.
 */
package talnolor

class FilterLambda(val kind : Int) : (Any?) -> Any? {
    override fun invoke(input : Any?) : Any? {
        when (kind) {
            0 -> (input as UsageBase?)?.text()?.let { return !it.isBlank() }
            1 -> return NavigationConfig.copyWithMask(input as NavigationConfig, null , null , null , false, null , null , null , null , null , null , null , 0, 0, null ,false, null , 33554429)
            else -> {
                (input as SemanticsScope).set(SemanticsKeys.flagKey, Unit)
                return Unit
            }
        }
        // Reached only for kind 0 when the input or its text is null.
        return null
    }
}
