/*
 * Builds a GroupLvl2 with two ScaffoldPadding slots: canvasContent first, then CanvasLvl2Content
 * given the fragment manager.
 */
package talnolor

import androidx.compose.runtime.Composable
import androidx.fragment.app.FragmentManager

@Composable
fun LayoutScope.FragmentContent(
    fragmentManager: FragmentManager,
) = GroupLvl2 {
    ScaffoldPadding {
        canvasContent()
    }

    ScaffoldPadding {
        CanvasLvl2Content(fragmentManager)
    }
}
