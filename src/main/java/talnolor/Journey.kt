package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The journey under the name the request params give it. */
typealias Journey2 = Journey

/**
 * Serialized under an explicit class name, and several properties use short wire keys, so renaming
 * a class or property does not change the stored form.
 */
@Serializable
@SerialName("de.talnolor.model.Journey")
public data class Journey(
	val product: LocationProduct,
	val problemState: EventStatus? = null,
	@SerialName("org")
	val origin: String? = null,
	@SerialName("dest")
	val destination: String? = null,
	@SerialName("freq")
	val frequency: JourneyFrequency? = null,
	val isSubscribable: Boolean = false,
	val handle: JourneyId? = null,
	val isStopsAvailable: Boolean = false,
	@SerialName("allstops")
	val stops: StopSequence? = null,
	val position: GeoPoint? = null,
	val imageUrls: List<String> = emptyList(),
	val overviewStyle: StyledLine,
	val detailStyle: StyledLine,
	val polylines: List<GisPoint> = emptyList(),
	override val messages: List<Message> = emptyList(),
): ExpandableGroup {
	/** The handle under the name the push subscriptions read it by. */
	val identifier: JourneyId? get() = handle

	/**
	 * A null stop sequence gives no children.
	 */
	override fun getChildren(): List<ChildMessageItem> = stops.orEmpty()

	public companion object {
		// Placeholder journey with a generic product, an empty destination and default styles.
		public fun createSample(): Journey {
			// List is covariant, so one List<Nothing> fits every list parameter.
			val empty = emptyList<Nothing>()
			// Only product and both styles lack defaults and must be passed.
			return Journey(
				product = LocationProduct("-", null, Icon("prod_gen", shortText = "1", longText = "eins")),
				destination = "",
				imageUrls = empty,
				overviewStyle = StyledLine(),
				detailStyle = StyledLine(),
				polylines = empty,
				messages = empty,
			)
		}
	}
}
