/*
 * One class serves two functions, chosen by id: id 0 ignores its input and returns Unit, and any
 * other id casts the input to a list and returns a Boolean.
 */
package talnolor

class InputPredicate : Function1<Any, Any> {
    private final val id: Int

    constructor(id: Int) {
        this.id = id
    }

    override operator fun invoke(input: Any): Any {
        var result: Any
        when (this.id) {
            0 -> {
                result = Unit
            }
            else -> {
                val list = input as List<*>
                val featureFlags = FeatureFlags.current
                // True only when flag 16 is on and the list is non-empty or empty lists may show.
                val enabled = featureFlags.isEnabled(16) && (FeatureFlags.current.showWhenEmpty() || list.isNotEmpty())
                result = enabled
            }
        }
        return result
    }
}
