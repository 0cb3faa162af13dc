/*
 * Exposes a PartialSearchResult as a RouteInfoSource, with each getter returning one result field
 * directly, even though the field names differ from the interface names they fill.
 */
package talnolor

class ResultAdapter(
    val result: PartialSearchResult
) : RouteInfoSource {
    override fun getOptions() = result.dbVersions
    override fun getName() = result.fpE
    override fun getId() = result.outCtxScrF
    override fun getTime() = result.outConGrpSettings
    override fun getLabel() = result.fpB
    override fun getProduct() = result.common
    override fun getDirection() = result.outCtxScrB
    override fun getStops() = result.outGlobMsgL
    override fun getPlatforms() = result.outConL
}
