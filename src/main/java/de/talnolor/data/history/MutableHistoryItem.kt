/*
 * Key and data are fixed at construction. The favourite flag and MRU timestamp start as false and
 * 0, and their setters return the same item so calls can be chained.
 */
package de.talnolor.data.history

open class MutableHistoryItem<T>(private val key: String, private val data: T) : HistoryItem<T> {

    private var mruTimestamp = 0L
    private var favorite: Boolean = false

    override fun getData(): T {
        return data
    }

    override fun getKey(): String {
        return key
    }

    override fun getMruTimestamp(): Long {
        return mruTimestamp
    }

    override fun isFavorite(): Boolean {
        return favorite
    }

    fun setFavorite(favorite: Boolean) = this.also { it.favorite = favorite }

    fun setMruTimestamp(mruTimestamp: Long) = this.also { it.mruTimestamp = mruTimestamp }

}
