/*
 * Splits an EntryList into the entries whose product matches a mask, with the receiver
 * StationTableController supplying state. The mask falls back from the argument to the
 * controller's product filter, then to ProductMask.DEFAULT, and a mask that includes everything
 * skips the per-entry checks. The kept entries are returned in a StationTableSubsetEntry together
 * with two flags computed from them.
 */
package talnolor

import de.talnolor.utils.GeneralStationTableUtils
import de.talnolor.utils.HafaslibUtils
import kotlin.jvm.internal.FunctionReferenceImpl

class EntryFilterFunction(arity: Int,
receiver: Any?,
ownerType: Class<*>,
name: String,
signature: String,
flags: Int) : FunctionReferenceImpl(arity, receiver, ownerType, name, signature, flags), (ProductMask?, EntryList?) -> StationTableSubsetEntry? {
    override fun invoke(productMask: ProductMask?, entryList: EntryList?): StationTableSubsetEntry? {
        val controller = receiver as StationTableController
        // A null list gives null rather than an empty subset.
        if (entryList == null) {
            return null
        }
        val mask = productMask ?: controller.productFilter.value ?: ProductMask.DEFAULT
        val list = ArrayList<StationTableEntry>()
        if (mask.includesAll()) {
            list.addAll(HafaslibUtils.entries(entryList).asList())
        } else {
            for (entry in HafaslibUtils.entries(entryList)) {
                if (entry.getJourney().details.product.matches(mask)) {
                    list.add(entry)
                }
            }
        }
        val requestParams = controller.requestParams
        // True when any kept entry falls off the requested date; an empty list gives false.
        val hasEntriesOnOtherDays = !list.all {
            GeneralStationTableUtils.isOnDay(it, requestParams.time?.getDate(), requestParams.isDeparture)
        }
        val hasStopData = if (requestParams.isDeparture) {
            list.any { it.getStop().departureData != null }
        } else {
            list.any { it.getStop().arrivalData != null }
        }
        return StationTableSubsetEntry(entryList, list, hasEntriesOnOtherDays, hasStopData)
    }
}
