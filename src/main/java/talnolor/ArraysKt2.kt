package talnolor

import java.util.ArrayList
import java.util.LinkedHashSet
import java.util.NoSuchElementException

/**
 * An empty array yields 0..-1, an empty range, so loops over it do not run.
 */
fun BooleanArray.indices(): IntRange = 0..size - 1


public val <T> Array<out T>.lastIndex: Int
    get() = size - 1

/**
 * Returns an element at the given [index] or `null` if the [index] is out of bounds of this array.
 */
public fun <T> Array<out T>.getOrNull(index: Int): T? {
    return if (index in this.indices) this[index] else null
}

/**
 * Null is matched with == null before equals() is used. Returns the first matching index, or -1 if
 * there is none.
 */
public fun <T> Array<out T>.indexOf(element: T): Int {
    if (element == null) {
        for (index in indices)
            if (this[index] == null)
                return index
    } else {
        for (index in indices)
            if (element == this[index])
                return index
    }
    return -1
}

/**
 * Appends the string from all the elements separated using [separator] and using the given [prefix] and [postfix] if supplied.
 *
 * If the collection could be huge, you can specify a non-negative value of [limit], in which case only the first [limit]
 * elements will be appended, followed by the [truncated] string (which defaults to "...").
 */
public fun <T> Array<out T>.appendElements(buffer: StringBuilder, separator: CharSequence, prefix: CharSequence, postfix: CharSequence, limit: Int, truncated: CharSequence, transform: ((T) -> CharSequence)?) {
    buffer.append(prefix)
    var count = 0
    for (element in this) {
        // A separator goes in before every element after the first, even the one cut off by the
        // limit. For limit 2 on [a, b, c] with ", " the result is "a, b, ...".
        if (++count > 1) buffer.append(separator)
        if (limit < 0 || count <= limit) {
            buffer.appendElement(element, transform)
        }
        else break
    }
    // Count only passes the limit when the loop broke early, so truncated appears only if elements
    // were dropped.
    if (limit >= 0 && count > limit) buffer.append(truncated)
    buffer.append(postfix)
}

/**
 * Creates a string from all the elements separated using [separator] and using the given [prefix] if supplied.
 */
public fun <T> Array<out T>.joinToString(
    separator: CharSequence = ", ",
    prefix: CharSequence = "",
    transform: ((T) -> CharSequence)? = null
): String {
    val buffer = StringBuilder()
    // A limit of -1 turns truncation off.
    appendElements(buffer, separator, prefix, "", -1, "...", transform)
    return buffer.toString()
}

@JvmName("joinToString")
public fun BooleanArray.joinToString(
    transform: ((Boolean) -> CharSequence)?
): String {
    val buffer = StringBuilder()
    appendElements2(buffer, "", "", "", -1, "...", transform)
    return buffer.toString()
}

/**
 * Appends each element through transform, or through toString() when transform is null.
 */
fun BooleanArray.appendElements2(
    buffer: Appendable,
    separator: CharSequence,
    prefix: CharSequence,
    postfix: CharSequence,
    limit: Int,
    truncated: CharSequence,
    transform: ((Boolean) -> CharSequence)?
) {
    buffer.append(prefix)
    var count = 0
    for (element in this) {
        if (++count > 1) buffer.append(separator)
        if (transform != null)
            buffer.append(transform(element))
        else
            buffer.append(element.toString())
    }
    buffer.append(postfix)
}

/**
 * Returns the single element, or throws an exception if the array is empty or has more than one element.
 */
public fun CharArray.single(): Char {
    // Exactly one element is required. Zero and several elements throw different exception types.
    return when (size) {
        0 -> throw NoSuchElementException("Array is empty.")
        1 -> this[0]
        else -> throw IllegalArgumentException("Array has more than one element.")
    }
}

public fun <T, C : MutableCollection<in T>> Array<out T>.toCollection(destination: C): C {
    for (item in this)
        destination.add(item)
    return destination
}

public fun <T> Array<out T>.toList(): List<T> {
    return when (size) {
        0 -> emptyList()
        // A single element gets its own list. Larger arrays are copied, so later writes to the
        // array do not show in the list.
        1 -> listOf(this[0])
        else -> this.toMutableList()
    }
}

public fun <T> Array<out T>.toSet(): Set<T> {
    return when (size) {
        0 -> emptySet()
        1 -> setOf(this[0])
        else -> toCollection(LinkedHashSet<T>(mapCapacity(size)))
    }
}

public infix fun <A, B> Array<out A>.zip(other: Array<out B>): List<Pair<A, B>> {
    // Pairs stop at the shorter array. Sizes 3 and 5 give 3 pairs, and the extra elements are
    // ignored.
    val size = Math.min(size, other.size)
    val list = ArrayList<Pair<A, B>>(size)
    for (i in 0..size - 1) {
        list.add(this[i] to other[i])
    }
    return list
}

operator fun ByteArray.contains(element: Byte): Boolean = indexOf(element) >= 0

operator fun LongArray.contains(element: Long): Boolean = indexOf(element) >= 0

operator fun <T> Array<out T>.contains(element: T): Boolean = indexOf(element) >= 0

operator fun ShortArray.contains(element: Short): Boolean = indexOf(element) >= 0

public fun <T : Any> Array<out T?>.filterNotNull(): List<T> {
    return filterNotNullTo(ArrayList<T>())
}

/**
 * Throws on an empty array. Use firstOrNull() when empty input is possible.
 */
public fun <T> Array<out T>.first(): T {
    if (isEmpty())
        throw NoSuchElementException("Array is empty.")
    return this[0]
}

public fun <T> Array<out T>.firstOrNull(): T? {
    return if (isEmpty()) null else this[0]
}
