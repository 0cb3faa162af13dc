/*
 * Persists push channels in the SQLite table channels and reads them back, and separately keeps
 * one JSON-encoded channel per user in a key-value map. Writes go through fillContentValues, which
 * flattens a channel into one row: subscription types become comma-joined enum names, and options
 * become URL-encoded JSON joined by &. readChannel reverses that format while queryChannels walks
 * a cursor. Every database call goes through openDatabase, which creates a shared helper on first
 * use. The public database methods are synchronized on the object, so reads and writes through
 * them run one at a time.
 */
package talnolor

import android.annotation.SuppressLint
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import de.talnolor.utils.DatabaseUtils
import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import java.net.URLEncoder
import java.util.Locale
import kotlinx.serialization.json.Json

object ChannelStorage {
    private const val DATABASE_NAME = "push.db"
    private const val DATABASE_VERSION = 1
    private const val TABLE_NAME_CHANNELS = "channels"
    private const val COLUMN_ID = "id"
    private const val COLUMN_NAME = "name"
    private const val COLUMN_ADDRESS = "address"
    private const val COLUMN_ACTIVE = "active"
    private const val COLUMN_TYPE = "type"
    private const val COLUMN_SUBSCRIPTION_TYPES = "subscription_types"
    private const val COLUMN_LANGUAGE = "language"
    private const val COLUMN_OPTIONS = "options"
    /**
     * Name of the key-value map used by the per-user methods, not a database table.
     */
    private const val PUSH_CHANNEL_STORE_NAME = "PushChannelStorage"

    @JvmStatic
    @Synchronized
    fun saveChannel(context: Context, channel: Channel) {
        openDatabase(context).use { database ->
            val values = ContentValues()
            fillContentValues(values, channel)

            // CONFLICT_REPLACE makes saving an existing channel overwrite its row instead of
            // failing.
            database.insertWithOnConflict(
                TABLE_NAME_CHANNELS,
                null,
                values,
                SQLiteDatabase.CONFLICT_REPLACE,
            )
        }
    }

    /**
     * Makes the table match the list: rows whose id is absent are deleted first, then each channel
     * is inserted or replaced.
     */
    @JvmStatic
    @Synchronized
    fun saveChannels(context: Context, channels: List<Channel>) {
        openDatabase(context).use { database ->
            deleteChannelsNotIn(database, channels)
            // One ContentValues serves every row of the loop.
            val values = ContentValues()

            for (channel in channels) {
                fillContentValues(values, channel)

                database.insertWithOnConflict(
                    TABLE_NAME_CHANNELS,
                    null,
                    values,
                    SQLiteDatabase.CONFLICT_REPLACE,
                )
            }
        }
    }

    private fun deleteChannelsNotIn(database: SQLiteDatabase, channels: List<Channel>) {
        var channelIdSelection = ""
        for (channel in channels) {
            if (channelIdSelection.isNotEmpty()) {
                channelIdSelection += ","
            }
            // Single quotes are doubled so each id is a valid SQL string literal, e.g. ab'c
            // becomes 'ab''c'.
            channelIdSelection += "'${channel.id.replace("'", "''")}'"
        }

        database.execSQL(String.format(
            Locale.US,
            "DELETE FROM %1\$s WHERE %2\$s NOT IN (%3\$s)",
            TABLE_NAME_CHANNELS,
            COLUMN_ID,
            channelIdSelection,
        ))
    }

    @SuppressLint("Range")
    private fun readChannel(cursor: Cursor): Channel {
        val id = cursor.getString(cursor.getColumnIndex(COLUMN_ID))
        val name = cursor.getString(cursor.getColumnIndex(COLUMN_NAME))
        val address = cursor.getString(cursor.getColumnIndex(COLUMN_ADDRESS))
        // true is the fallback passed to DatabaseUtils for this flag.
        val active = DatabaseUtils.getBooleanOrFallback(cursor, COLUMN_ACTIVE, true)

        // valueOf throws if the stored name matches no Channel.Kind constant.
        val accountType = Channel.Kind.valueOf(cursor.getString(cursor.getColumnIndex(COLUMN_TYPE)))

        val subscribedTopic = DatabaseUtils.getStringOrFallback(
            cursor,
            COLUMN_SUBSCRIPTION_TYPES,
            "",
        )

        val subscriptionTypes = mutableListOf<Channel.Type>()

        // Guards the empty case: splitting an empty string yields one empty element, which valueOf
        // would reject.
        if (subscribedTopic.isNotEmpty()) {
            for (topic in subscribedTopic.split(",")) {
                subscriptionTypes += Channel.Type.valueOf(topic)
            }
        }

        val language = DatabaseUtils.getStringOrFallback(
            cursor,
            COLUMN_LANGUAGE,
            null,
        )

        val serializedOptions = DatabaseUtils.getStringOrFallback(
            cursor,
            COLUMN_OPTIONS,
            "",
        )

        val options = mutableListOf<Channel.Item>()

        if (serializedOptions.isNotEmpty()) {
            // Splitting on & is sound because URL encoding turned any & inside the JSON into %26.
            for (serializedOption in serializedOptions.split("&")) {
                // each option is stored URL-encoded, see fillContentValues
                val json = try {
                    URLDecoder.decode(serializedOption, "UTF-8")
                } catch (e: UnsupportedEncodingException) {
                    throw RuntimeException("Decoding ChannelOption failed!", e)
                }

                val option: Channel.Item = Json.decodeFromString(Channel.Item.serializer(), json)
                options += option
            }
        }

        return Channel(
            userId = id,
            name = name,
            address = address,
            active = active,
            kind = accountType,
            types = subscriptionTypes,
            language = language,
            customers = options,
        )
    }

    @JvmStatic
    @Synchronized
    fun getAllChannels(context: Context): ArrayList<Channel> {
        return queryChannels(context, "SELECT * FROM $TABLE_NAME_CHANNELS;")
    }

    @JvmStatic
    @Synchronized
    fun getChannelsByIds(context: Context, channelIDs: List<String>): ArrayList<Channel> {
        // Builds the same quoted, comma-separated id list as deleteChannelsNotIn, e.g. a and b'c
        // give 'a','b''c'.
        var channelIdSelection = ""

        for (channelId in channelIDs) {
            if (channelIdSelection.isNotEmpty()) {
                channelIdSelection += ","
            }
            channelIdSelection += "'${channelId.replace("'", "''")}'"
        }

        val query = "SELECT * FROM $TABLE_NAME_CHANNELS WHERE $COLUMN_ID IN ($channelIdSelection);"

        return queryChannels(context, query)
    }

    /**
     * Runs the query and converts every row with readChannel; an empty result gives an empty list.
     */
    private fun queryChannels(context: Context, query: String): ArrayList<Channel> {
        val list = ArrayList<Channel>()

        openDatabase(context).use { database ->
            database.rawQuery(query, null).use { cursor ->
                if (cursor.moveToFirst()) {
                    do {
                        list.add(readChannel(cursor))
                    } while (cursor.moveToNext())
                }
            }
        }

        return list
    }

    /**
     * Creates the shared helper once, from the application context, and returns its writable
     * database; later calls reuse that helper.
     */
    private fun openDatabase(context: Context): SQLiteDatabase {
        if (PushDatabaseHelper.instance == null) {
            PushDatabaseHelper.instance = PushDatabaseHelper(
                context.applicationContext,
                DATABASE_NAME,
                null,
                DATABASE_VERSION,
            )
        }

        return PushDatabaseHelper.instance!!.writableDatabase
    }

    private fun fillContentValues(values: ContentValues, channel: Channel) {
        // Clearing matters because saveChannels passes the same ContentValues for every channel.
        values.clear()
        values.put(COLUMN_ID, channel.id)
        values.put(COLUMN_NAME, channel.name)
        values.put(COLUMN_ADDRESS, channel.address)
        values.put(COLUMN_ACTIVE, channel.active)
        values.put(COLUMN_TYPE, channel.kind.name)

        var subscriptionTypes = ""

        for (subscriptionType in channel.types) {
            // Joins enum names with commas, e.g. types A and B give A,B; no types give an empty
            // string.
            subscriptionTypes += (if (subscriptionTypes.isEmpty()) "" else ",") + subscriptionType.name
        }

        values.put(COLUMN_SUBSCRIPTION_TYPES, subscriptionTypes)
        values.put(COLUMN_LANGUAGE, channel.language)

        var options = ""

        for (option in channel.customers) {
            val serializedOption = Json.encodeToString(Channel.Item.serializer(), option).let {
                try {
                    // Encodes the JSON so it holds no & separator, e.g. {"a":1} becomes
                    // %7B%22a%22%3A1%7D.
                    URLEncoder.encode(it, "UTF-8")
                } catch (e: UnsupportedEncodingException) {
                    // Directly add to the values if we cannot encode the format.
                    it
                }
            }
            options += (if (options.isEmpty()) "" else "&") + serializedOption
        }

        values.put(COLUMN_OPTIONS, options)
    }

    /**
     * Reads the per-user entry from the key-value map and decodes its JSON; returns null when no
     * entry exists for userId.
     */
    @JvmStatic
    fun getChannelForUser(userId: String): Channel? {
        val channelJson = KeyValueStorage.getMap(PUSH_CHANNEL_STORE_NAME).get(userId)?.let {
            Json.decodeFromString(Channel.serializer(), it)
        }
        return channelJson
    }

    @JvmStatic
    fun storeChannelForUser(userId: String, channel: Channel) {
        // Overwrites any earlier entry for userId with the channel's JSON.
        KeyValueStorage.getMap(PUSH_CHANNEL_STORE_NAME).put(
            userId,
            Json.encodeToString(Channel.serializer(), channel)
        )
    }
}
