/*
 * Compose UI for a popup context menu. ThemedPopupMenu derives menu colors from the platform popup
 * theme and hands them to PopupMenuBody, which shows the popup with the caller's builder inside;
 * StyledContainer and StyledItem draw a menu surface and one row. Every function follows one
 * protocol: it opens a restart group, folds each parameter's change state into a dirty mask, skips
 * when all read unchanged, and stores a restart block holding its own arguments so it can be
 * recomposed alone.
 */
package talnolor

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Configuration

import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.ui.Modifier

/**
 * Popup spec that PopupMenuBody passes to Popups.show for every menu.
 */
@JvmField
val roundedShape = PopupSpec(14, true)

/**
 * Fallback palette: white background, black text and icon colors, and black at 0.38 alpha for both
 * disabled slots. ThemedPopupMenu starts from it and replaces only the values the theme supplies.
 */
@JvmField
val defaultColors = ContextMenuColors(ColorValue.white, ColorValue.black, ColorValue.black, ColorValue.withAlpha(0.38f, ColorValue.black), ColorValue.withAlpha(0.38f, ColorValue.black))

/**
 * Lays out content in a column. The caller's modifier gets a shadow with the menu elevation and
 * rounded corners, then modifiers fed colors.backgroundColor and the vertical padding, then
 * vertical scrolling with remembered state.
 */
fun StyledContainer(colors: ContextMenuColors, modifier: Modifier, content: ContentLambda, composer: Composer, i: Int) {
    val composerImpl = composer.startRestartGroup(-921259293)
    var dirty: Int
    // Each parameter owns a bit group. When the caller left it empty, the composer's comparison
    // sets 4 if colors changed and 2 if not; modifier uses 32/16 and content 256/128.
    if ((i and 6) == 0) {
        dirty = (if (composerImpl.changed(colors)) 4 else 2) or i
    } else {
        dirty = i
    }
    if ((i and 0x30) == 0) {
        dirty = dirty or (if (composerImpl.changed(modifier)) 32 else 16)
    }
    if ((i and 0x180) == 0) {
        dirty = dirty or (if (composerImpl.changedInstance(content)) 256 else 128)
    }
    // Skipping needs every group to read unchanged with the lowest bit clear: 2 + 16 + 128 = 146.
    // The composer must also allow skipping.
    if ((dirty and 0x93) == 146 && composerImpl.isSkipping()) {
        composerImpl.skipToGroupEnd()
    } else {
        val containerModifier = ScrollModifiers.verticalScroll(androidx.compose.foundation.layout.f.f(androidx.compose.foundation.layout.d.b(androidx.compose.foundation.a.b(Shadows.shadow(modifier, ContextMenuSpec.elevation, RoundedShapes.of(ContextMenuSpec.cornerRadius), false, 28), colors.backgroundColor, DefaultShapes.rectangle)), 0.0f, ContextMenuSpec.verticalPadding, 1), ScrollModifiers.rememberState(composerImpl))
        // Moves content's group from bits 7–8 up three places. The content call shifts it down
        // six, so unchanged content (128) becomes 1024 and then 16, and content receives 16 or 6 =
        // 22.
        val contentFlags = (dirty shl 3) and 0x1c00
        val measurePolicy = ColumnLayout.measurePolicy(Arrangements.top, Alignments.Companion.start, composerImpl, 0)
        val keyHash = composerImpl.compoundKeyHash
        val localMap = composerImpl.currentCompositionLocalMap()
        val materialized = androidx.compose.ui.e.c(containerModifier, composerImpl)
        val factory = UiNode.Ops.factory
        // The layout node is created on first insertion and reused afterwards; measure policy,
        // locals, key hash and modifier are then set on it in that order.
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(factory)
        } else {
            composerImpl.useNode()
        }
        NodeUpdater.set(composerImpl, UiNode.Ops.setMeasurePolicy, measurePolicy)
        NodeUpdater.set(composerImpl, UiNode.Ops.setCompositionLocals, localMap)
        val setKeyHash = UiNode.Ops.setCompositeKeyHash
        // The key hash is written only while inserting or when it differs from the remembered
        // value.
        if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
            KeyHashUpdater.update(keyHash, composerImpl, keyHash, setKeyHash)
        }
        NodeUpdater.set(composerImpl, UiNode.Ops.setModifier, materialized)
        content.invoke(ColumnScopeImpl.INSTANCE, composerImpl, ((contentFlags shr 6) and 0x70) or 6)
        composerImpl.end(true)
    }
    // A non-null scope gets a StyledContainerRestart holding the same arguments and the caller's
    // original flags i.
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        scope.restartBlock = StyledContainerRestart(colors, modifier, content, i)
    }
}

/**
 * Draws one menu row: the caller's modifier made clickable through a remembered StyledItemClick
 * and sized by ContextMenuSpec values, holding an optional icon box and a text label. Icon and
 * text switch to the disabled colors when enabled is false.
 */
@SuppressLint("ComposableLambdaParameterPosition")
fun StyledItem(text: String?, enabled: Boolean, colors: ContextMenuColors, modifier: Modifier, icon: ComposeFunction3?, onClick: Callback, composer: Composer, i: Int) {
    val composerImpl = composer.startRestartGroup(791018367)
    var changedFlags: Int
    if ((i and 6) == 0) {
        changedFlags = (if (composerImpl.changed(text)) 4 else 2) or i
    } else {
        changedFlags = i
    }
    if ((i and 0x30) == 0) {
        changedFlags = changedFlags or (if (composerImpl.changedBoolean(enabled)) 32 else 16)
    }
    if ((i and 0x180) == 0) {
        changedFlags = changedFlags or (if (composerImpl.changed(colors)) 256 else 128)
    }
    if ((i and 0xc00) == 0) {
        changedFlags = changedFlags or (if (composerImpl.changed(modifier)) 2048 else 1024)
    }
    if ((i and 0x6000) == 0) {
        changedFlags = changedFlags or (if (composerImpl.changedInstance(icon)) 16384 else 8192)
    }
    // onClick is the sixth group: 131072 when changed, 65536 when unchanged.
    val dirty = if ((0x30000 and i) == 0) changedFlags or (if (composerImpl.changedInstance(onClick)) 131072 else 65536) else changedFlags
    // All six groups unchanged sum to 2 + 16 + 128 + 1024 + 8192 + 65536 = 74898, the value
    // required for a skip.
    if ((0x12493 and dirty) == 74898 && composerImpl.isSkipping()) {
        composerImpl.skipToGroupEnd()
    } else {
        val verticalAlignment = ContextMenuSpec.verticalAlignment
        val startArrangement = Arrangements.start
        val h1 = ContextMenuSpec.horizontalPadding
        val spacing = Arrangements.spacedBy(h1)
        // the click action is rebuilt when either the enabled flag or the click callback changed
        val invalid = ((dirty and 0x70) == 32) or ((0x70000 and dirty) == 131072)
        // Empty marks the first composition, which also creates the click action.
        var clickAction = composerImpl.rememberedValue()
        if (invalid || clickAction == Composer.Companion.Empty) {
            clickAction = StyledItemClick(onClick, enabled)
            composerImpl.updateRememberedValue(clickAction)
        }
        val f2 = androidx.compose.foundation.b.c(modifier, enabled, text, null, clickAction as Callback, 4).then(androidx.compose.foundation.layout.g.a_3)
        val f3 = androidx.compose.foundation.layout.f.f(androidx.compose.foundation.layout.g.m(f2, ContextMenuSpec.minWidth, ContextMenuSpec.itemHeight, ContextMenuSpec.maxWidth, ContextMenuSpec.itemHeight), h1, 0.0f, 2)
        val rowPolicy = RowLayout.measurePolicy(spacing, verticalAlignment, composerImpl, 54)
        val keyHash = composerImpl.compoundKeyHash
        val localMap = composerImpl.currentCompositionLocalMap()
        val materialized = androidx.compose.ui.e.c(f3, composerImpl)
        val factory = UiNode.Ops.factory
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(factory)
        } else {
            composerImpl.useNode()
        }
        val setMeasurePolicy = UiNode.Ops.setMeasurePolicy
        NodeUpdater.set(composerImpl, setMeasurePolicy, rowPolicy)
        val setCompositionLocals = UiNode.Ops.setCompositionLocals
        NodeUpdater.set(composerImpl, setCompositionLocals, localMap)
        val setKeyHash = UiNode.Ops.setCompositeKeyHash
        if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
            KeyHashUpdater.update(keyHash, composerImpl, keyHash, setKeyHash)
        }
        val setModifier = UiNode.Ops.setModifier
        NodeUpdater.set(composerImpl, setModifier, materialized)
        // The replace group key differs with and without an icon, so toggling the icon swaps that
        // part of the tree instead of reusing it.
        if (icon == null) {
            composerImpl.startReplaceGroup(554568909)
        } else {
            composerImpl.startReplaceGroup(554568910)
            val base: Modifier = Modifier
            val iconSize = ContextMenuSpec.iconSize
            val iconModifier = androidx.compose.foundation.layout.g.i(base, iconSize, 0.0f, iconSize, iconSize, 2)
            val boxPolicy = BoxLayout.measurePolicy(Alignments.Companion.topStart, false)
            val iconKeyHash = composerImpl.compoundKeyHash
            val iconLocalMap = composerImpl.currentCompositionLocalMap()
            val iconMaterialized = androidx.compose.ui.e.c(iconModifier, composerImpl)
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(factory)
            } else {
                composerImpl.useNode()
            }
            NodeUpdater.set(composerImpl, setMeasurePolicy, boxPolicy)
            NodeUpdater.set(composerImpl, setCompositionLocals, iconLocalMap)
            if (composerImpl.inserting || composerImpl.rememberedValue() != iconKeyHash) {
                KeyHashUpdater.update(iconKeyHash, composerImpl, iconKeyHash, setKeyHash)
            }
            NodeUpdater.set(composerImpl, setModifier, iconMaterialized)
            val iconColor = if (enabled) colors.iconColor else colors.disabledIconColor
            // The icon lambda receives the state-dependent color wrapped in ColorValue, with flags
            // 0.
            icon.invoke(ColorValue(iconColor), composerImpl, 0)
            composerImpl.end(true)
        }
        // end(false) closes the replace group opened in either branch.
        composerImpl.end(false)
        val textColor = if (enabled) colors.textColor else colors.disabledTextColor
        // The text style comes from ContextMenuSpec; only its color follows enabled.
        val vlc1 = TextStyleSpec(textColor, ContextMenuSpec.fontSize, ContextMenuSpec.fontWeight, null, null, null, ContextMenuSpec.letterSpacing, null, null, ContextMenuSpec.textAlign, ContextMenuSpec.lineHeight, 16613240)
        if (!(1.0f > 0.0)) {
            throw IllegalArgumentException("invalid weight 1.0; must be greater than zero".toString())
        }
        // A weight of 1 with fill makes the label take the row width left after the icon. Its
        // flags carry text's own change bits (dirty and 0xe).
        TextComposables.basicText(text, LayoutWeightElement(Ranges.coerceAtMost(1.0f, Float.MAX_VALUE), true), vlc1, null, 0, false, 1, 0, null, composerImpl, (dirty and 0xe) or 0x180000, 440)
        composerImpl.end(true)
    }
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        scope.restartBlock = StyledItemRestart(text, enabled, colors, modifier, icon, onClick, i)
    }
}

/**
 * Shows the popup through Popups.show with options, onDismiss and roundedShape. colors, modifier
 * and builder travel inside a remembered PopupMenuBodyContent lambda rather than as direct
 * arguments.
 */
fun PopupMenuBody(options: OptionsList, onDismiss: Callback, modifier: Modifier, colors: ContextMenuColors, builder: MenuBuilder, composer: Composer, i: Int) {
    val composerImpl = composer.startRestartGroup(1447189339)
    var dirty: Int
    if ((i and 6) == 0) {
        dirty = (if (composerImpl.changed(options)) 4 else 2) or i
    } else {
        dirty = i
    }
    if ((i and 0x30) == 0) {
        dirty = dirty or (if (composerImpl.changedInstance(onDismiss)) 32 else 16)
    }
    if ((i and 0x180) == 0) {
        dirty = dirty or (if (composerImpl.changed(modifier)) 256 else 128)
    }
    if ((i and 0xc00) == 0) {
        dirty = dirty or (if (composerImpl.changed(colors)) 2048 else 1024)
    }
    if ((i and 0x6000) == 0) {
        dirty = dirty or (if (composerImpl.changedInstance(builder)) 16384 else 8192)
    }
    // Five unchanged groups: 2 + 16 + 128 + 1024 + 8192 = 9362.
    if ((dirty and 0x2493) == 9362 && composerImpl.isSkipping()) {
        composerImpl.skipToGroupEnd()
    } else {
        // Forwards the change bits of options (0xe) and onDismiss (0x70), and sets both bits of
        // the next two groups (0x180 and 0xc00).
        Popups.show(options, onDismiss, roundedShape, ComposableLambdas.remember(795909757, PopupMenuBodyContent(colors, modifier, builder), composerImpl), composerImpl, (dirty and 0xe) or 0xd80 or (dirty and 0x70), 0)
    }
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        scope.restartBlock = PopupMenuBodyRestart(options, onDismiss, modifier, colors, builder, i)
    }
}

/**
 * Reads a Context and a Configuration from composition locals, builds ContextMenuColors from the
 * platform popup theme, remembers them, and delegates to PopupMenuBody.
 */
fun ThemedPopupMenu(options: OptionsList, onDismiss: Callback, modifier: Modifier, builder: MenuBuilder, composer: Composer, i: Int) {
    val composerImpl = composer.startRestartGroup(712057293)
    var dirty: Int
    if ((i and 6) == 0) {
        dirty = (if (composerImpl.changed(options)) 4 else 2) or i
    } else {
        dirty = i
    }
    if ((i and 0x30) == 0) {
        dirty = dirty or (if (composerImpl.changedInstance(onDismiss)) 32 else 16)
    }
    if ((i and 0x180) == 0) {
        dirty = dirty or (if (composerImpl.changed(modifier)) 256 else 128)
    }
    if ((i and 0xc00) == 0) {
        dirty = dirty or (if (composerImpl.changedInstance(builder)) 2048 else 1024)
    }
    // Four unchanged groups: 2 + 16 + 128 + 1024 = 1170.
    if ((dirty and 0x493) == 1170 && composerImpl.isSkipping()) {
        composerImpl.skipToGroupEnd()
    } else {
        val context = composerImpl.consume(androidx.compose.ui.platform.d.b_3) as Context
        val config = composerImpl.consume(androidx.compose.ui.platform.d.a_3) as Configuration
        val contextChanged = composerImpl.changed(context)
        // The colors are recomputed when either the context or the configuration changed, and on
        // first composition.
        val z2 = composerImpl.changed(config) or contextChanged
        var objColors = composerImpl.rememberedValue()
        if (z2 || objColors == Composer.Companion.Empty) {
            // colors are taken from the platform popup menu theme, falling back to the defaults
            val defaults = defaultColors
            val defaultBackground = defaults.backgroundColor
            val obtainStyledAttributes = context.obtainStyledAttributes(android.R.style.Widget_PopupMenu, intArrayOf(android.R.attr.colorBackground))
            val defaultBackgroundArgb = ColorConversions.toArgb(defaultBackground)
            // getColor returns the default ARGB when the theme gives no value. A result equal to
            // that keeps the original default color object instead of converting it.
            val color = obtainStyledAttributes.getColor(0, defaultBackgroundArgb)
            obtainStyledAttributes.recycle()
            val colors1 = if (color != defaultBackgroundArgb) ColorConversions.fromArgb(color) else defaultBackground
            val obtainStyledAttributes2 = context.obtainStyledAttributes(android.R.style.TextAppearance_Widget_PopupMenu_Large, intArrayOf(android.R.attr.textColorPrimary))
            // A theme without textColorPrimary leaves this list null, so both text colors keep
            // their defaults.
            val colorStateList: ColorStateList? = obtainStyledAttributes2.getColorStateList(0)
            obtainStyledAttributes2.recycle()
            val enabled = defaults.textColor
            val asRGB2 = ColorConversions.toArgb(enabled)
            val enabledColor: Int? = colorStateList?.getColorForState(intArrayOf(android.R.attr.state_enabled), asRGB2)
            val enabled2 = if (enabledColor != null && enabledColor != asRGB2) ColorConversions.fromArgb(enabledColor) else enabled
            val disabled = defaults.disabledTextColor
            val disabledArgb = ColorConversions.toArgb(disabled)
            // The negated attribute asks the list for the color of the not-enabled state.
            val disabledColor: Int? = colorStateList?.getColorForState(intArrayOf(-android.R.attr.state_enabled), disabledArgb)
            val disabled2 = if (disabledColor != null && disabledColor != disabledArgb) ColorConversions.fromArgb(disabledColor) else disabled
            // Slots two and three both get the enabled color and the last two both get the
            // disabled one, the same pattern defaultColors uses.
            objColors = ContextMenuColors(colors1, enabled2, enabled2, disabled2, disabled2)
            composerImpl.updateRememberedValue(objColors)
        }
        // The options, onDismiss and modifier groups (0x3fe) stay in place. builder moves up three
        // bits, so unchanged 1024 becomes 8192, its unchanged value in PopupMenuBody. The colors
        // group stays zero, so PopupMenuBody compares colors itself.
        PopupMenuBody(options, onDismiss, modifier, objColors as ContextMenuColors, builder, composerImpl, (dirty and 0x3fe) or ((dirty shl 3) and 0xe000))
    }
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        scope.restartBlock = ThemedPopupMenuRestart(options, onDismiss, modifier, builder, i)
    }
}
