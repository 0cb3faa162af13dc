/*
 * Puts two small callbacks behind one Function1 and picks one by mode.
 */
package talnolor

import de.talnolor.tariff.TariffList

class ConfigLambda(private val mode: Int) : Function1<Any?, Any?> {

    // mode selects which of the two bundled functions runs
    override fun invoke(input: Any?): Any? {
        when (mode) {
            0 -> {
                // Mode 0 marks a SemanticsReceiver with markerKey and returns Unit; any other mode
                // treats the input as a TariffList.
                val config = input as SemanticsReceiver
                config.set(SemanticsKeys.markerKey, Unit)
                return Unit
            }
            else -> {
                // A null list, link or text gives an empty string.
                val list = input as TariffList?
                return list?.externalLink?.text ?: ""
            }
        }
    }
}
