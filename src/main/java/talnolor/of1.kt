/*
 * Stores loaded GIS data on a connection section and, if a viewport exists, refreshes it with the
 * owner's connection.
 */
package talnolor

class ValueSetterLambda(private val owner: ConnectionDetailsAdapter, private val target: GisConSection) : (GisData) -> Unit {
    override fun invoke(gisData: GisData) {
        target.gisData = gisData
        val viewPort = owner.viewPort
        if (viewPort != null) {
            viewPort.delegate.update(owner.connection)
        }
    }
}
