/*
 * Accepts a list only when FeatureFlags is unlocked and level 2 enabled; empty lists also need
 * hasAnyFlag.
 */
package talnolor

class ListNonEmptyCheck : (List<*>) -> Boolean {
    override fun invoke(input: List<*>): Boolean {
        return FeatureFlags.instance.isLocked().not()
            && FeatureFlags.instance.isEnabledLevel(2) && (FeatureFlags.instance.hasAnyFlag() || input.isNotEmpty())
    }
}
