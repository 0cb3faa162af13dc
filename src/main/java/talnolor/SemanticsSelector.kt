/*
 * Picks by kind: 0 passes the input through, 1 takes a TariffInfoBoxDefinition's content title,
 * and any other kind gives Unit.
 */
package talnolor

import de.talnolor.tariff.TariffInfoBoxDefinition

internal class SemanticsSelector(private val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        return when (kind) {
            0 -> value
            1 -> (value as TariffInfoBoxDefinition).content.title
            else -> Unit
        }
    }
}
