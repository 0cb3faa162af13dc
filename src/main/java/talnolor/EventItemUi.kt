/*
 * Composable row for one event: an optional icon, then a column with the event's bold name and a
 * localized line joining its formatted time and location name. The icon prefers a bitmap read from
 * the model's image state and falls back to a drawable id from EventResourceProvider. Padding and
 * spacing come from the theme's dimension locals.
 */
package talnolor

import android.annotation.SuppressLint
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import de.talnolor.android.R
import de.talnolor.style.LocalTalnolorColors
import de.talnolor.style.LocalTalnolorDimensions
import de.talnolor.style.LocalTalnolorTypography
import de.talnolor.utils.EventResourceProvider
import de.talnolor.utils.StringUtils

/**
 * Used as the icon's width; iconPadding is passed as the height in Modifier.size, giving a 45 by
 * 35 dp box.
 */
private val iconSize = 45.dp
private val iconPadding = 35.dp

@SuppressLint("NextGenPainterResourceDetector")
@Composable
fun EventItem(
    modifier: Modifier,

    eventResourceProvider: EventResourceProvider,
    eventModel: EventModel,
) {

    // Recomputed only when eventModel changes by equality.
    val event = remember(eventModel) { eventModel.event }
    val verticalPadding = LocalTalnolorDimensions.current.itemVerticalPadding

    Row(
        modifier = modifier.padding(
            horizontal = LocalTalnolorDimensions.current.itemHorizontalPadding,
            vertical = verticalPadding
        )
    ) {
        val iconModifier = Modifier.size(iconSize, iconPadding)
        val image = collectState(eventModel.image).value
        // The painter is remembered per bitmap, so a new BitmapPainter is built only when the
        // image itself changes.
        val imagePainter = image?.let { remember(it) { BitmapPainter(it) } }

        // without an image the provider's icon is shown, a resource id of 0 means no icon
        val icon = imagePainter
            ?: eventResourceProvider.getIconResId(event).takeIf { it != 0 }?.let { painterResource(it) }

        // With neither a bitmap nor a resource icon, no Image is placed, but the spacer still is,
        // so the text keeps its iconTextSpacing indent.
        if (icon != null) {
            Image(
                painter = icon,
                contentDescription = null,
                modifier = iconModifier
            )
        }

        Spacer(Modifier.width(LocalTalnolorDimensions.current.iconTextSpacing))

        Column {
            Text(
                text = event.name,
                fontWeight = FontWeight.Bold,
            )

            // The event time is converted with TimeConverter and formatted by
            // StringUtils.getNiceTime, then it fills the resource's format arguments along with
            // the location name.
            val text = stringResource(
                R.string.haf_event_text_location,
                StringUtils.getNiceTime(LocalContext.current, TimeConverter.fromDateTime(event.time)),
                event.location.name
            )
            val typography = LocalTalnolorTypography.current.t4

            Text(
                text = text,
                color = LocalTalnolorColors.current.primaryText,
                style = typography,
            )
        }
    }
}
