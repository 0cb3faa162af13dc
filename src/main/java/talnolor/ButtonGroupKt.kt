/*
 * Lays out buttons in a horizontal row: one main button plus up to two optional side buttons, each
 * drawn by a style function from its ButtonConfig. mainWithSecondary and secondaryButtons both
 * call buttonPair and differ only in the main button's style. The side buttons always use
 * defaultStyle.
 */
package talnolor

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

val defaultStyle: ComposableContent2 = ButtonStyles.primary

@Composable
fun singleButton(
    config: ButtonConfig,
    modifier: Modifier,
    withTwoOrMoreButtons: Boolean = false,
    buttonStyle: ComposableContent2
) {
    // The icon is passed as null whenever withTwoOrMoreButtons is true, so a button sharing the
    // row shows only its label.
    buttonStyle(
        modifier,
        config.state,
        if (withTwoOrMoreButtons) null else config.icon,
        config.iconContentDescription,
        config.labelText,
        config.progress,
        config.onClick
    )
}

@Composable
fun buttonPair(
    modifier: Modifier,
    mainConfig: ButtonConfig,
    firstConfig: ButtonConfig?,
    secondConfig: ButtonConfig?,
    mainButtonStyle: ComposableContent2
) {
    val hasFirst = firstConfig != null
    val hasSecond = secondConfig != null
    // An empty semantics block is attached only when at least one side button exists; a lone main
    // button keeps the bare Modifier.
    val semanticsModifier: Modifier = if (!hasFirst && !hasSecond) {
        Modifier
    } else {
        Modifier.semantics(false) { }
    }
    Row(
        modifier.then(semanticsModifier),
        Arrangements.spacedBy(8),
        LayoutAlignment.top
    ) {
        firstConfig?.let {
            // A side button drops its icon only if the other side button is also present. The main
            // button never passes the flag, so it keeps its icon.
            singleButton(it, Modifier.weight(1f, true), hasSecond, defaultStyle)
        }
        secondConfig?.let {
            singleButton(it, Modifier.weight(1f, true), hasFirst, defaultStyle)
        }
        singleButton(
            mainConfig,
            Modifier.weight(
                if (hasFirst && hasSecond) {
                    2f
                } else {
                    1f
                },
                true
            ), buttonStyle = mainButtonStyle
        )
    }
}

@Composable
fun mainWithSecondary(
    modifier: Modifier = Modifier,
    mainButtonConfig: ButtonConfig,
    firstConfig: ButtonConfig? = null,
    secondConfig: ButtonConfig? = null
) {
    buttonPair(
        modifier,
        mainButtonConfig,
        firstConfig,
        secondConfig,
        defaultStyle
    )
}

@Composable
fun secondaryButtons(
    modifier: Modifier = Modifier,
    buttonSecondaryConfig: ButtonConfig,
    firstConfig: ButtonConfig? = null,
    secondConfig: ButtonConfig? = null
) {
    buttonPair(
        modifier,
        buttonSecondaryConfig,
        firstConfig,
        secondConfig,
        ButtonStyles.secondary
    )
}
