/*
 * Re-runs ColorUtils2.content with the captured owner, tag, style and content under the composer
 * it is given.
 */
package talnolor

class ComposableCallLambda2(
    private val owner: ContentOwner,
    private val tag: ContentTag,
    private val style: ContentStyle,
    private val content: ComposableContent2,
    private val flags: Int
) : (ComposerHandle, Int) -> Unit {
    override fun invoke(composer: ComposerHandle, changed: Int) {
        // Sets bit 0 of the captured flags. The incoming changed value is ignored.
        val updatedFlags = ChangedFlags.updateChangedFlags(flags or 1)
        ColorUtils2.content(owner, tag, style, content, composer, updatedFlags)
    }
}
