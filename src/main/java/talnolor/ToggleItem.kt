/*
 * Compose UI for a toggle row. ToggleItem unpacks a ToggleItemModel and forwards its fields to
 * ToggleItemContent, which emits a box holding a clickable row (renderer output, label text,
 * optional icon) and a progress indicator. Both functions track changes with bit pairs in changed
 * and dirty, one pair per parameter: the upper bit marks a changed value and the lower bit an
 * unchanged one. The body is skipped when every pair reads unchanged and the composer allows
 * skipping. Colors come from the selected or the normal theme palette, depending on the checked
 * state, and go through the theme's color animator. Each restart scope gets a lambda that reruns
 * the function with the same arguments.
 */
package talnolor

import androidx.compose.ui.Modifier

fun ToggleItem(modifier: Modifier, config: ToggleItemModel, parentComposer: UiComposer, changed: Int) {
    val composer = parentComposer.startRestartGroup(749834922)
    var dirty: Int
    // Unless the caller has already settled the modifier's pair (bits 1-2), the composer compares
    // it: 4 marks it changed, 2 unchanged.
    if ((changed and 6) == 0) {
        dirty = (if (composer.changed(modifier)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    // The config pair sits at 0x30, with 32 meaning changed and 16 unchanged.
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.changedInstance(config)) 32 else 16)
    }
    // Example: an unchanged modifier (2) and an unchanged config (16) give 18 under mask 0x13, so
    // the body is skipped; a changed config sets 32 instead, leaving 2, and the body runs. Bit 0
    // must also be clear for the skip.
    if ((dirty and 0x13) == 18 && composer.isSkipping()) {
        composer.skipToGroupEnd()
    } else {
        val label = config.label
        val progress = config.progress
        val onClick = config.onClick
        // Only the modifier's pair (0xe) is forwarded and defaultMask is 0, so inside
        // ToggleItemContent every other argument is compared afresh and none falls back to a
        // default.
        ToggleItemContent(
            modifier, config.renderer, config.variant, label, config.checked, config.icon, progress, onClick,
            composer, dirty and 0xe, 0
        )
    }
    val scope = composer.endRestartGroup()
    if (scope != null) {
        // The stored lambda reruns ToggleItem with the same modifier, config and original changed
        // flags.
        scope.block = ToggleItemUpdate(modifier, config, changed)
    }
}

fun ToggleItemContent(
    modifier: Modifier?,
    renderer: ItemRenderer,
    variant: ButtonVariant?,
    label: String,
    checked: Boolean,
    icon: IconImage?,
    progress: Float?,
    onClick: (() -> Unit)?,
    parentComposer: UiComposer,
    changed: Int,
    defaultMask: Int
) {
    val composer = parentComposer.startRestartGroup(985081424)
    // The bits of defaultMask follow parameter order: 1 is modifier, 4 variant, 0x10 checked, 0x40
    // progress and 0x80 onClick. A defaulted parameter gets both bits of its pair set, so it never
    // blocks skipping.
    val modifierDefault = defaultMask and 1
    var dirty: Int
    var currentModifier = modifier
    if (modifierDefault != 0) {
        dirty = changed or 6
    } else if ((changed and 6) == 0) {
        dirty = (if (composer.changed(modifier)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.changed(renderer)) 32 else 16)
    }
    val variantDefault = defaultMask and 4
    var currentVariant = variant
    if (variantDefault != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.changed(variant)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composer.changed(label)) 2048 else 1024)
    }
    val checkedDefault = defaultMask and 0x10
    var isChecked = checked
    if (checkedDefault != 0) {
        dirty = dirty or 0x6000
    } else if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (composer.changedBoolean(checked)) 16384 else 8192)
    }
    if ((changed and 0x30000) == 0) {
        dirty = dirty or (if (composer.changedInstance(icon)) 131072 else 65536)
    }
    val progressDefault = defaultMask and 0x40
    var currentProgress = progress
    if (progressDefault != 0) {
        dirty = dirty or 0x180000
    } else if ((changed and 0x180000) == 0) {
        dirty = dirty or (if (composer.changed(progress)) 1048576 else 524288)
    }
    val onClickDefault = defaultMask and 0x80
    var currentOnClick = onClick
    if (onClickDefault != 0) {
        dirty = dirty or 0xc00000
    } else if ((changed and 0xc00000) == 0) {
        dirty = dirty or (if (composer.changedInstance(onClick)) 8388608 else 4194304)
    }
    // Mask 0x492493 keeps bit 0 and the lower bit of each of the eight pairs, and the target value
    // is that mask minus bit 0. So the skip needs bit 0 clear and every parameter reading
    // unchanged or defaulted.
    if ((dirty and 0x492493) == 4793490 && composer.isSkipping()) {
        composer.skipToGroupEnd()
    } else {
        composer.startDefaults()
        val empty = UiComposer.Companion.empty
        val emptyModifier = Modifier
        // If bit 0 of changed is set and the composer's defaults are still valid, the defaults
        // group is skipped and the arguments are used as passed; otherwise each defaulted
        // parameter is resolved below.
        if ((changed and 1) != 0 && !composer.isDefaultsInvalid()) {
            composer.skipToGroupEnd()
            currentProgress = progress
        } else {
            if (modifierDefault != 0) {
                currentModifier = emptyModifier
            }
            if (variantDefault != 0) {
                currentVariant = ButtonVariant.DEFAULT
            }
            if (checkedDefault != 0) {
                isChecked = false
            }
            if (progressDefault != 0) {
                currentProgress = null
            } else {
                currentProgress = progress
            }
            // The empty click handler is remembered once, so a defaulted onClick keeps the same
            // instance across recompositions.
            if (onClickDefault != 0) {
                composer.startReplaceGroup(1512594517)
                var remembered = composer.rememberedValue()
                if (remembered == empty) {
                    remembered = ToggleItemEmptyClick()
                    composer.updateRememberedValue(remembered)
                }
                currentOnClick = remembered as () -> Unit
                composer.endGroup(false)
            }
        }
        composer.endDefaults()
        val colorAnimator = HafTheme.colorAnimator(composer)
        // A right shift by 6 moves the variant pair (0x180) to 0x6 and the checked pair (0x6000)
        // to 0x180. The mask drops the label pair, which now sits at 0x30, leaving the renderer
        // only the flags for variant and checked.
        val rendererFlags = (dirty shr 6) and 0x38e
        composer.startReplaceGroup(-2033173677)
        val tone = Tone.NEUTRAL
        val colors: ToggleColors
        // Checked items use the selected toggle palette and others the normal toggle palette; both
        // build ToggleColors with the same argument order.
        if (isChecked) {
            composer.startReplaceGroup(-1083019648)
            val content = HafTheme.selectedColors(composer).selectedToggle.palette.content
            val border = HafTheme.selectedColors(composer).selectedToggle.palette.border
            val background = HafTheme.selectedColors(composer).selectedToggle.palette.background
            val accent = HafTheme.selectedColors(composer).selectedToggle.palette.accent
            colors = ToggleColors(background, border, content, accent, 0L, 16)
            composer.endGroup(false)
        } else {
            composer.startReplaceGroup(-1082664140)
            val content = HafTheme.colors(composer).toggle.palette.content
            val border = HafTheme.colors(composer).toggle.palette.border
            val background = HafTheme.colors(composer).toggle.palette.background
            val accent = HafTheme.colors(composer).toggle.palette.accent
            colors = ToggleColors(background, border, content, accent, 0L, 16)
            composer.endGroup(false)
        }
        val colorState = colorAnimator.animate(colors, currentVariant, tone, composer, 8)
        composer.endGroup(false)
        val shape = ShapeFactory.rounded(HafTheme.dimensions(composer).toggleItem.cornerRadius)
        // Outer box: clipped, bordered and filled with the animated colors
        val boxModifier = androidx.compose.foundation.a.b(
            LoadStateIndication.border(
                ModifierClip.clip(currentModifier, shape),
                HafTheme.dimensions(composer).toggleItem.borderWidth,
                (colorState.value as ToggleColors).border,
                shape
            ),
            (colorState.value as ToggleColors).background,
            shape
        )
        val boxPolicy = BoxLayout.measurePolicy(AlignmentSet.Companion.topStart, false)
        val boxKeyHash = composer.compoundKeyHash
        val boxLocals = composer.currentLocals()
        val materializedBox = androidx.compose.ui.e.c(boxModifier, composer)
        val nodeFactory = NodeOps.Companion.nodeFactory
        // A layout node is created on first insertion and reused afterwards. Its measure policy,
        // locals and modifier are then set, but the key hash is set only on insertion or when the
        // remembered hash differs.
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(nodeFactory)
        } else {
            composer.useNode()
        }
        val setMeasurePolicy = NodeOps.Companion.setMeasurePolicy
        NodeUpdater.set(composer, setMeasurePolicy, boxPolicy)
        val setLocals = NodeOps.Companion.setLocals
        NodeUpdater.set(composer, setLocals, boxLocals)
        val setKeyHash = NodeOps.Companion.setKeyHash
        if (composer.inserting || composer.rememberedValue() != boxKeyHash) {
            KeyHashUpdate.apply(boxKeyHash, composer, boxKeyHash, setKeyHash)
        }
        val setModifier = NodeOps.Companion.setModifier
        NodeUpdater.set(composer, setModifier, materializedBox)
        // Inner row: indicator, label and optional icon
        val arrangement = Spacing.spacedBy(4)
        val verticalAlignment = AlignmentSet.Companion.centerVertically
        // This is true only for ButtonVariant.DEFAULT; any other variant, LOADING included, passes
        // false to the clickable call below.
        val clickEnabled = currentVariant == ButtonVariant.DEFAULT
        val role = ButtonRole(1)
        composer.startReplaceGroup(829209342)
        // Example: when onClick was reported changed, its pair reads 0x800000 under mask 0x1c00000
        // and a new ToggleItemClick replaces the remembered one. A defaulted onClick reads
        // 0xc00000 and keeps the remembered handler.
        val onClickChanged = (dirty and 0x1c00000) == 8388608
        var clickHandler = composer.rememberedValue()
        if (onClickChanged || clickHandler == empty) {
            clickHandler = ToggleItemClick(0, currentOnClick)
            composer.updateRememberedValue(clickHandler)
        }
        val onItemClick = clickHandler as () -> Unit
        composer.endGroup(false)
        val clickableModifier = androidx.compose.foundation.b.c(emptyModifier, clickEnabled, null, role, onItemClick, 2)
        composer.startReplaceGroup(829211527)
        // Likewise, the semantics lambda is rebuilt only when checked was reported changed (0x4000
        // under 0xe000) or nothing is remembered yet.
        val checkedChanged = (dirty and 0xe000) == 16384
        var semantics = composer.rememberedValue()
        if (checkedChanged || semantics == empty) {
            semantics = ToggleItemSemantics(isChecked)
            composer.updateRememberedValue(semantics)
        }
        val semanticsProperties = semantics as Function1<*, *>
        composer.endGroup(false)
        val rowModifier = androidx.compose.foundation.layout.f.f(
            androidx.compose.foundation.layout.g.b(
                SemanticsModifier.semantics(clickableModifier, true, semanticsProperties),
                0.0f, 36, 1
            ),
            8, 0.0f, 2
        )
        val rowPolicy = RowLayout.measurePolicy(arrangement, verticalAlignment, composer, 54)
        val rowKeyHash = composer.compoundKeyHash
        val rowLocals = composer.currentLocals()
        val materializedRow = androidx.compose.ui.e.c(rowModifier, composer)
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(nodeFactory)
        } else {
            composer.useNode()
        }
        NodeUpdater.set(composer, setMeasurePolicy, rowPolicy)
        NodeUpdater.set(composer, setLocals, rowLocals)
        if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
            KeyHashUpdate.apply(rowKeyHash, composer, rowKeyHash, setKeyHash)
        }
        NodeUpdater.set(composer, setModifier, materializedRow)
        // The renderer's own pair (0x30), shifted left by 6, lands at 0xc00 inside mask 0x1c00 and
        // is merged with the flags derived above.
        renderer.render(
            currentVariant, colorState.value as ToggleColors, isChecked, composer,
            rendererFlags or ((dirty shl 6) and 0x1c00)
        )
        // The label pair moves from 0xc00 to 0x6 with the right shift by 9, into the slot of the
        // text call's first argument.
        TextComponent.text(
            label, HafTheme.typography(composer).styles.body.medium, null,
            (colorState.value as ToggleColors).content, 0L, null, null, null, 0L, null, null, 0L, 2,
            false, 1, 0, null, composer, (dirty shr 9) and 0xe, 24960, 110580
        )
        // The replace group keeps the slot layout stable whether or not an icon is present; the
        // icon's pair moves from 0x30000 to 0x6.
        composer.startReplaceGroup(211664963)
        if (icon != null) {
            val iconTint = (colorState.value as ToggleColors).content
            IconComponent.icon(
                icon, null, androidx.compose.foundation.layout.g.k(emptyModifier, 20), iconTint, composer,
                ((dirty shr 15) and 0xe) or 0x1b0, 0
            )
        }
        composer.endGroup(false)
        // This closes the row node, so the indicator below becomes a sibling of the row inside the
        // box; the final endGroup(true) then closes the box.
        composer.endGroup(true)
        // The indicator shows loading only for the LOADING variant; the progress pair at 0x180000
        // moves to 0x30 with the right shift by 15.
        LoadStateIndication.indicator(
            currentProgress, 26, currentVariant == ButtonVariant.LOADING, null, 0.0f, composer,
            0x186 or ((dirty shr 15) and 0x70), 24
        )
        composer.endGroup(true)
    }
    val scope = composer.endRestartGroup()
    if (scope != null) {
        // The restart lambda gets the resolved values, with defaults already applied, together
        // with the original changed and defaultMask.
        scope.block = ToggleItemContentUpdate(
            currentModifier, renderer, currentVariant, label, isChecked, icon, currentProgress, currentOnClick,
            changed, defaultMask
        )
    }
}
