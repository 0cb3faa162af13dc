package talnolor

import de.talnolor.utils.AppUtils

/**
 * Checks the tariff search's stations and opens its results (its kind 1, delivering an update to
 * its owner, stands apart as UpdateDeliveryTask).
 */
class ShowResultsTask : Runnable {
	val kind: Int
	val request: Any
	val filter: Any
	@JvmField
	val target: Any
	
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
			else -> return
		}
	}
}
