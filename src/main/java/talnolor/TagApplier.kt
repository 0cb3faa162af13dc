/*
 * Applies the stored tag name to a possibly null target through TagUtils.
 */
package talnolor

internal class TagApplier(val name: String) : (TagTarget?) -> Unit {
    override operator fun invoke(tagTarget: TagTarget?) {
        TagUtils.applyTag(tagTarget, name)
    }
}
