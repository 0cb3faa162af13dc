package talnolor

import kotlinx.serialization.KSerializer

/** The empty serializer list of the generated serializers that take no type parameters. */
object EmptySerializers {
    @JvmField
    val EMPTY_ARRAY: Array<KSerializer<*>> = arrayOf()
}
