/*
 * Looks up the serializer of a class for the given type arguments and returns it in nullable form,
 * or null when the class has none.
 */
package talnolor

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.modules.EmptySerializersModule
import kotlin.reflect.KClass
import kotlin.reflect.KType

internal class SerializerResolver : (KClass<Any>, List<KType>) -> KSerializer<Any?>? {
    override fun invoke(clazz: KClass<Any>, types: List<KType>): KSerializer<Any?>? {
        // Type-argument serializers are resolved against an empty module; the !! throws if that
        // lookup yields null.
        val typeArgumentSerializers = EmptySerializersModule().serializersForParameters(types, true)!!
        return clazz.parametrizedSerializerOrNull(typeArgumentSerializers, ElementClassifier(types))
            ?.nullable
    }
}
