/*
 * Builds a CurrentPositionResolver on demand from a TileFragment. It passes the fragment's
 * activity, its permissionsRequest and a PositionCallback bound to the same fragment.
 */
package talnolor

import de.talnolor.utils.CurrentPositionResolver

class CurrentPositionResolverFactory(private val fragment: TileFragment) :
    Function0<CurrentPositionResolver> {
    override fun invoke(): CurrentPositionResolver {
        // requireActivity throws if the fragment is not attached, so invoke must only run while it
        // is.
        return CurrentPositionResolver(
            fragment.requireActivity(),
            fragment.permissionsRequest,
            null,
            PositionCallback(fragment),
            0
        )
    }
}
