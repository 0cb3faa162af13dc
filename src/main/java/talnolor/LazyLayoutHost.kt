/*
 * Composes a lazy list in three stages. It first fills the change masks by comparing the arguments
 * with the composer, and skips the whole body when every argument reads as unchanged. Otherwise it
 * rebuilds only those remembered objects whose inputs changed: an item provider, a semantic state,
 * a coroutine-scope holder, a measure policy, a beyond-bounds state and, while user scrolling is
 * enabled, a beyond-bounds modifier. These are passed to lazyLayout together with the state's own
 * modifiers and the scrolling container. Defaulted alignment and arrangement arguments are
 * replaced by null, and a restart block re-runs lazyList.
 */
package talnolor

import androidx.compose.ui.Modifier

/**
 * Lazy list layout. The trailing parameters carry the composer, the change bits of the arguments
 * and the bits of the arguments that were left at their default values.
 */
fun lazyList(
    modifier: Modifier,
    state: LazyListState,
    contentPadding: PaddingValues,
    reverseLayout: Boolean,
    isVertical: Boolean,
    flingBehavior: FlingBehavior,
    userScrollEnabled: Boolean,
    beyondBoundsItemCount: Int,
    horizontalAlignment: Alignment.Horizontal?,
    verticalArrangement: Arrangement.Vertical?,
    verticalAlignment: Alignment.Vertical?,
    horizontalArrangement: Arrangement.Horizontal?,
    content: LazyListScope.() -> Unit,
    composer: Composer,
    changed: Int,
    changed1: Int,
    defaults: Int
) {
    // Holds the beyond-bounds count handed to the restart block: the incoming value after a skip,
    // and 0 after a full pass.
    var itemCount = beyondBoundsItemCount
    var dirty = changed
    var dirty1 = changed1
    val restartComposer = composer.startRestartGroup(620764179)
    // Each argument owns a few bits of the change masks; changed arguments invalidate remembered values
    if ((changed and 6) == 0) {
        // The modifier's field is bits 1-2: 2 when the composer reports the same value, 4 when it
        // differs. A caller that already set either bit keeps its answer, and no comparison runs.
        dirty = (if (restartComposer.changed(modifier)) 4 else 2) or changed
    }
    if ((changed and 0x30) == 0) {
        // Each later argument's field sits three bits higher. So state reads 16 or 32,
        // contentPadding 128 or 256, and so on up to userScrollEnabled at 524288 or 1048576.
        dirty = dirty or (if (restartComposer.changed(state)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (restartComposer.changed(contentPadding)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (restartComposer.changed(reverseLayout)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (restartComposer.changed(isVertical)) 16384 else 8192)
    }
    if ((0x30000 and changed) == 0) {
        dirty = dirty or (if (restartComposer.changed(flingBehavior)) 131072 else 65536)
    }
    if ((changed and 0x180000) == 0) {
        dirty = dirty or (if (restartComposer.changed(userScrollEnabled)) 1048576 else 524288)
    }
    // The beyond-bounds count's field (bits 22-23) gets both bits without any comparison.
    var dirtyAll = dirty or 0xc00000
    val horizontalAlignmentDefaulted = defaults and 0x100
    if (horizontalAlignmentDefaulted != 0) {
        // A defaulted argument also gets both bits of its field, here 0x6000000 for
        // horizontalAlignment, and its value is not compared.
        dirtyAll = dirty or 0x6c00000
    } else if ((changed and 0x6000000) == 0) {
        dirtyAll = dirtyAll or (if (restartComposer.changed(horizontalAlignment)) 67108864 else 33554432)
    }
    val verticalArrangementDefaulted = defaults and 0x200
    if (verticalArrangementDefaulted != 0) {
        dirtyAll = dirtyAll or 0x30000000
    } else if ((changed and 0x30000000) == 0) {
        dirtyAll = dirtyAll or (if (restartComposer.changed(verticalArrangement)) 536870912 else 268435456)
    }
    val verticalAlignmentDefaulted = 0x400 and defaults
    if (verticalAlignmentDefaulted != 0) {
        // dirty1 is a second mask: verticalAlignment in bits 1-2, horizontalArrangement in bits
        // 4-5 and content in bits 7-8, each following the same 2/4 convention.
        dirty1 = changed1 or 6
    } else if ((changed1 and 6) == 0) {
        dirty1 = changed1 or (if (restartComposer.changed(verticalAlignment)) 4 else 2)
    }
    val horizontalArrangementDefaulted = defaults and 0x800
    if (horizontalArrangementDefaulted != 0) {
        dirty1 = dirty1 or 0x30
    } else if ((changed1 and 0x30) == 0) {
        dirty1 = dirty1 or (if (restartComposer.changed(horizontalArrangement)) 32 else 16)
    }
    val dirtyContent = if ((changed1 and 0x180) == 0) {
        dirty1 or (if (restartComposer.changedInstance(content)) 256 else 128)
    } else {
        dirty1
    }
    val resolvedHorizontalAlignment: Alignment.Horizontal?
    val resolvedVerticalArrangement: Arrangement.Vertical?
    val resolvedVerticalAlignment: Alignment.Vertical?
    val resolvedHorizontalArrangement: Arrangement.Horizontal?
    if ((dirtyAll and 0x12492493) == 306783378 && (dirtyContent and 0x93) == 146 && restartComposer.skipping) {
        // The resolved variables keep the raw arguments here, so the restart block passes them on
        // unchanged.
        restartComposer.skipToGroupEnd()
        resolvedHorizontalAlignment = horizontalAlignment
        resolvedVerticalArrangement = verticalArrangement
        resolvedVerticalAlignment = verticalAlignment
        resolvedHorizontalArrangement = horizontalArrangement
    } else {
        // Defaulted arguments become null whatever value the caller passed; the measure policy and
        // the restart block both receive these.
        val horizontalAlignmentArg = if (horizontalAlignmentDefaulted != 0) null else horizontalAlignment
        val verticalArrangementArg = if (verticalArrangementDefaulted != 0) null else verticalArrangement
        val verticalAlignmentArg = if (verticalAlignmentDefaulted != 0) null else verticalAlignment
        val horizontalArrangementArg = if (horizontalArrangementDefaulted == 0) horizontalArrangement else null
        // Moves state's field from bits 4-6 down to bits 1-3; the next line adds content's field,
        // moved from bits 7-9 to bits 4-6.
        val stateBits = (dirtyAll shr 3) and 0xe
        val itemProviderBits = stateBits or ((dirtyContent shr 3) and 0x70)
        val updatedContent = rememberUpdatedState(content, restartComposer)
        // Only state's field is tested here. A value of 4 means changed, and 2 or 6 mean unchanged
        // with no call. A value of 0, or one with bit 3 set, gives xor 6 above 4 and falls back on
        // a direct changed(state). Example: field 2 gives 2 xor 6 = 4, which is not above 4, so
        // the provider is kept.
        val itemProviderInputsChanged =
            (((itemProviderBits and 0xe) xor 6) > 4 && restartComposer.changed(state)) ||
                    (itemProviderBits and 6) == 4
        // Each rememberedValue/updateRememberedValue pair works on the composer's next slot, so
        // these remember steps must run in the same order on every composition; Empty means the
        // slot was never filled.
        var itemProvider = restartComposer.rememberedValue()
        val empty = Composer.Companion.Empty
        if (itemProviderInputsChanged || itemProvider === empty) {
            val rangeState = IntervalRangeState()
            rangeState.start = mutableIntStateOf(Int.MAX_VALUE)
            rangeState.end = mutableIntStateOf(Int.MAX_VALUE)
            structuralEqualityPolicy()
            val policy = StructuralEqualityPolicy
            val latestContent = LatestContentProvider(updatedContent)
            @Suppress("UNUSED_VARIABLE")
            val observers = derivedStateObservers
            // Two derived states are chained, both with the structural equality policy.
            // contentState follows the latest content, and itemProviderState comes from a factory
            // given contentState, the list state and rangeState.
            val contentState = DerivedState(latestContent, policy)
            structuralEqualityPolicy()
            val itemProviderFactory = ItemProviderFactory(contentState, state, rangeState)
            val itemProviderState = DerivedState(itemProviderFactory, policy)
            // A bound reference to the value property of itemProviderState; this same object is
            // what is cast to ItemProviderProperty below and handed to the policy, the layout
            // modifier and lazyLayout.
            itemProvider = StateValueReference(
                itemProviderState,
                State::class.java,
                "value",
                "getValue()Ljava/lang/Object;",
                0
            )
            restartComposer.updateRememberedValue(itemProvider)
        }
        val itemProviderProperty = itemProvider as ItemProviderProperty
        // Pairs state's field with isVertical's field, moved from bits 13-15 to bits 4-6, so the
        // semantic state is rebuilt when either changes.
        val semanticsBits = stateBits or ((dirtyAll shr 9) and 0x70)
        val semanticsStateChanged =
            (((semanticsBits and 0xe) xor 6) > 4 && restartComposer.changed(state)) ||
                    (semanticsBits and 6) == 4
        val semanticsInputsChanged =
            ((((semanticsBits and 0x70) xor 0x30) > 32 && restartComposer.changed(isVertical)) ||
                    (semanticsBits and 0x30) == 32) or semanticsStateChanged
        var semanticStateValue = restartComposer.rememberedValue()
        if (semanticsInputsChanged || semanticStateValue === empty) {
            semanticStateValue = ListSemanticState(state, isVertical)
            restartComposer.updateRememberedValue(semanticStateValue)
        }
        val semanticState = semanticStateValue as LazyLayoutSemanticState
        var scopeHolder = restartComposer.rememberedValue()
        // The holder is created only while its slot is empty, so the same coroutine scope is kept
        // across recompositions.
        if (scopeHolder === empty) {
            val newScope = createCompositionCoroutineScope(restartComposer)
            val holder = CompositionScopeHolder(newScope)
            restartComposer.updateRememberedValue(holder)
            scopeHolder = holder
        }
        val coroutineScope = (scopeHolder as CompositionScopeHolder).coroutineScope
        val graphicsContext = restartComposer.consume(LocalGraphicsContext) as GraphicsContext
        val scrollCaptureIdle = !(restartComposer.consume(LocalScrollCaptureInProgress) as Boolean)
        val reverseLayoutBits = dirtyAll and 0x1c00
        val dirtyShr6 = dirtyAll shr 6
        val contentShl21 = dirtyContent shl 21
        // Re-lays both masks into one layout for the policy check. State, contentPadding,
        // reverseLayout and isVertical keep bits 4-15, and the count moves from bits 22-24 to
        // 16-18. horizontalAlignment moves from 25-27 to 19-21, verticalAlignment and
        // horizontalArrangement come from dirty1 bits 1-6 into 22-27, and verticalArrangement
        // stays at 28-30.
        val policyBits = (dirtyAll and 0xfff0) or (dirtyShr6 and 0x70000) or (dirtyShr6 and 0x380000) or
                (contentShl21 and 0x1c00000) or (contentShl21 and 0xe000000) or (dirtyAll and 0x70000000)
        // Each term treats a field holding the changed value as changed, and asks changed()
        // directly when the field is unknown; graphicsContext and scrollCaptureIdle are always
        // compared. Example: a changed verticalAlignment gives 4 in dirty1, which shifted left by
        // 21 is 0x800000 (8388608), so its term is true. The non-short-circuit or evaluates every
        // term.
        val policyInputsChanged =
            ((((policyBits and 0x70) xor 0x30) > 32 && restartComposer.changed(state)) ||
                    (policyBits and 0x30) == 32) or
                    ((((policyBits and 0x380) xor 0x180) > 256 && restartComposer.changed(contentPadding)) ||
                            (policyBits and 0x180) == 256) or
                    ((((policyBits and 0x1c00) xor 0xc00) > 2048 && restartComposer.changed(reverseLayout)) ||
                            (policyBits and 0xc00) == 2048) or
                    ((((0xe000 and policyBits) xor 0x6000) > 16384 && restartComposer.changed(isVertical)) ||
                            (policyBits and 0x6000) == 16384) or
                    ((((policyBits and 0x380000) xor 0x180000) > 1048576 &&
                            restartComposer.changed(horizontalAlignmentArg)) ||
                            (policyBits and 0x180000) == 1048576) or
                    ((((policyBits and 0x1c00000) xor 0xc00000) > 8388608 &&
                            restartComposer.changed(verticalAlignmentArg)) ||
                            (policyBits and 0xc00000) == 8388608) or
                    ((((0xe000000 and policyBits) xor 0x6000000) > 67108864 &&
                            restartComposer.changed(horizontalArrangementArg)) ||
                            (policyBits and 0x6000000) == 67108864) or
                    ((((0x70000000 and policyBits) xor 0x30000000) > 536870912 &&
                            restartComposer.changed(verticalArrangementArg)) ||
                            (policyBits and 0x30000000) == 536870912) or
                    restartComposer.changed(graphicsContext) or
                    restartComposer.changed(scrollCaptureIdle)
        var policyValue = restartComposer.rememberedValue()
        // Both branches set the same resolved values; only a changed input or an empty slot builds
        // a new ListMeasurePolicy.
        if (!policyInputsChanged && policyValue !== empty) {
            resolvedVerticalAlignment = verticalAlignmentArg
            resolvedVerticalArrangement = verticalArrangementArg
            resolvedHorizontalArrangement = horizontalArrangementArg
            resolvedHorizontalAlignment = horizontalAlignmentArg
        } else {
            resolvedVerticalArrangement = verticalArrangementArg
            resolvedHorizontalArrangement = horizontalArrangementArg
            resolvedHorizontalAlignment = horizontalAlignmentArg
            resolvedVerticalAlignment = verticalAlignmentArg
            policyValue = ListMeasurePolicy(
                state,
                isVertical,
                contentPadding,
                reverseLayout,
                itemProviderProperty,
                verticalArrangementArg,
                horizontalArrangementArg,
                scrollCaptureIdle,
                0,
                coroutineScope,
                graphicsContext,
                horizontalAlignmentArg,
                verticalAlignmentArg
            )
            restartComposer.updateRememberedValue(policyValue)
        }
        @Suppress("UNCHECKED_CAST")
        val measurePolicy = policyValue as (LazyLayoutMeasureScope, Constraints) -> MeasureResult
        val orientation = if (isVertical) {
            Orientation.Vertical
        } else {
            Orientation.Horizontal
        }
        var layoutModifier = androidx.compose.foundation.lazy.layout.d.a(
            modifier.then(state.remeasurementModifier).then(state.awaitLayoutModifier),
            itemProviderProperty,
            semanticState,
            orientation,
            userScrollEnabled,
            reverseLayout
        )
        // Pairs state's field with the count's field, moved from bits 22-24 to bits 4-6; the count
        // side can only mark a change through a direct changed(0) call.
        val beyondBoundsBits = stateBits or ((dirtyAll shr 18) and 0x70)
        val beyondBoundsStateChanged =
            (((beyondBoundsBits and 0xe) xor 6) > 4 && restartComposer.changed(state)) ||
                    (beyondBoundsBits and 6) == 4
        val beyondBoundsInputsChanged =
            ((((beyondBoundsBits and 0x70) xor 0x30) > 32 && restartComposer.changed(0))) or beyondBoundsStateChanged
        var beyondBoundsStateValue = restartComposer.rememberedValue()
        if (beyondBoundsInputsChanged || beyondBoundsStateValue === empty) {
            beyondBoundsStateValue = ListBeyondBoundsState(state, 0)
            restartComposer.updateRememberedValue(beyondBoundsStateValue)
        }
        val beyondBoundsState = beyondBoundsStateValue as ListBeyondBoundsState
        val layoutDirection = restartComposer.consume(LocalLayoutDirection) as LayoutDirection
        // modifierBits carries reverseLayout's field for the check below, where 2048 means changed
        // and an unknown field falls back on changed(reverseLayout).
        val modifierBits = 0x200 or reverseLayoutBits or (dirtyAll and 0x380000)
        if (!userScrollEnabled) {
            // Different group keys for the two branches keep the remembered beyond-bounds modifier
            // inside the enabled branch's group.
            restartComposer.startReplaceGroup(-1890658823)
            restartComposer.endGroup(false)
        } else {
            restartComposer.startReplaceGroup(-1890632411)
            val beyondBoundsStateChangedForModifier = restartComposer.changed(beyondBoundsState)
            val beyondBoundsInfo = state.beyondBoundsInfo
            // The modifier is rebuilt when the beyond-bounds state, state.beyondBoundsInfo,
            // reverseLayout, the layout direction or the orientation changed, or when its slot is
            // empty.
            val modifierInputsChanged = beyondBoundsStateChangedForModifier or
                    restartComposer.changed(beyondBoundsInfo) or
                    (if ((((modifierBits and 0x1c00) xor 0xc00) <= 2048 || !restartComposer.changed(reverseLayout)) &&
                        (modifierBits and 0xc00) != 2048
                    ) false else true) or
                    restartComposer.changed(layoutDirection) or
                    restartComposer.changed(orientation)
            var beyondBoundsModifier = restartComposer.rememberedValue()
            if (modifierInputsChanged || beyondBoundsModifier === empty) {
                val newModifier = BeyondBoundsModifier(
                    beyondBoundsState,
                    beyondBoundsInfo,
                    reverseLayout,
                    layoutDirection,
                    orientation
                )
                restartComposer.updateRememberedValue(newModifier)
                beyondBoundsModifier = newModifier
            }
            layoutModifier = layoutModifier.then(beyondBoundsModifier as BeyondBoundsModifier)
            restartComposer.endGroup(false)
        }
        // The scrolling container wraps layoutModifier followed by the item animator's modifier,
        // and the result becomes lazyLayout's modifier.
        lazyLayout(
            itemProviderProperty,
            scrollingContainer(
                layoutModifier.then(state.itemAnimator.modifier),
                state,
                orientation,
                userScrollEnabled,
                reverseLayout,
                flingBehavior,
                state.interactionSource,
                restartComposer
            ),
            state.prefetchState,
            measurePolicy,
            restartComposer,
            0
        )
        itemCount = 0
    }
    val recomposeScope = restartComposer.endRestartGroup()
    if (recomposeScope != null) {
        val restartItemCount = itemCount
        val restartHorizontalAlignment = resolvedHorizontalAlignment
        val restartVerticalArrangement = resolvedVerticalArrangement
        val restartVerticalAlignment = resolvedVerticalAlignment
        val restartHorizontalArrangement = resolvedHorizontalArrangement
        // The block reuses the captured arguments and resolved values with the new composer. It
        // sets bit 0 of changed before updateChangedFlags, and passes defaults unchanged so
        // defaulted arguments are nulled again.
        recomposeScope.block = { nextComposer: Composer, _: Int ->
            lazyList(
                modifier,
                state,
                contentPadding,
                reverseLayout,
                isVertical,
                flingBehavior,
                userScrollEnabled,
                restartItemCount,
                restartHorizontalAlignment,
                restartVerticalArrangement,
                restartVerticalAlignment,
                restartHorizontalArrangement,
                content,
                nextComposer,
                updateChangedFlags(changed or 1),
                updateChangedFlags(changed1),
                defaults
            )
        }
    }
}
