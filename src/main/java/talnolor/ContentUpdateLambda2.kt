/*
 * Wraps the Material Scaffold in a composable that passes every argument through unchanged, so
 * callers set the slots, drawer settings and colors in one call.
 */
package talnolor

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.FabPosition
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp

@Composable
fun ContentUpdateLambda2(modifier: Modifier, scaffoldState: ScaffoldState, topBar: @Composable () -> Unit, bottomBar: @Composable () -> Unit, snackbarHost: @Composable (SnackbarHostState) -> Unit, floatingActionButton: @Composable () -> Unit, floatingActionButtonPosition: FabPosition, isFloatingActionButtonDocked: Boolean, drawerContent: @Composable ColumnScope.() -> Unit, drawerGesturesEnabled: Boolean, drawerShape: Shape, elevation: Dp, mainTab: Color, active: Color, outline: Color, onPrimary: Color, focusTab: Color, destinationId: @Composable (PaddingValues) -> Unit) {
    // Arguments are passed by position, so their names do not decide their role. elevation is the
    // drawer elevation; mainTab, active and outline are the drawer background, content and scrim
    // colors; onPrimary and focusTab are the background and content colors; destinationId is the
    // body content.
    Scaffold(modifier, scaffoldState, topBar, bottomBar, snackbarHost, floatingActionButton, floatingActionButtonPosition, isFloatingActionButtonDocked, drawerContent, drawerGesturesEnabled, drawerShape, elevation, mainTab, active, outline, onPrimary, focusTab, destinationId)
}
