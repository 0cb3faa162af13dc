/*
 * Bound mutable property reference to ConRefListHolder._conRefL: get reads the field from the
 * receiver and set writes it back, casting the value to a list.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class ReceiverProperty2(owner: ConRefListHolder) : MutablePropertyReference0Impl(
    owner,
    ConRefListHolder::class.java,
    "_conRefL",
    "get_conRefL()Ljava/util/List;",
    0
) {

    override fun get(): Any? = (receiver as ConRefListHolder)._conRefL

    @Suppress("UNCHECKED_CAST")
    override fun set(value: Any?) {
        (receiver as ConRefListHolder)._conRefL = value as List<Nothing>?
    }
}
