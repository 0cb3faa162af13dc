package talnolor

import de.talnolor.app.dataflow.objectcache.KeyValuePair

/**
 * The object cache's store: a JSON value per key (the KeyValuePair table of KeyValueDatabase).
 */
interface KeyValueDao {
    suspend fun insert(entry: KeyValuePair)

    suspend fun delete(key: String)

    suspend fun getValue(key: String): String?
}
