/*
 * Exposes the bfATS field of a ServiceResultReconstruction as a mutable Kotlin property reference
 * named _bfATS.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class AtsBufferProperty(
    receiver: ServiceResultReconstruction
) : MutablePropertyReference0Impl(
    receiver,
    ServiceResultReconstruction::class.java,
    "_bfATS",
    "get_bfATS()I",
    0
    ) {

        public override fun get(): Any? = (this.receiver as ServiceResultReconstruction).bfATS
        /**
         * Accepts any Number and truncates it to Int; a non-Number value throws
         * ClassCastException.
         */
        public override fun set(value: Any?) {
            (this.receiver as ServiceResultReconstruction).bfATS = (value as Number).toInt()
        }
}
