/*
 * Packs key/value pairs into an Android Bundle, choosing the typed put method from each value's
 * runtime type, and throws IllegalArgumentException for unsupported types.
 */
package talnolor

import android.os.Bundle
import android.os.IBinder
import android.os.Parcelable
import android.util.Size
import android.util.SizeF
import java.io.Serializable

fun toBundle(vararg pairs: Pair<String, Any?>): Bundle {
    val bundle = Bundle(pairs.size)
    for ((key, value) in pairs) {
        // The branch order matters: boxed primitives, strings and arrays are also Serializable, so
        // they must be matched before the general Serializable branch to keep their typed storage.
        when (value) {
            // A null value is stored as a null String under the key.
            null -> bundle.putString(key, null as? String)
            is Boolean -> bundle.putBoolean(key, value)
            is Byte -> bundle.putByte(key, value)
            is Char -> bundle.putChar(key, value)
            is Double -> bundle.putDouble(key, value)
            is Float -> bundle.putFloat(key, value)
            is Int -> bundle.putInt(key, value)
            is Long -> bundle.putLong(key, value)
            is Short -> bundle.putShort(key, value)
            is Bundle -> bundle.putBundle(key, value)
            is CharSequence -> bundle.putCharSequence(key, value)
            is Parcelable -> bundle.putParcelable(key, value)
            is BooleanArray -> bundle.putBooleanArray(key, value)
            is ByteArray -> bundle.putByteArray(key, value)
            is CharArray -> bundle.putCharArray(key, value)
            is DoubleArray -> bundle.putDoubleArray(key, value)
            is FloatArray -> bundle.putFloatArray(key, value)
            is IntArray -> bundle.putIntArray(key, value)
            is LongArray -> bundle.putLongArray(key, value)
            is ShortArray -> bundle.putShortArray(key, value)
            is Array<*> -> {
                // Arrays are told apart by their element class. String is checked before
                // CharSequence, so an Array<String> goes to putStringArray. An Array<Int> has the
                // element class Integer, which is Serializable, so the whole array is stored with
                // putSerializable.
                val cls = value.javaClass.componentType
                when {
                    Parcelable::class.java.isAssignableFrom(cls) -> {
                        @Suppress("UNCHECKED_CAST")
                        bundle.putParcelableArray(key, value as Array<Parcelable?>)
                    }
                    String::class.java.isAssignableFrom(cls) -> {
                        @Suppress("UNCHECKED_CAST")
                        bundle.putStringArray(key, value as Array<String?>)
                    }
                    CharSequence::class.java.isAssignableFrom(cls) -> {
                        @Suppress("UNCHECKED_CAST")
                        bundle.putCharSequenceArray(key, value as Array<CharSequence?>)
                    }
                    Serializable::class.java.isAssignableFrom(cls) -> {
                        bundle.putSerializable(key, value as Serializable)
                    }
                    else -> {
                        // Element types that are neither Parcelable, CharSequence nor Serializable
                        // are rejected, and the element class name is included in the message.
                        val valueType = cls.canonicalName
                        throw IllegalArgumentException(
                            "Illegal value array type $valueType for key \"$key\""
                        )
                    }
                }
            }
            is Serializable -> bundle.putSerializable(key, value)
            is IBinder -> bundle.putBinder(key, value)
            is Size -> BundleSizeSupport.putSize(bundle, key, value)
            is SizeF -> BundleSizeSupport.putSizeF(bundle, key, value)
            else -> {
                // Any other type is rejected with its class name and the key.
                val valueType = value.javaClass.canonicalName
                throw IllegalArgumentException("Illegal value type $valueType for key \"$key\"")
            }
        }
    }
    return bundle
}
