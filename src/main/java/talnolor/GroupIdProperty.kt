/*
 * A mutable property reference bound to one RequestOptions receiver; get and set read and write
 * that receiver's _groupID, which must be a String or null.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class GroupIdProperty(options: RequestOptions) : MutablePropertyReference0Impl(options, RequestOptions::class.java, "_groupID", "get_groupID()Ljava/lang/String;", 0) {
    override fun get(): Any? = (receiver as RequestOptions)._groupID

    override fun set(value: Any?) {
        (receiver as RequestOptions)._groupID = value as String?
    }
}
