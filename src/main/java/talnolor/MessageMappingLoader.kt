package talnolor

import android.content.Context
import de.talnolor.common.R
import java.io.BufferedReader
import java.io.InputStreamReader

/**
 * Loads the messages mapping resource into a [MessageMapping] and offers [findContainer]
 * to look up the [MessageTemplate] of a container by its name.
 */
class MessageMappingLoader(context: Context) {
    private val messageMapping: MessageMapping = MessageMapping()

    // Defining a singleton instance.
    companion object {
        // Set by its users, or by getInstance on first use.
        var instance: MessageMappingLoader? = null

        /** The shared mapping, loaded on first use. */
        @JvmStatic
        fun getInstance(context: Context): MessageMappingLoader =
            instance ?: MessageMappingLoader(context).also { instance = it }
    }

    init {
        // A missing resource or a read or parse failure leaves the mapping empty, so every lookup
        // returns null.
        val currentContext = context
        //reading the messages mapping resource
        val resourceStream = try {
            currentContext.resources.openRawResource(R.raw.messages_mapping)
        } catch (e: Exception) {
            null
        }

        resourceStream?.let {
            //reading the resource into a string and parsing the mapping from it
            try {
                val jsonString = BufferedReader(InputStreamReader(it, Charsets.UTF_8)).use { reader ->
                    reader.readText()
                }
                // Parsing happens once, at construction.
                messageMapping.parse(jsonString)
            } catch (e: Exception) {
                null
            }
        }
    }

    /**
     * Looks up the template mapped to the given container.
     * @return the [MessageTemplate] of the container, or null if there is none
     */
    fun findContainer(container: String): MessageTemplate? {
        // Unknown container names return null.
        return messageMapping[container]
    }

    /** [findContainer] under the name the location info calls; no container gives no template. */
    fun getProvider(container: String?): MessageTemplate? = container?.let { findContainer(it) }
}

/** The messages mapping under the name the screens and views read it by. */
typealias MessageIconCache = MessageMappingLoader

/** The messages mapping under the name the location info reads a container's template by. */
typealias MessageProviderRegistry = MessageMappingLoader
