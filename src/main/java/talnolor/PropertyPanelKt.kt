/*
 * Provides small Compose building blocks: a bordered panel listing live property values, a
 * container that stacks header and body content under two different themes, and a Context helper
 * for short toasts. The property panel observes each item's LiveData as state, so a change in an
 * item's source recomposes that item's row with the transformed text.
 */
package talnolor

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import androidx.lifecycle.map

@Composable
fun PropertyList(properties: List<PropertyItem<*>>) {
    wrapWithCanvasTheme {
        Column(
            modifier = Modifier
                .padding(16.dp)
                .border(2.dp, LocalColors.themeDefaults.current.colors.base.outline, RectangleShape)
                .padding(8.dp),

            verticalArrangement = Arrangement.spacedBy(2.dp),
            horizontalAlignment = Alignment.Start
        ) {
            StringText(text = "Properties",
                style = LocalColors.themeDefaults.current.typography.styles.title.small,
                modifier = Modifier.align(Alignment.CenterHorizontally),
                color = LocalColors.themeDefaults.current.colors.accent.main)
            StringText(text = "This box is not a component and shows only the current Properties of the component.",
                style = LocalColors.themeDefaults.current.typography.styles.body.small.regular,
                modifier = Modifier.align(Alignment.CenterHorizontally),
                color = LocalColors.themeDefaults.current.colors.base.contentVariant)
            Separator()
            // Rows appear in list order. An empty list leaves only the title, the description and
            // the separator.
            properties.forEach {
                // Each item's LiveData is mapped through that same item's transform and observed
                // as state. An empty string is shown until the first value arrives.
                val value by it.liveData.map { mapping -> it.transform(mapping) }.observeAsState("")
                val style = LocalColors.themeDefaults.current.typography.styles.body.medium.regular
                val color = LocalColors.themeDefaults.current.colors.base.content

                var modifier: Modifier = Modifier
                // Only clickable items get a click handler. It is chained after fillMaxWidth and
                // before background and padding, so the whole padded row responds to clicks.
                if(it.clickable) {
                    modifier = modifier
                        .clickable { it.onClick() }
                }

                StringText(
                    text = value,
                    style = style,
                    modifier = Modifier
                        .fillMaxWidth()
                        .then(modifier)
                        .background(LocalColors.themeDefaults.current.colors.base.container, RoundedCornerShape(4))
                        .padding(8.dp),
                    color = color)
            }

        }
    }

}


@Composable
fun ContentBox(content: @Composable () -> Unit) {
    // The same content lambda is passed both to the header under the canvas theme and to the body
    // under the surface theme, with a 16 dp gap between them.
    Column(
        modifier = Modifier.fillMaxWidth().wrapContentHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        wrapWithCanvasTheme {
            HeaderContent(content)
        }

        Spacer(modifier = Modifier.height(16.dp))

        wrapWithSurfaceTheme {
            BodyContent(content)
        }

    }
}


/**
 * Shows the text for the short duration, using whichever Context the call is made on.
 */
fun Context.showToast(text: String) {
    Toast.makeText(this, text, Toast.LENGTH_SHORT).show()
}
