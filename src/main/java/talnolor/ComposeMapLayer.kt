/*
 * Declares three setters for a map layer. The companion holds function values that forward to
 * them: INSETS, MODIFIER and CONTENT call the matching setter, while LAYOUT ignores both
 * arguments.
 */
package talnolor

interface ComposeMapLayer {

    fun setModifier(modifier: androidx.compose.ui.f)

    fun setContent(content: ComposeContent)

    fun setInsets(insets: IntDpRect)

    companion object {

        @JvmStatic
        val defaultStyle = ComposeMapLayerStyle.Default

        @JvmStatic
        val LAYOUT: (ComposeMapLayer, Int) -> Unit = { _, _ -> }

        @JvmStatic
        val INSETS: (ComposeMapLayer, IntDpRect) -> Unit = { obj, value -> obj.setInsets(value) }

        @JvmStatic
        val MODIFIER: (ComposeMapLayer, androidx.compose.ui.f) -> Unit = { obj, value -> obj.setModifier(value) }

        @JvmStatic
        val CONTENT: (ComposeMapLayer, ComposeContent) -> Unit = { obj, value -> obj.setContent(value) }

        // Builds a new ComposeMapLayerStyle on each call.
        val newStateFactory: () -> ComposeMapLayerStyle = { ComposeMapLayerStyle(true, 2, 0) }
    }
}
