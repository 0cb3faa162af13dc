/*
 * Supplies one of two values, chosen by index. Index 0 builds LiveMapArrowBitmaps from a
 * MapJourneyTracker's context. Any other index reads the required Settings2 from a
 * CombinedMapSettingsScreen's fragment arguments.
 */
package talnolor

import de.talnolor.utils.JsonParcel

public class FragmentArgumentSupplier(
    public val index: Int,
    public val source: Any
) : Function0<Any?> {

    override operator fun invoke(): Any? {
        when (index) {
            0 -> { return LiveMapArrowBitmaps((source as MapJourneyTracker).context) }
            else -> {
                val args = (source as CombinedMapSettingsScreen).requireArguments()
                val key = "de.talnolor.arguments.SETTINGS"
                val deserializer = Settings2.serializer()
                val parcel = BundleHelper.getParcelable(
                    args,
                    key,
                    JsonParcel::class.java
                )
                // The payload is either JSON text, which is decoded with Settings2's serializer,
                // or an object that is already deserialized and only cast. A missing parcel or
                // null JSON yields null, and the throw below turns that null into an
                // IllegalArgumentException.
                val data = run {
                val payload = parcel?.content ?: return@run null
                when (payload) {
                    is JsonParcel.Payload.FromBundle -> {
                        if (payload.json != null) {
                            JsonCodec.Default.decode(
                                deserializer, payload.json
                            )
                        } else {
                            null
                        }
                    }

                    is JsonParcel.Payload.FromSerializableX -> {
                        payload.data as Settings2
                    }
                }
            }

                return data
                    ?: throw IllegalArgumentException(
                        "argument '$key' is required, but was not passed"
                    )
            }
        }
    }
}
