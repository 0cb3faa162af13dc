package talnolor

import android.content.Context

/**
 * Loads map data for base objects and derives a cache key for each of them.
 */
interface MapDataCacher<BaseObjectType, MapDataType> {

  suspend fun loadMapData(base: BaseObjectType, context: Context): MapDataType

  /**
   * The returned key alone decides CacheEntry equality, so different bases with equal keys share
   * one cache slot.
   */
  fun getKey(base: BaseObjectType): Any

  /**
   * Wrapper around a base object whose `equals` and `hashCode` depend only on its key.
   */
  class CacheEntry<BaseObjectType>(
    val value: BaseObjectType,
    val key: Any,
  ) {

    override fun equals(other: Any?): Boolean {
      if (this === other) return true // Fast path for same reference.
      // The exact class is compared, so a subclass instance never equals a CacheEntry.
      if (other?.javaClass != this.javaClass) return false
      // Compare the cached 'key' field, which is determined by the provided getKey() method.
      return this.key == (other as CacheEntry<*>).key
    }

    override fun hashCode(): Int {
      return this.key.hashCode()
    }
  }

  fun BaseObjectType.createEntry(): CacheEntry<BaseObjectType> {
    // The key is computed once here. Later changes to the base object do not move the entry.
    return CacheEntry(this, getKey(this))
  }
}
