/*
 * Builds an avatar showcase out of Compose-style composable functions, along with two form specs
 * that register their inputs on singleton instances. showAvatars lays out three headed sections in
 * a column and calls showSliderVariants for each one. showSliderVariants stacks three calls to
 * showSliderSizes, split by dividers, and each of those puts four avatars of falling size in a row
 * with separators between them. Calls pass down a composer and a changed bitmask that has one
 * three-bit flag slot per parameter from bit 1 upward, moving slots to match the callee's
 * parameter order, plus a defaults mask whose bit i marks parameter i as defaulted. Each show
 * function registers a restart block so it can be rerun on its own.
 */
package talnolor

import androidx.compose.ui.Modifier
import de.talnolor.android.nxtcomponents.R

object AvatarShowcase {

    /**
     * Content lambda that yields no painter: it opens and closes an empty replace group, then
     * returns null; showSliderVariants puts it in place of a defaulted vector.
     */
    object NullContentLambda : Function2<UiComposer, Int, DrawPainter?> {
        override fun invoke(composer: UiComposer, changed: Int): DrawPainter? {
            composer.startReplaceGroup(1174290044)
            composer.endReplaceGroup()
            return null
        }
    }

    /**
     * Form spec for the avatar inputs; the private constructor leaves the companion's INSTANCE as
     * the instance the keys are registered on.
     */
    class AvatarSpec private constructor(
    ) : FormInputBase() {
        override fun content(): Function2<UiComposer, Int, Unit> = ShowcaseLambdas.avatarContent

        override fun name(): String {
            return title
        }

        companion object  {
            private const val title = "Avatar"

            /**
             * Must stay above the key declarations: companion properties initialize in order, so a
             * key declared earlier would call booleanInput or floatInput on a still-null INSTANCE.
             */
            val INSTANCE = AvatarSpec()

            val isLoadingKey: InputKey<Boolean> = INSTANCE.booleanInput(
                "isLoading",
            )

            val progressKey: InputKey<Float> = INSTANCE.floatInput(
                "progress",
            )
        }

    }

    /**
     * Same pattern as AvatarSpec with four inputs; rangeSize goes through the static rangeInput
     * helper, with INSTANCE passed as an argument rather than used as receiver.
     */
    class FormSliderSpec private constructor(
    ) : FormInputBase() {
        override fun content(): Function2<UiComposer, Int, Unit> = ShowcaseLambdas.formSliderContent

        override fun name(): String {
            return title
        }

        companion object  {
            private const val title = "FormSlider"

            /**
             * Declared before the keys for the same initialization-order reason as in AvatarSpec.
             */
            val INSTANCE = FormSliderSpec()

            val rangeSizeKey: InputKey<Int> = FormInputBase.rangeInput(
                INSTANCE,
                "rangeSize",
                0,
                0,
                6,
            )

            val iconStartKey: InputKey<Int> = INSTANCE.intInput(
                "iconStart",
            )

            val iconEndKey: InputKey<Int> = INSTANCE.intInput(
                "iconEnd",
            )

            val enabledKey: InputKey<Boolean> = INSTANCE.booleanInput(
                "enabled",
            )
        }

    }

    /**
     * Emits one row of four avatars, LARGE, MEDIUM, SMALL and XS, with a spaced separator between
     * each pair; all four share label, selectable, iconStart and progress, but only the first
     * three get rangeSize. Each avatar gets its own painter from a fresh vector invoke, so vector
     * must not be null or the first invoke throws. Defaults bits 8 and 16 reset rangeSize and
     * iconStart to null: callers pass 24 for both, 16 for iconStart only and 8 for rangeSize only.
     */
    fun showSliderSizes(
        label: String?,
        vector: Function2<UiComposer, Int, DrawPainter?>?,
        selectable: Boolean,
        rangeSize: Int?,
        iconStart: DrawPainter?,
        isLoading: Boolean,
        progress: Float?,
        composer: UiComposer,
        changed: Int,
        defaults: Int,
    ): Unit {
        // Reassignable copies so the defaults step below can replace them with null.
        var rangeSize = rangeSize
        var iconStart = iconStart
        val composerImpl = composer.startRestartGroup(-717800587)
        // Change flags of the parameters, merged with the ones passed by the caller
        var dirty: Int
        // label's slot is bits 1-2 (mask 6): if the caller left it zero, the value is compared
        // against the stored one, giving 4 when it changed and 2 when it did not; a nonzero caller
        // slot is kept as is.
        if (changed and 6 == 0) {
            dirty = (if (composerImpl.changedValue(label)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        // Each later parameter repeats this in the next three-bit slot (vector 0x30, selectable
        // 0x180 and so on), using changedInstance for the lambda and the painter.
        if (changed and 0x30 == 0) {
            dirty = dirty or if (composerImpl.changedInstance(vector)) 32 else 16
        }
        if (changed and 0x180 == 0) {
            dirty = dirty or if (composerImpl.changedBoolean(selectable)) 256 else 128
        }
        val rangeSizeDefault = defaults and 8
        // A defaulted rangeSize gets both bits (0xc00) with no comparison, because the defaults
        // step fixes its value.
        if (rangeSizeDefault != 0) {
            dirty = dirty or 0xc00
        } else if (changed and 0xc00 == 0) {
            dirty = dirty or if (composerImpl.changedValue(rangeSize)) 2048 else 1024
        }
        val iconStartDefault = defaults and 0x10
        if (iconStartDefault != 0) {
            dirty = dirty or 0x6000
        } else if (changed and 0x6000 == 0) {
            dirty = dirty or if (composerImpl.changedInstance(iconStart)) 16384 else 8192
        }
        if (changed and 0x30000 == 0) {
            dirty = dirty or if (composerImpl.changedBoolean(isLoading)) 131072 else 65536
        }
        if (0x180000 and changed == 0) {
            dirty = dirty or if (composerImpl.changedValue(progress)) 1048576 else 524288
        }
        // Mask 0x92493 keeps bit 0 and the low bit of each of the seven slots, and 599186 is
        // 0x92492. So the body is skipped only when bit 0 is clear, every slot reads unchanged (2)
        // or both-bits (6) rather than changed (4), and the composer allows skipping. Example: a
        // changed label puts 4 in bits 1-2, bit 1 is clear, the test fails and the row recomposes.
        if (0x92493 and dirty == 599186 && composerImpl.isSkipping()) {
            composerImpl.skipToGroupEnd()
        } else {
            composerImpl.startDefaults()
            // When bit 0 of changed is set and the defaults are still valid, the defaults step is
            // skipped and the parameters keep the values passed in; otherwise the defaulted ones
            // are reset to null.
            if (changed and 1 != 0 && !composerImpl.isDefaultsInvalid()) {
                composerImpl.skipToGroupEnd()
            } else {
                if (rangeSizeDefault != 0) {
                    rangeSize = null
                }
                if (iconStartDefault != 0) {
                    iconStart = null
                }
            }
            composerImpl.endDefaults()

            // Inline row layout: the node is created on first composition and reused afterwards,
            // then the measure policy, locals, key hash (only when inserting or when the
            // remembered hash differs) and modifier are written to it; end(true) closes this node.
            val modifier = Modifier
            val measurePolicy = RowLayouts.rowPolicy(
                LayoutArrangements.rowArrangement,
                LayoutAlignment.Presets.rowAlignment,
                composerImpl,
                0,
            )
            val currentCompositeKeyHash = composerImpl.compoundKeyHash
            val localMap = composerImpl.currentLocals()
            val modifier2 = androidx.compose.ui.e.c(
                modifier,
                composerImpl,
            )
            val factory = UiNode.NodeOps.factory
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(
                    factory,
                )
            } else {
                composerImpl.useNode()
            }
            NodeUpdater.set(
                composerImpl,
                UiNode.NodeOps.setMeasurePolicy,
                measurePolicy,
            )
            NodeUpdater.set(
                composerImpl,
                UiNode.NodeOps.setLocals,
                localMap,
            )
            val setCompositeKeyHash = UiNode.NodeOps.setCompositeKeyHash
            if (composerImpl.inserting || composerImpl.rememberedValue() != currentCompositeKeyHash) {
                KeyHashUpdater.update(
                    currentCompositeKeyHash,
                    composerImpl,
                    currentCompositeKeyHash,
                    setCompositeKeyHash,
                )
            }
            NodeUpdater.set(
                composerImpl,
                UiNode.NodeOps.setModifier,
                modifier2,
            )

            val size = AvatarSize.LARGE
            // vector's slot, bits 4-6, shifted down to bits 1-3 for each vector invoke.
            val vectorChanged = (dirty shr 3) and 0xe
            // With NullContentLambda as vector, every avatar gets a null painter.
            val selectedVector = vector!!.invoke(composerImpl, vectorChanged)
            // Only this derived state reaches the avatar, so the avatar's slot for it (bits 4-6)
            // carries no flag.
            val state = if (isLoading) AvatarState.LOADING else AvatarState.DEFAULT
            // Moves the flags of this function's parameters to the positions of the avatar's parameters
            val avatarChanged = ((dirty shl 3) and 0x1c00) or 0x30000 or ((dirty shl 12) and 0xe000)
            // rangeSize (0x1c00) and iconStart (0xe000) move up three slots to parameters 6 and 7
            // (0x380000, 0x1c00000), and progress (0x380000) moves up two slots to parameter 8
            // (0xe000000).
            val shifted = dirty shl 9
            val iconStartBits = shifted and 0x1c00000
            val progressBits = (dirty shl 6) and 0xe000000
            val allChanged = avatarChanged or (0x380000 and shifted) or iconStartBits or progressBits
            // Defaults 513 sets bits 0 and 9, the two parameters passed as null.
            Avatars.avatar(
                null,
                state,
                selectedVector,
                selectable,
                label,
                size,
                rangeSize,
                iconStart,
                progress,
                null,
                composerImpl,
                allChanged,
                513,
            )
            val showcase = AvatarShowcase
            // Passing 6 leaves bit 0 clear, so the separator may skip when recomposed.
            showcase.showSpacedSeparator(6, composerImpl)

            val size2 = AvatarSize.MEDIUM
            val selectedVector2 = vector.invoke(composerImpl, vectorChanged)
            Avatars.avatar(
                null,
                if (isLoading) AvatarState.LOADING else AvatarState.DEFAULT,
                selectedVector2,
                selectable,
                label,
                size2,
                rangeSize,
                iconStart,
                progress,
                null,
                composerImpl,
                allChanged,
                513,
            )
            showcase.showSpacedSeparator(6, composerImpl)

            val size3 = AvatarSize.SMALL
            val selectedVector3 = vector.invoke(composerImpl, vectorChanged)
            Avatars.avatar(
                null,
                if (isLoading) AvatarState.LOADING else AvatarState.DEFAULT,
                selectedVector3,
                selectable,
                label,
                size3,
                rangeSize,
                iconStart,
                progress,
                null,
                composerImpl,
                allChanged,
                513,
            )
            showcase.showSpacedSeparator(6, composerImpl)

            val size4 = AvatarSize.XS
            val selectedVector4 = vector.invoke(composerImpl, vectorChanged)
            // The XS avatar gets null for rangeSize and no flag for it; 577 is 513 plus 64, with
            // bit 6 also marking that parameter as defaulted.
            Avatars.avatar(
                null,
                if (isLoading) AvatarState.LOADING else AvatarState.DEFAULT,
                selectedVector4,
                selectable,
                label,
                size4,
                null,
                iconStart,
                progress,
                null,
                composerImpl,
                avatarChanged or iconStartBits or progressBits,
                577,
            )
            composerImpl.end(true)
        }
        // When a scope is returned, its restart block reruns this function with the original
        // changed and defaults masks and with rangeSize and iconStart as they stand after
        // defaulting.
        val scope = composerImpl.endRestartGroup()
        scope?.restartBlock = ShowSliderSizesRestart(
            this,
            label,
            vector,
            selectable,
            rangeSize,
            iconStart,
            isLoading,
            progress,
            changed,
            defaults,
        )
    }

    /**
     * Stacks three rows from showSliderSizes in a column, split by spaced dividers: first with
     * rangeSize and iconStart both defaulted, then with rangeSize 33, then with the bell drawable
     * as iconStart. Defaults bits 1, 2 and 4 cover label, vector and selectable, resetting them to
     * null, NullContentLambda and false.
     */
    fun showSliderVariants(
        label: String?,
        vector: Function2<UiComposer, Int, DrawPainter?>?,
        selectable: Boolean,
        isLoading: Boolean,
        progress: Float?,
        composer: UiComposer,
        changed: Int,
        defaults: Int,
    ): Unit {
        var label = label
        var vector = vector
        var selectable = selectable
        val composerImpl = composer.startRestartGroup(91920424)
        // Change flags of the parameters, merged with the ones passed by the caller
        val labelDefault = defaults and 1
        var dirty: Int
        if (labelDefault != 0) {
            dirty = changed or 6
        } else if (changed and 6 == 0) {
            dirty = (if (composerImpl.changedValue(label)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        // A defaulted vector is recorded as unchanged (16) without comparison, because the value
        // passed in is replaced anyway.
        if (changed and 0x30 == 0) {
            val vectorBits: Int
            if (defaults and 2 == 0) {
                if (composerImpl.changedInstance(vector)) {
                    vectorBits = 32
                } else {
                    vectorBits = 16
                }
            } else {
                vectorBits = 16
            }
            dirty = dirty or vectorBits
        }
        val selectableDefault = defaults and 4
        if (selectableDefault != 0) {
            dirty = dirty or 0x180
        } else if (changed and 0x180 == 0) {
            dirty = dirty or if (composerImpl.changedBoolean(selectable)) 256 else 128
        }
        if (changed and 0xc00 == 0) {
            dirty = dirty or if (composerImpl.changedBoolean(isLoading)) 2048 else 1024
        }
        if (changed and 0x6000 == 0) {
            dirty = dirty or if (composerImpl.changedValue(progress)) 16384 else 8192
        }
        // 0x2493 == 9362 (0x2492): bit 0 is clear and none of the five parameter slots reads
        // changed.
        if (dirty and 0x2493 == 9362 && composerImpl.isSkipping()) {
            composerImpl.skipToGroupEnd()
        } else {
            composerImpl.startDefaults()
            if (changed and 1 != 0 && !composerImpl.isDefaultsInvalid()) {
                composerImpl.skipToGroupEnd()
                // Whether or not defaults are re-evaluated, a defaulted vector's slot is cleared
                // to zero. showSliderSizes receives that slot in the same position, so it compares
                // vector itself instead of taking an unchanged mark.
                if (defaults and 2 != 0) {
                    dirty = dirty and 0x70.inv()
                }
            } else {
                label = if (labelDefault != 0) null else label
                if (defaults and 2 != 0) {
                    vector = NullContentLambda
                    dirty = dirty and 0x70.inv()
                }
                if (selectableDefault != 0) {
                    selectable = false
                }
            }
            composerImpl.endDefaults()

            val mod = Modifier
            val measurePolicy = ColumnLayouts.columnPolicy(
                LayoutArrangements.columnArrangement,
                LayoutAlignment.Presets.columnAlignment,
                composerImpl,
                0,
            )
            val currentCompositeKeyHash = composerImpl.compoundKeyHash
            val localMap = composerImpl.currentLocals()
            val modifier = androidx.compose.ui.e.c(
                mod,
                composerImpl,
            )
            val factory = UiNode.NodeOps.factory
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(
                    factory,
                )
            } else {
                composerImpl.useNode()
            }
            NodeUpdater.set(
                composerImpl,
                UiNode.NodeOps.setMeasurePolicy,
                measurePolicy,
            )
            NodeUpdater.set(
                composerImpl,
                UiNode.NodeOps.setLocals,
                localMap,
            )
            val setCompositeKeyHash = UiNode.NodeOps.setCompositeKeyHash
            if (composerImpl.inserting || composerImpl.rememberedValue() != currentCompositeKeyHash) {
                KeyHashUpdater.update(
                    currentCompositeKeyHash,
                    composerImpl,
                    currentCompositeKeyHash,
                    setCompositeKeyHash,
                )
            }
            NodeUpdater.set(
                composerImpl,
                UiNode.NodeOps.setModifier,
                modifier,
            )

            val showcase = AvatarShowcase
            // label, vector and selectable sit in the same slots in showSliderSizes and pass
            // through as they are. isLoading and progress move up two slots (shl 6) because
            // rangeSize and iconStart come before them there.
            val labelBits = dirty and 0xe
            val vectorBits = dirty and 0x70
            val selectableBits = dirty and 0x380
            val shifted = dirty shl 6
            val isLoadingBits = shifted and 0x70000
            val progressBits = shifted and 0x380000
            val sizesChanged = 0xc00000 or labelBits or vectorBits or selectableBits or isLoadingBits or progressBits
            showcase.showSliderSizes(
                label,
                vector,
                selectable,
                null,
                null,
                isLoading,
                progress,
                composerImpl,
                sizesChanged,
                24,
            )
            showcase.showSpacedDivider(6, composerImpl)

            // Because 33 is a literal, 0xc00c00 adds both bits to rangeSize's slot (0xc00), and
            // defaults 16 defaults only iconStart.
            showcase.showSliderSizes(
                label,
                vector,
                selectable,
                33,
                null,
                isLoading,
                progress,
                composerImpl,
                labelBits or 0xc00c00 or vectorBits or selectableBits or isLoadingBits or progressBits,
                16,
            )
            showcase.showSpacedDivider(6, composerImpl)

            // Defaults 8 defaults only rangeSize. The painter is loaded here as iconStart, and its
            // slot stays zero in sizesChanged, so showSliderSizes compares it.
            showcase.showSliderSizes(
                label,
                vector,
                selectable,
                null,
                PainterResources.painterResource(
                    R.drawable.nxt_attr_poi_bell,
                    composerImpl,
                ),
                isLoading,
                progress,
                composerImpl,
                sizesChanged,
                8,
            )
            composerImpl.end(true)
        }
        // The restart block carries label, vector and selectable as they stand after defaulting,
        // together with the original masks.
        val scope = composerImpl.endRestartGroup()
        scope?.restartBlock = ShowSliderVariantsRestart(
            this,
            label,
            vector,
            selectable,
            isLoading,
            progress,
            changed,
            defaults,
        )
    }

    /**
     * Draws a plain divider between two spacers. With no value parameters, only bit 0 of changed
     * forces it to run when the composer could skip.
     */
    fun showSpacedDivider(
        changed: Int,
        composer: UiComposer,
    ): Unit {
        val composerImpl = composer.startRestartGroup(16504660)
        if (changed and 1 == 0 && composerImpl.isSkipping()) {
            composerImpl.skipToGroupEnd()
        } else {
            val modifier = Modifier
            val spacing = 8f

            Spacers.spacer(
                androidx.compose.foundation.layout.g.n(
                    modifier,
                    spacing,
                ),
                composerImpl,
            )
            Dividers.divider(
                DividerStyle.PLAIN,
                false,
                composerImpl,
                6,
                2,
            )
            Spacers.spacer(
                androidx.compose.foundation.layout.g.n(
                    modifier,
                    spacing,
                ),
                composerImpl,
            )
        }
        val scope = composerImpl.endRestartGroup()
        scope?.restartBlock = ShowSpacedDividerRestart(
            this,
            changed,
        )
    }

    /**
     * Same as showSpacedDivider but with Dividers.separator between the spacers; it goes between
     * avatars within a row, while showSpacedDivider goes between rows.
     */
    fun showSpacedSeparator(
        changed: Int,
        composer: UiComposer,
    ): Unit {
        val composerImpl = composer.startRestartGroup(-2144997466)
        if (changed and 1 == 0 && composerImpl.isSkipping()) {
            composerImpl.skipToGroupEnd()
        } else {
            val modifier = Modifier
            val spacing = 8f

            Spacers.spacer(
                androidx.compose.foundation.layout.g.n(
                    modifier,
                    spacing,
                ),
                composerImpl,
            )
            Dividers.separator(
                DividerStyle.PLAIN,
                0.0f,
                composerImpl,
                6,
            )
            Spacers.spacer(
                androidx.compose.foundation.layout.g.n(
                    modifier,
                    spacing,
                ),
                composerImpl,
            )
        }
        val scope = composerImpl.endRestartGroup()
        scope?.restartBlock = ShowSpacedSeparatorRestart(
            this,
            changed,
        )
    }

    /**
     * Column of three headed sections, each a showSliderVariants call, with spacers between them;
     * only isLoading and progress come from the caller, and every section receives both.
     */
    fun showAvatars(
        isLoading: Boolean,
        progress: Float?,
        composer: UiComposer,
        changed: Int,
    ): Unit {
        val composerImpl = composer.startRestartGroup(577368974)
        // Change flags of the parameters, merged with the ones passed by the caller
        var dirty: Int
        if (changed and 6 == 0) {
            dirty = (if (composerImpl.changedBoolean(isLoading)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        if (changed and 0x30 == 0) {
            dirty = dirty or if (composerImpl.changedValue(progress)) 32 else 16
        }
        // isLoading uses slot bits 1-3 and progress bits 4-6; 0x13 == 18 needs bit 0 clear and
        // both unchanged.
        if (dirty and 0x13 == 18 && composerImpl.isSkipping()) {
            composerImpl.skipToGroupEnd()
        } else {
            val modifier = Modifier
            val measurePolicy = ColumnLayouts.columnPolicy(
                LayoutArrangements.columnArrangement,
                LayoutAlignment.Presets.columnAlignment,
                composerImpl,
                0,
            )
            val currentCompositeKeyHash = composerImpl.compoundKeyHash
            val localMap = composerImpl.currentLocals()
            val modifier2 = androidx.compose.ui.e.c(
                modifier,
                composerImpl,
            )
            val factory = UiNode.NodeOps.factory
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(
                    factory,
                )
            } else {
                composerImpl.useNode()
            }
            NodeUpdater.set(
                composerImpl,
                UiNode.NodeOps.setMeasurePolicy,
                measurePolicy,
            )
            NodeUpdater.set(
                composerImpl,
                UiNode.NodeOps.setLocals,
                localMap,
            )
            val setCompositeKeyHash = UiNode.NodeOps.setCompositeKeyHash
            if (composerImpl.inserting || composerImpl.rememberedValue() != currentCompositeKeyHash) {
                KeyHashUpdater.update(
                    currentCompositeKeyHash,
                    composerImpl,
                    currentCompositeKeyHash,
                    setCompositeKeyHash,
                )
            }
            NodeUpdater.set(
                composerImpl,
                UiNode.NodeOps.setModifier,
                modifier2,
            )

            // Section heading; changed 6 gives the literal text's slot both bits.
            val style = NxtTheme.textStyles(composerImpl).typography.body.medium.regular.style
            Texts.text(
                "Initials Avatar",
                null,
                NxtTheme.colors(composerImpl).text.primary,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                style,
                composerImpl,
                6,
                0,
                65530,
            )

            val showcase = AvatarShowcase
            // isLoading (0x6) and progress (0x30) move up three slots (shl 9) to parameters 3 and
            // 4 of showSliderVariants (0x1c00, 0xe000).
            val shifted = dirty shl 9
            val isLoadingBits = shifted and 0x1c00
            val progressBits = shifted and 0xe000
            // Initials section: label "AB" is flagged with both bits (6). Defaults 6 replaces
            // vector with NullContentLambda and selectable with false, so the null and false
            // passed here are not used.
            showcase.showSliderVariants(
                "AB",
                null,
                false,
                isLoading,
                progress,
                composerImpl,
                0x30006 or isLoadingBits or progressBits,
                6,
            )

            val spacing = 16f
            Spacers.spacer(androidx.compose.foundation.layout.g.d(modifier, spacing), composerImpl)

            val style2 = NxtTheme.textStyles(composerImpl).typography.body.medium.regular.style
            Texts.text(
                "Photo Avatar",
                null,
                NxtTheme.colors(composerImpl).text.primary,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                style2,
                composerImpl,
                6,
                0,
                65530,
            )

            // Photo section: defaults 5 turns label into null and selectable into false, keeping
            // PhotoAvatarContent as vector.
            showcase.showSliderVariants(
                null,
                PhotoAvatarContent,
                false,
                isLoading,
                progress,
                composerImpl,
                isLoadingBits or 0x30000 or progressBits,
                5,
            )

            Spacers.spacer(androidx.compose.foundation.layout.g.d(modifier, spacing), composerImpl)

            val style3 = NxtTheme.textStyles(composerImpl).typography.body.medium.regular.style
            Texts.text(
                "Icon Avatar",
                null,
                NxtTheme.colors(composerImpl).text.primary,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                style3,
                composerImpl,
                6,
                0,
                65530,
            )

            // Icon section: only label is defaulted (1), and the literal true for selectable is
            // flagged with both bits through 0x180.
            showcase.showSliderVariants(
                null,
                IconAvatarContent,
                true,
                isLoading,
                progress,
                composerImpl,
                isLoadingBits or 0x30180 or progressBits,
                1,
            )

            composerImpl.end(true)
        }
        val scope = composerImpl.endRestartGroup()
        scope?.restartBlock = ShowAvatarsRestart(
            this,
            isLoading,
            progress,
            changed,
        )
    }
}
