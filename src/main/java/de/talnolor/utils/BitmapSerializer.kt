/*
 * Serializes a Bitmap as a Base64 string of its PNG encoding and rebuilds it with BitmapFactory
 * when decoding.
 */
package de.talnolor.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import java.io.ByteArrayOutputStream
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal class BitmapSerializer : KSerializer<Bitmap> {
    /**
     * Declaring a primitive string kind makes formats write the bitmap as a single plain string
     * value.
     */
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("Bitmap", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): Bitmap {
        val decodedByteArray= Base64.decode(decoder.decodeString(), Base64.DEFAULT)
        return BitmapFactory.decodeByteArray(decodedByteArray,0, decodedByteArray.size)
    }

    override fun serialize(encoder: Encoder, value: Bitmap) {
        val byteArrayOutputStream= ByteArrayOutputStream()
        // PNG is lossless, so the quality argument of 100 does not change the output.
        value.compress(Bitmap.CompressFormat.PNG,100, byteArrayOutputStream)
        encoder.encodeString(Base64.encodeToString(byteArrayOutputStream.toByteArray(), Base64.DEFAULT))
    }
}
