/*
 * Keeps app configuration in process-wide fields of one singleton and stores the network map
 * configuration in a private JSON file. saveNetworkMapConfig first posts the new value to its
 * LiveValue and then writes it to disk while holding a lock keyed on the file name. The nested
 * RssChannelList wraps a channel list and has a hand-written kotlinx.serialization serializer. Its
 * descriptor declares one required element, "channels". Decoding records in a bitmask which
 * elements it has seen, and the constructor rejects the result when that element is missing.
 */
package talnolor

import android.content.Context

import de.talnolor.data.MapConfigs
import de.talnolor.data.ProductFilter
import de.talnolor.data.request.connection.groups.ConnectionGroupConfigurations
import de.talnolor.data.rss.RssChannel

import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashMap

/**
 * Holds configuration data of the app and stores the network map configuration.
 */
object AppConfigStore {
    @JvmField
    var mapConfigs: MapConfigs? = null

    @JvmField
    var loaded: Boolean = false

    @JvmField
    var connectionGroupConfigurations: ConnectionGroupConfigurations? = null

    @JvmField
    var rssChannels: List<RssChannel>? = null

    @JvmField
    val configMap = HashMap<Any?, Any?>()

    @JvmField
    val orderedConfigMap = LinkedHashMap<Any?, Any?>()

    @JvmField
    val stateLiveData = LiveValue<ConfigState>()

    @JvmField
    val networkMapConfigLiveData = LiveValue<NetworkMapConfig?>(null)

    @JvmField
    var productFilters: List<ProductFilter>? = null

    @JvmField
    val mutableConfigUpdates: MutableSharedFlow<Any?>

    @JvmField
    val configUpdates: SharedFlow<Any?>

    @JvmField
    val primaryStateFlow: MutableStateFlow<Any?>

    @JvmField
    val secondaryStateFlow: MutableStateFlow<Any?>

    /**
     * This runs once when the singleton is first accessed.
     */
    init {
        // The flag is read with a default of true. When the server filter is off, productFilters
        // starts as an empty list instead of null.
        if (!MainConfig.instance.getBoolean("PRODUCTS_USE_SERVER_FILTER", true)) {
            productFilters = emptyList()
        }
        // Replay of 1 hands a new subscriber the latest update, and DROP_OLDEST means emitters
        // never suspend on a full buffer. configUpdates exposes this same flow read-only.
        mutableConfigUpdates = MutableSharedFlow(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
        configUpdates = mutableConfigUpdates
        primaryStateFlow = MutableStateFlow(null)
        secondaryStateFlow = MutableStateFlow(null)
    }

    /**
     * Publishes the network map configuration and writes it to "networkmap_config.json".
     * IO and serialization failures are ignored.
     */
    @JvmStatic
    @Throws(FileNotFoundException::class)
    fun saveNetworkMapConfig(context: Context, config: NetworkMapConfig?) {
        // The lock is an interned string literal, so any other code that synchronizes on the same
        // literal shares it. The inner block re-enters this same monitor, which JVM locks allow.
        synchronized("networkmap_config.json") {
            // The value is posted before the write, so observers see it even if the file write
            // then fails.
            networkMapConfigLiveData.postValue(config)
            synchronized("networkmap_config.json") {
                try {
                    val json = Json.Default
                    // Mode 0 is Context.MODE_PRIVATE. The file is replaced rather than appended
                    // to, and it stays private to the app.
                    val stream: FileOutputStream = context.applicationContext
                        .openFileOutput("networkmap_config.json", 0)
                    stream.use {
                        // The nullable wrapper lets a null config be written as JSON null.
                        json.encodeToStream(NetworkMapConfig.serializer().nullable, config, it)
                    }
                } catch (e: Exception) {
                    // Only IO and serialization errors are swallowed. Any other exception is
                    // rethrown after the value has already been posted.
                    if (e !is IOException && e !is SerializationException) {
                        throw e
                    }
                }
            }
        }
    }

    /**
     * Wrapper class for a list of RssChannel items, with its own serializer.
     */
    @SerializableMarker
    class RssChannelList {
        val channels: List<RssChannel>

        constructor(seen: Int, channels: List<RssChannel>?) {
            // Bit 0 of seen marks the channels element. For example, seen 0 throws the
            // missing-field exception and seen 1 passes.
            if (1 != (seen and 1)) {
                PluginExceptions.throwMissingFieldException(seen, 1, RssChannelListSerializer.descriptor)
            }
            this.channels = channels as List<RssChannel>
        }

        constructor(channels: ArrayList<RssChannel>) {
            this.channels = channels
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is RssChannelList) return false
            // Equality and the hash below depend only on the channel list.
            if (channels != other.channels) return false
            return true
        }

        override fun hashCode(): Int = channels.hashCode()

        override fun toString(): String = "RssChannelList(channels=" + channels + ')'

        companion object {
            // Serializers of the elements, by element index
            @JvmField
            val serializers: Array<KSerializer<Any?>> =
                arrayOf(ListSerializer(RssChannel.RssChannelSerializer) as KSerializer<Any?>)

            fun serializer(): KSerializer<RssChannelList> = RssChannelListSerializer
        }

        @Serializable3
        object RssChannelListSerializer : GeneratedSerializer<RssChannelList> {
            override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
                "de.talnolor.data.hci.HciAppConfiguration.RssChannelList",
                this, 1
            ).also {
                // false marks channels as not optional, which is why the constructor requires bit
                // 0 to be set.
                it.addElement("channels", false)
            }

            override fun childSerializers(): Array<KSerializer<*>> {
                return arrayOf(RssChannelList.serializers[0])
            }

            override fun deserialize(decoder: Decoder): RssChannelList {
                val desc = descriptor
                val composite = decoder.beginStructure(desc)
                val serializersArr = RssChannelList.serializers
                var loop = true
                var index = 0
                var channels: List<RssChannel>? = null
                // In sequential mode the format promises the elements in order, so element 0 is
                // read directly and marked as seen.
                if (composite.decodeSequentially()) {
                    channels = composite.decodeSerializableElement(desc, 0, serializersArr[0], channels) as List<RssChannel>?
                    index = 1
                } else {
                    while (loop) {
                        // -1 is CompositeDecoder.DECODE_DONE and ends the loop. Any index other
                        // than 0 is unknown to this one-element descriptor and throws.
                        val element = composite.decodeElementIndex(desc)
                        when (element) {
                            -1 -> loop = false
                            0 -> {
                                // The earlier channels value is passed as the previous value in
                                // case the element appears more than once.
                                channels = composite.decodeSerializableElement(desc, 0, serializersArr[0], channels) as List<RssChannel>?
                                index = index or 1
                            }
                            else -> throw UnknownFieldException(element)
                        }
                    }
                }
                // endStructure comes after all element reads and before the object is built.
                composite.endStructure(desc)
                // Here index is the seen bitmask, which the constructor validates.
                return RssChannelList(index, channels)
            }

            override fun serialize(encoder: Encoder, value: RssChannelList) {
                val desc = descriptor
                val composite = encoder.beginStructure(desc)
                // channels is always written, because the element is required.
                composite.encodeSerializableElement(desc, 0, RssChannelList.serializers[0], value.channels)
                composite.endStructure(desc)
            }

            override fun typeParametersSerializers(): Array<KSerializer<*>> = EmptySerializerArray.emptySerializers
        }
    }
}
