/*
 * Renders a TwoStateItem as a set of keyed children by calling the composer directly. renderState
 * reads the current item from a TwoStateHolder, launches an effect keyed on that item and the host
 * context, and then calls renderItems. renderItems keeps a remembered DoCheck holder whose items
 * list has one ContentItem per key. When the input changes, it rebuilds that list so the earlier
 * keys stay and the new key is added. It then emits a box layout node and runs each item's content
 * inside a movable group keyed by the item. Both functions store a restart block, built from their
 * arguments, in the scope that endRestartGroup returns.
 */
package talnolor

import androidx.compose.ui.Modifier

public fun renderItems(
    input_: TwoStateItem,
    modifier: Modifier,
    function3: Function3<TwoStateItem, UiComposer, Int, Unit>,
    composer: UiComposer,
    changed: Int
) {
    val composerImpl = composer.startRestartGroup(2036134589)
    // Each parameter has two bits of flags, where 4 means changed and 2 means same. For input_
    // (mask 6), when the caller supplies neither, the result is computed here: by equality, or by
    // instance if bit 8 is set.
    var dirty = if ((changed and 6) == 0) {
        (if (if ((changed and 8) == 0) composerImpl.changed(input_) else composerImpl.changedInstance(input_)) 4 else 2) or changed
    } else {
        changed
    }
    // The same pattern applies to modifier (mask 0x30, 32 or 16) and to function3 (mask 0x180, 256
    // or 128).
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composerImpl.changed(modifier)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composerImpl.changedInstance(function3)) 256 else 128)
    }
    // 0x93 keeps the force bit and each parameter's "same" bit. 146 means all three are the same
    // and the force bit is clear, so the body may be skipped if the composer allows it.
    if ((dirty and 0x93) == 146 && composerImpl.skipping) {
        composerImpl.skipToGroupEnd()
    } else {
        // The holder is created on the first composition and kept in the slot table, so current,
        // items and scope persist across recompositions.
        var remembered = composerImpl.rememberedValue()
        if (remembered === UiComposer.Empty) {
            remembered = DoCheck<TwoStateItem>()
            composerImpl.updateRememberedValue(remembered)
        }
        @Suppress("UNCHECKED_CAST")
        val holder = remembered as DoCheck<TwoStateItem>
        // The check uses equals, so an equal but distinct item does not trigger a rebuild.
        val isCurrent = input_ == holder.current
        val items = holder.items
        if (!isCurrent) {
            composerImpl.startReplaceGroup(1521898746)
            holder.current = input_
            // Keep every item that is still shown and add the new one if it is missing.
            val keys = ArrayList<TwoStateItem?>(items.size)
            val itemCount = items.size
            for (index in 0 until itemCount) {
                keys.add(items[index].key)
            }
            // Example: items keyed A and B with new input C give the keys A, B, C, while input B
            // gives A, B unchanged and in the same order.
            val visibleKeys = keys.toMutableList()
            if (!visibleKeys.contains(input_)) {
                visibleKeys.add(input_)
            }
            // Every ContentItem is recreated, so each one's content captures the new input and the
            // full key list.
            items.clear()
            val nonNullKeys = ArrayList<TwoStateItem>(visibleKeys.size)
            val keyCount = visibleKeys.size
            for (index in 0 until keyCount) {
                val key = visibleKeys[index]
                if (key != null) {
                    nonNullKeys.add(key)
                }
            }
            val nonNullCount = nonNullKeys.size
            for (index in 0 until nonNullCount) {
                val key = nonNullKeys[index]
                items.add(
                    ContentItem(
                        key,
                        ComposableLambdas.remember(
                            1471040642,
                            TransitionItemContent(key, input_, visibleKeys, holder),
                            composerImpl
                        )
                    )
                )
            }
            composerImpl.end(false)
        } else {
            composerImpl.startReplaceGroup(1524065801)
            composerImpl.end(false)
        }
        // Emits a top-start box layout node inline; the node is created when inserting and reused
        // otherwise.
        val measurePolicy = BoxMeasurePolicies.boxMeasurePolicy(LayoutAlignment.TopStart, false)
        val keyHash = composerImpl.compoundKeyHash
        val localMap = composerImpl.currentCompositionLocalMap
        val materialized = androidx.compose.ui.e.c(modifier, composerImpl)
        val factory = LayoutNodeOps.Constructor
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(factory)
        } else {
            composerImpl.useNode()
        }
        NodeUpdater.set(composerImpl, LayoutNodeOps.SetMeasurePolicy, measurePolicy)
        NodeUpdater.set(composerImpl, LayoutNodeOps.SetResolvedCompositionLocals, localMap)
        val setKeyHash = LayoutNodeOps.SetCompositeKeyHash
        // The key hash is written only when inserting or when it differs from the stored value.
        if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
            NodeHashes.update(keyHash, composerImpl, keyHash, setKeyHash)
        }
        NodeUpdater.set(composerImpl, LayoutNodeOps.SetModifier, materialized)
        val recomposeScope = composerImpl.recomposeScope
            ?: throw IllegalStateException("no recompose scope found")
        composerImpl.recordUsed(recomposeScope)
        // The current recompose scope is recorded as used and saved in holder.scope, which
        // persists with the holder.
        holder.scope = recomposeScope
        composerImpl.startReplaceGroup(1801432280)
        val size = items.size
        for (index in 0 until size) {
            val entry = items[index]
            val key = entry.key
            // A movable group keyed by the item keeps each child's state with its key when entries
            // move or disappear.
            composerImpl.startMovableGroup(2123976768, key)
            val itemContent = ComposableLambdas.remember(2041982076, ItemContent(function3, key), composerImpl)
            entry.content.invoke(itemContent, composerImpl, 6)
            composerImpl.end(false)
        }
        composerImpl.end(false)
        composerImpl.end(true)
    }
    // The block is built from the original arguments, including the unmodified changed flags.
    val endRestartGroup = composerImpl.endRestartGroup()
    if (endRestartGroup != null) {
        val lambdaObject = LambdaObject(input_, modifier, function3, changed)
        endRestartGroup.block = lambdaObject
    }
}

public fun renderState(
    localState: TwoStateHolder,
    modifier: Modifier,
    function3: Function3<TwoStateItem, UiComposer, Int, Unit>,
    composer: UiComposer,
    changed: Int
) {
    var currentModifier = modifier
    var currentContent = function3
    val composerImpl = composer.startRestartGroup(431012348)
    // 0x1b0 sets all bits in the modifier (0x30) and function3 (0x180) fields, so only
    // localState's comparison and the force bit decide whether to skip.
    val dirty = (if ((changed and 6) == 0) (if (composerImpl.changed(localState)) 4 else 2) or changed else changed) or 0x1b0
    if ((dirty and 0x93) == 146 && composerImpl.skipping) {
        composerImpl.skipToGroupEnd()
    } else {
        // When the body runs, the passed modifier and function3 are replaced by Modifier and the
        // default empty content. The restart block also receives these replacements.
        currentModifier = Modifier
        currentContent = RenderFunctionDefaults.emptyContent
        val value = localState.state.value as TwoStateItem
        val host = composerImpl.consume(HostLocals.LocalHost) as HostContext
        // The effect object is rebuilt when the item or host instance changes, and launchedEffect
        // is keyed on the item.
        val keysChanged = composerImpl.changedInstance(value) or composerImpl.changedInstance(host)
        var remembered = composerImpl.rememberedValue()
        if (keysChanged || remembered === UiComposer.Empty) {
            remembered = ItemChangeEffect(value, host, null)
            composerImpl.updateRememberedValue(remembered)
        }
        Effects.launchedEffect(composerImpl, remembered as Function2<*, *, *>, value)
        // Masking with 0x3f0 clears the low bits, so renderItems compares input_ itself while
        // reusing the modifier and content flags.
        renderItems(localState.state.value as TwoStateItem, currentModifier, currentContent, composerImpl, dirty and 0x3f0)
    }
    val endRestartGroup = composerImpl.endRestartGroup()
    if (endRestartGroup != null) {
        val retryWithBackoffStrategyImpl = RetryWithBackoffStrategyImpl(localState, currentModifier, currentContent, changed)
        endRestartGroup.block = retryWithBackoffStrategyImpl
    }
}
