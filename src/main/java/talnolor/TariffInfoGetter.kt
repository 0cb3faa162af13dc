/*
 * Selector that returns the info value from a tariff entry's details.
 */
package talnolor

import de.talnolor.tariff.TariffEntry

class TariffInfoGetter : Function1<TariffEntry, Any?> {
    override fun invoke(it: TariffEntry): Any? = it.details.info
}
