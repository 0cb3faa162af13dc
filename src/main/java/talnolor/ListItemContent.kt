/*
 * Renders a themed list row. The variant picks the background, border, text, icon and chevron
 * colors, plus the text style, icon size and inner padding. The position trims the outer gap at
 * the start or end of a group. The row shows an optional leading icon, text filling the remaining
 * width, and a chevron only when an action is given; that action also makes the whole row
 * clickable.
 */
package talnolor

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import de.talnolor.android.nxtcomponents.R

@Composable
fun ListItem(
    modifier: Modifier = Modifier,
    variant: ListItemVariant,
    text: String,
    icon: Painter? = null,
    position: ListItemPosition = ListItemPosition.MIDDLE,
    checked: Boolean = false,
    onAction: (() -> Unit)? = null
) {
    val colorSet = AppTheme.themeDefaults.current.b

    // Each variant other than ATTRIBUTE takes its colors from its own group under colorSet.m.
    // ATTRIBUTE gets no background and takes its text and icon colors from colorSet.a.
    val backgroundColor = when (variant) {
        ListItemVariant.HINT -> colorSet.m.d.a
        ListItemVariant.ERROR -> colorSet.m.a.a
        ListItemVariant.WARNING -> colorSet.m.b.a
        ListItemVariant.SUCCESS -> colorSet.m.c.a
        ListItemVariant.ATTRIBUTE -> ColorValues.Unspecified
    }

    // Tint of the trailing chevron
    val stateBorderColor = when (variant) {
        ListItemVariant.HINT -> colorSet.m.d.c
        ListItemVariant.ERROR -> colorSet.m.a.c
        ListItemVariant.WARNING -> colorSet.m.b.c
        ListItemVariant.SUCCESS -> colorSet.m.c.c
        ListItemVariant.ATTRIBUTE -> colorSet.a.c
    }

    val iconColor = when (variant) {
        ListItemVariant.HINT -> colorSet.m.d.d
        ListItemVariant.ERROR -> colorSet.m.a.d
        ListItemVariant.WARNING -> colorSet.m.b.d
        ListItemVariant.SUCCESS -> colorSet.m.c.d
        ListItemVariant.ATTRIBUTE -> colorSet.a.b
    }

    // One size serves both the leading icon and the chevron.
    val iconSize = when (variant) {
        ListItemVariant.ATTRIBUTE -> 24
        else -> 20
    }

    val textColor = when (variant) {
        ListItemVariant.HINT -> colorSet.m.d.b
        ListItemVariant.ERROR -> colorSet.m.a.b
        ListItemVariant.WARNING -> colorSet.m.b.b
        ListItemVariant.SUCCESS -> colorSet.m.c.b
        ListItemVariant.ATTRIBUTE -> colorSet.a.b
    }

    val borderColorSet = AppTheme.themeDefaults.current.a
    val borderColor = when (variant) {
        ListItemVariant.HINT -> borderColorSet.t.d.a
        ListItemVariant.ERROR -> borderColorSet.t.a.a
        ListItemVariant.WARNING -> borderColorSet.t.b.a
        ListItemVariant.SUCCESS -> borderColorSet.t.c.a
        ListItemVariant.ATTRIBUTE -> ColorValues.Unspecified
    }

    val textStyle = when (variant) {
        ListItemVariant.ATTRIBUTE -> AppTheme.themeDefaults.current.d.a.c.c.a
        else -> AppTheme.themeDefaults.current.d.a.c.d.a
    }

    // MIDDLE rows get 4dp above and below, so two adjacent middle rows sit 8dp apart. The first
    // row loses its top gap and the last row its bottom gap.
    val paddingTop = when (position) {
        ListItemPosition.FIRST_CHILD -> 0
        else -> 4
    }
    val paddingBottom = when (position) {
        ListItemPosition.LAST_CHILD -> 0
        else -> 4
    }

    // ATTRIBUTE rows have no inner padding, so their content sits right inside the 1dp border
    // inset.
    val verticalPadding = when (variant) {
        ListItemVariant.ATTRIBUTE -> 0
        else -> 4
    }

    val horizontalPadding = when (variant) {
        ListItemVariant.ATTRIBUTE -> 0
        else -> 8
    }

    val shape = ShapeConverter.toShape(AppTheme.themeDefaults.current.c.x.b)

    val annotatedText = AnnotatedText(text)

    // The outer padding comes before clip, so the gap is neither painted nor clickable. Clip
    // precedes clickable, so the touch feedback follows the shape. The padding(1dp) after the
    // border keeps content off the border line. A non-attribute row's content is therefore inset
    // 5dp vertically and 9dp horizontally. clearAndSetSemantics replaces the children's semantics,
    // so accessibility reads only the text.
    Row(
        modifier = modifier
            .padding(top = paddingTop.dp, bottom = paddingBottom.dp)
            .clip(shape)
            .then(if (onAction != null) Modifier.clickable { onAction.invoke() } else Modifier)
            .clearAndSetSemantics { contentDescription = annotatedText.text }
            .background(backgroundColor, RectangleShape)
            .border(1.dp, borderColor, shape)
            .padding(1.dp)
            .padding(vertical = verticalPadding.dp, horizontal = horizontalPadding.dp)
    ) {
        // The 8dp end padding sits inside the size, so with a 20dp size the icon itself is drawn
        // 12dp wide.
        if (icon != null) {
            IconComponent.drawImage(
                painter = icon,
                contentDescription = null,
                modifier = Modifier
                    .size(iconSize.dp)
                    .padding(end = 8.dp),
                tint = iconColor
            )
        }

        // When checked, the text is cut to one line ending in an ellipsis; otherwise it wraps
        // without limit. weight(1f) takes the leftover width and pushes the chevron to the end.
        TextComponent.AnnotatedText(
            text = annotatedText,
            color = textColor,
            style = textStyle,
            maxLines = if (checked) 1 else Int.MAX_VALUE,
            overflow = if (checked) TextOverflow.Ellipsis else TextOverflow.Clip,
            modifier = Modifier.weight(1f).align(Alignment.CenterVertically)
        )

        if (onAction != null) {
            IconComponent.drawImage(
                painter = painterResource(R.drawable.nxt_chevron_right),
                contentDescription = null,
                modifier = Modifier
                    .size(iconSize.dp)
                    .padding(start = 8.dp),
                tint = stateBorderColor
            )
        }
    }
}

/**
 * Position and modifier keep their defaults, so every row built this way is treated as a MIDDLE
 * row with 4dp above and below.
 */
@Composable
fun ListItemWithConfig(config: ListItemConfig) {
    ListItem(
        variant = config.variant,
        text = config.text,
        icon = config.icon,
        onAction = config.onAction,
        checked = config.checked
    )
}
