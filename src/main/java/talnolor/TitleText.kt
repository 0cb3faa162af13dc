/*
 * Shows a title with an optional subtitle in a column, picking each line's text style and colour
 * from an AlarmState.
 */
package talnolor

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity

@Composable
fun TitleAndSubtitle(
    modifier: Modifier = Modifier,
    type: AlarmState,
    title: CharSequence,
    subtitle: CharSequence?
) {
    // Shadowing the parameter means SMALL hides the subtitle even when one is passed.
    val subtitle = subtitle.takeUnless { type == AlarmState.SMALL }
    Column(modifier = modifier) {
        // The second AlarmState entry gets the medium title, the other entries the large one
        StyledText(
            title.toAnnotatedString(LocalDensity.current),
            if (type.ordinal == 1) AppTheme.typography.text.body.medium.style else AppTheme.typography.text.body.large.style,
            color = if (type.ordinal == 1) AppTheme.colors.text.secondary else AppTheme.colors.text.primary
        )
        if (subtitle != null) {
            // BIG_SUBTITLE gets the large primary style; any other state that isn't SMALL gets
            // medium secondary, the reverse of the title's default.
            StyledText(
                subtitle.toAnnotatedString(LocalDensity.current),
                if (type == AlarmState.BIG_SUBTITLE) AppTheme.typography.text.body.large.style else AppTheme.typography.text.body.medium.style,
                color = if (type == AlarmState.BIG_SUBTITLE) AppTheme.colors.text.primary else AppTheme.colors.text.secondary
            )
        }
    }
}
