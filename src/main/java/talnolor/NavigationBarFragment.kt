/*
 * Hosts a Compose screen inside a fragment. onCreateView builds a ComposeView whose content is
 * NavigationContent: the subclass's layoutContent, the top bar over it, and a snackbar host at the
 * bottom. navigationBarTopState links the bar and the content. The bar writes its measured height
 * there, and the content reads it back as its top offset. Snackbar messages come from
 * getSnackbarMessages, which subclasses override.
 */
package talnolor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.SnackbarResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

abstract class NavigationBarFragment : TalnolorFragment() {
    
    /**
     * Shared by NavigationBarTopContent, which writes the bar height in dp, and NavigationContent,
     * which passes it to layoutContent as top.
     */
    val navigationBarTopState = LazyStateHolder()

    /**
     * The bar over a screen that draws none of its own: the content and actions of its config
     * (resolveConfig), its height kept in the top bar state as the content's top padding.
     */
    @Composable
    open fun NavigationBarTopContent(navigationBarTopState: LazyStateHolder) {
        // Subclasses change the bar by overriding resolveConfig. The default returns an empty
        // NavigationBarConfig.
        val config = resolveConfig(NavigationBarConfig())
        // With neither content nor actions, no Row is composed and onSizeChanged never runs, so
        // the stored height is not updated.
        if (config.content == null && config.actions == null) return
        val density = LocalDensity.current
        // onSizeChanged converts pixels to dp. For example, 168 px at density 2.625 stores 64.0.
        Row(
            Modifier.fillMaxWidth().background(LocalNxtTheme.current.colors.background.primary)
                .onSizeChanged { navigationBarTopState.lazyValue.value = with(density) { it.height.toDp().value } },
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) lets the content take the width the actions leave, so the actions sit at
            // the right end.
            Box(Modifier.weight(1f)) { config.content?.invoke() }
            config.actions?.invoke()
        }
    }

    @Composable
    open fun resolveConfig(defaultConfig: NavigationBarConfig): NavigationBarConfig {
        return defaultConfig
    }

    /**
     * Final, so subclasses give their screen through layoutContent rather than their own view.
     */
    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val context = requireContext()
        return ComposeView(context).apply {
            // The composition is disposed when the view tree's lifecycle owner is destroyed, not
            // when the view is detached.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // Remembered so the same host state survives recomposition. SnackbarContent shows
                // messages through it.
                val snackbarHostState = remember { SnackbarHostState() }
                AppTheme.ThemedContent(content = {
                    NavigationContent(this@NavigationBarFragment, snackbarHostState)
                })
            }
        }
    }

    @Composable
    abstract fun layoutContent(top: Float, bottom: Float)

    /**
     * message will be shown as snackbar as soon as the fragment is visible
     */
    open fun getSnackbarMessages(): ReceiveChannel<SnackbarData>? = null

    final override fun supportsLegacyBottomNavigation() = false

    override fun hidesAppBarOnShow() = true

    @Composable
    fun SnackbarContent(state: SnackbarHostState) {
        val localLifecycleOwner = LocalLifecycleOwner.current
        val lifecycle = localLifecycleOwner.lifecycle
        // Keyed on Unit, so it starts once per entry into the composition. repeatOnLifecycle
        // restarts the block on each move to STARTED and cancels it when the lifecycle drops below
        // that state.
        LaunchedEffect(Unit) {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    // The channel is fetched again on each restart. A null channel shows nothing.
                    // collectLatest cancels the wait on the current snackbar as soon as the next
                    // message arrives.
                    getSnackbarMessages()?.receiveAsFlow()?.collectLatest { data ->
                        val result = state.showSnackbar(
                            message = data.text,
                            actionLabel = data.actionText,
                            duration = SnackbarDuration.Short,
                        )
                        // The action runs only if the user taps the action label, not when the
                        // snackbar times out or is dismissed.
                        if (result == SnackbarResult.ActionPerformed) {
                            data.action()
                        }
                    }
                }
            }
        }
        SnackbarHost(state)
    }
}

/**
 * A next generation screen: its content under the top bar, whose height (kept in the fragment's
 * top bar state) it is given as top padding, and its snackbar at the bottom.
 */
@Composable
fun NavigationContent(fragment: NavigationBarFragment, snackbarHostState: SnackbarHostState) {
    // Children of the Box are drawn in order, so the bar covers the content and the snackbar
    // covers both.
    Box(Modifier.fillMaxSize()) {
        // The bottom offset is always 0f.
        fragment.layoutContent(fragment.navigationBarTopState.lazyValue.value, 0f)
        fragment.NavigationBarTopContent(fragment.navigationBarTopState)
        Box(Modifier.align(Alignment.BottomCenter)) { fragment.SnackbarContent(snackbarHostState) }
    }
}
