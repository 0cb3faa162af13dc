/*
 * Lays out a full-width column, padded above and below by the theme spacing, and stacks its
 * children with the theme's item spacing, aligned to the start edge. The children run with a new
 * BodyLvl1Scope as receiver, and the function can only be called inside a BodyScope.
 */
package talnolor

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape

@Composable
fun BodyScope.BodyLvl1(backgroundColor : Color, content: @Composable BodyLvl1Scope.() -> Unit) {
    // The body is drawn with the caller's background colour
    Column(Modifier
        .fillMaxWidth()
        .background(backgroundColor, RectangleShape)
        .padding(top = AppTheme.dimensions.spacing.top, bottom = AppTheme.dimensions.spacing.bottom),
        verticalArrangement = Arrangement.spacedBy(AppTheme.dimensions.spacing.itemSpacing),
        horizontalAlignment = Alignment.Start) {
        // A new scope object is built each time this lambda runs and is used only as the receiver
        // of content.
        BodyLvl1Scope().content()
    }
}
