/*
 * Returns the given request with the stored values applied through withValues.
 */
package talnolor

class MapUpdateLambda(
	private val values: Map<*, *>
) : (ConnectionRequest2) -> ConnectionRequest2 {
	override fun invoke(request: ConnectionRequest2): ConnectionRequest2 = request.withValues(values)
}
