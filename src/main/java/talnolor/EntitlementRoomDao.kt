/*
 * Reads and writes ticketing entitlements, their metadata and their content through the
 * EntitlementsDatabase_Impl passed in. Most operations hand the database and a callable object
 * built with this DAO to an n62 or cta helper. The adapters and prepared statements are created
 * once per instance and kept in fields. The class also holds the relationship loader that fills a
 * map of entitlement IDs with content rows, and the string converters for the enum columns.
 */
package talnolor

import android.database.Cursor
import android.os.CancellationSignal
import de.talnolor.data.ticketing.Entitlement
import de.talnolor.data.ticketing.EntitlementContent
import de.talnolor.data.ticketing.EntitlementMeta
import de.talnolor.data.ticketing.EntitlementsDatabase_Impl

/**
 * Room-backed implementation of [EntitlementDao].
 */
@Suppress(
    "SpellCheckingInspection", "NAME_SHADOWING", "Reformat", "CascadeIf", "RemoveRedundantQualifierName",
    "RedundantVisibilityModifier", "RemoveExplicitTypeArguments", "PrivatePropertyName", 
    "RemoveRedundantBackticks", "ObjectPropertyName", "RemoveEmptySecondaryConstructorBody", 
    "UNNECESSARY_NOT_NULL_ASSERTION", "ClassName", "ConvertToStringTemplate", "UnusedPrivateProperty", 
    "UnnecessaryVariable", "RemoveEmptyParenthesesFromLambdaCall", 
)
class EntitlementRoomDao(
  database: EntitlementsDatabase_Impl,
) : EntitlementDao {
  val __entitlementsTypeConverter: EntitlementsTypeConverter = EntitlementsTypeConverter()

  val __db: EntitlementsDatabase_Impl = database

  /**
   * Unlike the other adapters, this one is built with the DAO itself as well as the database.
   */
  val __insertAdapterOfEntitlement: EntitlementInsertAdapter = EntitlementInsertAdapter(this, database)

  val __insertAdapterOfEntitlementMeta: EntitlementMetaInsertAdapter = EntitlementMetaInsertAdapter(database)

  val __insertAdapterOfEntitlementContent: EntitlementContentInsertAdapter = EntitlementContentInsertAdapter(database)

  val __updateAdapterOfEntitlementMeta: EntitlementMetaUpdateAdapter = EntitlementMetaUpdateAdapter(database)

  val __preparedStmtOfEntitlementMetaDeleteQuery: DeleteEntitlementMetaQuery = DeleteEntitlementMetaQuery(database)

  val __preparedStmtOfEntitlementContentDeleteQuery: EntitlementContentDeleteQuery = EntitlementContentDeleteQuery(database)

  val __preparedStmtOfEntitlementStatusUpdateQuery: EntitlementStatusUpdateQuery = EntitlementStatusUpdateQuery(database)

  @Suppress("UNCHECKED_CAST", "LocalVariableName")
  override suspend fun addMetadata(meta: EntitlementMeta): Long = n62.c(__db, AddMetadataCallable(this@EntitlementRoomDao, meta))

  @Suppress("UNCHECKED_CAST", "LocalVariableName")
  override suspend fun submitIds(ids: ArrayList<String>): List<EntitlementContent> = n62.c(__db, EntitlementContentDeleter(this@EntitlementRoomDao, ids))

  @Suppress("LocalVariableName")
  override suspend fun prepareSubmission(): List<Entitlement> = n62.c(__db, PrepareSubmissionCallable(this@EntitlementRoomDao))

  @Suppress("UNCHECKED_CAST", "LocalVariableName")
  override suspend fun updateEntitlement(id: String, state: LoadState) {
    n62.c(__db, UpdateEntitlementCallable(this@EntitlementRoomDao,
        state, id))
  }

  @Suppress("UNCHECKED_CAST")
  override fun observeEntitlements(): cya<List<EntitlementMeta>> {
    // Rows come back ordered by sortingIndex, and the statement takes no arguments, hence the
    // count 0.
    val _sql: String = "SELECT * FROM entitlementMeta ORDER BY sortingIndex"
    val _statement: eta = eta.e(0, _sql)
    // The table list names only entitlementMeta, the one table this query reads.
    return n62.a(__db, false, arrayOf("entitlementMeta"),
        ObserveEntitlementsCallable(this, _statement))
  }

  @Suppress("LocalVariableName")
  override suspend fun findEntitlement(entitlementId: String): Entitlement? = n62.c(__db, FindEntitlementCallable(this@EntitlementRoomDao, entitlementId))

  @Suppress("UNCHECKED_CAST", "LocalVariableName")
  override suspend fun insertContent(item: EntitlementContent) {
    n62.c(__db, InsertContentCallable(this@EntitlementRoomDao,
        item))
  }

  /**
   * findById, replaceAll and saveEntitlement go through cta.a instead of n62.c, still with the
   * database and a callable holding this DAO.
   */
  @Suppress("DEPRECATION")
  override suspend fun findById(entitlementId: String): EntitlementMeta? = cta.a(__db, FindByIdCallable(this@EntitlementRoomDao, entitlementId))

  @Suppress("DEPRECATION")
  override suspend fun replaceAll(entitlements: List<EntitlementMeta>) = cta.a(__db, ReplaceAllCallable(0, this@EntitlementRoomDao, entitlements))

  @Suppress("DEPRECATION")
  override suspend fun saveEntitlement(entitlement: Entitlement) = cta.a(__db, SaveEntitlementCallable(this@EntitlementRoomDao,
        entitlement))

  @Suppress("UNCHECKED_CAST", "LocalVariableName")
  override suspend fun deleteById(entitlementId: String) = n62.c(__db, DeleteByIdCallable(this@EntitlementRoomDao,
        entitlementId))

  override suspend fun markSubmitted(entitlementIds: List<String>): Int = n62.c(__db, MarkSubmittedCallable(this@EntitlementRoomDao,
        entitlementIds))

  @Suppress("UNCHECKED_CAST", "LocalVariableName")
  override suspend fun getContentById(entitlementId: String): EntitlementContent? {
    // Unlike observeEntitlements, this query is handed to n62.d with true and a cancellation
    // signal.
    val _sql: String = "SELECT * FROM entitlementContent WHERE entitlementId = ?"
    val _statement: eta = eta.e(1, _sql)
    // Binds entitlementId to the single ? at index 1, which matches the argument count of 1 given
    // above.
    _statement.x(1, entitlementId)
    // A new signal is made on each call and passed to n62.d together with the statement and the
    // callable.
    val _cancellationSignal: CancellationSignal = CancellationSignal()
    return n62.d(__db, true, _cancellationSignal, GetContentByIdCallable(this@EntitlementRoomDao,
        _statement))
  }

  @Suppress("UNCHECKED_CAST", "LocalVariableName")
  override suspend fun addMetadataOnly(entitlementId: String) = n62.c(__db, AddMetadataOnlyCallable(this@EntitlementRoomDao,
        entitlementId))

  /**
   * Fills _map in place. Each key that has a row in entitlementContent gets its value replaced by
   * an EntitlementContent built from that row, and keys without a row keep whatever value they
   * had.
   */
  fun __fetchRelationshipentitlementContentAscomDeTalnolorDataTicketingEntitlementContent(_map: ps<String, EntitlementContent>) {
    // An empty map needs no query and is left unchanged.
    if (_map.keys.isEmpty()) {
      return
    }
    // Large key sets are loaded in chunks
    if (_map.size > 999) {
      // The cut-off is strict: 999 keys still use the single query below, while 1000 go to ux1.a
      // with a LoadContentsChunked that holds this DAO.
      ux1.a(_map, false, LoadContentsChunked(this))
      return
    }
    val _stringBuilder: java.lang.StringBuilder = java.lang.StringBuilder()
    _stringBuilder.append("SELECT `entitlementId`,`value` FROM `entitlementContent` WHERE `entitlementId` IN (")
    val _inputSize: Int = _map.size
    sxb.a(_inputSize, _stringBuilder)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    // There is one bound argument per key. For example, three keys give an argument count of 3,
    // with bindings at indexes 1, 2 and 3 in key iteration order.
    val _argCount: Int = 0 + _inputSize
    val _stmt: eta = eta.e(_argCount, _sql)
    var _argIndex: Int = 1
    for (_item: String in _map.keys) {
      _stmt.x(_argIndex, _item)
      _argIndex++
    }
    val _cursor: Cursor = ia2.b(__db, _stmt, false)
    try {
      val _itemKeyIndex: Int = p92.a(_cursor, "entitlementId")
      // A -1 column index ends the method early, and the finally block still closes the cursor.
      if (_itemKeyIndex == -1) {
        return
      }
      // Fixed indexes 0 and 1 follow the column order of the SELECT above, entitlementId and then
      // value.
      val _cursorIndexOfEntitlementId: Int = 0
      val _cursorIndexOfValue: Int = 1
      while (_cursor.moveToNext()) {
        val _tmpKey: String = _cursor.getString(_itemKeyIndex)
        // Rows whose key is not in the map are skipped.
        if (_map.containsKey(_tmpKey)) {
          val _item_1: EntitlementContent
          val _tmpEntitlementId: String
          _tmpEntitlementId = _cursor.getString(_cursorIndexOfEntitlementId)
          val _tmpValue: String
          _tmpValue = _cursor.getString(_cursorIndexOfValue)
          _item_1 = EntitlementContent(_tmpEntitlementId,_tmpValue)
          // If two rows share a key, the later row wins.
          _map[_tmpKey] = _item_1
        }
      }
    } finally {
      _cursor.close()
    }
  }

  /**
   * Matching is exact and case-sensitive. "TAXI" maps to TAXI, while "taxi" or any unlisted value
   * throws IllegalArgumentException.
   */
  fun ___EntitlementBookeeType_stringToEntitlementBookeeType(__value: String): EntitlementBookeeType {
    val __result: EntitlementBookeeType = when (__value) {
      "TICKET" -> EntitlementBookeeType.TICKET
      "SCOOTER" -> EntitlementBookeeType.SCOOTER
      "SUBSCRIPTION" -> EntitlementBookeeType.SUBSCRIPTION
      "CAR" -> EntitlementBookeeType.CAR
      "BIKE" -> EntitlementBookeeType.BIKE
      "TAXI" -> EntitlementBookeeType.TAXI
      "MOPED" -> EntitlementBookeeType.MOPED
      "UNKNOWN" -> EntitlementBookeeType.UNKNOWN
      else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: $__value")
    }
    return __result
  }

  /**
   * The when covers all three LoadState values, so every state maps to its own name and no
   * fallback branch is needed.
   */
  fun ___LoadState_loadStateToString(__value: LoadState): String {
    val __result: String = when (__value) {
      LoadState.LOADING -> "LOADING"
      LoadState.LOADED -> "LOADED"
      LoadState.FAILED -> "FAILED"
    }
    return __result
  }

  /**
   * The same rule holds as for the bookee converter: only the four listed spellings map, and
   * anything else throws IllegalArgumentException.
   */
  fun ___EntitlementStatus_stringToEntitlementStatus(__value: String):
      EntitlementStatus {
    val __result: EntitlementStatus = when (__value) {
      "CANCELLED" -> EntitlementStatus.CANCELLED
      "EXPIRED" -> EntitlementStatus.EXPIRED
      "VALID" -> EntitlementStatus.VALID
      "ACTIVE" -> EntitlementStatus.ACTIVE
      else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: $__value")
    }
    return __result
  }
}
