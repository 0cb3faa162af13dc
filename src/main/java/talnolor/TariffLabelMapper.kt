/*
 * Maps a tariff info box definition to the label of its content.
 */
package talnolor

import de.talnolor.tariff.TariffInfoBoxDefinition

class TariffLabelMapper : Function1<TariffInfoBoxDefinition, Any?> {
    override fun invoke(it: TariffInfoBoxDefinition): Any? {
        return it.tariffInfoBoxContent.label
    }
}
