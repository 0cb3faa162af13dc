/*
 * Maps a Location to and from one plain string for kotlinx.serialization: encoding writes
 * locationAsString, and decoding passes the string to Location.createLocation.
 */
package de.talnolor.utils

import de.talnolor.data.Location
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

class LocationSerializer : KSerializer<Location> {

    override val descriptor = PrimitiveSerialDescriptor("Location", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): Location {
        // Round trips hold only if createLocation accepts every string that locationAsString
        // produces.
        return Location.createLocation(decoder.decodeString())
    }

    override fun serialize(encoder: Encoder, value: Location) {
        encoder.encodeString(value.locationAsString)
    }

}
