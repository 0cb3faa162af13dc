/*
 * Embeds a fragment host view in Compose through AndroidView and finds fragment containers in a
 * view tree. FragmentContainer delegates without a reset callback; FragmentContainerWithCallbacks
 * resolves the FragmentManager for the current view and hands remembered lambda objects to
 * AndroidView as its factory, reset, release and update callbacks.
 */
package talnolor

import android.view.ViewGroup

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.FragmentManager

object FragmentContainerViews {

    @Composable
    fun FragmentContainer(createFragment: ComposeFunction3, modifier: Modifier = Modifier, onUpdate: (Any?) -> Unit) {
        FragmentContainerWithCallbacks(createFragment, modifier, null, onUpdate = onUpdate)
    }

    @Composable
    fun FragmentContainerWithCallbacks(
        createFragment: ComposeFunction3,
        modifier: Modifier = Modifier,
        onReset: ((Any?) -> Unit)? = null,
        onRelease: (Any?) -> Unit = {},
        onUpdate: (Any?) -> Unit,
    ) {
        val view = LocalView.current
        // Composition may sit outside any fragment host; then the lookup throws and a null manager
        // is passed on.
        val fragmentManager = remember(view) {
            try {
                FragmentManager.findFragmentManager(view)
            } catch (e: IllegalStateException) {
                null
            }
        }

        val context = LocalContext.current

        // Each remember key lists the inputs its lambda captures, so a new object is built only
        // when one of them changes.
        val fragmentManagerUpdate0 = remember(createFragment, fragmentManager) {
            FragmentCallbackLambda(fragmentManager, createFragment)
        }

        // Without onReset, AndroidView gets a null reset callback and does not reuse the view.
        val contentLambda10 =
            if (onReset != null)
                remember(onReset) {
                    ContentLambda(0, onReset)
                }
            else null

        val fragmentManagerUpdate1 = remember(onRelease, fragmentManager, context) {
            ViewInsetsLambda(onRelease, fragmentManager, context)
        }

        val contentLambda11 = remember(onUpdate) {
            ContentLambda2(onUpdate)
        }

        AndroidView(
            fragmentManagerUpdate0, // factory
            modifier, // modifier
            contentLambda10, // onReset
            fragmentManagerUpdate1, // onRelease
            contentLambda11 // update
        )
    }

    /**
     * Walks the tree depth first and calls action on each FragmentContainerView it reaches,
     * without descending into a container's own children.
     */
    fun forEachFragmentContainer(group: ViewGroup, action: FragmentRemoveLambda) {

        if (group is FragmentContainerView) action(group)
        else
            for (i in 0 until group.childCount) {
                val child = group.getChildAt(i)
                if (child is ViewGroup) forEachFragmentContainer(child, action)
            }
    }
}
