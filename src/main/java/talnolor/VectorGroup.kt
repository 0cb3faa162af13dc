/*
 * Group node of a vector image tree. It holds a name, a rotation about a pivot, scale,
 * translation, a clip path and child nodes, and iterating over it walks the children. equals and
 * hashCode use all ten properties in the same order, so groups with equal values and equal child
 * lists compare equal. The defaults give no rotation, unit scale, no translation, no clip and no
 * children.
 */
package talnolor

public class VectorGroup(
    name: String = "",
    rotation: Float = 0.0f,
    pivotX: Float = 0.0f,
    pivotY: Float = 0.0f,
    scaleX: Float = 1.0f,
    scaleY: Float = 1.0f,
    translateX: Float = 0.0f,
    translateY: Float = 0.0f,
    clipPathData: List<PathNode> = emptyList(),
    children: List<VectorNode> = emptyList()
) : VectorNode(), Iterable<VectorNode> {
    public val name: String = name

    public val rotation: Float = rotation

    public val pivotX: Float = pivotX

    public val pivotY: Float = pivotY

    public val scaleX: Float = scaleX

    public val scaleY: Float = scaleY

    public val translateX: Float = translateX

    public val translateY: Float = translateY

    public val clipPathData: List<PathNode> = clipPathData

    public val children: List<VectorNode> = children

    @Override
    public override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other == null || !(other is VectorGroup)) {
            return false
        }

        if (this.name != other.name) {
            return false
        }

        if (this.rotation != other.rotation) {
            return false
        }

        if (this.pivotX != other.pivotX) {
            return false
        }

        if (this.pivotY != other.pivotY) {
            return false
        }

        if (this.scaleX != other.scaleX) {
            return false
        }

        if (this.scaleY != other.scaleY) {
            return false
        }

        if (this.translateX != other.translateX) {
            return false
        }

        if (this.translateY != other.translateY) {
            return false
        }

        if (this.clipPathData != other.clipPathData) {
            return false
        }

        // List equality is element-wise, so child groups are compared by these same rules all the
        // way down the tree.
        if (this.children != other.children) {
            return false
        }
        return true
    }

    @Override
    public override fun hashCode(): Int {
        // Folds each property's hash with multiplier 31, starting from 0. The list hashes recurse
        // into clip nodes and children.
        var hash = 0
        hash = 31 * hash + this.name.hashCode()
        hash = 31 * hash + this.rotation.hashCode()
        hash = 31 * hash + this.pivotX.hashCode()
        hash = 31 * hash + this.pivotY.hashCode()
        hash = 31 * hash + this.scaleX.hashCode()
        hash = 31 * hash + this.scaleY.hashCode()
        hash = 31 * hash + this.translateX.hashCode()
        hash = 31 * hash + this.translateY.hashCode()
        hash = 31 * hash + this.clipPathData.hashCode()
        hash = 31 * hash + this.children.hashCode()
        return hash
    }

    // Read-only view over the children; remove() is not supported
    @Override
    public override fun iterator(): Iterator<VectorNode> = object : Iterator<VectorNode> {
        // Each iterator() call gets a fresh pass over children, in list order.
        val childIterator = children.iterator()

        override fun hasNext(): Boolean = childIterator.hasNext()

        override fun next(): VectorNode = childIterator.next()
    }
}
