/*
 * Draws a text field by normalising its keyboard options and passing everything to
 * CoreTextFields.coreTextField, inside a restartable Compose group. Two bit words, changedFlags
 * and changedFlags1, give each parameter a three-bit slot saying whether the caller knows it
 * changed. Unknown slots are filled in by comparing with the composer's stored values, and the
 * resulting dirty words decide whether the body can be skipped. After the group ends, a
 * TextFieldRestarter holding every argument is attached to the scope, so the call can be repeated
 * on its own.
 */
package talnolor;

import androidx.compose.ui.Modifier;

public final class CollapsibleOverflowRow {

    static {
        float size = 40;
        DpSizes.of(size, size);
    }

    /**
     * changedFlags covers value through maxLines, with slot k at bits 3k+1 to 3k+3; changedFlags1
     * covers minLines through decorationBox the same way. Bit 0 of changedFlags forces the body to
     * run.
     */
    public static final void CollapsibleOverflowRow(
            final TextFieldValue value,
            final Function1 onValueChange,
            final Modifier modifier,
            final boolean enabled,
            final boolean readOnly,
            final TextStyle textStyle,
            final KeyboardOptions keyboardOptions,
            final KeyboardActions keyboardActions,
            final boolean singleLine,
            final int maxLines,
            final int minLines,
            final VisualTransformation visualTransformation,
            final Function1 onTextLayout,
            final ExternalTransitProvider interactionSource,
            final Brush cursorBrush,
            final Function3 decorationBox,
            Composer composer,
            final int changedFlags,
            final int changedFlags1) {
        ComposerImpl composerImpl = composer.startRestartGroup(1804514146);
        int dirty;
        // A slot left at zero is unknown, so the value is compared with the composer: 4 in the
        // slot means changed and 2 means unchanged. For modifier in slot 2, that is 256 or 128. A
        // slot the caller already set is kept as given.
        if ((changedFlags & 6) == 0) {
            dirty = (composerImpl.changed(value) ? 4 : 2) | changedFlags;
        } else {
            dirty = changedFlags;
        }
        if ((changedFlags & 48) == 0) {
            dirty |= composerImpl.changedInstance(onValueChange) ? 32 : 16;
        }
        if ((changedFlags & 384) == 0) {
            dirty |= composerImpl.changed(modifier) ? 256 : 128;
        }
        if ((changedFlags & 3072) == 0) {
            dirty |= composerImpl.changedFlag(enabled) ? 2048 : 1024;
        }
        if ((changedFlags & 24576) == 0) {
            dirty |= composerImpl.changedFlag(readOnly) ? 16384 : 8192;
        }
        if ((changedFlags & 196608) == 0) {
            dirty |= composerImpl.changed(textStyle) ? 131072 : 65536;
        }
        if ((changedFlags & 1572864) == 0) {
            dirty |= composerImpl.changed(keyboardOptions) ? 1048576 : 524288;
        }
        if ((changedFlags & 12582912) == 0) {
            dirty |= composerImpl.changed(keyboardActions) ? 8388608 : 4194304;
        }
        if ((100663296 & changedFlags) == 0) {
            dirty |= composerImpl.changedFlag(singleLine) ? 67108864 : 33554432;
        }
        if ((805306368 & changedFlags) == 0) {
            dirty |= composerImpl.changedInt(maxLines) ? 536870912 : 268435456;
        }
        int dirty1;
        if ((changedFlags1 & 6) == 0) {
            dirty1 = changedFlags1 | (composerImpl.changedInt(minLines) ? 4 : 2);
        } else {
            dirty1 = changedFlags1;
        }
        if ((changedFlags1 & 48) == 0) {
            dirty1 |= composerImpl.changed(visualTransformation) ? 32 : 16;
        }
        // onTextLayout is never compared; both low bits of its slot (384) are set, so it passes
        // the skip check whatever the callback is.
        dirty1 |= 384;
        if ((changedFlags1 & 3072) == 0) {
            dirty1 |= composerImpl.changed(interactionSource) ? 2048 : 1024;
        }
        if ((changedFlags1 & 24576) == 0) {
            dirty1 |= composerImpl.changed(cursorBrush) ? 16384 : 8192;
        }
        if ((changedFlags1 & 196608) == 0) {
            dirty1 |= composerImpl.changedInstance(decorationBox) ? 131072 : 65536;
        }
        Function1 textLayoutCallback;
        // The body is skipped only when bit 0 is clear in both words, every slot has its unchanged
        // bit, and the composer allows skipping. For example, a changed value puts 4 in slot 0,
        // which leaves bit 1 clear and forces the body to run.
        if ((306783379 & dirty) == 306783378 && (74899 & dirty1) == 74898 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
            // On the skip path onTextLayout is kept as passed, even if null, and handed to the
            // restarter as is.
            textLayoutCallback = onTextLayout;
        } else {
            composerImpl.startDefaults();
            // Bit 0 of changedFlags means defaults were already applied, so the caller's
            // onTextLayout is kept. Otherwise the caller's onTextLayout is used, or the empty lambda when none is given.
            if ((changedFlags & 1) != 0 && !composerImpl.getDefaultsInvalid()) {
                composerImpl.skipToGroupEnd();
                textLayoutCallback = onTextLayout;
            } else {
                textLayoutCallback = onTextLayout != null ? onTextLayout : TextFieldLambdas.emptyTextLayout;
            }
            composerImpl.endDefaults();
            // getClass() throws NullPointerException for a null keyboardOptions before any of its
            // fields is read.
            keyboardOptions.getClass();
            Object defaultOptions = ImeOptions.Default;
            int capitalizationValue = keyboardOptions.capitalization;
            KeyboardCapitalization capitalization = new KeyboardCapitalization(capitalizationValue);
            // A capitalization of -1 becomes mode 0, a keyboard type of 0 becomes 1 and an IME
            // action of -1 becomes 1. A null autoCorrectEnabled counts as true, and null
            // hintLocales become LocaleList.Empty.
            if (KeyboardCapitalization.areEqual(capitalizationValue, -1)) {
                capitalization = null;
            }
            int capitalizationMode = capitalization != null ? capitalization.value : 0;
            Boolean autoCorrect = keyboardOptions.autoCorrectEnabled;
            boolean autoCorrectEnabled = autoCorrect != null ? autoCorrect.booleanValue() : true;
            int keyboardTypeValue = keyboardOptions.keyboardType;
            KeyboardType keyboardType = new KeyboardType(keyboardTypeValue);
            if (KeyboardType.areEqual(keyboardTypeValue, 0)) {
                keyboardType = null;
            }
            int keyboardTypeMode = keyboardType != null ? keyboardType.value : 1;
            int imeActionValue = keyboardOptions.imeAction;
            ImeAction imeAction = new ImeAction(imeActionValue);
            if (ImeAction.areEqual(imeActionValue, -1)) {
                imeAction = null;
            }
            int imeActionMode = imeAction != null ? imeAction.value : 1;
            LocaleList locales = keyboardOptions.hintLocales;
            LocaleList hintLocales = locales == null ? LocaleList.Empty : locales;
            ImeOptions imeOptions = new ImeOptions(singleLine, capitalizationMode, autoCorrectEnabled, keyboardTypeMode, imeActionMode, hintLocales);

            boolean multiLine = !singleLine;
            // singleLine pins both line counts to 1 and turns multiLine off, ignoring minLines and
            // maxLines.
            int minLineCount = singleLine ? 1 : minLines;
            int maxLineCount = singleLine ? 1 : maxLines;
            boolean valueChanged = (dirty & 14) == 4;
            boolean callbackChanged = (dirty & 112) == 32;
            Object remembered = composerImpl.rememberedValue();
            // The value callback is rebuilt only when the value or onValueChange slot reads 4
            // (changed) or nothing is remembered yet. Otherwise the stored ValueUpdateLambda is
            // reused, so the same instance is passed across recompositions.
            if (valueChanged || callbackChanged || remembered == Composer.Companion.Empty) {
                remembered = new ValueUpdateLambda(value, onValueChange);
                composerImpl.updateRememberedValue(remembered);
            }
            Function1 valueCallback = (Function1) remembered;
            int shifted = dirty1 << 9;
            // The slots are moved into coreTextField's parameter order, and valueCallback,
            // multiLine, both line counts and imeOptions get zero (unknown) slots. For example,
            // textStyle's slot at bits 16-18 shifted right by 6 lands at bits 10-12, the fourth
            // argument's slot. Likewise, dirty1 << 9 moves visualTransformation from bits 4-6 to
            // bits 13-15.
            CoreTextFields.coreTextField(
                    value, valueCallback, modifier, textStyle, visualTransformation, textLayoutCallback, interactionSource,
                    cursorBrush, multiLine, maxLineCount, minLineCount, imeOptions, keyboardActions, enabled, readOnly,
                    decorationBox, composerImpl,
                    dirty & 0x38e | dirty >> 6 & 0x1c00 | shifted & 0xe000 | shifted & 0x70000 | 0x380000 & shifted | shifted & 0x1c00000,
                    dirty >> 15 & 0x380 | dirty & 0x1c00 | dirty & 0xe000 | dirty1 & 0x70000);
        }
        RecomposeScope scope = composerImpl.endRestartGroup();
        // A non-null scope means this group can be recomposed alone. The restarter then reruns the
        // function with the same arguments and flags, passing the resolved textLayoutCallback in
        // place of onTextLayout.
        if (scope != null) {
            scope.updateBlock = new TextFieldRestarter(value, onValueChange, modifier, enabled, readOnly, textStyle,
                    keyboardOptions, keyboardActions, singleLine, maxLines, minLines, visualTransformation,
                    textLayoutCallback, interactionSource, cursorBrush, decorationBox, changedFlags, changedFlags1);
        }
    }
}
