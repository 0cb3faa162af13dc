/*
 * Exposes qualifiedName, which is null for local or anonymous classes.
 */
package talnolor

import kotlin.reflect.KClass

inline val <T : Any> KClass<T>.typeName: String? get() = qualifiedName
