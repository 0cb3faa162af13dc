package talnolor

import de.talnolor.maps.data.PositionIcon

/**
 * Shared function object: [kind] 0 passes the given icon on to a [MapScreen],
 * any other kind updates the given request params with the options of an [OptionsScreen].
 */
class PositionIconBinder(private val kind: Int, private val target: Any) : (Any?) -> Any {
    /**
     * Returns Unit for kind 0 and the updated params otherwise, hence the Any return type; a
     * mismatched value or target fails with a cast exception.
     */
    override fun invoke(value: Any?): Any {
        when (kind) {
            0 -> {
                val icon = value as PositionIcon?
                (target as MapScreen).mapViewModel.setPositionIcon(icon)
                return Unit
            }
            else -> {
                val params = value as RequestParams
                return params.withOptions((target as OptionsScreen).options.value)
            }
        }
    }
}
