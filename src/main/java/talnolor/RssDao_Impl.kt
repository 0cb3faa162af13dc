/*
 * Reads and writes the channel, item and event tables and turns their rows into RssChannel,
 * RssItem and RssEvent objects. Blocking readers run a query, copy cursor rows into objects, and
 * close the cursor in a finally block; the standalone readers also release their statement there.
 * Blocking writers wrap their statement in beginTransaction, setTransactionSuccessful and
 * endTransaction, so a change commits only if no exception is thrown first. The observe methods
 * hand a bound statement and a callable to createFlow or to the invalidation tracker's
 * createLiveData, together with the table names whose changes make the query run again. Several
 * suspend methods run the inherited RssDao body inside withTransaction, and the two fill methods
 * add rows to caller-supplied lists keyed by channel id.
 */
package talnolor

import android.database.Cursor
import android.os.CancellationSignal
import de.talnolor.data.rss.RssChannel
import de.talnolor.data.rss.RssDatabase_Impl
import de.talnolor.data.rss.RssEvent
import de.talnolor.data.rss.RssImage
import de.talnolor.data.rss.RssItem

/**
 * DAO implementation for the RSS channel, item and event tables.
 */
public class RssDao_Impl(
  public val __db: RssDatabase_Impl,
) : RssDao {
  /**
   * Converts nullable Long timestamp columns into TimeInstant values for fillEventsByChannel and
   * getEventVisitDate.
   */
  public val __timestampConverter: TypeConverters = TypeConverters()

  /**
   * insertChannel acquires a statement from this adapter, binds a channel to it, runs
   * executeInsert and releases the statement.
   */
  public val __insertAdapterOfRssChannel: ChannelInserter

  public val __insertAdapterOfRssItem: ItemInserter

  /**
   * Unlike the other adapters, this one is also given this DAO.
   */
  public val __insertAdapterOfRssEvent: RssEventInsertAdapter

  public val __deleteAdapterOfRssItem: ItemDeleter

  /**
   * Supplies the reusable statement for updateChannelImageDataByPushId, where parameter 1 is the
   * image blob and parameter 2 the push id.
   */
  public val __updateAdapterOfRssChannel: ChannelUpdater

  public val __updateAdapterOfRssItem_1: ChannelPushIdUpdate

  public val __updateAdapterOfRssEvent: ClearChannelPushIdSql

  /**
   * Supplies the reusable statement for updateChannelImageData, with the same parameter order:
   * blob first, push id second.
   */
  public val __updateAdapterOfRssItem_2: UpdateItemImageQuery

  public val __deleteAdapterOfRssChannel: ChannelDeleter

  public val __preparedStmtOfDeleteChannelsNotIn: ChannelQueryAdapter

  public val __preparedStmtOfDeleteItemsNotIn: ItemQueryAdapter

  public val __preparedStmtOfDeleteEventsOlderThan: DeleteEventSql

  public val __preparedStmtOfPurgeStaleEvents: DeleteEventsByChannelQuery

  /**
   * The adapter vals have no initializers, so Kotlin requires this block to assign every one of
   * them; each adapter is built against the same __db.
   */
  init {
    this.__insertAdapterOfRssChannel = ChannelInserter(__db)
    this.__insertAdapterOfRssItem = ItemInserter(__db)
    // __timestampConverter is already set when this runs, because property initializers and init
    // blocks run in declaration order.
    this.__insertAdapterOfRssEvent = RssEventInsertAdapter(this, __db)
    this.__deleteAdapterOfRssItem = ItemDeleter(__db)
    this.__updateAdapterOfRssChannel = ChannelUpdater(__db)
    this.__updateAdapterOfRssItem_1 = ChannelPushIdUpdate(__db)
    this.__updateAdapterOfRssEvent = ClearChannelPushIdSql(__db)
    this.__updateAdapterOfRssItem_2 = UpdateItemImageQuery(__db)
    this.__deleteAdapterOfRssChannel = ChannelDeleter(__db)
    this.__preparedStmtOfDeleteChannelsNotIn = ChannelQueryAdapter(__db)
    this.__preparedStmtOfDeleteItemsNotIn = ItemQueryAdapter(__db)
    this.__preparedStmtOfDeleteEventsOlderThan = DeleteEventSql(__db)
    this.__preparedStmtOfPurgeStaleEvents = DeleteEventsByChannelQuery(__db)
  }

  /**
   * Whatever the inherited implementation does runs as one transaction, so its changes commit
   * together or roll back together if it throws.
   */
  public override suspend fun purgeStaleEvents(): Unit = withTransaction(__db) {
    super@RssDao_Impl.purgeStaleEvents()
  }

  public override fun observeChannelsWithUnreadCounts(): DataFlow<List<RssChannel>> {
    // An item counts as unread when readDate is NULL or earlier than publishDate. For example,
    // readDate 100 and publishDate 200 counts as unread, so an item published again after it was
    // read counts once more.
    val _sql: String =
        "SELECT *, (SELECT count(id) FROM item WHERE item.channelId = channel.id AND (item.readDate IS NULL OR item.readDate < item.publishDate)) as unreadItemsCount FROM channel ORDER BY listPosition"
    val _statement: SqlQuery = SqlQuery.acquire(0, _sql)
    // The unread count reads item while the rows come from channel, so changes to either table
    // make the flow query again.
    return createFlow(__db, true, arrayOf("item", "channel"), ChannelsWithUnreadCountCallable(this, _statement))
  }

  public override suspend fun existsByPushId(pushId: String?): Boolean {
    val _sql: String = "SELECT EXISTS(SELECT * FROM channel WHERE pushId = ? LIMIT 1)"
    val _statement: SqlQuery = SqlQuery.acquire(1, _sql)
    _statement.bindString(1, pushId)
    // A new signal is made for each call and passed to execute, so this one query can be cancelled
    // through it.
    val _cancellationSignal = CancellationSignal()
    return execute(__db, false, _cancellationSignal, ExistsByPushIdCallable(this, _statement))
  }

  public override fun observeHasAnyChannel(): DataFlow<Boolean> {
    val _sql: String = "SELECT EXISTS (SELECT * FROM channel LIMIT 1)"
    val _statement: SqlQuery = SqlQuery.acquire(0, _sql)
    // Only the channel table is watched, because the query reads no other table.
    return createFlow(__db, false, arrayOf("channel"), AnyChannelExistsCallable(this, _statement))
  }

  /**
   * Adds to each list in map the events whose channelId equals that list's key. An empty map
   * returns without querying. A map with more than 999 keys goes to fetchInBatches, because 999 is
   * the classic SQLite limit on bound parameters in one statement.
   */
  public fun fillEventsByChannel(map: EventListMap<String, ArrayList<RssEvent>>) {
    val distinctKeys = map.keys
    if (distinctKeys.isEmpty()) {
      return
    }
    if (map.size > 999) {
      // The callback runs this method again on the smaller map it is given.
      fetchInBatches(map, true) { newMap ->
        fillEventsByChannel(newMap)
      }
      return
    }
    val _stringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `id`,`message`,`receivedDate`,`visitDate`,`pushId`,`channelId` FROM `event` WHERE `channelId` IN (")
    val _inputSize = distinctKeys.size
    // The placeholder count must equal _inputSize, because the loop below binds exactly that many
    // keys, starting at index 1.
    appendPlaceholders(_inputSize, _stringBuilder)
    _stringBuilder.append(")")
    val _sql = _stringBuilder.toString()
    val _statement = SqlQuery.acquire(_inputSize, _sql)
    var _argIndex = 1
    for (_item in distinctKeys) {
      _statement.bindString(_argIndex, _item)
      _argIndex++
    }
    val _cursor: Cursor = query(__db, _statement, false)
    try {
      // The grouping column is found by name, but the fields below are read by fixed positions 0
      // to 5, which match the SELECT list. If the column is missing, the method returns with
      // nothing added, and the finally block still closes the cursor.
      val _cursorIndex = getColumnIndex(_cursor, "channelId")
      if (_cursorIndex == -1) {
        return
      }
      while (_cursor.moveToNext()) {
        val _tmpKey = _cursor.getString(_cursorIndex)
        // Rows for channel ids that are not keys in map are skipped.
        val _collection = map.get(_tmpKey) ?: continue
        val _item_1: RssEvent
        val _tmpId: String
        _tmpId = _cursor.getString(0)
        val _tmpMessage: String
        _tmpMessage = _cursor.getString(1)
        val _tmp: Long?
        if (_cursor.isNull(2)) {
          _tmp = null
        } else {
          _tmp = _cursor.getLong(2)
        }
        val _tmpReceivedDate: TimeInstant
        // receivedDate is required. A NULL column, or a converter result of null, throws
        // IllegalStateException through error, which stops the whole fill after the rows already
        // added.
        val _tmpReceivedDate_1: TimeInstant? = __timestampConverter.instantFromTimestamp(_tmp)
        if (_tmpReceivedDate_1 == null) {
          error("Expected NON-NULL 'kotlinx.datetime.Instant', but it was NULL.")
        } else {
          _tmpReceivedDate = _tmpReceivedDate_1
        }
        val _tmp_1: Long?
        if (_cursor.isNull(3)) {
          _tmp_1 = null
        } else {
          _tmp_1 = _cursor.getLong(3)
        }
        val _tmpVisitDate: TimeInstant?
        _tmpVisitDate = __timestampConverter.instantFromTimestamp(_tmp_1)
        val _tmpPushId: String?
        _tmpPushId = _cursor.getString(4)
        val _tmpChannelId: String
        _tmpChannelId = _cursor.getString(5)
        _item_1 = RssEvent(_tmpId,_tmpMessage,_tmpReceivedDate,_tmpVisitDate,_tmpPushId,_tmpChannelId)
        _collection.add(_item_1)
      }
    } finally {
      _cursor.close()
    }
  }

  /**
   * Follows the same grouping, batching and skipping rules as fillEventsByChannel, but for items.
   */
  public fun fillItemsByChannel(map: EventListMap<String, ArrayList<RssItem>>) {
    val distinctKeys = map.keys
    if (distinctKeys.isEmpty()) {
      return
    }
    if (map.size > 999) {
      fetchInBatches(map, true) { newMap ->
        fillItemsByChannel(newMap)
      }
      return
    }
    val _stringBuilder = StringBuilder()
    // The eleven selected columns give the fixed indexes 0 to 10 used below. image_url,
    // image_externalUrl and image_data sit at 8, 9 and 10.
    _stringBuilder.append("SELECT `id`,`channelId`,`title`,`link`,`description`,`publishDate`,`category`,`readDate`,`image_url`,`image_externalUrl`,`image_data` FROM `item` WHERE `channelId` IN (")
    val _inputSize = distinctKeys.size
    appendPlaceholders(_inputSize, _stringBuilder)
    _stringBuilder.append(")")
    val _sql = _stringBuilder.toString()
    val _statement = SqlQuery.acquire(_inputSize, _sql)
    var _argIndex = 1
    for (_item in distinctKeys) {
      _statement.bindString(_argIndex, _item)
      _argIndex++
    }
    val _cursor: Cursor = query(__db, _statement, false)
    try {
      val _cursorIndex = getColumnIndex(_cursor, "channelId")
      if (_cursorIndex == -1) {
        return
      }
      while (_cursor.moveToNext()) {
        val _tmpKey = _cursor.getString(_cursorIndex)
        val _collection = map.get(_tmpKey) ?: continue
        val _item_1: RssItem
        val _tmpId: String
        _tmpId = _cursor.getString(0)
        val _tmpChannelId_1: String
        _tmpChannelId_1 = _cursor.getString(1)
        val _tmpTitle: String
        _tmpTitle = _cursor.getString(2)
        val _tmpLink: String
        _tmpLink = _cursor.getString(3)
        val _tmpDescription: String
        _tmpDescription = _cursor.getString(4)
        val _tmpPublishDate: Long
        _tmpPublishDate = _cursor.getLong(5)
        val _tmpCategory: String
        _tmpCategory = _cursor.getString(6)
        val _tmpReadDate: Long?
        if (_cursor.isNull(7)) {
          _tmpReadDate = null
        } else {
          _tmpReadDate = _cursor.getLong(7)
        }
        val _tmpImage: RssImage?
        if (
            _cursor.isNull(8) && _cursor.isNull(9) && _cursor.isNull(10)
        ) {
          // The image is null only when all three image columns are NULL. If any one is set, an
          // RssImage is built with the others null; for example, only image_url set gives
          // RssImage(url, null, null).
          _tmpImage = null
        } else {
          val _tmpUrl: String?
          if (_cursor.isNull(8)) {
            _tmpUrl = null
          } else {
            _tmpUrl = _cursor.getString(8)
          }
          val _tmpExternalUrl: String?
          if (_cursor.isNull(9)) {
            _tmpExternalUrl = null
          } else {
            _tmpExternalUrl = _cursor.getString(9)
          }
          val _tmpData: ByteArray?
          if (_cursor.isNull(10)) {
            _tmpData = null
          } else {
            _tmpData = _cursor.getBlob(10)
          }
          _tmpImage = RssImage(_tmpUrl,_tmpExternalUrl,_tmpData)
        }
        // The constructor order differs from the column order: the image comes before category and
        // readDate.
        _item_1 = RssItem(_tmpId,_tmpChannelId_1,_tmpTitle,_tmpLink,_tmpDescription,_tmpPublishDate,_tmpImage,_tmpCategory,_tmpReadDate)
        _collection.add(_item_1)
      }
    } finally {
      _cursor.close()
    }
  }

  /**
   * Binds the blob to parameter 1 (NULL when data is null) and pushId to parameter 2, then runs
   * the update in its own transaction. The outer finally releases the statement even if the
   * transaction throws.
   */
  public override fun updateChannelImageData(pushId: String?, data: ByteArray?) {
    __db.assertNotSuspendingTransaction()
    val _stmt = __updateAdapterOfRssItem_2.acquire()
    var _argIndex: Int = 1
    if (data == null) {
      _stmt.bindNull(_argIndex)
    } else {
      _stmt.bindBlob(_argIndex, data)
    }
    _argIndex = 2
    _stmt.bindString(_argIndex, pushId)
    try {
      __db.beginTransaction()
      try {
        _stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    } finally {
      __updateAdapterOfRssItem_2.release(_stmt)
    }
  }

  public override fun observePushChannels(): DataFlow<List<RssChannel>> {
    // LENGTH(pushId) > 0 drops empty strings as well as NULLs, so only channels with a non-empty
    // push id match.
    val _sql: String = "SELECT * FROM channel WHERE pushId IS NOT NULL AND LENGTH(pushId) > 0"
    val _statement: SqlQuery = SqlQuery.acquire(0, _sql)
    // event is watched as well as item and channel, so a change in any of the three re-runs the
    // query.
    return createFlow(__db, true, arrayOf("event", "item", "channel"), PushChannelsWithRelationsCallable(this, _statement))
  }

  public override suspend fun findChannel(pushId: String?): RssChannel? = withTransaction(__db) {
    super@RssDao_Impl.findChannel(pushId)
  }

  public override fun insertItems(vararg items: RssItem) {
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      // All items go to the adapter inside one transaction, so if it throws partway, none of them
      // commit.
      __insertAdapterOfRssItem.insert(items)
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  public override suspend fun findEventByChannel(channelId: String?, visitDate: Long): RssEvent? = withTransaction(__db) {
    super@RssDao_Impl.findEventByChannel(channelId, visitDate)
  }

  public override fun observePushChannelsFlow(): InvalidationLiveData<List<RssChannel>> {
    val _sql: String = "SELECT * FROM channel WHERE pushId IS NOT NULL AND LENGTH(pushId) > 0"
    val _statement: SqlQuery = SqlQuery.acquire(0, _sql)
    // This is the LiveData form of the push-channel query; it watches item and channel but not
    // event.
    return __db.invalidationTracker.createLiveData(arrayOf("item", "channel"), true, PushChannelsLiveDataCallable(this, _statement))
  }

  /**
   * Returns null both when no channel has this push id and when the matching row's id column is
   * NULL.
   */
  public override fun findChannelIdByPushId(pushId: String?): String? {
    val _sql: String = "SELECT id FROM channel WHERE pushId = ? LIMIT 1"
    val _statement: SqlQuery = SqlQuery.acquire(1, _sql)
    _statement.bindString(1, pushId)
    // The statement is built and bound before this check, so the finally block still has a
    // statement to release.
    __db.assertNotSuspendingTransaction()
    val _cursor: Cursor = query(__db, _statement, false)
    try {
      val _result: String?
      if (_cursor.moveToFirst()) {
        val _tmp: String?
        if (_cursor.isNull(0)) {
          _tmp = null
        } else {
          _tmp = _cursor.getString(0)
        }
        _result = _tmp
      } else {
        _result = null
      }
      return _result
    } finally {
      _cursor.close()
      // Releasing the statement here, after the cursor closes, lets it be reused once this result
      // is read.
      _statement.release()
    }
  }

  public override suspend fun insertEvents(vararg events: RssEvent): Unit = withTransaction(__db) {
    super@RssDao_Impl.insertEvents(*events)
  }

  public override fun getAllChannels(): ArrayList<RssChannel> {
    val _sql: String = "SELECT * FROM channel ORDER BY listPosition"
    val _statement: SqlQuery = SqlQuery.acquire(0, _sql)
    __db.assertNotSuspendingTransaction()
    val _cursor: Cursor = query(__db, _statement, false)
    try {
      // Every column index is looked up by name once, before the loop. A missing column throws
      // before any row is read.
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
      val _columnIndexOfName: Int = getColumnIndexOrThrow(_cursor, "name")
      val _columnIndexOfUrl: Int = getColumnIndexOrThrow(_cursor, "url")
      val _columnIndexOfLink: Int = getColumnIndexOrThrow(_cursor, "link")
      val _columnIndexOfSubscribable: Int = getColumnIndexOrThrow(_cursor, "subscribable")
      val _columnIndexOfAutomaticDisplay: Int = getColumnIndexOrThrow(_cursor,
          "automaticDisplay")
      val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_cursor, "description")
      val _columnIndexOfPublishDate: Int = getColumnIndexOrThrow(_cursor, "publishDate")
      val _columnIndexOfListPosition: Int = getColumnIndexOrThrow(_cursor, "listPosition")
      val _columnIndexOfPushId: Int = getColumnIndexOrThrow(_cursor, "pushId")
      val _columnIndexOfHasSubscribed: Int = getColumnIndexOrThrow(_cursor, "hasSubscribed")
      val _columnIndexOfImageUrl: Int = getColumnIndexOrThrow(_cursor, "image_url")
      val _columnIndexOfImageExternalUrl: Int = getColumnIndexOrThrow(_cursor, "image_externalUrl")
      val _columnIndexOfImageData: Int = getColumnIndexOrThrow(_cursor, "image_data")
      // The list is sized from the cursor's row count; an empty table gives an empty list, not
      // null.
      val _result: ArrayList<RssChannel> = ArrayList<RssChannel>(_cursor.count)
      while (_cursor.moveToNext()) {
        val _item: RssChannel
        val _tmpId: String
        _tmpId = _cursor.getString(_columnIndexOfId)
        val _tmpName: String
        _tmpName = _cursor.getString(_columnIndexOfName)
        val _tmpUrl: String
        _tmpUrl = _cursor.getString(_columnIndexOfUrl)
        val _tmpLink: String?
        if (_cursor.isNull(_columnIndexOfLink)) {
          _tmpLink = null
        } else {
          _tmpLink = _cursor.getString(_columnIndexOfLink)
        }
        val _tmpSubscribable: Boolean
        // Booleans are stored as integers, and any non-zero value reads as true; for example, 2
        // becomes true.
        _tmpSubscribable = _cursor.getInt(_columnIndexOfSubscribable) != 0
        val _tmpAutomaticDisplay: Boolean
        _tmpAutomaticDisplay = _cursor.getInt(_columnIndexOfAutomaticDisplay) != 0
        val _tmpDescription: String?
        if (_cursor.isNull(_columnIndexOfDescription)) {
          _tmpDescription = null
        } else {
          _tmpDescription = _cursor.getString(_columnIndexOfDescription)
        }
        val _tmpPublishDate: Long
        _tmpPublishDate = _cursor.getLong(_columnIndexOfPublishDate)
        val _tmpListPosition: Int
        _tmpListPosition = _cursor.getInt(_columnIndexOfListPosition)
        val _tmpPushId: String?
        _tmpPushId = _cursor.getString(_columnIndexOfPushId)
        val _tmpHasSubscribed: Boolean
        _tmpHasSubscribed = _cursor.getInt(_columnIndexOfHasSubscribed) != 0
        val _tmpImage: RssImage?
        if (
            _cursor.isNull(_columnIndexOfImageUrl) && _cursor.isNull(_columnIndexOfImageExternalUrl) &&
            _cursor.isNull(_columnIndexOfImageData)
        ) {
          _tmpImage = null
        } else {
          val _tmpUrl_1: String?
          if (_cursor.isNull(_columnIndexOfImageUrl)) {
            _tmpUrl_1 = null
          } else {
            _tmpUrl_1 = _cursor.getString(_columnIndexOfImageUrl)
          }
          val _tmpExternalUrl: String?
          if (_cursor.isNull(_columnIndexOfImageExternalUrl)) {
            _tmpExternalUrl = null
          } else {
            _tmpExternalUrl = _cursor.getString(_columnIndexOfImageExternalUrl)
          }
          val _tmpData: ByteArray?
          if (_cursor.isNull(_columnIndexOfImageData)) {
            _tmpData = null
          } else {
            _tmpData = _cursor.getBlob(_columnIndexOfImageData)
          }
          _tmpImage = RssImage(_tmpUrl_1,_tmpExternalUrl,_tmpData)
        }
        // The image goes before pushId and hasSubscribed in the constructor, which differs from
        // the column lookup order above.
        _item = RssChannel(_tmpId,_tmpName,_tmpUrl,_tmpLink,_tmpSubscribable,_tmpAutomaticDisplay,_tmpDescription,_tmpPublishDate,_tmpListPosition,_tmpImage,_tmpPushId,_tmpHasSubscribed)
        _result.add(_item)
      }
      return _result
    } finally {
      _cursor.close()
      _statement.release()
    }
  }

  public override fun observeChannelById(id: String): DataFlow<RssChannel?> {
    val _sql: String = "SELECT * FROM channel WHERE id = ? LIMIT 1"
    val _statement: SqlQuery = SqlQuery.acquire(1, _sql)
    _statement.bindString(1, id)
    return createFlow(__db, true, arrayOf("item", "channel"), ChannelByIdFlowCallable(this, _statement))
  }

  public override fun observeNextUnreadItem(): InvalidationLiveData<RssItem?> {
    // The item's channel must have automaticDisplay = 1, and the same unread rule as the unread
    // count applies. With no ORDER BY, SQLite decides which matching item comes first.
    val _sql: String = "SELECT item.* FROM item INNER JOIN channel ON channel.id = item.channelId WHERE automaticDisplay = 1 AND (item.readDate IS NULL OR item.readDate < item.publishDate) LIMIT 1"
    val _statement: SqlQuery = SqlQuery.acquire(0, _sql)
    return __db.invalidationTracker.createLiveData(arrayOf("item", "channel"), false, NextUnreadItemCallable(this, _statement))
  }

  public override fun getEventVisitDate(id: String): TimeInstant? {
    val _sql: String = "SELECT visitDate FROM event WHERE id = ? LIMIT 1"
    val _statement: SqlQuery = SqlQuery.acquire(1, _sql)
    _statement.bindString(1, id)
    __db.assertNotSuspendingTransaction()
    val _cursor: Cursor = query(__db, _statement, false)
    try {
      val _result: TimeInstant?
      if (_cursor.moveToFirst()) {
        val _tmp: Long?
        if (_cursor.isNull(0)) {
          _tmp = null
        } else {
          _tmp = _cursor.getLong(0)
        }
        // A NULL visitDate passes null to the converter. A missing event skips the converter and
        // gives null directly.
        _result = __timestampConverter.instantFromTimestamp(_tmp)
      } else {
        _result = null
      }
      return _result
    } finally {
      _cursor.close()
      _statement.release()
    }
  }

  public override suspend fun getAllEvents(): List<RssEvent> = withTransaction(__db) {
    super@RssDao_Impl.getAllEvents()
  }

  public override suspend fun updateChannelPushId(channelId: String?, pushId: String?): Unit = withTransaction(__db) {
    super@RssDao_Impl.updateChannelPushId(channelId,pushId)
  }

  public override fun insertChannel(channel: RssChannel): Long {
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      val _stmt = __insertAdapterOfRssChannel.acquire()
      // The statement is released in this inner finally, before the transaction is marked
      // successful or ended. The insert result becomes the return value only if the commit path is
      // reached.
      val _result: Long = try {
        __insertAdapterOfRssChannel.bind(_stmt, channel)
        _stmt.executeInsert()
      } finally {
        __insertAdapterOfRssChannel.release(_stmt)
      }
      __db.setTransactionSuccessful()
      return _result
    } finally {
      __db.endTransaction()
    }
  }

  /**
   * Follows the same binding order and transaction steps as updateChannelImageData, but uses
   * __updateAdapterOfRssChannel's statement.
   */
  public override fun updateChannelImageDataByPushId(pushId: String?, data: ByteArray?) {
    __db.assertNotSuspendingTransaction()
    val _stmt = __updateAdapterOfRssChannel.acquire()
    var _argIndex: Int = 1
    if (data == null) {
      _stmt.bindNull(_argIndex)
    } else {
      _stmt.bindBlob(_argIndex, data)
    }
    _argIndex = 2
    _stmt.bindString(_argIndex, pushId)
    try {
      __db.beginTransaction()
      try {
        _stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    } finally {
      __updateAdapterOfRssChannel.release(_stmt)
    }
  }

  public override suspend fun deleteChannelById(id: String): Unit = withTransaction(__db) {
    super@RssDao_Impl.deleteChannelById(id)
  }

  public override suspend fun findChannelByIdSuspend(id: String): RssChannel? {
    val _sql: String = "SELECT * FROM channel WHERE id = ? LIMIT 1"
    val _statement: SqlQuery = SqlQuery.acquire(1, _sql)
    _statement.bindString(1, id)
    val _cancellationSignal = CancellationSignal()
    // Runs the query once through execute, while observeChannelById keeps re-running the same SQL
    // on table changes.
    return execute(__db, true, _cancellationSignal, ChannelByIdCallable(this, _statement))
  }

  public override suspend fun getPushChannels(): List<RssChannel> {
    val _sql: String = "SELECT * FROM channel WHERE pushId IS NOT NULL AND LENGTH(pushId) > 0"
    val _statement: SqlQuery = SqlQuery.acquire(0, _sql)
    val _cancellationSignal = CancellationSignal()
    return execute(__db, true, _cancellationSignal, PushChannelsCallable(this, _statement))
  }

  /**
   * The SQL text depends on how many ids there are, so it is compiled fresh on every call. For
   * example, ids [a, b] give "NOT IN (?,?)", with a bound at 1 and b at 2, and every channel
   * except a and b is deleted.
   */
  public override fun deleteChannelsNotIn(ids: ArrayList<String>) {
    __db.assertNotSuspendingTransaction()
    val _stringBuilder = StringBuilder()
    _stringBuilder.append("DELETE FROM channel WHERE id NOT IN (")
    val _inputSize = ids.size
    appendPlaceholders(_inputSize, _stringBuilder)
    _stringBuilder.append(")")
    val _sql = _stringBuilder.toString()
    val _stmt = __db.compileStatement(_sql)
    var _argIndex = 1
    for (_item in ids) {
      _stmt.bindString(_argIndex, _item)
      _argIndex++
    }
    __db.beginTransaction()
    try {
      _stmt.executeUpdateDelete()
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  public override fun deleteItems(vararg items: RssItem) {
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      // handleMultiple deletes all the given items inside one transaction, so a failure partway
      // commits none of them.
      __deleteAdapterOfRssItem.handleMultiple(items)
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  public override fun observeItemById(id: String): DataFlow<RssItem?> {
    val _sql: String = "SELECT * FROM item WHERE id = ? LIMIT 1"
    val _statement: SqlQuery = SqlQuery.acquire(1, _sql)
    _statement.bindString(1, id)
    // Only the item table is watched, so changes to channels do not re-emit this flow.
    return createFlow(__db, false, arrayOf("item"), ItemByIdCallable(this, _statement))
  }

  public override fun hasUnvisitedEvents(): Boolean {
    // EXISTS returns a single row holding 0 or 1. The false branch below is used only if no row
    // comes back.
    val _sql: String = "SELECT EXISTS(SELECT * FROM event WHERE visitDate IS NULL LIMIT 1)"
    val _statement: SqlQuery = SqlQuery.acquire(0, _sql)
    __db.assertNotSuspendingTransaction()
    val _cursor: Cursor = query(__db, _statement, false)
    try {
      val _result: Boolean
      if (_cursor.moveToFirst()) {
        val _tmp: Int
        _tmp = _cursor.getInt(0)
        _result = _tmp != 0
      } else {
        _result = false
      }
      return _result
    } finally {
      _cursor.close()
      _statement.release()
    }
  }

  public override fun hasPushChannels(): Boolean {
    // Uses the same non-empty pushId filter as observePushChannels and getPushChannels.
    val _sql: String = "SELECT EXISTS (SELECT * FROM channel WHERE pushId IS NOT NULL AND LENGTH(pushId) > 0 LIMIT 1)"
    val _statement: SqlQuery = SqlQuery.acquire(0, _sql)
    __db.assertNotSuspendingTransaction()
    val _cursor: Cursor = query(__db, _statement, false)
    try {
      val _result: Boolean
      if (_cursor.moveToFirst()) {
        val _tmp: Int
        _tmp = _cursor.getInt(0)
        _result = _tmp != 0
      } else {
        _result = false
      }
      return _result
    } finally {
      _cursor.close()
      _statement.release()
    }
  }

  public override suspend fun deleteEventsOlderThan(pushId: String?, beforeTimestamp: Long): Unit = withTransaction(__db) {
    super@RssDao_Impl.deleteEventsOlderThan(pushId, beforeTimestamp)
  }

  public override fun deleteItemsNotIn(ids: ArrayList<String>) {
    __db.assertNotSuspendingTransaction()
    val _stringBuilder = StringBuilder()
    // This filters on channelId, not on the item's own id: it keeps only items whose channel is in
    // ids. For example, ids [c1] deletes every item belonging to c2.
    _stringBuilder.append("DELETE FROM item WHERE channelId NOT IN (")
    val _inputSize = ids.size
    appendPlaceholders(_inputSize, _stringBuilder)
    _stringBuilder.append(")")
    val _sql = _stringBuilder.toString()
    val _stmt = __db.compileStatement(_sql)
    var _argIndex = 1
    for (_item in ids) {
      _stmt.bindString(_argIndex, _item)
      _argIndex++
    }
    __db.beginTransaction()
    try {
      _stmt.executeUpdateDelete()
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

}
