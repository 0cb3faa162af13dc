/*
 * Holds a connection request; setBaimEnabled writes its baim query parameter, true as
 * completeBarrierfree and false as notBarrierfree.
 */
package de.talnolor.data

import talnolor.ConnectionRequest2

interface BarrierfreeRequestHolder {
    var reqParams: ConnectionRequest2

    val baimCtxRecon: String?

    fun setBaimEnabled(enable: Boolean) {
        BarrierfreeHelper.applyBarrierfree(this, enable)
    }

    object BarrierfreeHelper {
        @JvmStatic
        fun applyBarrierfree(instance: BarrierfreeRequestHolder, barrierfree: Boolean) {
            val baimValue = if (barrierfree) "completeBarrierfree" else "notBarrierfree"
            // The new request goes through the reqParams setter, so the holder's property holds
            // it.
            instance.reqParams = instance.reqParams.withParams(instance.reqParams.queryParams + ("baim" to baimValue))
        }
    }
}
