/*
 * Embeds a FragmentContainerView in composition through AndroidView and drives the hosted fragment
 * from a DisposableEffect whose body is AndroidFragmentLambda. The view factory and that lambda
 * receive the same container holder, context and composite key hash. The FragmentManager comes
 * from findFragmentManager: the child manager of the fragment that owns the current view, or else
 * the support manager of the nearest FragmentActivity in the context chain.
 */
package talnolor

import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.currentCompositeKeyHash
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.FragmentManager
import android.view.View
import kotlin.jvm.internal.Ref

@Composable
fun FragmentHost(
    modifier: Modifier,
    fragmentSpec: FragmentSpec,
    arguments: Bundle,
    update: (FragmentContainerView) -> Unit
) {
    // Lets the effect reach the latest update lambda without listing it as a key, so passing a new
    // lambda does not restart the effect.
    val updatedUpdate = rememberUpdatedState(update)
    val compositeKeyHash = currentCompositeKeyHash
    val view = LocalView.current
    // Recomputed only when LocalView changes; the result is also an effect key.
    val fragmentManager = remember(view) { view.findFragmentManager() }
    val context = LocalContext.current
    // One holder per call site that survives recomposition, shared by the view factory and the
    // effect.
    val fragmentContainerView = remember { Ref.ObjectRef<FragmentContainerView>() }

    AndroidView(
        factory = FragmentContainerFactory(fragmentContainerView, context, compositeKeyHash),
        modifier = modifier
    )

    // A different manager or spec disposes the running effect and starts a new one; the class key
    // never changes.
    DisposableEffect(
        fragmentManager,
        HostedFragment::class.java,
        fragmentSpec,
        AndroidFragmentLambda(
            fragmentManager,
            fragmentContainerView,
            context,
            updatedUpdate,
            fragmentSpec,
            arguments,
            compositeKeyHash
        )
    )
}

private fun View.findFragmentManager(): FragmentManager {
    // findFragment throws when no fragment owns this view
    val fragment: Fragment? = try {
        FragmentManager.findFragment<Fragment>(this)
    } catch (e: IllegalStateException) {
        null
    }
    if (fragment != null) {
        check(fragment.isAdded) {
            buildString {
                append("The Fragment ")
                append(fragment)
                append(" that owns View ")
                append(this@findFragmentManager)
                append(" has already been destroyed. Nested ")
                append("fragments should always use the child FragmentManager.")
            }
        }
        return fragment.childFragmentManager
    } else {
        var context: Context = this.context
        var fragmentActivity: FragmentActivity? = null
        // Follows baseContext links until a FragmentActivity turns up; reaching a context that is
        // not a ContextWrapper ends the search with null, which the check below rejects.
        while (context is ContextWrapper) {
            if (context is FragmentActivity) {
                fragmentActivity = context
                break
            }
            context = context.baseContext
        }
        checkNotNull(fragmentActivity) {
            buildString {
                append("View ")
                append(this@findFragmentManager)
                append(" is not within a subclass of FragmentActivity.")
            }
        }
        return fragmentActivity.supportFragmentManager
    }
}
