/*
 * Composable building blocks that wrap slot and content lambdas in themed surfaces, padded columns
 * and rows, and two-layer stacks. Each function opens a restart group and folds whether each
 * parameter changed into a flags int, using three bits per parameter where 32 in a group's
 * position means changed and 16 means same. It skips the body when every checked parameter reports
 * same and the composer allows skipping. After the group ends it registers a restart lambda that
 * carries the original arguments so the same call can be replayed. Spacing always comes from the
 * dimensions provided through AppTheme.themeDefaults.
 */
package talnolor

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier

/**
 * Provides a theme color scheme chosen from the dark or light mode and composes the content inside
 * it through a keyed composable lambda.
 */
fun ContainerSurface(
    modifier: Modifier?,
    isFrontSide: Boolean,
    surfaceContent: ComposableContent2,
    composer: Composer,
    changed: Int
) {
    var currentModifier = modifier
    val group = composer.startRestartGroup(1847447298)
    // The modifier's group is forced to 6, so only isFrontSide (0x30) and surfaceContent (0x180)
    // are compared unless the caller already settled them.
    var flags = changed or 6
    if ((changed and 0x30) == 0) {
        flags = flags or (if (group.changed(isFrontSide)) 32 else 16)
    }
    val checkedFlags = if ((changed and 0x180) == 0) {
        flags or (if (group.changedInstance(surfaceContent)) 256 else 128)
    } else {
        flags
    }
    // Example with changed = 0 and both parameters the same: 6|16|128 = 0x96, and masking with
    // 0x93 gives 0x92 = 146, so the body can skip. If isFrontSide changed, 6|32|128 masks to 0x82,
    // so it recomposes.
    if ((checkedFlags and 0x93) == 146 && group.getSkipping()) {
        group.skipToGroupEnd()
    } else {
        currentModifier = Modifier
        val mode = if (DarkThemeDetector.isDark(group)) ThemeMode.DARK else ThemeMode.LIGHT
        val pair = AppTheme.themeDefaults.provides(ColorSchemeFactory.colorSchemeFor(mode, SurfaceRole.SURFACE))
        ThemeProvider(
            pair,
            composableLambda(1554063938, FareMaskLambda(currentModifier, isFrontSide, surfaceContent), group),
            group,
            56
        )
    }
    // A null scope means no restart lambda is needed; otherwise the lambda re-invokes this
    // function with the same arguments.
    val scope = group.endRestartGroup()
    if (scope != null) {
        scope.block = ContainerSurfaceRestart(currentModifier, isFrontSide, surfaceContent, changed)
    }
}

/**
 * Emits a layout node that stacks content vertically, padded horizontally and spaced by the
 * theme's content spacing, and invokes the content with a column item scope.
 */
fun ColumnScopeImpl.ColumnContent(content: ComposableContent2, composer: Composer, changed: Int) {
    val group = composer.startRestartGroup(1444934572)
    val flags = if ((changed and 0x30) == 0) {
        (if (group.changedInstance(content)) 32 else 16) or changed
    } else {
        changed
    }
    // Only content is checked: 0x10 set means same, and a clear bit 0 lets the skip proceed.
    if ((flags and 0x11) == 16 && group.getSkipping()) {
        group.skipToGroupEnd()
    } else {
        val base = Modifier
        group.startReplaceGroup(606330180)
        // The theme dimensions are read inside their own replace group, and each group is closed
        // before the next read.
        val paddingEnd = (group.consume(AppTheme.themeDefaults) as ColorPair).dimensions
        group.end(false)
        val padded = base.padding(horizontal = paddingEnd.content.spacing.horizontal)
        val arrangement = Arrangements.top
        group.startReplaceGroup(606330180)
        val dimensions = (group.consume(AppTheme.themeDefaults) as ColorPair).dimensions
        group.end(false)
        val measurePolicy = columnMeasurePolicy(
            Arrangements.spacedBy(dimensions.content.spacing.vertical),
            Alignments.columnAlignment,
            group,
            0
        )
        val keyHash = group.compoundKeyHash
        val localMap = group.currentLocalMap()
        val materialized = androidx.compose.ui.e.c(padded, group)
        val factory = UiNode.factory
        // Reuses the existing node on recomposition and creates one from the factory only while
        // inserting.
        group.startReusableNode()
        if (group.inserting) {
            group.createNode(factory)
        } else {
            group.useNode()
        }
        setNodeValue(group, UiNode.setMeasurePolicy, measurePolicy)
        setNodeValue(group, UiNode.setLocalMap, localMap)
        val setKeyHash = UiNode.setKeyHash
        // The compound key hash is written only on insertion or when the remembered hash differs,
        // which avoids a redundant node update.
        if (group.inserting || group.rememberedValue() != keyHash) {
            updateCompoundKey(keyHash, group, keyHash, setKeyHash)
        }
        setNodeValue(group, UiNode.setModifier, materialized)
        // Passes only the content's own flag group (0x70) to the content.
        content.invoke(ColumnItemScope(), group, flags and 0x70)
        group.end(true)
    }
    val scope = group.endRestartGroup()
    if (scope != null) {
        scope.block = ColumnContentRestart(this, content, changed)
    }
}

/**
 * Forwards isFrontSide and content straight to ContainerSurface with a null modifier.
 */
fun ExtensionMarker.PanelContent(
    isFrontSide: Boolean,
    content: ComposableContent2,
    composer: Composer,
    changed: Int
) {
    val group = composer.startRestartGroup(116748437)
    var flags = if ((changed and 0x30) == 0) {
        (if (group.changed(isFrontSide)) 32 else 16) or changed
    } else {
        changed
    }
    if ((changed and 0x180) == 0) {
        flags = flags or (if (group.changedInstance(content)) 256 else 128)
    }
    if ((flags and 0x91) == 144 && group.getSkipping()) {
        group.skipToGroupEnd()
    } else {
        // Masking with 0x3f0 keeps the isFrontSide and content groups in the positions
        // ContainerSurface expects and clears the modifier group.
        ContainerSurface(null, isFrontSide, content, group, flags and 0x3f0)
    }
    val scope = group.endRestartGroup()
    if (scope != null) {
        scope.block = PanelContentRestart(this, isFrontSide, content, changed)
    }
}

/**
 * Row-scoped variant that applies RowModifierFactory to the modifier, then emits a vertically
 * arranged node spaced by the theme's slot gap.
 */
fun RowScopeImpl.RowContent(
    modifier: Modifier?,
    content: ComposableContent2,
    composer: Composer,
    changed: Int,
    defaults: Int
) {
    var currentModifier = modifier
    val group = composer.startRestartGroup(1128581380)
    // Bit 1 of defaults means the caller omitted the modifier, so its group is marked settled and
    // Modifier is used in its place.
    val modifierDefault = defaults and 1
    var flags = if (modifierDefault != 0) {
        changed or 0x30
    } else if ((changed and 0x30) == 0) {
        (if (group.changed(currentModifier)) 32 else 16) or changed
    } else {
        changed
    }
    if ((changed and 0x180) == 0) {
        flags = flags or (if (group.changedInstance(content)) 256 else 128)
    }
    if ((flags and 0x91) == 144 && group.getSkipping()) {
        group.skipToGroupEnd()
    } else {
        if (modifierDefault != 0) {
            currentModifier = Modifier
        }
        val factoryLambda = RowModifierFactory
        // The modifier is wrapped through e.a with RowModifierFactory and then passed through e.c
        // with the group before it is set on the node.
        val composed = androidx.compose.ui.e.a(currentModifier, noInspectorInfo, factoryLambda)
        val arrangement = Arrangements.top
        group.startReplaceGroup(606330180)
        val dimensions = (group.consume(AppTheme.themeDefaults) as ColorPair).dimensions
        group.end(false)
        val measurePolicy = columnMeasurePolicy(
            Arrangements.spacedBy(dimensions.slot.spacing.gap),
            Alignments.columnAlignment,
            group,
            0
        )
        val keyHash = group.compoundKeyHash
        val localMap = group.currentLocalMap()
        val materialized = androidx.compose.ui.e.c(composed, group)
        val factory = UiNode.factory
        group.startReusableNode()
        if (group.inserting) {
            group.createNode(factory)
        } else {
            group.useNode()
        }
        setNodeValue(group, UiNode.setMeasurePolicy, measurePolicy)
        setNodeValue(group, UiNode.setLocalMap, localMap)
        val setKeyHash = UiNode.setKeyHash
        if (group.inserting || group.rememberedValue() != keyHash) {
            updateCompoundKey(keyHash, group, keyHash, setKeyHash)
        }
        setNodeValue(group, UiNode.setModifier, materialized)
        // Shifting right by three moves the content's group from 0x380 down to 0x70, its position
        // in the content call.
        content.invoke(ColumnItemScope(), group, (flags shr 3) and 0x70)
        group.end(true)
    }
    val scope = group.endRestartGroup()
    if (scope != null) {
        scope.block = RowContentRestart(this, currentModifier, content, changed, defaults)
    }
}

/**
 * Pads Modifier horizontally with the theme content spacing and hands both lambdas to
 * SlotContainer.
 */
fun ColumnScopeImpl.SlotColumn(
    modifier: Modifier?,
    perlSlot: ComposableContent2,
    content: ComposableContent2,
    composer: Composer,
    changed: Int
) {
    var currentModifier = modifier
    val group = composer.startRestartGroup(-1136461117)
    var flags = changed or 0x30
    if ((changed and 0x180) == 0) {
        flags = flags or (if (group.changedInstance(perlSlot)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        flags = flags or (if (group.changedInstance(content)) 2048 else 1024)
    }
    // 1168 is 0x490: the modifier, perlSlot and content groups must each report same (0x10, 0x80,
    // 0x400) with bit 0 clear before skipping.
    if ((flags and 0x491) == 1168 && group.getSkipping()) {
        group.skipToGroupEnd()
    } else {
        currentModifier = Modifier
        group.startReplaceGroup(606330180)
        val paddingTop = (group.consume(AppTheme.themeDefaults) as ColorPair).dimensions
        group.end(false)
        SlotContainer(
            currentModifier.padding(horizontal = paddingTop.content.spacing.horizontal),
            perlSlot,
            content,
            group,
            (flags shr 3) and 0x3f0
        )
    }
    val scope = group.endRestartGroup()
    if (scope != null) {
        scope.block = SlotColumnRestart(this, currentModifier, perlSlot, content, changed)
    }
}

/**
 * Row-scoped counterpart of the column slot: it applies RowModifierFactory to Modifier instead of
 * padding before delegating to SlotContainer.
 */
fun RowScopeImpl.SlotRow(
    modifier: Modifier?,
    perlSlot: ComposableContent2,
    content: ComposableContent2,
    composer: Composer,
    changed: Int
) {
    var currentModifier = modifier
    val group = composer.startRestartGroup(1969623404)
    var flags = changed or 0x30
    if ((changed and 0x180) == 0) {
        flags = flags or (if (group.changedInstance(perlSlot)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        flags = flags or (if (group.changedInstance(content)) 2048 else 1024)
    }
    if ((flags and 0x491) == 1168 && group.getSkipping()) {
        group.skipToGroupEnd()
    } else {
        currentModifier = Modifier
        val factoryLambda = RowModifierFactory
        SlotContainer(
            androidx.compose.ui.e.a(currentModifier, noInspectorInfo, factoryLambda),
            perlSlot,
            content,
            group,
            (flags shr 3) and 0x3f0
        )
    }
    val scope = group.endRestartGroup()
    if (scope != null) {
        scope.block = SlotRowRestart(this, currentModifier, perlSlot, content, changed)
    }
}

/**
 * Same node setup as the padded column, but with a row measure policy and row alignment, and the
 * content receives a row item scope.
 */
fun ColumnScopeImpl.StackContent(content: ComposableContent2, composer: Composer, changed: Int) {
    val group = composer.startRestartGroup(2042501530)
    val flags = if ((changed and 0x30) == 0) {
        (if (group.changedInstance(content)) 32 else 16) or changed
    } else {
        changed
    }
    if ((flags and 0x11) == 16 && group.getSkipping()) {
        group.skipToGroupEnd()
    } else {
        val base = Modifier
        group.startReplaceGroup(606330180)
        val paddingEnd = (group.consume(AppTheme.themeDefaults) as ColorPair).dimensions
        group.end(false)
        val padded = base.padding(horizontal = paddingEnd.content.spacing.horizontal)
        val arrangement = Arrangements.top
        group.startReplaceGroup(606330180)
        val dimensions = (group.consume(AppTheme.themeDefaults) as ColorPair).dimensions
        group.end(false)
        val measurePolicy = rowMeasurePolicy(
            Arrangements.spacedBy(dimensions.content.spacing.vertical),
            Alignments.rowAlignment,
            group,
            0
        )
        val keyHash = group.compoundKeyHash
        val localMap = group.currentLocalMap()
        val materialized = androidx.compose.ui.e.c(padded, group)
        val factory = UiNode.factory
        group.startReusableNode()
        if (group.inserting) {
            group.createNode(factory)
        } else {
            group.useNode()
        }
        setNodeValue(group, UiNode.setMeasurePolicy, measurePolicy)
        setNodeValue(group, UiNode.setLocalMap, localMap)
        val setKeyHash = UiNode.setKeyHash
        if (group.inserting || group.rememberedValue() != keyHash) {
            updateCompoundKey(keyHash, group, keyHash, setKeyHash)
        }
        setNodeValue(group, UiNode.setModifier, materialized)
        content.invoke(RowItemScope(), group, flags and 0x70)
        group.end(true)
    }
    val scope = group.endRestartGroup()
    if (scope != null) {
        scope.block = StackContentRestart(this, content, changed)
    }
}

/**
 * Lays out the slot and content lambdas as two keyed layers of a SurfaceStack separated by the
 * theme's slot gap.
 */
fun SlotContainer(
    modifier: Modifier,
    slotContent: ComposableContent2,
    content: ComposableContent2,
    composer: Composer,
    changed: Int
) {
    val group = composer.startRestartGroup(-617579132)
    // Here the modifier is a real parameter, so its group is compared (4 for changed, 2 for same)
    // unless the caller already settled it.
    var flags = if ((changed and 6) == 0) {
        (if (group.changed(modifier)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x30) == 0) {
        flags = flags or (if (group.changedInstance(slotContent)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        flags = flags or (if (group.changedInstance(content)) 256 else 128)
    }
    if ((flags and 0x93) == 146 && group.getSkipping()) {
        group.skipToGroupEnd()
    } else {
        group.startReplaceGroup(606330180)
        val upperCase = (group.consume(AppTheme.themeDefaults) as ColorPair).dimensions
        group.end(false)
        SurfaceStack(
            modifier,
            upperCase.slot.spacing.gap,
            composableLambda(-652678527, SlotLayer(slotContent), group),
            composableLambda(-1336908832, ContentLayer(content), group),
            group,
            (flags and 0xe) or 0xd80
        )
    }
    val scope = group.endRestartGroup()
    if (scope != null) {
        scope.block = SlotContainerRestart(modifier, slotContent, content, changed)
    }
}
