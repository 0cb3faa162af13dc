/*
 * Extension helpers that fill collections from sequences, iterables and arrays, remove elements by
 * predicate and pop the last list element with a check. filterInPlace uses the iterator pass of
 * removeAllMatching for lists without random access, and compacts random-access lists by index.
 */
package talnolor

import java.util.NoSuchElementException
import java.util.RandomAccess

fun <T> ArrayList<T>.appendAll(elements: Sequence<T>) {
    for (element in elements) {
        add(element)
    }
}

fun <T> MutableCollection<T>.addAllIterable(elements: Iterable<T>) {
    // A Collection goes through one addAll call; any other iterable is added one element at a
    // time.
    if (elements is Collection<T>) addAll(elements)
    else elements.forEach { add(it) }
}

fun <T> MutableCollection<T>.addAllArray(elements: Array<out T>) {
    addAll(elements.asList())
}

fun <T> Iterable<T>.asCollection(): Collection<T> =
    if (this is Collection<T>) this else toList()

fun <T> MutableIterable<T>.removeAllMatching(predicate: (T) -> Boolean, expected: Boolean): Boolean {
    var result = false
    val iterator = iterator()
    while (iterator.hasNext()) {
        // Removes each element whose predicate result equals expected, so passing false removes
        // the non-matching ones instead; the result is true if anything was removed.
        if (predicate.invoke(iterator.next()) == expected) {
            iterator.remove()
            result = true
        }
    }
    return result
}

fun <T> MutableList<T>.filterInPlace(predicate: (T) -> Boolean) {
    if (this !is RandomAccess) {
        removeAllMatching(predicate, true)
        return
    }
    var writeIndex = 0
    // Kept elements, those where the predicate is false, are shifted to the front; e.g. [1,2,3,4]
    // with isEven becomes [1,3,3,4] with writeIndex 2.
    for (readIndex in 0..lastIndex) {
        val element = get(readIndex)
        if (!predicate.invoke(element)) {
            if (writeIndex != readIndex) {
                set(writeIndex, element)
            }
            writeIndex++
        }
    }
    if (writeIndex < size) {
        // The leftover tail is removed from the back, so no element shifts; in the example,
        // indices 3 then 2 go, leaving [1,3].
        for (removeIndex in lastIndex downTo writeIndex) {
            removeAt(removeIndex)
        }
    }
}

fun <T> ArrayList<T>.removeLastOrThrow(): T {
    if (isEmpty()) throw NoSuchElementException("List is empty.")
    return removeAt(lastIndex)
}
