package de.talnolor.utils

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.json.Json
import kotlinx.serialization.KSerializer

/**
 * A parcelable wrapper for an object that is written to the parcel as JSON.
 *
 * To extract the object from the parcelable, use the [unwrap] method.
 *
 * @property content The wrapped payload.
 */
class JsonParcel(val content: Payload) : Parcelable {

    /**
     * Describe the kinds of special objects contained in this Parcelable
     * instance's marshaled representation. For example, if the object will
     * include a file descriptor in the output of {@link #writeToParcel(Parcel, int)},
     * the return value of this method must include the
     * {@link #CONTENTS_FILE_DESCRIPTOR} bit.
     *
     * @return a bitmask indicating the set of special object types marshalled
     * by this Parcelable object instance.
     */
    override fun describeContents(): Int = 0

    /**
     * Returns the wrapped object
     */
    inline fun <reified T> unwrap(deserializer: KSerializer<T>): T? = when (val c = this.content) {
        is Payload.FromSerializableX<*> -> c.data as T?
        is Payload.FromBundle -> c.json?.let { Json.decodeFromString(deserializer, it) }
    }

    /**
     * The wrapped content: either an object with its serializer or the JSON read from a parcel.
     */
    sealed class Payload {
        /**
         * The object is converted to JSON only when the parcel is written.
         */
        class FromSerializableX<T>(val data: T, val serializer: KSerializer<T>) : Payload() {
            /**
             * Null data gives a null string, which unwrap later turns back into null.
             */
            fun toJson(): String? = data?.let { Json.encodeToString(serializer, it) }
        }

        /**
         * Holds the raw JSON read from a parcel; it is decoded only when unwrap is given a
         * deserializer.
         */
        class FromBundle(val json: String?) : Payload()
    }

    /**
     * Flatten this object in to a Parcel.
     *
     * @param dest  The Parcel in which the object should be written.
     * @param flags Additional flags about how the object should be written.
     * May be 0 or {@link #PARCELABLE_WRITE_RETURN_VALUE}.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Both payload kinds are written as one nullable string, so the written form does not
        // record which kind was wrapped.
        when (val c = this.content) {
            is Payload.FromSerializableX<*> -> dest.writeString(c.toJson())
            is Payload.FromBundle -> dest.writeString(c.json)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<JsonParcel> {
            override fun createFromParcel(parcel: Parcel): JsonParcel {
                // After a round trip the content is always FromBundle, whatever kind was wrapped
                // before.
                return JsonParcel(Payload.FromBundle(parcel.readString()))
            }

            override fun newArray(size: Int): Array<JsonParcel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
