package de.talnolor.utils

import java.lang.reflect.Field

/**
 * The class of the given name, or null when it isn't there.
 */
fun tryGetClass(name: String): Class<*>? = try {
    Class.forName(name)
} catch (e: ClassNotFoundException) {
    null
}

/**
 * Whether a class of the given name is there.
 */
fun classExists(name: String): Boolean = tryGetClass(name) != null

/**
 * The declared field of the given name, made accessible, or null when the class has none.
 */
fun Class<*>.tryGetField(name: String): Field? = try {
    getDeclaredField(name).apply { isAccessible = true }
} catch (e: NoSuchFieldException) {
    null
}

/**
 * The field's value in the given object (null for a static field), or null when it can't be read.
 */
fun Field.tryGetValue(obj: Any?): Any? = try {
    get(obj)
} catch (e: IllegalAccessException) {
    null
}
