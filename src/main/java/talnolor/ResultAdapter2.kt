/*
 * Exposes a search-on-trip result through the route info interface; each property reads one field
 * of the wrapped result on every access, so nothing is cached and values follow later changes to
 * that result.
 */
package talnolor

public class ResultAdapter2(val result: SearchOnTripResult) : RouteInfoSource {
    public override val direction: String?
        get() = this.result.outCtxScrB

    public override val label: String?
        get() = this.result.fpB

    public override val name: String?
        get() = this.result.fpE

    public override val platforms: List<HciConnection>?
        get() = this.result.outConL

    public override val product: HciCommon?
        get() = this.result.common

    public override val stop: HciContext?
        get() = this.result.dbVersions

    public override val stops: List<HciMessage>?
        get() = this.result.outGlobMsgL

    public override val time: HCIConnectionScoreGroupSettings?
        get() = this.result.outConGrpSettings

    public override val id: String?
        get() = this.result.outCtxScrF
}
