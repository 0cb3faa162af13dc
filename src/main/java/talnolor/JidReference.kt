/*
 * Mutable property reference to a GraphInputReference's _jid, reading and writing it as a nullable
 * String through the bound receiver.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class JidReference(owner: GraphInputReference) :
    MutablePropertyReference0Impl(owner, GraphInputReference::class.java, "_jid", "get_jid()Ljava/lang/String;", 0) {
    override fun get(): Any? = (receiver as GraphInputReference)._jid

    override fun set(value: Any?) {
        (receiver as GraphInputReference)._jid = value as String?
    }
}
