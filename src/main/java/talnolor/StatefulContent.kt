/*
 * Two composables that draw a context menu from a ContextMenuState. ShowDialog emits a box node
 * that runs the caller's content and then ShowSheet. ShowSheet shows the popup only while the
 * status is Open. Each function folds the caller's changed bits with composer checks into one flag
 * word, skips its body when every parameter reports unchanged, and then registers a restart lambda
 * that holds its original arguments.
 */
package talnolor

import androidx.compose.ui.Modifier

fun ShowSheet(state: ContextMenuState, onDismiss: () -> Unit, modifier: Modifier?, colors: ColorsState, composer: Composer, changed: Int) {
    val changed1: Int
    val composerImpl = composer.getChild(645832757)
    // Bits 1 to 3 belong to state; when the caller left them zero, the composer is asked, giving 4
    // if state changed and 2 if not.
    if (changed and 6 == 0) {

        changed1 = changed or (if (composerImpl.changed(state)) 4 else 2)
    } else {

        changed1 = changed
    }
    val changed2: Int
    if (changed and 0x30 == 0) {

        changed2 = (changed1 or (if (composerImpl.changedInstance(onDismiss)) 32 else 16)) or 0x180
    } else {

        changed2 = changed1 or 0x180
    }
    val changed3: Int
    if (changed and 0xC00 == 0) {

        changed3 = changed2 or (if (composerImpl.changedInstance(colors)) 2048 else 1024)
    } else {

        changed3 = changed2
    }
    // The skip test compares bit 0 and each slot's low bit with 1170 (2 + 16 + 128 + 1024, the
    // modifier's 128 being forced by the 0x180). A changed state adds 4 instead of 2, so the body
    // runs.
    val modifier2: Modifier?
    if (changed3 and 0x493 != 1170 || !composerImpl.skipping) {

        modifier2 = Modifier
        val state2 = state.state.value
        // When the menu is not Open, nothing is drawn, but a restart lambda is still registered so
        // a later status change reruns this function.
        if (state2 !is ContextMenuState.Status2.Open) {
            val scope = composerImpl.endRestartGroup()
            if (scope != null) {
                scope.content = ContentComposableWrapper(state, onDismiss, modifier2, colors, changed)
            }
            return
        }

        // The RecomposeFilterBox is rebuilt from the open status's offset only when that status
        // changed or nothing was remembered yet.
        val fullyClosed = composerImpl.changed(state2)
        var previousValue = composerImpl.rememberedValue()
        if (fullyClosed || previousValue === Composer.Companion.Empty) {
            val recomposeFilter = RecomposeFilterBox(OffsetUtils.convert(state2.offset))
            composerImpl.updateRememberedValue(recomposeFilter)
            previousValue = recomposeFilter
        }

        // 0x1ff0 keeps bits 4 to 12, the onDismiss, modifier and colors slots, and leaves the
        // box's slot at zero.
        ContextMenuPopup.Content(
            previousValue as RecomposeFilterBox,
            onDismiss,
            modifier2,
            colors,
            composerImpl,
            changed3 and 0x1ff0
        )
    } else {

        composerImpl.skipToGroupEnd()
        modifier2 = modifier
    }

    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        scope.content = ContentLambda6(state, onDismiss, modifier2, colors, changed)
    }
}

fun ShowDialog(state: ContextMenuState, onDismiss: () -> Unit, colors: ColorsState, modifier: Modifier?, dismissible: Boolean, content: ComposableContent2, composer: Composer, changed: Int) {
    val changed1: Int
    val composerImpl = composer.getChild(-84584070)
    if (changed and 6 == 0) {


        changed1 = changed or (if (composerImpl.changed(state)) 4 else 2)
    } else {

        changed1 =  changed
    }
    val changed2 = if (changed and 0x30 == 0) {

        changed1 or (if (composerImpl.changedInstance(onDismiss)) 32 else 16)
    } else {

        changed1
    }
    val changed3 = (if (changed and 0x180 == 0) {

        changed2 or (if (composerImpl.changedInstance(colors)) 256 else 128)
    } else {

        changed2
    }) or 0xC00
    val changed4 = if (changed and 0x6000 == 0) {

        changed3 or (if (composerImpl.changedBoolean(dismissible)) 16384 else 8192)
    } else {

        changed3
    }

    val changed5 = if (changed and 0x30000 == 0) {

        changed4 or (if (composerImpl.changedInstance(content)) 131072 else 65536)
    } else {

        changed4
    }

    // The skip pattern 74898 is the unchanged bit of all six slots (2, 16, 128, 1024, 8192,
    // 65536).
    val modifier2: Modifier?
    if (changed5 and 0x12493 != 74898 || !composerImpl.skipping) {


        var gestureModifier: Modifier = Modifier
        if (dismissible) {





            val action = ContextMenuGesturesSuspendLambda(state, null)
            gestureModifier = gestureModifier.pointerInput(GestureKey.KEY, action)
        }
        val measurePolicy = BoxLayout.rememberMeasurePolicy(Alignment.TopStart, true)
        val compositeKeyHash = composerImpl.compoundKeyHash
        val localMap = composerImpl.currentCompositionLocalMap()
        val materializedModifier = androidx.compose.ui.e.c(gestureModifier, composerImpl)
        val constructor = ComposeMapLayer.Companion.Constructor
        composerImpl.startReusableNode()
        // A node is created on first insertion; on recomposition the existing node is reused and
        // updated below.
        if (composerImpl.inserting) {
            composerImpl.createNode(constructor)
        } else {
            composerImpl.useNode()
        }
        NodeUpdater.set(composerImpl, ComposeMapLayer.Companion.SetMeasurePolicy, measurePolicy)
        NodeUpdater.set(composerImpl, ComposeMapLayer.Companion.SetResolvedCompositionLocals, localMap)
        val block = ComposeMapLayer.Companion.SetCompositeKeyHash
        if (composerImpl.inserting || composerImpl.rememberedValue() != compositeKeyHash) {
            ComposeAnimationUtils.setCompositeKeyHash(compositeKeyHash, composerImpl, compositeKeyHash, block)
        }
        NodeUpdater.set(composerImpl, ComposeMapLayer.Companion.SetModifier, materializedModifier)
        // Shifting right by 15 moves the content slot into bits 1 to 3, so an unchanged content's
        // 65536 becomes 2.
        content.invoke(composerImpl, (changed5 shr 15) and 14)

        // State and onDismiss keep their slots. Colors moves from bits 7 to 9 up to ShowSheet's
        // bits 10 to 12, so 128 becomes 1024 and ShowSheet skips its own colors check.
        ShowSheet(state, onDismiss, null, colors, composerImpl, (changed5 and 0x7e) or ((changed5 shl 3) and 0x1c00))

        composerImpl.end(true)
        modifier2 = Modifier
    } else {

        composerImpl.skipToGroupEnd()
        modifier2 = modifier
    }

    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        scope.content = ContentLambda17Dialog(state, onDismiss, colors, modifier2, dismissible, content, changed)
    }
}
