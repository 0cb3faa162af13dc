/*
 * Holds a class with its Java and optional Kotlin type as one value.
 */
package talnolor

import java.lang.reflect.Type
import kotlin.reflect.KClass
import kotlin.reflect.KType

@PublishedApi
internal data class TypeInfo(
    val type: KClass<*>,
    val reifiedType: Type,
    val kotlinType: KType? = null
)
