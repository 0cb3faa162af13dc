package talnolor

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull

/** The Compose semantics nodes under a view (merged, as a reader sees them), in layout order. */
fun composeNodes(view: View): List<SemanticsNode> = when (view) {
    is ViewRootForTest -> {
        fun walk(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { walk(it) }
        walk(view.semanticsOwner.rootSemanticsNode)
    }
    is ViewGroup -> (0 until view.childCount).flatMap { composeNodes(view.getChildAt(it)) }
    else -> emptyList()
}

/** The text of a node (its own texts joined). */
fun SemanticsNode.text(): String = config.getOrNull(SemanticsProperties.Text).orEmpty().joinToString(" ")

/** The texts shown by the Compose content under the view. */
fun composeTexts(view: View): List<String> = composeNodes(view).map { it.text() }.filter { it.isNotEmpty() }

/** Clicks the first clickable node whose text holds [text]. */
fun clickCompose(view: View, text: String) {
    val node = composeNodes(view).first { text in it.text() && it.config.getOrNull(SemanticsActions.OnClick) != null }
    node.config[SemanticsActions.OnClick].action!!.invoke()
}
