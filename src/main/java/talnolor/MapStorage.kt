package talnolor

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import java.io.File
import java.nio.charset.Charset

/**
 * Keeps one StorageProvider, set by init, whose context backs every storage accessor: default and
 * bitmap storage, encrypted prefs, and plain SharedPreferences named "storage_" plus a sanitized
 * name. clearStorageFiles wipes and deletes those "storage_" files. Every method that reads the
 * provider throws NullPointerException through !! until init has run. The object also holds a
 * depth-first walk that reports scrollable semantics nodes, and a charset parser for content
 * types.
 */
object MapStorage {
    /**
     * Set only once: later init calls keep the first provider and its context.
     */
    private var storageProvider: StorageProvider? = null

    /**
     * A new DefaultStorage is built on every call, and getBitmapStorage returns one of these too.
     */
    fun createDefaultStorage(): DefaultStorage = DefaultStorage(storageProvider!!.context)

    fun getBitmapStorage(): BitmapStorage = createDefaultStorage()

    fun getEncryptedPrefs(name: String): EncryptedSharedPrefMapStorage {
        val context = storageProvider!!.context
        return try {
            EncryptedSharedPrefMapStorage(context, name)
        } catch (e: Throwable) {
            Log.e("EncryptedSharedPrefMapStorage", "SharedPreferences haf_enc_storage_$name possibly corrupted - clear data")
            e.printStackTrace()
            // apply updates the in-memory prefs at once, so the retry already sees them cleared.
            context.getSharedPreferences("haf_enc_storage_$name", 0).edit().clear().apply()
            EncryptedSharedPrefMapStorage(context, name)
        }
    }

    fun getPrefs(name: String): SharedPreferences2 {
        val provider = storageProvider!!
        val builder = StringBuilder("storage_")
        // Characters other than letters and digits are replaced in the file name
        val sanitized = StringBuilder(name)
        // For example, "my.app-1" becomes "my_app_1", giving "storage_my_app_1". "a.b" and "a-b"
        // share the same file.
        for (i in 0 until sanitized.length) {
            if (!Character.isLetterOrDigit(sanitized[i])) {
                sanitized.setCharAt(i, '_')
            }
        }
        val prefsName = builder.append(sanitized.toString()).toString()
        val sharedPreferences: SharedPreferences = provider.context.getSharedPreferences(prefsName, 0)
        return SharedPreferences2(sharedPreferences)
    }

    fun init(context: Context) {
        if (storageProvider == null) {
            storageProvider = StorageProvider(context)
        }
    }

    fun clearStorageFiles() {
        val context = storageProvider!!.context
        // listFiles returns null when the directory is missing; orEmpty turns that into a no-op.
        for (file in File(context.filesDir.parentFile, "shared_prefs").listFiles().orEmpty()) {
            val name = file.name
            if (file.isFile && name.startsWith("storage_")) {
                if (name.endsWith(".xml")) {
                    // "storage_x.xml" is cleared as "storage_x" before deletion. Files without
                    // ".xml" are deleted without clearing, and the first failed delete aborts,
                    // leaving later files in place.
                    context.getSharedPreferences(name.substring(0, name.lastIndexOf('.')), 0).edit().clear().commit()
                }
                if (!file.delete()) {
                    throw RuntimeException("unable to delete file")
                }
            }
        }
    }

    /**
     * Skips hidden, invisible or disabled nodes and nodes with empty bounds. A node with a
     * scrollBy action and a positive vertical scroll range max is reported at depth + 1 and
     * searched recursively from that depth. Any other node's children are pushed and searched at
     * the same depth.
     */
    fun collectSemantics(root: SemanticsNode, depth: Int, callback: ListAddReference) {
        // Depth-first traversal with an explicit stack
        val stack = ChunkArray<SemanticsNode>(arrayOfNulls(16))
        var children = root.getChildren(false, false, false)
        outer@ while (true) {
            // Inserting at stack.size puts the children on top, so they are popped before the
            // remaining siblings.
            stack.addAll(stack.size, children)
            while (stack.isNotEmpty()) {
                val item = stack.removeAt(stack.size - 1)
                if (item.findCoordinator()?.isHidden() == true) continue
                val semantics = item.config
                if (semantics.props.containsKey(SemanticsKeys.Invisible) || semantics.props.containsKey(SemanticsKeys.Disabled)) continue

                val coordinator = item.findCoordinator()
                    ?: ComposeErrors.illegalState("Expected semantics node to have a coordinator.")
                val bounds = CoordinatorBounds.boundsOf(coordinator).toSimpleBounds()
                // Bounds with left 10 and right 10 have no width, so that node and its subtree are
                // dropped.
                if (bounds.left >= bounds.right || bounds.top >= bounds.bottom) continue

                val contentDescription = SemanticsLookup.getOrNull(semantics, SemanticsActionKeys.scrollBy)
                val visibleProgress = SemanticsLookup.getOrNull(semantics, SemanticsKeys.VerticalScrollRange)

                if (contentDescription != null && visibleProgress != null && visibleProgress.maxValue() > 0f) {
                    callback(SemanticsItem(item, depth + 1, bounds, coordinator))
                    collectSemantics(item, depth + 1, callback)
                    continue
                }
                children = item.getChildren(false, false, false)
                continue@outer
            }
            return
        }
    }

    /**
     * Returns null when there is no charset parameter or when Charset.forName rejects the name.
     */
    fun ContentType.parseCharset(): Charset? = getParameter("charset")?.let {
        try {
            Charset.forName(it)
        } catch (e: IllegalArgumentException) {
            // Ignore
            null
        }
    }
}
