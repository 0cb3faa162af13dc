package talnolor

import de.talnolor.data.history.SmartLocationCandidateImpl

// Shared mapper: kind 0 reads a candidate's completeness, any other kind a group's booking object groups.
internal class CompletionMapper(private val kind: Int) : Function1<Any?, Any?> {
	/**
	 * The casts throw ClassCastException when the item does not match the kind.
	 */
	override fun invoke(item: Any?): Any? = when (kind) {
		0 -> (item as SmartLocationCandidateImpl).isComplete()
		else -> (item as TariffBookingObjectGroup).bookingObjectGroups
	}
}
