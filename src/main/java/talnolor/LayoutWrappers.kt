/*
 * Compose wrappers that place content on rounded, colored containers whose corner radius, padding
 * and spacing come from the app theme. Row-scoped wrappers can share a row's width by weight.
 * Column wrappers fill the width. The private modifier at the end draws the shared rounded
 * background. wrapWithFraction stacks its children with the theme's wrapper spacing.
 */
package talnolor

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color

@Composable
fun WrapperRowScope.wrapWithFraction(
    modifier: Modifier = Modifier,
    fraction: Float?,
    content: @Composable WrapperContentScope.() -> Unit
){
    Column(
        modifier = (fraction?.let { modifier.weight(it, true) } ?: modifier),
        verticalArrangement = Arrangement.spacedBy(LocalAppTheme.current.dimensions.wrapperContainer.spacing)
    ){
        // Children run inside a new WrapperContentScope rather than the Column's own scope.
        WrapperContentScope().content()
    }
}

@Composable
fun WrapperScope.WrapperLvl4(color: Color = Color.White, content: @Composable ColumnScope.() -> Unit){
    // Fills the available width and paints the rounded background without padding, so children sit
    // against the rounded edge.
    Column(modifier = Modifier
            .fillMaxWidth()
            .wrapperBackground(color)
    ){
        content()
    }
}

@Composable
fun WrapperRowScope.WrapperLvl4(modifier: Modifier = Modifier, color: Color = Color.White, content: @Composable RowScope.() -> Unit){
    // Unlike the column wrapper, the row does not force full width. Its size comes from the
    // caller's modifier and its content.
    Row(modifier = modifier
            .wrapperBackground(color)
    ){
        content()
    }
}

@Composable
fun WrapperScope.WrapperScrollLvl4(color: Color = Color.White, content: @Composable ColumnScope.() -> Unit){
    Column(modifier = Modifier
            .fillMaxWidth()
            .wrapperBackground(color)
    ){
        content()
    }
}

@Composable
fun WrapperScope.WrapperScrollOffsetLvl4(color: Color = Color.White, content: @Composable ColumnScope.() -> Unit){
    // Uses the same rounded background as the other wrappers, plus theme padding at the start, top
    // and bottom. The end side gets no padding.
    Column(modifier = Modifier
            .fillMaxWidth()
            .background(color, RoundedCornerShape(currentDimensions().wrapper.cornerRadius))
            .padding(
                start = currentDimensions().wrapper.paddingStart,
                top = currentDimensions().wrapper.paddingVertical,
                bottom = currentDimensions().wrapper.paddingVertical
            )
    ){
        content()
    }
}

// Rounded background in the given color; composed so the theme dimensions can be read
private fun Modifier.wrapperBackground(color: Color): Modifier = composed {
    background(color, RoundedCornerShape(currentDimensions().wrapper.cornerRadius))
}
