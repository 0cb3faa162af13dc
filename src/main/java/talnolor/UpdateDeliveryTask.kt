package talnolor

/**
 * ShowResultsTask's kind 1, standing apart: delivers an update to its owner.
 */
class UpdateDeliveryTask(val target: UpdateOwner, val request: ParcelableRecord, val filter: UpdateRequest) : Runnable {
	override fun run() {
		val owner = target
		// prepare runs before either handler, so both see a prepared service.
		owner.service.prepare()
		val record = request
		// An empty payload goes to the missing-value handler instead of handleValue.
		if (record.payload.get() == null) {
			owner.service.handleMissingValue(record, filter)
		} else {
			owner.service.handleValue(record, filter)
		}
	}
}
