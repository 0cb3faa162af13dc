/*
 * Reads connection sections from JSON in either a legacy layout or the current one, and always
 * writes the current layout. Deserialization branches on whether the object has a "class" key. A
 * legacy object is decoded into the surrogate and rebuilt as a JourneySection when it has a
 * journey, or as a GisConSection otherwise. A current object is decoded with ConSection's own
 * serializer and patched when its durations appear only in the TALNOLOR time format. Only JSON
 * decoders are supported.
 */
package talnolor

import de.talnolor.utils.StyleUtils
import de.talnolor.utils.talnolorTimeToSeconds
import kotlinx.serialization.Contextual
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

object MigratingConSectionSerializer : KSerializer<ConSection> {
    override val descriptor: SerialDescriptor = SectionTypes.descriptor

    override fun deserialize(decoder: Decoder): ConSection {
        // Any non-JSON decoder fails here with IllegalArgumentException, since both branches need
        // the raw JsonObject.
        require(decoder is JsonDecoder)

        // Throws if the element is not a JSON object.
        val element = decoder.decodeJsonElement().jsonObject
        // Old format: sections carrying a "class" key are read through the surrogate
        return if (element.containsKey("class")) {
            val surrogate = decoder.json.decodeFromJsonElement(ConSectionSurrogate.serializer(), element)
            // A legacy object may also hold a "stops" field; the whole object is then decoded as a
            // StopSequence. Otherwise a two-stop sequence is built from the departure and arrival
            // stops.
            val stops =
                if (element.containsKey("stops")) decoder.json.decodeFromJsonElement(
                    StopSequence.serializer(), element
                ) else StopSequence(
                    stops = listOf(
                        surrogate.departureStop,
                        surrogate.arrivalStop
                    )
                )
            // Used only when overviewStyle or detailStyle is missing. Without a style the fallback
            // is a default StyledLine; with one, its three colors and the icon itself are copied,
            // and the icon style comes from the section type.
            val fallbackLine =
                surrogate.style.let { style -> if (style != null) StyledLine(style.backgroundColor, style.foregroundColor, style.borderColor, iconsStyle = StyleUtils.getIvLineStyle(surrogate.type), icon = style) else StyledLine() }
            val changeDuration = surrogate.changeDuration
            val duration = surrogate.duration
            // Having a journey selects JourneySection, and the name, style fields and gisData are
            // then dropped.
            if (surrogate.journey != null) {
                // In both branches durations are converted from TALNOLOR time to seconds. A change
                // duration that converts to 0, which is the surrogate default, becomes null.
                JourneySection(
                    surrogate.journey,
                    surrogate.type,
                    stops,
                    talnolorTimeToSeconds(duration),
                    surrogate.distance,
                    surrogate.changeRating,
                    talnolorTimeToSeconds(changeDuration).takeUnless { it == 0 },
                    surrogate.messages,
                    changeText = surrogate.changeText,
                    secId = surrogate.sectionId,
                    isHidden = surrogate.hidden,
                )
            } else {
                // Sections without a journey become GisConSection, and a missing style gets a
                // default Icon.
                GisConSection(
                    surrogate.name,
                    surrogate.type,
                    surrogate.style ?: Icon(),
                    surrogate.overviewStyle ?: fallbackLine,
                    surrogate.detailStyle ?: fallbackLine,
                    stops,
                    talnolorTimeToSeconds(duration),
                    surrogate.distance,
                    surrogate.changeRating,
                    talnolorTimeToSeconds(changeDuration).takeUnless { it == 0 },
                    surrogate.messages,
                    surrogate.gisData,
                    changeText = surrogate.changeText,
                    secId = surrogate.sectionId,
                    isHidden = surrogate.hidden,
                )
            }
        } else {
            // Current-format objects are decoded with ConSection's own serializer.
            val section = decoder.json.decodeFromJsonElement(ConSection.serializer(), element)
            // Durations given in TALNOLOR time format are converted to seconds
            if ((section.durationInSeconds == null && element.containsKey("duration")) || (section.changeDurationInSeconds == null && element.containsKey("changeDuration"))) {
                // A raw "duration" is converted and overrides the decoded value; without it, the
                // decoded durationInSeconds is kept.
                val duration =
                    (element["duration"]?.let { talnolorTimeToSeconds(it.jsonPrimitive.int) } ?: section.durationInSeconds)
                // A raw change duration that converts to 0 falls back to the decoded
                // changeDurationInSeconds, which may itself be null.
                val changeDuration: Int? = element["changeDuration"]?.let {
                    talnolorTimeToSeconds(
                        it.jsonPrimitive.int
                    )
                }?.takeUnless { it == 0 }
                    ?: section.changeDurationInSeconds
                // Only GisConSection and JourneySection are rebuilt through copy; any other
                // subtype throws NoWhenBranchMatchedException.
                when (section) {
                    is GisConSection -> section.copy(
                        durationInSeconds = duration,
                        changeDurationInSeconds = changeDuration
                    )
                    is JourneySection -> section.copy(
                        durationInSeconds = duration,
                        changeDurationInSeconds = changeDuration
                    )
                    else -> throw NoWhenBranchMatchedException()
                }
            } else {
                // Sections with no unconverted raw durations are returned unchanged.
                section
            }
        }
    }

    /**
     * Encoding always uses ConSection's own serializer, so legacy objects are written back in the
     * current layout.
     */
    override fun serialize(encoder: Encoder, value: ConSection) {
        encoder.encodeSerializableValue(ConSection.serializer(), value)
    }

    /**
     * Mirrors the legacy JSON layout. The short serial names map the old keys, and defaults fill
     * absent ones, for example dur -1, chgDur 0 and gisType JOURNEY.
     */
    @Serializable
    @SerialName("de.talnolor.data.MigratingConSectionSerializer.ConSectionSurrogate")
    class ConSectionSurrogate(@SerialName("msg") val messages: List<Message> = emptyList(), @SerialName("name") val name: String? = null, @SerialName("depSt") val departureStop: Stop, @SerialName("arrSt") val arrivalStop: Stop, @SerialName("dist") val distance: Int = -1, @SerialName("dur") val duration: Int = -1, @SerialName("chgRating") val changeRating: ChangeRating = ChangeRating.NO_INFO, @SerialName("chgDur") val changeDuration: Int = 0, @SerialName("chgText") val changeText: String? = null, @SerialName("secId") val sectionId: String? = null, @SerialName("gisData") val gisData: GisData = GisData(0), @SerialName("journey") @Contextual val journey: Journey? = null, @SerialName("gisType") val type: ConSectionType = ConSectionType.JOURNEY, val hidden: Boolean = false, val style: Icon? = null, val overviewStyle: StyledLine? = null, val detailStyle: StyledLine? = null)
}
