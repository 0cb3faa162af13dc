package talnolor

import de.talnolor.utils.AppUtils

/**
 * One runnable with two jobs chosen by kind: 0 checks tariff search stations, 1 delivers an update
 * to its owner.
 */
class ShowResultsTask : Runnable {
	val kind: Int
	val request: Any
	val filter: Any
	val target: Any
	
	/**
	 * Kind 1: fields hold the update owner, record and request, cast back in run.
	 */
	constructor(target: UpdateOwner, update: ParcelableRecord, filter: UpdateRequest) {
		kind = 1
		request = update
		this.filter = filter
		this.target = target
	}
	
	/**
	 * Kind 0: fields hold the search model, tariff filter and loading task.
	 */
	constructor(request: TariffSearchViewModel, filter: TariffFilterString, callback: LoadTariffsTask) {
		kind = 0
		this.request = request
		this.filter = filter
		target = callback
	}
	
	override fun run() {
		when (kind) {
			0 -> {
				val searchModel = request as TariffSearchViewModel
				val tariffFilter = filter as TariffFilterString
				// a station only counts as missing when the filter neither hides it nor lets it be absent
				val originMissing = searchModel.origin.value == null && !tariffFilter.hideOrigin && !tariffFilter.allowMissingStations && !tariffFilter.valid
				val destinationMissing = searchModel.destination.value == null && !tariffFilter.hideDestination && !tariffFilter.allowMissingStations && !tariffFilter.valid
				// Both missing, origin only and destination only each post a different UI
				// runnable; only with both present is the tariff list opened.
				if (originMissing && destinationMissing) {
					AppUtils.runOnUiThread(ShowMessageRunnable(1, this))
				} else if (originMissing) {
					AppUtils.runOnUiThread(DispatchRunnable(1, this))
				} else {
					if (destinationMissing) {
						val showDialog = ShowDialogRunnable(this)
						AppUtils.runOnUiThread(showDialog)
					} else {
						val searchParams = TariffSearchParams(searchModel.origin.value, searchModel.destination.value, searchModel.date.value, searchModel.tariffContext)
						val opener = TariffListOpener(this, searchParams)
						AppUtils.runOnUiThread(opener)
					}
				}
				return
			}
			else -> {
				val owner = target as UpdateOwner
				// prepare runs before either handler, so both see a prepared service.
				owner.service.prepare()
				val record = request as ParcelableRecord
				// An empty payload goes to the missing-value handler instead of handleValue.
				if (record.payload.get() == null) {
					owner.service.handleMissingValue(record, filter as UpdateRequest)
				} else {
					owner.service.handleValue(record, filter as UpdateRequest)
				}
				return
			}
		}
	}
}
