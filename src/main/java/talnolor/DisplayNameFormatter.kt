/*
 * Turns a PolyInfo into "tagName (label)". Any other item falls back to toString.
 */
package talnolor

object DisplayNameFormatter : (Any) -> CharSequence {
    override fun invoke(item: Any): CharSequence {
        if (item is PolyInfo) {
            return item.tagName + " (" + item.descriptor.label() + ")"
        }
        return item.toString()
    }
}
