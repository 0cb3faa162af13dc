/*
 * Compose UI for tabs. TabRow draws one tab with an optional icon pair, label, progress indicator
 * and count badge. TabContent passes the same index, indicator and tabs to TabRowKt.a and
 * TabRowKt.c, then invokes tabs inside a row. HorizontalDivider draws a thin themed line. Each
 * function opens a restart group with p and builds a dirty bit set from the caller's changed
 * flags. It skips the body when the bit test passes and s() returns true, and otherwise emits the
 * UI. Finally it stores a restart lambda with the same arguments on the scope from V().
 */
package talnolor

object TabComposables {

    @JvmStatic
    fun TabRow(
        modifier: androidx.compose.ui.f?,
        selected: Boolean,
        text: String?,
        icons: Pair2<out Icon3, out Icon3>?,
        contentDescription: String?,
        enabled: Boolean,
        index: Int,
        onClick: (() -> Unit)?,
        composer: Composer,
        changed: Int,
        defaults: Int
    ) {
        var resolvedIndex = index
        val restartComposer = composer.p(1928279810)
        // Each parameter has its own slot in dirty. When the caller leaves a slot zero, the
        // composer's check sets the slot's upper value (32 for selected) if it returns true and
        // the lower value (16) if not. ORing in 6 fills the first slot, so modifier is never
        // checked.
        var dirty = changed or 6
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (restartComposer.c(selected)) 32 else 16)
        }
        if ((changed and 0x180) == 0) {
            dirty = dirty or (if (restartComposer.J(text)) 256 else 128)
        }
        if ((changed and 0xc00) == 0) {
            dirty = dirty or (if (restartComposer.k(icons)) 2048 else 1024)
        }
        if ((changed and 0x6000) == 0) {
            dirty = dirty or (if (restartComposer.J(contentDescription)) 16384 else 8192)
        }
        if ((changed and 0x30000) == 0) {
            dirty = dirty or (if (restartComposer.c(enabled)) 131072 else 65536)
        }
        // When bit 0x40 of defaults is set, both index bits are forced on. That gives the slot its
        // lower bit for the skip test, and h is not called.
        val indexDefault = defaults and 0x40
        if (indexDefault != 0) {
            dirty = dirty or 0x180000
        } else if ((changed and 0x180000) == 0) {
            dirty = dirty or (if (restartComposer.h(resolvedIndex)) 1048576 else 524288)
        }
        if ((changed and 0xc00000) == 0) {
            dirty = dirty or (if (restartComposer.k(onClick)) 8388608 else 4194304)
        }
        // The skip test needs bit 0 clear and every slot's lower bit set. With changed 0 and all
        // checks false, dirty is 4793494, and 4793494 and 0x492493 gives 4793490, so the body is
        // skipped if s() also returns true. A single true check clears that slot's lower bit, and
        // the body runs.
        val usedModifier: androidx.compose.ui.f?
        // Skips the body when no parameter changed since the last composition.
        if ((dirty and 0x492493) == 4793490 && restartComposer.s()) {
            restartComposer.w()
            usedModifier = modifier
        } else {
            val emptyModifier = androidx.compose.ui.f.a.a
            // The index default is applied only on this path; after a skip, resolvedIndex keeps
            // the caller's index.
            if (indexDefault != 0) {
                resolvedIndex = -1
            }
            val tabModifier = TabModifiers.tabModifier(emptyModifier, null, 7)
            restartComposer.K(1603375867)
            // The theme local is read twice, each read in its own K and T(false) pair. The first
            // read gives the selected color (primary); the second gives the unselected one
            // (secondary).
            val colors = (restartComposer.y(ThemeLocals.theme) as ThemeValues).colors
            restartComposer.T(false)
            val selectedColor = colors.palette.primary
            restartComposer.K(1603375867)
            val unselectedColors = (restartComposer.y(ThemeLocals.theme) as ThemeValues).colors
            restartComposer.T(false)
            val badgeIndex = resolvedIndex
            // The last argument forwards slot bits. dirty shr 3 and 0xe moves selected's slot from
            // 0x30 to 0x6, and dirty shr 18 and 0x70 moves onClick's slot from 0xc00000 to 0x30.
            // These match selected and onClick as the first two arguments of TabKt.a.
            TabKt.a(selected, onClick, tabModifier, false, selectedColor, unselectedColors.palette.secondary, null, ComposableLambdaKt.b(1521317423, object : (Any?, Any?, Any?) -> Any? {
                override fun invoke(scope: Any?, innerComposer: Any?, flags: Any?): Any? {
                    val tabComposer = innerComposer as Composer
                    val flagBits = (flags as Number).toInt()
                    scope as ColumnScope
                    // Skips when bit 0 is clear, bit 0x10 is set and s() returns true: flags 16
                    // can skip, but 17 always runs the body.
                    if ((flagBits and 0x11) == 16 && tabComposer.s()) {
                        tabComposer.w()
                    } else {
                        val empty = androidx.compose.ui.f.a.a
                        val rowModifier = androidx.compose.foundation.layout.g.d(
                            androidx.compose.foundation.layout.f.f(empty, 12f, 0f, 2), 48f
                        )
                        tabComposer.K(901117568)
                        val isSelected = selected
                        val selectedChanged = tabComposer.c(isSelected)
                        var semantics = tabComposer.f()
                        // The semantics lambda is rebuilt and stored with D only when
                        // c(isSelected) returns true or the slot still holds Composer.a.a.
                        if (selectedChanged || semantics == Composer.a.a) {
                            semantics = TabSemanticsLambda(isSelected)
                            tabComposer.D(semantics)
                        }
                        val semanticsLambda = semantics as (Any?) -> Any?
                        tabComposer.C()
                        val semanticModifier = SemanticsModifierKt.b(rowModifier, true, semanticsLambda)
                        val alignment = Alignment.a.k
                        val measurePolicy = RowKt.b(Arrangement.g(6f), alignment, tabComposer, 54)
                        val keyHash = tabComposer.E()
                        val locals = tabComposer.A()
                        val materialized = androidx.compose.ui.e.c(semanticModifier, tabComposer)
                        val factory = ComposeUiNode.a.b_3
                        if (tabComposer.t() == null) {
                            ComposablesKt.a()
                            throw NullPointerException()
                        }
                        tabComposer.r()
                        // l() chooses between creating the node from factory via m and calling B.
                        // The key hash is rewritten only when l() is true or f() returns something
                        // other than keyHash.
                        if (tabComposer.l()) {
                            tabComposer.m(factory)
                        } else {
                            tabComposer.B()
                        }
                        Updater.a(tabComposer, ComposeUiNode.a.f, measurePolicy)
                        Updater.a(tabComposer, ComposeUiNode.a.e_3, locals)
                        val setHash = ComposeUiNode.a.g
                        if (tabComposer.l() || tabComposer.f() != keyHash) {
                            CompositeKeyUpdater.update(keyHash, tabComposer, keyHash, setHash)
                        }
                        Updater.a(tabComposer, ComposeUiNode.a.d_3, materialized)
                        // Each optional part opens its own K group and closes it with C even when
                        // the part is not drawn, so the calls stay paired on both branches.
                        tabComposer.K(1817640663)
                        val iconPair = icons
                        // With an icon pair, the first icon is shown while selected and the second
                        // otherwise, at size 24 and tinted with the theme's primary color.
                        if (iconPair != null) {
                            val iconModifier = androidx.compose.foundation.layout.g.k(empty, 24f)
                            val icon = (if (isSelected) iconPair.first else iconPair.second) as Icon3
                            tabComposer.K(1603375867)
                            val iconColors = (tabComposer.y(ThemeLocals.theme) as ThemeValues).colors
                            tabComposer.C()
                            val tint = iconColors.palette.primary
                            IconKt.a(icon, contentDescription, iconModifier, tint, tabComposer, 384, 0)
                        }
                        tabComposer.C()
                        tabComposer.K(1817651523)
                        val label = text
                        val isLoading = enabled
                        // The label is hidden whenever enabled is true, which is also when the
                        // progress indicator is drawn. A null text draws no label.
                        if (label != null && !isLoading) {
                            tabComposer.K(-1491712894)
                            val typography = (tabComposer.y(ThemeLocals.theme) as ThemeValues).typography
                            tabComposer.C()
                            TextKt.b(label, typography.text.label.style, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 1, 0, null,
                                tabComposer, 0, 24576, 114684)
                        }
                        tabComposer.C()
                        tabComposer.K(1817657686)
                        if (isLoading) {
                            ProgressIndicatorKt.a(null, 24f, 0f, tabComposer, 48, 5)
                        }
                        tabComposer.C()
                        tabComposer.K(1817660554)
                        val count = badgeIndex
                        // The badge appears only for a non-negative index with enabled false.
                        // Index 3 passes 3 to CountBadge; the default -1 shows nothing.
                        if (count >= 0 && !isLoading) {
                            CountBadges.CountBadge(count, null, tabComposer, 0, 2)
                        }
                        tabComposer.C()
                        tabComposer.I()
                    }
                    return Unit
                }
            }, restartComposer), restartComposer, (dirty shr 18 and 0x70) or ((dirty shr 3 and 0xe) or 0xc00000))
            usedModifier = emptyModifier
        }
        // The stored TabRowRestart carries resolvedIndex, which is -1 once the default was
        // applied, together with the original changed and defaults.
        val scope = restartComposer.V()
        if (scope != null) {
            scope.d = TabRowRestart(usedModifier, selected, text, icons, contentDescription, enabled, resolvedIndex, onClick, changed, defaults)
        }
    }

    /**
     * Draws a divider with the g.a_3 modifier, thickness 0.5 and the theme's divider color. With
     * changed 0 and s() true, drawing is skipped. HorizontalDividerRestart keeps changed for later
     * calls.
     */
    @JvmStatic
    fun HorizontalDivider(changed: Int, composer: Composer) {
        val restartComposer = composer.p(1180870039)
        if (changed == 0 && restartComposer.s()) {
            restartComposer.w()
        } else {
            val fillWidth = androidx.compose.foundation.layout.g.a_3
            restartComposer.K(1603375867)
            val colors = (restartComposer.y(ThemeLocals.theme) as ThemeValues).colors
            restartComposer.T(false)
            DividerKt.a(fillWidth, 0.5f, colors.palette.divider, restartComposer, 54, 0)
        }
        val scope = restartComposer.V()
        if (scope != null) {
            scope.d = HorizontalDividerRestart(changed)
        }
    }

    @JvmStatic
    fun TabContent(
        selectedIndex: Int,
        changed: Int,
        modifier: androidx.compose.ui.f?,
        tabs: ComposableLambda,
        composer: Composer
    ) {
        val restartComposer = composer.p(596542104)
        var dirty = changed or 6
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (restartComposer.h(selectedIndex)) 32 else 16)
        }
        val dirtyTabs = if ((changed and 0x180) == 0) dirty or (if (restartComposer.k(tabs)) 256 else 128) else dirty
        // Only selectedIndex and tabs are checked. With changed 0 and both checks false, dirtyTabs
        // is 150, and 150 and 0x93 gives 146, so the body is skipped if s() is true. With h true,
        // dirtyTabs is 166, and 166 and 0x93 gives 130, so the body runs.
        val usedModifier: androidx.compose.ui.f?
        if ((dirtyTabs and 0x93) == 146 && restartComposer.s()) {
            restartComposer.w()
            usedModifier = modifier
        } else {
            val emptyModifier = androidx.compose.ui.f.a.a
            val indicator = ComposableLambdaKt.b(-383841121, TabIndicatorLambda(selectedIndex, emptyModifier), restartComposer)
            restartComposer.K(1992703038)
            // The measure policy is stored only while the slot holds Composer.a.a, so
            // TabContentMeasurePolicy.INSTANCE is remembered once and reused.
            var policy = restartComposer.f()
            val empty = Composer.a.a
            if (policy == empty) {
                policy = TabContentMeasurePolicy.INSTANCE
                restartComposer.D(policy)
            }
            val measurePolicy = policy as MeasurePolicy
            restartComposer.T(false)
            val keyHash = restartComposer.P
            val locals = restartComposer.P()
            val materialized = androidx.compose.ui.e.c(emptyModifier, restartComposer)
            val factory = ComposeUiNode.a.b_3
            restartComposer.r()
            if (restartComposer.O) {
                restartComposer.m(factory)
            } else {
                restartComposer.B()
            }
            val setMeasurePolicy = ComposeUiNode.a.f
            Updater.a(restartComposer, setMeasurePolicy, measurePolicy)
            val setLocals = ComposeUiNode.a.e_3
            Updater.a(restartComposer, setLocals, locals)
            val setHash = ComposeUiNode.a.g
            if (restartComposer.O || restartComposer.f() != keyHash) {
                CompositeKeyHashSetter.set(keyHash, restartComposer, keyHash, setHash)
            }
            val setModifier = ComposeUiNode.a.d_3
            Updater.a(restartComposer, setModifier, materialized)
            restartComposer.K(-317887425)
            // This semantics lambda has no inputs, so unlike TabRow's it is created once and never
            // rebuilt.
            var semantics = restartComposer.f()
            if (semantics == empty) {
                semantics = TabRowSemanticsLambda()
                restartComposer.D(semantics)
            }
            val semanticsLambda = semantics as (Any?) -> Any?
            restartComposer.T(false)
            val rowModifier = SemanticsModifierKt.b(emptyModifier, false, semanticsLambda)
            val transparent = Color.j
            val divider = TabComposableSingletons.rowDivider
            // indexBits moves selectedIndex's slot from 0x30 down to the first slot, so 32 becomes
            // 4. dirtyTabs shl 15 and 0x1c00000 moves tabs' slot from 0x180 to 0xc00000, the
            // eighth argument's slot.
            val indexBits = dirtyTabs shr 3 and 0xe
            TabRowKt.a(selectedIndex, rowModifier, transparent, transparent, 0, indicator, divider, tabs, restartComposer,
                indexBits or 0x1b6d80 or (dirtyTabs shl 15 and 0x1c00000))
            // For TabRowKt.c, tabs is the seventh argument, so its bits shift by 12 to 0x180000
            // under mask 0x380000. dirtyTabs shl 3 and 0x70 copies the forced bits 6 into the
            // second slot as 0x30.
            TabRowKt.c(selectedIndex, emptyModifier, transparent, transparent, indicator, TabComposableSingletons.scrollableRowDivider, tabs, restartComposer,
                indexBits or 0x36d80 or (dirtyTabs shl 3 and 0x70) or (dirtyTabs shl 12 and 0x380000))
            val rowPolicy = RowKt.b(Arrangement.a, Alignment.a.j, restartComposer, 0)
            val rowKeyHash = restartComposer.P
            val rowLocals = restartComposer.P()
            usedModifier = emptyModifier
            val rowMaterialized = androidx.compose.ui.e.c(usedModifier, restartComposer)
            restartComposer.r()
            if (restartComposer.O) {
                restartComposer.m(factory)
            } else {
                restartComposer.B()
            }
            Updater.a(restartComposer, setMeasurePolicy, rowPolicy)
            Updater.a(restartComposer, setLocals, rowLocals)
            if (restartComposer.O || restartComposer.f() != rowKeyHash) {
                CompositeKeyHashSetter.set(rowKeyHash, restartComposer, rowKeyHash, setHash)
            }
            Updater.a(restartComposer, setModifier, rowMaterialized)
            // tabs runs inside the row with its slot shifted down by 6, so 256 becomes 4.
            tabs.invoke(restartComposer, dirtyTabs shr 6 and 0xe)
            // T(true) is called twice, matching the two r() calls in reverse order.
            restartComposer.T(true)
            restartComposer.T(true)
        }
        val scope = restartComposer.V()
        if (scope != null) {
            scope.d = TabContentRestart(selectedIndex, changed, usedModifier, tabs)
        }
    }
}
