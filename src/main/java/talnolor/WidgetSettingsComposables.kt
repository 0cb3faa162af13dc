/*
 * Draws the rows of a widget settings screen through Compose's runtime API: a selectable surface,
 * a history entry built on it, and three rows that place slot content in nested layout nodes.
 * Every function opens a restart group and folds the change state of its parameters into the bit
 * field i. It skips its body when the composer is skipping and no parameter reports a change;
 * otherwise it emits nodes, each one created or reused, then given its measure policy, composition
 * locals, key hash and modifier. On exit a Recompose object keeps the arguments so the group can
 * rerun by itself.
 */
package talnolor

import androidx.compose.foundation.layout.FillElement
import androidx.compose.foundation.layout.HorizontalAlignElement
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layoutId

/**
 * Used by ContentWithAction as the distance from the top of its start box to the first text
 * baseline.
 */
@JvmField
val LargePadding = 30f

@JvmField
val MediumPadding = 16f

@JvmField
val SmallPadding = 8f

@JvmField
val TinyPadding = 2f

/**
 * Spacing for the text slot of TextWithActionRow and the box of EmptyStateRow.
 */
@JvmField
val SmallGap = 6f

/**
 * Alias of SmallPadding, so both read 8.
 */
@JvmField
val DefaultPadding = SmallPadding

/**
 * Used by ContentWithAction as the distance from the last text baseline to the bottom of its start
 * box.
 */
@JvmField
val MediumGap = 12f

@JvmField
val HeaderHeight = 48f

@JvmField
val ButtonHeight = 68f

/**
 * Wraps icon, content and selected in a SurfaceContent lambda and hands everything else to
 * SurfaceLayout.surface; the value named elevation is forwarded unchanged.
 */
fun SelectableSurface(
    modifier: Modifier,
    icon: ComposableContent?,
    selected: Boolean,
    shape: Shape,
    color: Long,
    contentColor: Long,
    elevation: Float,
    content: ComposableLambda,
    r: Composer,
    i: Int
) {
    var i1: Int
    val r1 = r.startRestartGroup(-558258760)
    // Each parameter owns three bits of i: slot 0 uses bits 1-3 and slot k starts at bit 3k+1.
    // When the caller left a slot at zero, the composer is asked, and the code writes 4 for
    // changed or 2 for unchanged, shifted into that slot.
    if ((i and 6) == 0) {
        i1 = (if (r1.changed(modifier)) 4 else 2) or i
    } else {
        i1 = i
    }
    // Example: icon is slot 1, so it gets 32 if the lambda instance differs from the one last
    // stored, else 16.
    if ((i and 0x30) == 0) {
        i1 = i1 or (if (r1.changedInstance(icon)) 32 else 16)
    }
    if ((i and 0x180) == 0) {
        i1 = i1 or (if (r1.changed(selected)) 256 else 128)
    }
    if ((i and 0xc00) == 0) {
        i1 = i1 or (if (r1.changed(shape)) 2048 else 1024)
    }
    if ((i and 0x6000) == 0) {
        i1 = i1 or (if (r1.changed(color)) 16384 else 8192)
    }
    if ((i and 0x30000) == 0) {
        i1 = i1 or (if (r1.changed(contentColor)) 131072 else 65536)
    }
    if ((i and 0x180000) == 0) {
        i1 = i1 or (if (r1.changed(elevation)) 1048576 else 524288)
    }
    if ((i and 0xc00000) == 0) {
        i1 = i1 or (if (r1.changedInstance(content)) 8388608 else 4194304)
    }

    // 0x492492 holds the unchanged bit of all eight slots, and masking with 0x492493 also requires
    // bit 0 to be clear. So the body is skipped only when every parameter reads unchanged and the
    // composer is in skipping mode.
    if ((i1 and 0x492493) == 4793490 && r1.isSkipping()) {
        r1.skipToGroupEnd()
    } else {
        r1.startDefaults()
        // With bit 0 of i set and defaults still valid, the defaults group is skipped; nothing is
        // defaulted here, so both paths reach the same body.
        if ((i and 1) != 0 && !r1.isDefaultsInvalid()) {
            r1.skipToGroupEnd()
        }
        r1.endDefaults()
        val surfaceContent = ComposableLambdaKt.composableLambda(-2084221700, SurfaceContent(icon, content, selected), r1)
        // Shifting by 6 moves slot k to slot k-2, so shape, color and contentColor (slots 3-5)
        // land in slots 1-3, matching the order of surface's arguments.
        val i2 = i1 shr 6
        // Slot 0 keeps modifier's bits, elevation's slot 6 is shifted by 3 into slot 5, and slot 6
        // is fixed to 0x180000 for the content lambda. Example: a changed shape sets 0x800 in i1,
        // which becomes 0x20, inside surface's slot mask 0x70.
        SurfaceLayout.surface(
            modifier,
            shape,
            color,
            contentColor,
            null,
            elevation,
            surfaceContent,
            r1,
            0x180000 or (i1 and 0xe) or (i2 and 0x70) or (i2 and 0x380) or (i2 and 0x1c00) or ((i1 shr 3) and 0x70000),
            16
        )
    }
    // A non-null updater means the group can be restarted; the stored object reruns
    // SelectableSurface with the same arguments and the original i.
    val updater = r1.endRestartGroup()
    if (updater != null) {
        updater.content = SelectableSurfaceRecompose(
            modifier,
            icon,
            selected,
            shape,
            color,
            contentColor,
            elevation,
            content,
            i
        )
    }
}

/**
 * Shows one history item as a SelectableSurface with IconContent inside, plus an ActionContent
 * slot drawn in the border colour when the item has an action label.
 */
fun HistoryEntry(
    item: ItemKey,
    modifier: Modifier,
    selected: Boolean,
    shape: Shape,
    color: Long,
    contentColor: Long,
    borderColor: Long,
    borderWidth: Float,
    r: Composer,
    i: Int
) {
    var selected1 = selected
    var color1 = color
    var contentColor1 = contentColor
    var borderColor1 = borderColor
    var borderWidth1 = borderWidth
    val i1: Int
    val r1 = r.startRestartGroup(258660814)
    if ((i and 6) == 0) {
        // Bit 8 of i selects identity comparison of item instead of equality.
        i1 = (if (if ((i and 8) == 0) r1.changed(item) else r1.changedInstance(item)) 4 else 2) or i
    } else {
        i1 = i
    }
    // Only item is compared through the composer. Modifier and selected get 0x30 and 0x180 forced
    // on, and borderWidth gets 0xc00000. Shape, color, contentColor and borderColor get their
    // unchanged bit unless i already carries their state. So when the caller leaves those slots at
    // zero, the skip test turns on item alone.
    var i2 = i1 or 0x1b0
    if ((i and 0xc00) == 0) {
        // 0x5b0 is 0x1b0 plus shape's unchanged bit 0x400, so building again from i1 loses
        // nothing.
        i2 = i1 or 0x5b0
    }
    if ((i and 0x6000) == 0) {
        i2 = i2 or 0x2000
    }
    if ((i and 0x30000) == 0) {
        i2 = i2 or 0x10000
    }
    val i3 = (if ((i and 0x180000) == 0) i2 or 0x80000 else i2) or 0xc00000

    val modifier2: Modifier
    val shape2: Shape
    // This is the same all-unchanged test as in SelectableSurface, applied to i3.
    if ((i3 and 0x492493) == 4793490 && r1.isSkipping()) {
        r1.skipToGroupEnd()
        modifier2 = modifier
        shape2 = shape
    } else {
        r1.startDefaults()
        val i4: Int
        // On a restart with valid defaults, the passed values are kept and bits 0x3ffc00 are
        // cleared, which is the state of slots 3 to 6, shape through borderColor.
        if ((i and 1) != 0 && !r1.isDefaultsInvalid()) {
            r1.skipToGroupEnd()
            modifier2 = modifier
            shape2 = shape
            i4 = i3 and 0x3ffc00.inv()
        } else {
            // Defaults come from the shape and colour locals of the current theme
            modifier2 = Modifier
            // Every call outside a valid restart takes this branch, so modifier, selected, shape,
            // the colours and the border are replaced by the values below and only item comes from
            // the caller.
            val smallShape = (r1.consume(ShapeLocals.LocalShapes) as ShapeSet).small
            val default = ColorLocals.LocalColors
            // Example: onSurface at alpha 0.8 composited over surface lets a fifth of the surface
            // colour show through the fill.
            color1 = ColorUtils4.compositeOver(
                ColorValues.copyWithAlpha(0.8f, (r1.consume(default) as ColorPalette).onSurface),
                (r1.consume(default) as ColorPalette).surface
            )
            contentColor1 = (r1.consume(default) as ColorPalette).surface
            val s = r1.consume(default) as ColorPalette
            // Light palettes get surface at alpha 0.6 over primary as the border colour, while
            // dark ones read the current value of primaryVariantState; both use the small shape.
            if (s.isLight) {
                shape2 = smallShape
                val primary = s.primary
                val secondary = s.surface
                borderColor1 = ColorUtils4.compositeOver(ColorValues.copyWithAlpha(0.6f, secondary), primary)
            } else {
                shape2 = smallShape
                borderColor1 = (s.primaryVariantState.value as ColorValues).value
            }

            // The border width becomes 6, and this is what SelectableSurface receives as
            // elevation.
            borderWidth1 = 6f
            // Selected is reset to false here, so a true passed by the caller is dropped on this
            // path.
            selected1 = false
            i4 = i3 and 0x3ffc00.inv()
        }

        r1.endDefaults()
        // An action label switches on the action slot. Each branch opens its own replace group
        // under a distinct key, so the composer keeps the two layouts of this call apart.
        val c = item.actionLabel
        val actionContent: ComposableLambda?
        if (c != null) {
            r1.startReplaceGroup(1609178760)
            actionContent = ComposableLambdaKt.composableLambda(1843479216, ActionContent(borderColor1, item, c), r1)
            r1.end(false)
        } else {
            r1.startReplaceGroup(1609445763)
            r1.end(false)
            actionContent = null
        }

        // The forwarded state keeps selected's slot 2 bits (0x380) and sets slot 7 for the content
        // lambda. It also shifts i4's 0xc00000 down by 3, so elevation's slot 6 reads 0x180000.
        // Slots for modifier, icon and the colours stay zero, so SelectableSurface asks the
        // composer about them.
        SelectableSurface(
            androidx.compose.foundation.layout.f.d(modifier2, 12f),
            actionContent,
            selected1,
            shape2,
            color1,
            contentColor1,
            borderWidth1,
            ComposableLambdaKt.composableLambda(-261845785, IconContent(item), r1),
            r1,
            (i4 and 0x380) or 0xc00000 or ((i4 shr 3) and 0x380000)
        )
    }
    // The recompose object captures the resolved values, not the caller's originals, together with
    // the original i.
    val updater = r1.endRestartGroup()
    if (updater != null) {
        updater.content = HistoryEntryRecompose(
            item,
            modifier2,
            selected1,
            shape2,
            color1,
            contentColor1,
            borderColor1,
            borderWidth1,
            i
        )
    }
}

/**
 * Emits a column node, then a box holding start and a box aligned to the end holding action.
 */
fun ContentWithAction(start: ComposableLambda, action: ComposableContent, r: Composer, i: Int) {
    var i1: Int
    val r1 = r.startRestartGroup(-1229075900)
    if ((i and 6) == 0) {
        i1 = (if (r1.changedInstance(start)) 4 else 2) or i
    } else {
        i1 = i
    }

    if ((i and 0x30) == 0) {
        i1 = i1 or (if (r1.changedInstance(action)) 32 else 16)
    }

    // 0x13 covers bit 0 and the unchanged bits of both slots, so 18 means both are unchanged.
    // Example: start unchanged (2) with action changed (32) gives 2, so the body runs.
    if ((i1 and 0x13) == 18 && r1.isSkipping()) {
        r1.skipToGroupEnd()
    } else {
        val empty = Modifier
        val fillWidth: FillElement = androidx.compose.foundation.layout.g.a_3
        val layoutParams = androidx.compose.foundation.layout.f.h(fillWidth, MediumPadding, 0f, SmallPadding, TinyPadding, 2)
        // The column arranges children from the top and aligns them to the start edge.
        val vswhenClass = ColumnLayout.columnMeasurePolicy(Arrangements.Top, Alignments.Companion.Start, r1, 0)
        val lineOffset = r1.compoundKeyHash
        val line = r1.currentCompositionLocalMap
        val paint = androidx.compose.ui.e.c(layoutParams, r1)
        val factory = ComposeMapLayer.Companion.defaultStyle
        // Emit or reuse the column node, then apply its measure policy, locals, key hash and modifier
        r1.startReusableNode()
        // While inserting, a new node is created from factory; otherwise the node already at this
        // position is reused.
        if (r1.inserting) {
            r1.createNode(factory)
        } else {
            r1.useNode()
        }

        val updater = ComposeMapLayer.Companion.insetsSetter
        MutableStateDelegate.updateIfChanged(r1, updater, vswhenClass)
        val contentSetter = ComposeMapLayer.Companion.contentSetter
        MutableStateDelegate.updateIfChanged(r1, contentSetter, line)
        val layoutSetter = ComposeMapLayer.Companion.layoutSetter
        // The key hash is pushed only on insert or when the remembered hash differs from the
        // current one.
        if (r1.inserting || r1.rememberedValue() != lineOffset) {
            ComposeAnimationUtils.setCompositeKeyHash(lineOffset, r1, lineOffset, layoutSetter)
        }

        val modifierSetter = ComposeMapLayer.Companion.modifierSetter
        MutableStateDelegate.updateIfChanged(r1, modifierSetter, paint)
        val baselineTop = LargePadding
        // A NaN distance means unset and yields no padding; here 30 is kept from the top to the
        // first baseline.
        val topPadding = if (baselineTop.isNaN()) empty else androidx.compose.foundation.layout.a.a(AlignmentLines.FirstBaseline, baselineTop, 0f, 4)
        val baselineBottom = MediumGap
        // This is chained with 12 from the last baseline to the bottom, so the start content is
        // spaced by its text baselines rather than its bounds.
        val baselinePadding = topPadding.then(if (baselineBottom.isNaN()) empty else androidx.compose.foundation.layout.a.a(AlignmentLines.LastBaseline, 0f, baselineBottom, 2))
        val layoutParams2 = androidx.compose.foundation.layout.f.h(baselinePadding, 0f, 0f, SmallPadding, 0f, 11)
        val default = Alignments.Companion.TopStart
        val boxPolicy = BoxLayout.boxMeasurePolicy(default, false)
        val hash2 = r1.compoundKeyHash
        val locals2 = r1.currentCompositionLocalMap
        val paint2 = androidx.compose.ui.e.c(layoutParams2, r1)
        r1.startReusableNode()
        if (r1.inserting) {
            r1.createNode(factory)
        } else {
            r1.useNode()
        }

        MutableStateDelegate.updateIfChanged(r1, updater, boxPolicy)
        MutableStateDelegate.updateIfChanged(r1, contentSetter, locals2)
        if (r1.inserting || r1.rememberedValue() != hash2) {
            ComposeAnimationUtils.setCompositeKeyHash(hash2, r1, hash2, layoutSetter)
        }

        MutableStateDelegate.updateIfChanged(r1, modifierSetter, paint2)
        // Only start's slot, bits 1-3, is passed on with the content.
        ContentCalls.invokeContent(i1 and 0xe, start, r1, true)
        val option = Alignments.Companion.End
        // The action box is placed at the end edge horizontally.
        val alignAction = HorizontalAlignElement(option)
        val boxPolicy2 = BoxLayout.boxMeasurePolicy(default, false)
        val hash3 = r1.compoundKeyHash
        val locals3 = r1.currentCompositionLocalMap
        val paint3 = androidx.compose.ui.e.c(alignAction, r1)
        r1.startReusableNode()
        if (r1.inserting) {
            r1.createNode(factory)
        } else {
            r1.useNode()
        }

        MutableStateDelegate.updateIfChanged(r1, updater, boxPolicy2)
        MutableStateDelegate.updateIfChanged(r1, contentSetter, locals3)
        if (r1.inserting || r1.rememberedValue() != hash3) {
            ComposeAnimationUtils.setCompositeKeyHash(hash3, r1, hash3, layoutSetter)
        }

        MutableStateDelegate.updateIfChanged(r1, modifierSetter, paint3)
        // Action's slot 1 bits are shifted down into slot 0, the only slot of the action lambda.
        action.invoke(r1, (i1 shr 3) and 0xe)
        r1.end(true)
        r1.end(true)
    }
    val updater2 = r1.endRestartGroup()
    if (updater2 != null) {
        updater2.content = ContentWithActionRecompose(start, action, i)
    }
}

/**
 * Places text and action in two boxes under one node measured by TextWithActionMeasurePolicy.
 */
fun TextWithActionRow(text: ComposableLambda, action: ComposableContent, r: Composer, i: Int) {
    var i1: Int
    val r1 = r.startRestartGroup(-534813202)
    if ((i and 6) == 0) {
        i1 = (if (r1.changedInstance(text)) 4 else 2) or i
    } else {
        i1 = i
    }

    if ((i and 0x30) == 0) {
        i1 = i1 or (if (r1.changedInstance(action)) 32 else 16)
    }

    // The same two-slot skip test as ContentWithAction: 18 means text and action both read
    // unchanged.
    if ((i1 and 0x13) == 18 && r1.isSkipping()) {
        r1.skipToGroupEnd()
    } else {
        val empty = Modifier
        val layoutParams = androidx.compose.foundation.layout.f.h(empty, MediumPadding, 0f, SmallPadding, 0f, 10)
        // The measure policy is remembered: Empty marks the first composition, when it is created
        // and stored, and later passes reuse the same instance.
        var k = r1.rememberedValue()
        if (k === Composer.Companion.Empty) {
            k = TextWithActionMeasurePolicy()
            r1.updateRememberedValue(k)
        }

        val measurePolicy = k as MeasurePolicy
        val lineOffset = r1.compoundKeyHash
        val line = r1.currentCompositionLocalMap
        val paint2 = androidx.compose.ui.e.c(layoutParams, r1)
        val factory = ComposeMapLayer.Companion.defaultStyle
        r1.startReusableNode()
        if (r1.inserting) {
            r1.createNode(factory)
        } else {
            r1.useNode()
        }

        val updater = ComposeMapLayer.Companion.insetsSetter
        MutableStateDelegate.updateIfChanged(r1, updater, measurePolicy)
        val contentSetter = ComposeMapLayer.Companion.contentSetter
        MutableStateDelegate.updateIfChanged(r1, contentSetter, line)
        val layoutSetter = ComposeMapLayer.Companion.layoutSetter
        if (r1.inserting || r1.rememberedValue() != lineOffset) {
            ComposeAnimationUtils.setCompositeKeyHash(lineOffset, r1, lineOffset, layoutSetter)
        }

        val updater2 = ComposeMapLayer.Companion.modifierSetter
        MutableStateDelegate.updateIfChanged(r1, updater2, paint2)
        // layoutId tags the children "text" and "action", so the measure policy can find each by
        // id rather than by position.
        val textModifier = androidx.compose.foundation.layout.f.f(empty.layoutId("text"), 0f, SmallGap, 1)
        val default = Alignments.Companion.TopStart
        val boxPolicy = BoxLayout.boxMeasurePolicy(default, false)
        val hash2 = r1.compoundKeyHash
        val locals2 = r1.currentCompositionLocalMap
        val textPaint = androidx.compose.ui.e.c(textModifier, r1)
        r1.startReusableNode()
        if (r1.inserting) {
            r1.createNode(factory)
        } else {
            r1.useNode()
        }

        MutableStateDelegate.updateIfChanged(r1, updater, boxPolicy)
        MutableStateDelegate.updateIfChanged(r1, contentSetter, locals2)
        if (r1.inserting || r1.rememberedValue() != hash2) {
            ComposeAnimationUtils.setCompositeKeyHash(hash2, r1, hash2, layoutSetter)
        }

        MutableStateDelegate.updateIfChanged(r1, updater2, textPaint)
        ContentCalls.invokeContent(i1 and 0xe, text, r1, true)
        val actionModifier = empty.layoutId("action")
        val boxPolicy2 = BoxLayout.boxMeasurePolicy(default, false)
        val hash3 = r1.compoundKeyHash
        val locals3 = r1.currentCompositionLocalMap
        val actionPaint = androidx.compose.ui.e.c(actionModifier, r1)
        r1.startReusableNode()
        if (r1.inserting) {
            r1.createNode(factory)
        } else {
            r1.useNode()
        }

        MutableStateDelegate.updateIfChanged(r1, updater, boxPolicy2)
        MutableStateDelegate.updateIfChanged(r1, contentSetter, locals3)
        if (r1.inserting || r1.rememberedValue() != hash3) {
            ComposeAnimationUtils.setCompositeKeyHash(hash3, r1, hash3, layoutSetter)
        }

        MutableStateDelegate.updateIfChanged(r1, updater2, actionPaint)
        // Action gets its own slot bits moved down into slot 0.
        action.invoke(r1, (i1 shr 3) and 0xe)
        r1.end(true)
        r1.end(true)
    }
    val updater3 = r1.endRestartGroup()
    if (updater3 != null) {
        updater3.content = TextWithActionRowRecompose(text, action, i)
    }
}

/**
 * Single-slot variant that puts text in one padded box inside a node measured by
 * EmptyStateMeasurePolicy.INSTANCE.
 */
fun EmptyStateRow(text: ComposableLambda, r: Composer, i: Int) {
    val i1: Int
    val r1 = r.startRestartGroup(917397959)
    if ((i and 6) == 0) {
        i1 = (if (r1.changedInstance(text)) 4 else 2) or i
    } else {
        i1 = i
    }

    // With one parameter the mask shrinks to 3, and 2 means text is unchanged with bit 0 clear.
    if ((i1 and 3) == 2 && r1.isSkipping()) {
        r1.skipToGroupEnd()
    } else {
        val r2 = EmptyStateMeasurePolicy.INSTANCE
        val empty = Modifier
        val lineOffset = r1.compoundKeyHash
        val line = r1.currentCompositionLocalMap
        val paint = androidx.compose.ui.e.c(empty, r1)
        val factory = ComposeMapLayer.Companion.defaultStyle
        r1.startReusableNode()
        if (r1.inserting) {
            r1.createNode(factory)
        } else {
            r1.useNode()
        }

        val updater = ComposeMapLayer.Companion.insetsSetter
        MutableStateDelegate.updateIfChanged(r1, updater, r2)
        val updater2 = ComposeMapLayer.Companion.contentSetter
        MutableStateDelegate.updateIfChanged(r1, updater2, line)
        val layoutSetter = ComposeMapLayer.Companion.layoutSetter
        if (r1.inserting || r1.rememberedValue() != lineOffset) {
            ComposeAnimationUtils.setCompositeKeyHash(lineOffset, r1, lineOffset, layoutSetter)
        }

        val updater3 = ComposeMapLayer.Companion.modifierSetter
        MutableStateDelegate.updateIfChanged(r1, updater3, paint)
        val layoutParams = androidx.compose.foundation.layout.f.e(empty, MediumPadding, SmallGap)
        val boxPolicy = BoxLayout.boxMeasurePolicy(Alignments.Companion.TopStart, false)
        val hash2 = r1.compoundKeyHash
        val locals2 = r1.currentCompositionLocalMap
        val paint2 = androidx.compose.ui.e.c(layoutParams, r1)
        r1.startReusableNode()
        if (r1.inserting) {
            r1.createNode(factory)
        } else {
            r1.useNode()
        }

        MutableStateDelegate.updateIfChanged(r1, updater, boxPolicy)
        MutableStateDelegate.updateIfChanged(r1, updater2, locals2)
        if (r1.inserting || r1.rememberedValue() != hash2) {
            ComposeAnimationUtils.setCompositeKeyHash(hash2, r1, hash2, layoutSetter)
        }

        MutableStateDelegate.updateIfChanged(r1, updater3, paint2)
        // Text is invoked directly with its slot bits.
        text.invoke(r1, i1 and 0xe)
        r1.end(true)
        r1.end(true)
    }

    // A non-null updater lets this row rerun alone with the same text and original i.
    val updater5 = r1.endRestartGroup()
    if (updater5 != null) {
        updater5.content = EmptyStateRowRecompose(text, i)
    }
}
