/*
 * A one-argument function object whose work depends on variant. Variant 0 turns a drawer's current
 * drag offset into a horizontal position. Any other variant applies new text to a SimpleTextNode's
 * substitution. The captured object must match the variant, or the cast throws. In the text path,
 * an unchanged string keeps the substitution, a changed one resets its layout cache, and a missing
 * substitution is created with a fresh cache, and in each case the node's layout is invalidated.
 */
package talnolor

import kotlin.jvm.internal.Lambda

class TextFieldUpdateLambda(@JvmField val variant: Int, @JvmField val captured: Any) : Lambda<Any?>(1),
    Function1<Any?, Any?> {
    public override fun invoke(obj: Any?): Any? {
        when (variant) {
            0 -> {
                val drawerState = captured as DrawerState
                // Rounds the offset to whole pixels; y stays 0, so the position moves only along
                // x.
                val offsetX = roundToPixel(drawerState.draggableState.currentOffset())
                return IntPosition(offsetX, 0)
            }
            else -> {
                val text: String = (obj as AnnotatedText).text
                val node = captured as SimpleTextNode
                val substitution = node.textSubstitution
                if (substitution != null) {
                    // Equal text skips the cache reset, but the layout is still invalidated below.
                    if (text != substitution.substitution) {
                        substitution.substitution = text
                        val layoutCache = substitution.layoutCache
                        if (layoutCache != null) {
                            layoutCache.text = text
                            layoutCache.style = node.style
                            layoutCache.fontFamilyResolver = node.fontFamilyResolver
                            layoutCache.overflow = node.overflow
                            layoutCache.softWrap = node.softWrap
                            layoutCache.maxLines = node.maxLines
                            layoutCache.minLines = node.minLines
                            // Clearing the paragraph and intrinsics and setting the cached sizes
                            // to -1 makes the next measurement run again with the settings copied
                            // from the node.
                            layoutCache.paragraphIntrinsics = null
                            layoutCache.paragraph = null
                            layoutCache.layoutDirection = null
                            layoutCache.cachedInputWidth = -1
                            layoutCache.cachedHeight = -1
                            layoutCache.previousConstraints = ConstraintsFactory.create(0, 0, 0, 0)
                            layoutCache.layoutSize = PackedOffsetOps.pack(0, 0)
                            layoutCache.didOverflow = false
                        }
                    }
                } else {
                    val newSubstitution = SimpleTextNode.TextSubstitution(node.text, text)
                    val layoutCache = ParagraphLayoutCache(
                        text, node.style, node.fontFamilyResolver, node.overflow, node.softWrap, node.maxLines, node.minLines
                    )
                    // The new cache takes its density from the node's existing layout cache.
                    layoutCache.setDensity(node.getLayoutCache().density)
                    newSubstitution.layoutCache = layoutCache
                    node.textSubstitution = newSubstitution
                }
                SimpleTextNode.invalidateLayout(node)
                return true
            }
        }
    }
}
