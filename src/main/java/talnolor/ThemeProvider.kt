/*
 * Supplies composition-local values to a content lambda. Each provider opens a restart group and a
 * provider group, merges its values into the parent's local map and works out whether descendants
 * see a changed map. It then runs the content inside a content group that carries the merged map.
 * The outer providersInvalid flag is pushed before the content runs and popped after it, so nested
 * providers restore it. Restart scopes call the same function again with updated changed flags.
 * createMutableStateHolder wraps an initializer in a DynamicLocal with a structural policy.
 */
package talnolor

fun ProvideCompositionLocal(
    value: ProvidedValue<*>,
    content: (Composer, Int) -> Unit,
    composer: Composer,
    changed: Int
) {
    val ltFrame: ComposerImpl = composer.startRestartGroup(-1350970552)
    val parentMap: OptionMap = ltFrame.currentCompositionLocalMap()
    ltFrame.startGroup(201, ComposeGroupKeys.provider)
    val slot = ltFrame.nextSlot()
    // Composer.Empty marks a slot not yet filled, which means there is no previous holder.
    val oldValue: ProvidedValueHolder? = if (slot == Composer.Empty) null else slot as ProvidedValueHolder
    @Suppress("UNCHECKED_CAST")
    val key = value.key as LocalKey<Any?>
    @Suppress("UNCHECKED_CAST")
    val newValue: ProvidedValueHolder = key.createState(value as ProvidedValue<Any?>, oldValue)
    // The holder is written back only when it differs from the stored one.
    val unchanged = newValue == oldValue
    if (!unchanged) {
        ltFrame.updateValue(newValue)
    }
    val im: OptionMap
    val u: Boolean
    if (ltFrame.inserting) {
        // Only overriding values replace an entry the parent already provides
        im = if (!value.canOverride) {
            if (!parentMap.containsKey(key)) parentMap.putValue(key, newValue) else parentMap
        } else {
            parentMap.putValue(key, newValue)
        }
        ltFrame.hasProvider = true
        u = false
    } else {
        val reader = ltFrame.reader
        // On recomposition, the aux data of the provider group holds the previously merged map.
        val aw = reader.groupAux(reader.groups, reader.currentGroup) as OptionMap
        // The map is rebuilt unless the composer is skipping and the holder is unchanged;
        // otherwise the previous map is reused as is.
        im = if (!ltFrame.skipping() || !unchanged) {
            if (!value.canOverride) {
                if (parentMap.containsKey(key)) aw else parentMap.putValue(key, newValue)
            } else {
                parentMap.putValue(key, newValue)
            }
        } else {
            aw
        }
        // Descendants see a change when the changed flag is set or the merged map is a different
        // instance from the stored one.
        u = ltFrame.changedFlag || aw !== im
    }
    // Only recomposition replaces the stored local map; on insert, the content group carries the
    // new map.
    if (u && !ltFrame.inserting) {
        ltFrame.updateLocalMap(im)
    }
    val stack = ltFrame.providersInvalidStack
    // This push must stay paired with the pop after the content runs.
    stack.push(if (ltFrame.providersInvalid) 1 else 0)
    ltFrame.providersInvalid = u
    ltFrame.providerCache = im
    ltFrame.start(202, 0, ComposeGroupKeys.content, im)
    // The content receives the changed flags shifted right by 3 and masked with 0xe; for example,
    // 0x30 yields 0x6.
    content(ltFrame, (changed shr 3) and 0xe)
    // These two ends close the content group and then the provider group, in the reverse order of
    // opening.
    ltFrame.end(false)
    ltFrame.end(false)
    ltFrame.providersInvalid = stack.pop() != 0
    ltFrame.providerCache = null
    val scope = ltFrame.endRestartGroup()
    if (scope != null) {
        scope.block = { composer1: Composer, _: Int ->
            ProvideCompositionLocal(value, content, composer1, ChangedFlags.update(changed or 1))
        }
    }
}

fun ProvideCompositionLocals(
    values: Array<ProvidedValue<*>>,
    content: (Composer, Int) -> Unit,
    composer: Composer,
    changed: Int
) {
    val ltFrame: ComposerImpl = composer.startRestartGroup(-1390796515)
    val parentMap: OptionMap = ltFrame.currentCompositionLocalMap()
    ltFrame.startGroup(201, ComposeGroupKeys.provider)
    val backwardsCompatMarker = ComposeGroupKeys.backwardsCompatMarker
    val u: Boolean
    val pm: OptionMap
    if (ltFrame.inserting) {
        // On insert, the values are computed against an empty previous map and then layered over
        // the parent map.
        val v = ComposeMapBuilder.compute(values, parentMap, OptionHashMap.EMPTY)
        pm = parentMap.builder()
            .also { it.putAll(v) }
            .build()
        // Group 204 stores the merged map and the computed values in slots that are read back at
        // indices 0 and 1 on recomposition.
        ltFrame.startGroup(204, backwardsCompatMarker)
        ltFrame.skipSlot()
        ltFrame.updateSlot(pm)
        ltFrame.skipSlot()
        ltFrame.updateSlot(v)
        ltFrame.end(false)
        ltFrame.hasProvider = true
        u = false
    } else {
        val aw = ltFrame.reader.groupGet(ltFrame.reader.currentGroup, 0) as OptionMap
        val mw = ltFrame.reader.groupGet(ltFrame.reader.currentGroup, 1) as OptionMap
        val v: OptionMap = ComposeMapBuilder.compute(values, parentMap, mw)
        // The whole group is skipped, and the old merged map kept, when the composer is skipping,
        // no changed flag is set and the recomputed values equal the stored ones.
        if (ltFrame.skipping() && !ltFrame.changedFlag && mw == v) {
            // The nodes inside the skipped group still count toward the composer's node total.
            ltFrame.groupNodeCount += ltFrame.reader.skipGroup()
            pm = aw
            u = false
        } else {
            pm = parentMap.builder().also { it.putAll(v) }.build()
            ltFrame.startGroup(204, backwardsCompatMarker)
            ltFrame.skipSlot()
            ltFrame.updateSlot(pm)
            ltFrame.skipSlot()
            ltFrame.updateSlot(v)
            ltFrame.end(false)
            u = ltFrame.changedFlag || pm != aw
        }
    }
    if (u && !ltFrame.inserting) {
        ltFrame.updateLocalMap(pm)
    }
    val stack = ltFrame.providersInvalidStack
    stack.push(if (ltFrame.providersInvalid) 1 else 0)
    ltFrame.providersInvalid = u
    ltFrame.providerCache = pm
    ltFrame.start(202, 0, ComposeGroupKeys.content, pm)
    content(ltFrame, (changed shr 3) and 0xe)
    ltFrame.end(false)
    ltFrame.end(false)
    ltFrame.providersInvalid = stack.pop() != 0
    ltFrame.providerCache = null
    val scope = ltFrame.endRestartGroup()
    if (scope != null) {
        scope.block = { composer1: Composer, _: Int ->
            ProvideCompositionLocals(values.copyOf(), content, composer1, ChangedFlags.update(changed or 1))
        }
    }
}

fun <T> createMutableStateHolder(
    initial: () -> T
): DynamicLocal<T> {
    SnapshotPolicies.structuralPolicy()
    val policy = StructuralPolicy
    return DynamicLocal(initial, policy)
}
