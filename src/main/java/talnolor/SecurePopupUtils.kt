/*
 * Shows composable content in a separate popup window tied to the caller's composition, and tests
 * whether a view's window is marked secure. PopupContent builds its PopupLayout once, shows it on
 * entering the composition, keeps its parameters, position and parent coordinates in step with
 * recomposition and layout, and dismisses it on leaving.
 */
package talnolor

import android.view.View
import android.view.WindowManager
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCompositionContext
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.window.PopupLayout
import androidx.compose.ui.window.PopupPositionProvider
import androidx.compose.ui.window.PopupProperties
import java.util.UUID

val defaultTestTag = ThemeProvider.localOf(DefaultTestTagProvider)

@Composable
fun PopupContent(
    positionProvider: PopupPositionProvider,
    onDismiss: (() -> Unit)? = null,
    properties: PopupProperties,
    content: @Composable () -> Unit
) {
    val view = LocalView.current
    val density = LocalDensity.current
    val testTag = defaultTestTag.current
    val layoutDirection = LocalLayoutDirection.current
    val parentComposition = rememberCompositionContext()
    // The popup's content is set only once below, so it reads this state to draw the newest
    // content lambda.
    val currentContent by rememberUpdatedState(content)
    // Saved instance state keeps the same id across recreation.
    val popupId = rememberSaveable { UUID.randomUUID() }
    val popupLayout = remember {
        PopupLayout(onDismiss, properties, view, density, positionProvider, popupId).apply {
            setContent(parentComposition) {
                currentContent()
            }
        }
    }
    DisposableEffect(popupLayout) {
        popupLayout.show()
        popupLayout.updateParameters(onDismiss, properties, testTag, layoutDirection)
        onDispose {
            popupLayout.disposeComposition()
            popupLayout.dismiss()
        }
    }
    // Runs after every successful recomposition, pushing changed dismiss callbacks, properties,
    // tag or direction to the window.
    SideEffect {
        popupLayout.updateParameters(onDismiss, properties, testTag, layoutDirection)
    }
    // Keyed on the provider, so passing a new one installs it and repositions at once.
    DisposableEffect(positionProvider) {
        popupLayout.positionProvider = positionProvider
        popupLayout.updatePosition()
        onDispose {}
    }
    LaunchedEffect(popupLayout) {
        popupLayout.pollForLocationOnScreenChange()
    }
    Layout(
        modifier = Modifier.onGloballyPositioned { coordinates ->
            popupLayout.updateParentLayoutCoordinates(coordinates)
        },
        measurePolicy = MeasurePolicy { _, _ ->
            popupLayout.parentLayoutDirection = layoutDirection
            // The host takes no space; it exists only to report parent coordinates and layout
            // direction to the popup.
            layout(0, 0) {}
        }
    )
}

fun isSecureWindow(view: View): Boolean {
    val attributes = view.rootView.layoutParams as? WindowManager.LayoutParams
    // Null layout parameters give null here, which never equals FLAG_SECURE, so such views count
    // as not secure.
    return (attributes?.flags?.and(WindowManager.LayoutParams.FLAG_SECURE)) == WindowManager.LayoutParams.FLAG_SECURE
}
