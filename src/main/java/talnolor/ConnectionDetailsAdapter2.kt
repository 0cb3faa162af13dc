/*
 * Exposes a TripSearchResult through the ConnectionDetailsSource interface by forwarding each
 * property to one of the result's fields.
 */
package talnolor

class ConnectionDetailsAdapter2(private val result: TripSearchResult): ConnectionDetailsSource {
	/**
	 * The cast throws if dbVersions holds a non-null value of another type, so every read of info
	 * depends on that field's runtime type.
	 */
	override val info: HciContext?
		get() = this.result.dbVersions as HciContext?
	override val title: String
		get() = this.result.fpE
	override val subtitle: String
		get() = this.result.outCtxScrF
	override val category: HCIConnectionScoreGroupSettings
		get() = this.result.outConGrpSettings
	override val description: String
		get() = this.result.fpB
	override val `operator`: HciCommon
		get() = this.result.common
	override val note: String
		get() = this.result.outCtxScrB
	override val sections: List<HciMessage>
		get() = this.result.outGlobMsgL as List<HciMessage>
	override val stops: List<HciConnection>
		get() = this.result.outConL as List<HciConnection>
}
