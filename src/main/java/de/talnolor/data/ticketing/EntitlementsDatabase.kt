/*
 * Creates one shared Room database for entitlements per process and prepares its rows when the
 * schema is created or upgraded. getInstance builds the database once, using double-checked
 * locking on the companion, and registers a version 1 to 2 migration and a creation callback. On
 * upgrade, the migration passes every stored id, content value and load URL through
 * Base64Decryptor.decrypt. If that decryptor is not initialized, the migration empties both tables
 * instead. On first creation, the callback copies the JSON array stored under "ticketData" in the
 * encrypted "tickets" map into entitlementContent and entitlementMeta, then clears that entry.
 */
package de.talnolor.data.ticketing

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import talnolor.Base64Decryptor
import talnolor.EntitlementOption
import talnolor.EntitlementDao
import talnolor.EntitlementsTypeConverter
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import androidx.room.migration.Migration
import androidx.room.Room
import androidx.room.RoomDatabase
import talnolor.StorageUtils
import androidx.sqlite.db.SupportSQLiteDatabase
import talnolor.UsageClientMessage
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.decodeFromJsonElement
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * Exposes only the DAO; the concrete subclass defines the tables, checks the schema and creates
 * the DAO.
 */
abstract class EntitlementsDatabase : RoomDatabase() {

    abstract fun dao(): EntitlementDao

    companion object {

        @Volatile
        private var INSTANCE: EntitlementsDatabase? = null

        /**
         * Puts the primitive content of [key] from [json] into the column [alternativeKey], or into [key] if no alternative is given.
         */
        private fun ContentValues.putJsonValue(json: JsonObject, key: String, alternativeKey: String? = null) {
            // For example, putJsonValue(json, "status", "loadingState") with {"status":"OK"}
            // writes loadingState = "OK".
            val sqlKey = alternativeKey ?: key
            val value = json[key]
            // A missing key and a JSON null both store a null column value. A number such as 200
            // is stored as its string content "200". An object or array value makes jsonPrimitive
            // throw.
            put(sqlKey, value?.jsonPrimitive?.contentOrNull)
        }

        /**
         * Changes no schema; it only rewrites row values in the existing tables of a version-1
         * file.
         */
        private val entitlementMigration = object : Migration(1, 2) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // Without the decryptor no row can be converted, so the tables are emptied rather
                // than kept in their old form.
                if (!Base64Decryptor.initialized) {
                    // no encryption available: clear both tables
                    db.execSQL("DELETE from entitlementContent")
                    db.execSQL("DELETE from entitlementMeta")
                    return
                }
                // convert the stored ids, contents and load URLs
                db.query("SELECT entitlementId, value from entitlementContent").use { cursor ->
                    while (cursor.moveToNext()) {
                        val values = ContentValues()
                        values.clear()
                        // The WHERE clause uses the id that is still stored, so the update reaches
                        // this row even though the same update also replaces that id.
                        val orig = cursor.getString(0)
                        val origId = arrayOf<String?>(orig)
                        values.put("entitlementId", Base64Decryptor.decrypt(orig))
                        values.put("value", Base64Decryptor.decrypt(cursor.getString(1)))
                        // With CONFLICT_REPLACE, a converted id that equals another row's key
                        // removes that other row.
                        db.update("entitlementContent", SQLiteDatabase.CONFLICT_REPLACE, values, "entitlementId = ?", origId)
                    }
                }
                // Here the key is column 1 (id) and loadURL is column 0, following the SELECT
                // order.
                db.query("SELECT loadURL, id from entitlementMeta").use { cursor ->
                    while (cursor.moveToNext()) {
                        val values = ContentValues()
                        values.clear()
                        val orig = cursor.getString(1)
                        val origId = arrayOf<String?>(orig)
                        values.put("loadURL", Base64Decryptor.decrypt(cursor.getString(0)))
                        values.put("id", Base64Decryptor.decrypt(orig))
                        db.update("entitlementMeta", SQLiteDatabase.CONFLICT_REPLACE, values, "id = ?", origId)
                    }
                    cursor.close()
                }
            }
        }

        /**
         * Moves the ticket data kept in the encrypted "tickets" map into the database tables
         * when the database is created.
         */
        private val ticketDataMigration: RoomDatabase.Callback = object : RoomDatabase.Callback() {
            // Runs only when the database file is first created, never on upgrade, so the import
            // always goes into freshly built tables.
            override fun onCreate(db: SupportSQLiteDatabase) {
                super.onCreate(db)

                // migrate the old ticket data
                val values = ContentValues()
                val metaValues = ContentValues()
                val ticketRepo = StorageUtils.getEncryptedMap("tickets")
                // If no ticketData is stored, nothing is inserted, but the entry is still set to
                // null below.
                ticketRepo.getString("ticketData")?.let { ticketData ->
                    var index = 0
                    // The stored string must be a JSON array of objects; any other shape makes
                    // jsonArray or jsonObject throw.
                    Json.parseToJsonElement(ticketData).jsonArray.forEach { element ->
                        val entitlement = element.jsonObject
                        // Only entries that have a ticketObject get a content row, but every entry
                        // gets a meta row.
                        if (entitlement.containsKey("ticketObject")) {
                            values.clear()
                            values.putJsonValue(entitlement, "id", "entitlementId")
                            values.putJsonValue(entitlement, "ticketObject", "value")
                            db.insert("entitlementContent", SQLiteDatabase.CONFLICT_REPLACE, values)
                        }
                        metaValues.clear()
                        metaValues.putJsonValue(entitlement, "id")
                        // Keeps the position in the old array: the first entry gets 0, the second
                        // 1, whether or not an entry had content.
                        metaValues.put("sortingIndex", index++)
                        metaValues.putJsonValue(entitlement, "name")
                        metaValues.putJsonValue(entitlement, "info")
                        metaValues.putJsonValue(entitlement, "price")
                        metaValues.putJsonValue(entitlement, "providerIconUrl")
                        metaValues.putJsonValue(entitlement, "loadURL")
                        metaValues.putJsonValue(entitlement, "errorURL")
                        // Two old keys map to renamed columns: ticketObjectType goes to
                        // entitlementObjectType and status goes to loadingState.
                        metaValues.putJsonValue(entitlement, "ticketObjectType", "entitlementObjectType")
                        metaValues.putJsonValue(entitlement, "status", "loadingState")
                        metaValues.putJsonValue(entitlement, "httpStatus")
                        metaValues.putJsonValue(entitlement, "purchasedAt")
                        metaValues.putJsonValue(entitlement, "validFrom")
                        metaValues.putJsonValue(entitlement, "validUntil")
                        metaValues.putJsonValue(entitlement, "entitlementStatus")
                        metaValues.putJsonValue(entitlement, "bookingId")
                        val options = entitlement["ticketOptions"]?.jsonArray?.let {
                            Json.Default.decodeFromJsonElement<Array<EntitlementOption>>(it)
                        }
                        // Missing ticketOptions are passed to the converter as an empty list, not
                        // null.
                        metaValues.put("entitlementOptions", EntitlementsTypeConverter().fromEntitlementOptions((options ?: emptyArray()).asList()))
                        val state = entitlement["displayState"]?.jsonObject?.let {
                            Json.Default.decodeFromJsonElement<UsageClientMessage>(it)
                        }
                        // A missing displayState passes null to fromDisplayState; this column
                        // allows null.
                        metaValues.put("displayState", EntitlementsTypeConverter().fromDisplayState(state))
                        // With CONFLICT_REPLACE, a later entry that has the same id overwrites an
                        // earlier one, and its sortingIndex wins.
                        db.insert("entitlementMeta", SQLiteDatabase.CONFLICT_REPLACE, metaValues)
                    }
                }
                // clear the old ticket data
                ticketRepo.putString("ticketData", null)
            }
        }

        /**
         * The unlocked check avoids taking the lock once the database exists. The second check
         * inside the lock stops two threads from each building a database. applicationContext is
         * used so that the singleton does not hold on to the caller's context.
         */
        fun getInstance(context: Context): EntitlementsDatabase {
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: Room.databaseBuilder(context.applicationContext, EntitlementsDatabase::class.java, "haf-entitlement-database").run {
                    addMigrations(entitlementMigration)
                    addCallback(ticketDataMigration)
                    build()
                }.also { INSTANCE = it }
            }
        }
    }
}
