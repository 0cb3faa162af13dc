/*
 * Every suspend method runs its work inside io; writes go through write, whose block has the
 * database as receiver, and reads go through read with a cursor. Rows are turned into
 * EntitlementMeta by meta(), and entitlements() joins in any stored content. The options and
 * display state travel as JSON text through the converter, and enum fields are stored by their
 * name.
 */
package talnolor

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.sqlite.db.SimpleSQLiteQuery
import androidx.sqlite.db.SupportSQLiteDatabase
import de.talnolor.data.ticketing.Entitlement
import de.talnolor.data.ticketing.EntitlementContent
import de.talnolor.data.ticketing.EntitlementMeta
import de.talnolor.data.ticketing.EntitlementType
import java.util.concurrent.Callable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

/**
 * The [EntitlementDao] of the entitlements database: SQL on its two tables, entitlementMeta and
 * entitlementContent (schema version 2). Writes run in one transaction each and then tell the
 * invalidation tracker, so [observeEntitlements] emits again. A submitted list replaces the stored
 * one: entries that are not in it are removed.
 */
class EntitlementDaoImpl(db: RoomDatabase) : SqlDao(db), EntitlementDao {

    /**
     * The same converter Room uses for these columns, called here by hand for the two JSON
     * columns.
     */
    private val converter = EntitlementsTypeConverter()

    /**
     * Builds the placeholder list of an IN clause, e.g. count 3 gives "?,?,?", to be bound with
     * the same number of arguments.
     */
    private fun placeholders(count: Int) = List(count) { "?" }.joinToString(",")

    private fun SupportSQLiteDatabase.putMeta(meta: EntitlementMeta) {
        val values = ContentValues()
        values.put("id", meta.id)
        values.put("sortingIndex", meta.sortingIndex)
        values.put("name", meta.name)
        values.put("info", meta.info)
        values.put("price", meta.price)
        values.put("providerIconUrl", meta.providerIconUrl)
        values.put("loadURL", meta.loadURL)
        values.put("errorURL", meta.errorURL)
        values.put("entitlementObjectType", meta.entitlementObjectType?.name)
        values.put("loadingState", meta.loadingState?.name)
        values.put("httpStatus", meta.httpStatus)
        values.put("purchasedAt", meta.purchasedAt)
        values.put("validFrom", meta.validFrom)
        values.put("validUntil", meta.validUntil)
        values.put("entitlementStatus", meta.entitlementStatus?.name)
        values.put("bookingId", meta.bookingId)
        values.put("entitlementOptions", converter.fromEntitlementOptions(meta.entitlementOptions))
        values.put("displayState", converter.fromDisplayState(meta.displayState))
        values.put("bookeeType", meta.bookeeType.name)
        // A row that conflicts on insert is replaced as a whole, so every column is rewritten from
        // meta.
        insert("entitlementMeta", SQLiteDatabase.CONFLICT_REPLACE, values)
    }

    private fun Cursor.text(column: String): String? =
        getColumnIndexOrThrow(column).let { if (isNull(it)) null else getString(it) }

    /**
     * Throws if the column is absent from the query.
     */
    private fun Cursor.number(column: String): Long = getLong(getColumnIndexOrThrow(column))

    private fun meta(c: Cursor) = EntitlementMeta(
        id = c.text("id")!!,
        sortingIndex = c.number("sortingIndex").toInt(),
        name = c.text("name"),
        info = c.text("info"),
        price = c.text("price"),
        providerIconUrl = c.text("providerIconUrl"),
        loadURL = c.text("loadURL"),
        errorURL = c.text("errorURL"),
        entitlementObjectType = c.text("entitlementObjectType")?.let { EntitlementType.valueOf(it) },
        loadingState = c.text("loadingState")?.let { LoadState.valueOf(it) },
        httpStatus = c.number("httpStatus").toInt(),
        purchasedAt = c.number("purchasedAt"),
        validFrom = c.number("validFrom"),
        validUntil = c.number("validUntil"),
        entitlementStatus = c.text("entitlementStatus")?.let { EntitlementStatus.valueOf(it) },
        bookingId = c.text("bookingId"),
        entitlementOptions = converter.toEntitlementOptions(c.text("entitlementOptions")!!),
        displayState = converter.toDisplayState(c.text("displayState")),
        bookeeType = c.text("bookeeType")?.let { EntitlementBookeeType.valueOf(it) } ?: EntitlementBookeeType.UNKNOWN,
    )

    /**
     * The where text goes between the join and ORDER BY, so an empty string selects all rows,
     * ordered by sortingIndex. The LEFT JOIN keeps entitlements without content.
     */
    private fun entitlements(where: String, vararg args: Any?): List<Entitlement> =
        read("SELECT m.*, c.value AS contentValue FROM entitlementMeta m LEFT JOIN entitlementContent c " +
                "ON c.entitlementId = m.id $where ORDER BY m.sortingIndex", *args) { c ->
            generateSequence {
                // generateSequence stops at the first null, which is when the cursor has no more
                // rows.
                if (!c.moveToNext()) null
                else {
                    val meta = meta(c)
                    // Entitlements without a content row are built from the metadata alone.
                    c.text("contentValue")?.let { Entitlement(meta, it) } ?: Entitlement(meta)
                }
            }.toList()
        }

    override suspend fun addMetadata(metadata: EntitlementMeta) = io { write { putMeta(metadata) } }

    override suspend fun addMetadataOnly(id: String) = io {
        // Leaves the meta row and removes only that entitlement's content.
        write { delete("entitlementContent", "entitlementId = ?", arrayOf(id)) }
    }

    override suspend fun insertContent(entitlementContent: EntitlementContent) = io {
        write {
            val values = ContentValues()
            values.put("entitlementId", entitlementContent.entitlementId)
            values.put("value", entitlementContent.value)
            insert("entitlementContent", SQLiteDatabase.CONFLICT_REPLACE, values)
        }
    }

    override suspend fun saveEntitlement(entitlement: Entitlement) = addEntitlement(entitlement)

    override suspend fun updateEntitlement(id: String, state: LoadState?) = io {
        write {
            val values = ContentValues()
            values.put("loadingState", state?.name)
            // Writes only the loadingState column, and a null state stores NULL. An unknown id
            // changes nothing.
            update("entitlementMeta", SQLiteDatabase.CONFLICT_NONE, values, "id = ?", arrayOf(id))
        }
    }

    override suspend fun markSubmitted(ids: List<EntitlementMeta>) = io {
        write {
            ids.forEach { putMeta(it) }
            // Everything in the list is upserted first and then every other meta row is deleted.
            // For the ids a and b, a stored row c goes.
            delete("entitlementMeta", "id NOT IN (${placeholders(ids.size)})", ids.map { it.id }.toTypedArray())
        }
    }

    // The tables keep no state of a submission in progress.
    override suspend fun prepareSubmission() = Unit

    override suspend fun deleteById(id: String) = io {
        write {
            // Content is deleted before its meta row, both in the same write block.
            delete("entitlementContent", "entitlementId = ?", arrayOf(id))
            delete("entitlementMeta", "id = ?", arrayOf(id))
        }
    }

    override suspend fun findById(id: String): Entitlement? = io { entitlements("WHERE m.id = ?", id).firstOrNull() }

    override fun observeEntitlements(): Flow<List<Entitlement>> =
        CoroutinesRoom.createFlow(db, false, arrayOf("entitlementMeta", "entitlementContent"), Callable { entitlements("") })

    override suspend fun replaceAll(ids: List<String>) = io {
        write {
            val kept = ids.toTypedArray()
            // For ids a and b, the two clauses become "NOT IN (?,?)" bound to a and b, so rows of
            // any other id are removed from both tables.
            delete("entitlementContent", "entitlementId NOT IN (${placeholders(ids.size)})", kept)
            delete("entitlementMeta", "id NOT IN (${placeholders(ids.size)})", kept)
        }
    }

    override suspend fun findEntitlement(id: String): LoadState? = io {
        // Gives null both when there is no row and when the stored state is NULL.
        read("SELECT loadingState FROM entitlementMeta WHERE id = ?", id) { c ->
            if (c.moveToFirst() && !c.isNull(0)) LoadState.valueOf(c.getString(0)) else null
        }
    }

    override suspend fun getContentById(id: String): EntitlementContent? = io {
        // Only the first matching row is read.
        read("SELECT entitlementId, value FROM entitlementContent WHERE entitlementId = ?", id) { c ->
            if (c.moveToFirst()) EntitlementContent(c.getString(0), c.getString(1)) else null
        }
    }

    override suspend fun submitIds(ids: List<String>) = io {
        // Removes content of entitlements not listed but keeps their meta rows, so they read back
        // without content.
        write { delete("entitlementContent", "entitlementId NOT IN (${placeholders(ids.size)})", ids.toTypedArray()) }
    }
}
