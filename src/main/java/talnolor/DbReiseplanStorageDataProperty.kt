/*
 * Exposes the _dbReiseplanStorageData field of a ReiseplanStorageOwner as a mutable property
 * reference. get reads the field from the bound receiver, and set casts the value to
 * ReiseplanStorageData? and writes it back.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class DbReiseplanStorageDataProperty(receiver: ReiseplanStorageOwner) : MutablePropertyReference0Impl(
    receiver,
    ReiseplanStorageOwner::class.java,
    "_dbReiseplanStorageData",
    "get_dbReiseplanStorageData()Lde/talnolor/hci/model/HCIDBReiseplanStorageData;",
    0
) {
    override fun get(): Any? {
        return (this.receiver as ReiseplanStorageOwner)._dbReiseplanStorageData
    }

    override fun set(value: Any?) {
        (this.receiver as ReiseplanStorageOwner)._dbReiseplanStorageData =
            value as ReiseplanStorageData?
    }
}
