/*
 * Holds a composable theme wrapper, a builder of component state colours, a one-decimal float
 * formatter, and helpers that copy XML events from a reader to a writer. ThemedContent keeps one
 * remembered ColorScheme and refreshes its state holders from the passed colours on every run. It
 * then derives text and selection colours and provides them, together with typography, shapes and
 * switch colours, to its content. On the XML side, writeAllEvents filters document-level events
 * and sends the rest to writeCurrentEvent, and writeElementContent recurses through one element
 * subtree. Along the way, addMissingNamespace records prefixes the target writer still lacks, and
 * addContent opens a start tag, declaring a namespace only when no matching binding exists.
 */
package talnolor

import java.util.AbstractMap
import nl.adaptivity.xmlutil.EventType

fun ThemedContent(colors: ColorScheme, typography: Typography, shapes: Shapes2, content: ComposableContent2, composer: Composer, changed: Int) {
    val composerImpl = composer.startRestartGroup(-891417079)
    // For colors, when bits 6 of changed are clear, dirty gets 4 if the composer saw a new value
    // or 2 if not; the next three arguments do the same with bit pairs 48, 384 and 3072.
    var dirty = if ((changed and 6) == 0) (if (composerImpl.changed(colors)) 4 else 2) or changed else changed
    if ((changed and 48) == 0) dirty = dirty or (if (composerImpl.changed(typography)) 32 else 16)
    if ((changed and 384) == 0) dirty = dirty or (if (composerImpl.changed(shapes)) 256 else 128)
    if ((changed and 3072) == 0) dirty = dirty or (if (composerImpl.changedInstance(content)) 2048 else 1024)
    // Skips only when dirty masked by 1171 equals 1170, that is, the four "unchanged" bits 2, 16,
    // 128 and 1024 are all set and bit 1 is clear, and the composer also allows skipping.
    if ((dirty and 1171) == 1170 && composerImpl.isSkipping()) {
        composerImpl.skipToGroupEnd()
    } else {
        composerImpl.startDefaults()
        if ((changed and 1) != 0 && !composerImpl.isDefaultsInvalid()) {
            composerImpl.skipToGroupEnd()
        }
        composerImpl.endDefaults()
        // The copy is built only when the slot holds the empty marker, so on first composition;
        // later runs reuse that same instance, and readers of its state holders see updated values
        // rather than a new object.
        var rememberedColors = composerImpl.rememberedValue()
        val empty = Composer.companion.empty
        if (rememberedColors === empty) {
            val copy = ColorScheme(
                colors.primary(),
                (colors.primaryVariantState.value as ColorValues).value,
                (colors.secondaryState.value as ColorValues).value,
                (colors.secondaryVariantState.value as ColorValues).value,
                colors.background(),
                colors.surface(),
                (colors.errorState.value as ColorValues).value,
                (colors.onPrimaryState.value as ColorValues).value,
                (colors.onSecondaryState.value as ColorValues).value,
                (colors.onBackgroundState.value as ColorValues).value,
                colors.onSurface(),
                (colors.onErrorState.value as ColorValues).value,
                colors.isLight()
            )
            composerImpl.updateRememberedValue(copy)
            rememberedColors = copy
        }
        val themeColors = rememberedColors as ColorScheme

        // keep the remembered copy in sync with the passed colours
        themeColors.primaryState.value = ColorValues(colors.primary())
        // Primary, background, surface and onSurface are read through accessor methods while the
        // rest read the source states directly; either way each value is rewrapped in a new
        // ColorValues.
        themeColors.primaryVariantState.value = ColorValues((colors.primaryVariantState.value as ColorValues).value)
        themeColors.secondaryState.value = ColorValues((colors.secondaryState.value as ColorValues).value)
        themeColors.secondaryVariantState.value = ColorValues((colors.secondaryVariantState.value as ColorValues).value)
        themeColors.backgroundState.value = ColorValues(colors.background())
        themeColors.surfaceState.value = ColorValues(colors.surface())
        themeColors.errorState.value = ColorValues((colors.errorState.value as ColorValues).value)
        themeColors.onPrimaryState.value = ColorValues((colors.onPrimaryState.value as ColorValues).value)
        themeColors.onSecondaryState.value = ColorValues((colors.onSecondaryState.value as ColorValues).value)
        themeColors.onBackgroundState.value = ColorValues((colors.onBackgroundState.value as ColorValues).value)
        themeColors.onSurfaceState.value = ColorValues(colors.onSurface())
        themeColors.onErrorState.value = ColorValues((colors.onErrorState.value as ColorValues).value)
        themeColors.isLightState.value = colors.isLight()

        val switchColors = SwitchDefaults.rememberColors(composerImpl)
        val primary = themeColors.primary()
        val background = themeColors.background()
        // The replaceable group wraps only the background content-colour lookup and its fallback,
        // and it is closed before the later consume calls.
        composerImpl.startReplaceableGroup(1102762072)
        val backgroundContent = ColorSchemeUtils.contentColorFor(themeColors, background)
        // fall back to the current content colour when none is defined for the background
        val textBase = if (backgroundContent == 16L) (composerImpl.consume(ContentColors.contentColorLocal) as ColorValues).value else backgroundContent
        composerImpl.endGroup(false)
        val currentContentColor = (composerImpl.consume(ContentColors.contentColorLocal) as ColorValues).value
        // Alpha is 0.74 when the scheme is light and the current content colour has luminance
        // above 0.5, or the scheme is dark and luminance is below 0.5; otherwise 0.6. A light
        // scheme with content luminance 0.1 gives 0.6.
        val textColor = ColorValues.withAlpha(
            if (if ((composerImpl.consume(ColorSchemeUtils.localColorScheme) as ColorScheme).isLight()) ColorConverter.luminance(currentContentColor) > 0.5 else ColorConverter.luminance(currentContentColor) < 0.5) 0.74f else 0.6f,
            textBase
        )
        // Boolean or does not short-circuit, so all three changedLong calls run on every pass; the
        // selection pair is rebuilt when any value changed or nothing is remembered yet.
        val selectionChanged = composerImpl.changedLong(primary) or composerImpl.changedLong(background) or composerImpl.changedLong(textColor)
        var rememberedSelection = composerImpl.rememberedValue()
        if (selectionChanged || rememberedSelection === empty) {
            val handleColor = themeColors.primary()
            // Contrast is measured at alpha 0.4 and at 0.2 to pick one of three outcomes below.
            val contrastAtDefault = SelectionContrast.contrastRatio(primary, 0.4f, textColor, background)
            val contrastAtMinimum = SelectionContrast.contrastRatio(primary, 0.2f, textColor, background)
            var alpha = 0.4f
            // Alpha 0.4 is kept when its contrast already reaches 4.5; 0.2 is used when even 0.2
            // stays under 4.5; otherwise the search runs between them.
            if (!(contrastAtDefault >= 4.5f)) {
                if (!(contrastAtMinimum < 4.5f)) {
                    // binary search for an alpha whose contrast ratio lies just above 4.5
                    var lower = 0.2f
                    var upper = 0.4f
                    for (attempt in 0 until 7) {
                        // Higher alpha lowers contrast in this range, so negative deviation moves
                        // upper down. The first pass tests 0.4, which is already known to fall
                        // short, so the next alpha is 0.3. If 0.3 gives a ratio of 4.6, the
                        // deviation is about 0.022, so lower becomes 0.3 and alpha becomes 0.35.
                        val deviation = SelectionContrast.contrastRatio(primary, alpha, textColor, background) / 4.5f - 1.0f
                        if (0.0f <= deviation && deviation <= 0.01f) {
                            break
                        }
                        if (deviation < 0.0f) {
                            upper = alpha
                        } else {
                            lower = alpha
                        }
                        // After seven attempts without a hit, the last midpoint is used unchecked.
                        alpha = (upper + lower) / 2.0f
                    }
                } else {
                    alpha = 0.2f
                }
            }
            // The first colour is primary unchanged; the second is primary at the chosen alpha.
            val selectionColors = ColorPair(handleColor, ColorValues.withAlpha(alpha, primary))
            composerImpl.updateRememberedValue(selectionColors)
            rememberedSelection = selectionColors
        }
        val selectionColors = rememberedSelection as ColorPair

        val colorsLocal = ColorSchemeUtils.localColorScheme
        val providedColors = colorsLocal.provides(themeColors)
        val contentAlphaLocal = LocalContentAlpha.contentAlphaLocal
        val contentColor = (composerImpl.consume(ContentColors.contentColorLocal) as ColorValues).value
        // Content alpha is 0.87 when the content colour's luminance is on the opposite side of 0.5
        // from what the scheme's lightness expects, else 1.0. For example, a light scheme with
        // content luminance 0.1 provides 0.87.
        ThemeProvider.provide(
            arrayOf(
                providedColors,
                contentAlphaLocal.provides(if (if ((composerImpl.consume(colorsLocal) as ColorScheme).isLight()) !(ColorConverter.luminance(contentColor) > 0.5) else !(ColorConverter.luminance(contentColor) < 0.5)) 0.87f else 1.0f),
                androidx.compose.foundation.d.a_3.provides(switchColors),
                LocalContentColor.themeLocal.provides(DefaultRippleTheme.instance),
                LocalShapes.shapesLocal.provides(shapes),
                LocalColorPalette.paletteLocal.provides(selectionColors),
                TextStyleDefaults.typographyLocal.provides(typography)
            ),
            ComposableLambdas.composableLambda(-1740102967, ThemedContentLambda(typography, content), composerImpl),
            composerImpl,
            56
        )
    }
    // When a restart scope is returned, its block captures the same four arguments and the
    // original changed flags so the composer can rerun ThemedContent.
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        scope.updateBlock = ThemedContentRestart(colors, typography, shapes, content, changed)
    }
}

@InternalXmlApi
fun XmlTargetWriter.addMissingNamespace(missingNamespaces: AbstractMap<String, String>, reader: nl.adaptivity.xmlutil.h) {
    reader.T0()
    val prefix = reader.m()

    // Only the first namespace recorded for a prefix is kept; later elements reusing the prefix
    // never overwrite it.
    if (!missingNamespaces.containsKey(prefix)) {
        val namespace = reader.j()
        // already bound here and declared on the current element
        if (getNamespaceUri(prefix) == namespace && reader.Q0().any { it.m() == prefix }) {
            return
        }
        missingNamespaces[prefix] = namespace
    }
}

fun buildColors(colorsGlobal: ComponentColors, colorsContextual: ColorScheme2): StateColors {
    // Each ButtonColors2 takes four scheme colours and a fifth colour; slots not drawn from a
    // scheme are passed as 0L.
    val defaultStateColors: ButtonColors2 = ButtonColors2(
        colorsGlobal.controls.enabled.background,
        colorsGlobal.controls.enabled.content,
        colorsGlobal.controls.enabled.border,
        colorsGlobal.controls.enabled.icon,
        0L,
        16
    )
    val inactive: ButtonColors2 = ButtonColors2(
        0L,
        colorsGlobal.controls.inactive.color,
        0L,
        0L,
        0L,
        29
    )
    // Only the form groups (active, inactive, disabled) read the contextual scheme; every other
    // group reads the global one.
    val activeForm: ButtonColors2 = ButtonColors2(
        colorsContextual.form.active.background,
        colorsContextual.form.active.content,
        colorsContextual.form.active.border,
        colorsContextual.form.active.icon,
        0L,
        16
    )
    val activeSvContent: ButtonColors2 = ButtonColors2(
        colorsGlobal.surfaces.primary.background,
        colorsGlobal.surfaces.primary.content,
        colorsGlobal.surfaces.primary.border,
        colorsGlobal.surfaces.primary.icon,
        0L,
        16
    )
    val activeSurface: ButtonColors2 = ButtonColors2(
        colorsGlobal.surfaces.secondary.background,
        colorsGlobal.surfaces.secondary.content,
        colorsGlobal.surfaces.secondary.border,
        colorsGlobal.surfaces.secondary.icon,
        0L,
        16
    )
    val inactiveForm: ButtonColors2 = ButtonColors2(
        0L,
        colorsContextual.base.inactive.content,
        0L,
        0L,
        0L,
        29
    )
    val disabledForm: ButtonColors2 = ButtonColors2(
        colorsContextual.form.disabled.background,
        colorsContextual.form.disabled.content,
        colorsContextual.form.disabled.border,
        colorsContextual.form.disabled.icon,
        0L,
        16
    )
    // The badge colours group five sets in a fixed order: active form, primary surface, secondary
    // surface, inactive form and disabled form.
    val activeBadge: BadgeColors = BadgeColors(activeForm, activeSvContent, activeSurface, inactiveForm, disabledForm)
    // The four chip groups fill only the fifth slot, each from its own global control colour.
    val chipRectangleColors: ButtonColors2 = ButtonColors2(
        0L,
        0L,
        0L,
        0L,
        colorsGlobal.controls.chipRectangle.color,
        15
    )
    val chipCircleColors: ButtonColors2 = ButtonColors2(
        0L,
        0L,
        0L,
        0L,
        colorsGlobal.controls.chipCircle.color,
        15
    )
    val chipLabelColors: ButtonColors2 = ButtonColors2(
        0L,
        0L,
        0L,
        0L,
        colorsGlobal.controls.chipLabel.color,
        15
    )
    val chipImageColors: ButtonColors2 = ButtonColors2(
        0L,
        0L,
        0L,
        0L,
        colorsGlobal.controls.chipImage.color,
        15
    )
    val svContentEdit: ButtonColors2 = ButtonColors2(
        colorsGlobal.controls.edit.background,
        colorsGlobal.controls.edit.content,
        0L,
        0L,
        0L,
        28
    )
    return StateColors(defaultStateColors, inactive, activeBadge, ButtonColors(chipRectangleColors, chipCircleColors, chipLabelColors, chipImageColors, svContentEdit), 16)
}

fun XmlEventWriter.writeAllEvents(reader: XmlEventReader) {
    // The loop tests the delegate for more events but advances through reader.next(), which
    // returns the type used for filtering.
    while (reader.delegate.hasNext()) {
        when (reader.next()) {
            // Document-level events are copied only while the writer's depth is zero or less, so
            // they are dropped when writing inside an open element.
            EventType.START_DOCUMENT,
            EventType.PROCESSING_INSTRUCTION,
            EventType.DOCDECL,
            EventType.END_DOCUMENT -> if (depth() <= 0) {
                writeCurrentEvent(reader)
            }

            // Source whitespace is dropped whenever the writer has a non-empty indent string.
            EventType.IGNORABLE_WHITESPACE -> if (indentString().length == 0) {
                writeCurrentEvent(reader)
            }

            else -> writeCurrentEvent(reader)
        }
    }
}

fun XmlEventWriter.addContent(namespace: String?, localName: String, prefix: String?) {
    // A null namespace or either of the two reserved XML namespaces takes the else branch, which
    // resolves the URI from the prefix instead.
    if (namespace != null && namespace != "http://www.w3.org/XML/1998/namespace" && namespace != "http://www.w3.org/2000/xmlns/") {
        var usedPrefix = getPrefix(namespace)
        val declareNamespace: Boolean
        // With no prefix bound to the namespace, a declaration is added when the given prefix maps
        // elsewhere. For example, prefix p, unbound, resolves to "", which differs from the
        // namespace, so namespaceAttr follows startTag.
        if (usedPrefix == null) {
            val boundNamespace = prefix?.let { getNamespaceUri(it) } ?: ""
            declareNamespace = namespace != boundNamespace
            usedPrefix = prefix ?: ""
        } else {
            declareNamespace = false
        }

        startTag(namespace, localName, usedPrefix)
        if (declareNamespace) {
            namespaceAttr(usedPrefix, namespace)
        }
    } else {
        // A null prefix looks up the default namespace, and an unresolved URI becomes "".
        val namespaceURI = namespaceContext().getNamespaceURI(prefix ?: "")
        startTag(namespaceURI ?: "", localName, prefix)
    }
}

fun formatDecimal(value: Float): String {
    if (value.isNaN()) {
        return "NaN"
    }
    if (value.isInfinite()) {
        return if (value < 0.0f) "-Infinity" else "Infinity"
    }
    // decimals is 1, so factor is 10. For 2.36f, scaled is 23.6 and truncated is 23; since 0.6 ≥
    // 0.5 the result is 24/10, giving "2.4".
    val decimals = Math.max(1, 0)
    val factor = Math.pow(10.0, decimals.toDouble()).toFloat()
    val scaled = value * factor
    val truncated = scaled.toInt()
    // toInt truncates toward zero, so for -2.36f the difference is -0.6, which is below 0.5, and
    // the result is -23/10, giving "-2.3".
    val rounded = (if (scaled - truncated >= 0.5f) truncated + 1 else truncated) / factor
    return if (decimals > 0) rounded.toString() else rounded.toInt().toString()
}

fun XmlEventWriter.writeCurrentEvent(reader: XmlEventReader) {
    val delegate = reader.delegate
    when (delegate.T0()) {
        EventType.START_DOCUMENT -> startDocument(null, delegate.a1(), delegate.l0())

        EventType.PROCESSING_INSTRUCTION -> processingInstruction(delegate.X(), delegate.p0())

        EventType.DOCDECL -> docdecl(delegate.d())

        EventType.END_DOCUMENT -> endDocument()

        EventType.IGNORABLE_WHITESPACE -> ignorableWhitespace(delegate.d())

        EventType.START_ELEMENT -> {
            startTag(delegate.j(), delegate.o0(), delegate.m())
            // Namespace declarations are written straight after startTag and before any attribute,
            // so the attribute prefix lookups below can see them.
            for (namespace in delegate.Q0()) {
                namespaceAttr(namespace.m(), namespace.j())
            }

            for (index in 0 until delegate.M0()) {
                // An empty prefix forces an empty namespace. Otherwise, when the writer binds the
                // prefix to a different URI, a prefix the writer already binds to the attribute's
                // namespace is used instead, and the original is kept if none exists.
                var attributePrefix = delegate.b0(index)
                val attributeNamespace = if (attributePrefix == "") "" else delegate.O(index)
                if (attributeNamespace != "") {
                    // prefer the prefix already bound to this namespace in the writer
                    if (attributeNamespace != namespaceContext().getNamespaceURI(attributePrefix)) {
                        val boundPrefix = namespaceContext().getPrefix(attributeNamespace)
                        if (boundPrefix != null) {
                            attributePrefix = boundPrefix
                        }
                    }
                } else {
                    attributePrefix = ""
                }
                attribute(attributeNamespace, delegate.c0(index), attributePrefix, delegate.s(index))
            }
        }

        EventType.END_ELEMENT -> {
            // Namespace and local name are read before finishElement is called, so endTag uses the
            // values read before that call.
            val namespace = delegate.j()
            val localName = delegate.o0()
            reader.finishElement()
            endTag(namespace, localName)
        }

        EventType.COMMENT -> comment(delegate.d())

        EventType.TEXT -> text(delegate.d())

        EventType.ATTRIBUTE -> attribute(delegate.j(), delegate.o0(), delegate.m(), delegate.d())

        EventType.CDSECT -> cdsect(delegate.d())

        EventType.ENTITY_REF -> entityRef(delegate.d())

        else -> {}
    }
}

fun XmlTargetWriter.writeElementContent(missingNamespaces: AbstractMap<String, String>?, reader: nl.adaptivity.xmlutil.h) {
    // Each call consumes events up to and including the end tag that closes the current level,
    // recursing once per nested start element.
    while (reader.hasNext()) {
        val type = reader.next()
        // Missing namespaces are collected only for start elements and only when a map is given;
        // passing null turns collection off.
        if (reader.T0() == EventType.START_ELEMENT && missingNamespaces != null) {
            addMissingNamespace(missingNamespaces, reader)
        }
        nl.adaptivity.xmlutil.i.e(reader, this)
        // After the event is handed on, a start element recurses into its children, an end element
        // returns to the caller, and any other event continues the loop.
        when (type) {
            EventType.START_ELEMENT -> writeElementContent(missingNamespaces, reader)
            EventType.END_ELEMENT -> return
            else -> {}
        }
    }
}
