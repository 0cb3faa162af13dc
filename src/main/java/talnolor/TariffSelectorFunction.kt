package talnolor

import de.talnolor.tariff.TariffList

// Kind 0 marks a semantics receiver, any other kind picks the tariff list out of a pair.
class TariffSelectorFunction(private val kind: Int) : (Any?) -> Any? {
    /**
     * A value of the wrong type for the kind throws ClassCastException.
     */
    override fun invoke(value: Any?): Any? = when (kind) {
        0 -> {
            val semantics = value as SemanticsReceiver
            // Only the marker is written; the result is always Unit.
            semantics.set(SemanticsKeys.marker, Unit)
            Unit
        }
        else -> (value as Pair2<*, *>).first as TariffList
    }
}
