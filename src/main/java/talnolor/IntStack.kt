/*
 * Stack of ints held in an array that grows as elements are pushed.
 */
package talnolor

class IntStack {
    var elements: IntArray = IntArray(10)
    var size: Int = 0

    fun pop(): Int {
        size--
        return elements[size]
    }

    fun push(element: Int) {
        if (size >= elements.size) {
            // Capacity doubles, so the eleventh push grows 10 slots to 20.
            elements = elements.copyOf(2 * elements.size)
        }
        elements[size] = element
        size++
    }
}
