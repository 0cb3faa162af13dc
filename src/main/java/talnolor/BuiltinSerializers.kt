package talnolor

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable

/** The builtin serializer forms the generated serializers call. */
object BuiltinSerializers {
    @JvmStatic
    fun <T : Any> nullable(serializer: KSerializer<T>): KSerializer<T?> = serializer.nullable
}

/** The nullable form of a serializer, in the call form the configuration loader uses. */
fun <T : Any> nullable(serializer: KSerializer<T>): KSerializer<T?> = serializer.nullable
