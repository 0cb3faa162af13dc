/*
 * Mutable property reference to a UserIdStore's _userId, read and written as a nullable String via
 * the bound receiver.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class UserIdReference(owner: UserIdStore) :
    MutablePropertyReference0Impl(owner, UserIdStore::class.java, "_userId", "get_userId()Ljava/lang/String;", 0) {
    override fun get(): Any? = (receiver as UserIdStore)._userId

    override fun set(value: Any?) {
        (receiver as UserIdStore)._userId = value as String?
    }
}
