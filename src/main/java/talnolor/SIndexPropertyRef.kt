/*
 * A bound mutable property reference to an InfoText's _sIdx that reads and writes that nullable
 * Int through the receiver.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class SIndexPropertyRef(


    infoText: InfoText,


    ) : MutablePropertyReference0Impl(
    infoText, InfoText::class.java, "_sIdx", "get_sIdx()Ljava/lang/Integer;", 0


) {
    override fun get(): Any? {
        return (this.receiver as InfoText).`_sIdx`
    }

    override fun set(value: Any?) {
        (this.receiver as InfoText).`_sIdx` = value as Int?
    }
}
