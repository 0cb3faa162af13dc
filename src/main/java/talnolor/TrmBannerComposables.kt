/*
 * Places TRM banners in composition. Both banner functions remember a dismissed flag and pass that
 * same state object into their content. Content runs only while the flag reads false and
 * TrmServiceProvider.service() has a banner for the position. The overlay hands its work to
 * showBannerView, which embeds the banner View through a remembered factory and updater. Each
 * function turns its arguments into change flags so it can skip unchanged passes. Each also
 * registers a restart block that repeats the call.
 */
package talnolor

import android.view.View
import androidx.compose.ui.Modifier
import de.talnolor.trm.TrmBannerPosition
import de.talnolor.trm.TrmLocationType
import de.talnolor.trm.TrmService

/**
 * Shows the banner for [position] at the top center of this box while the service has one and it
 * has not been dismissed. [onHeightChange] receives the size changes of the banner.
 */
@Suppress("UNCHECKED_CAST")
fun LayoutScope.showBannerOverlay(
    position: TrmBannerPosition,
    parameters: List<BannerParameter>?,
    location: BannerLocation?,
    locationType: TrmLocationType?,
    onHeightChange: Invocable1<in Float, VoidResult>,
    composer: ComposerHandle,
    changed: Int,
    defaults: Int,
) {
    // The endRestartGroup at the end must run on every path, including the skip branch.
    val restartComposer = composer.startRestartGroup(1281332543)
    // Each argument owns a slot of bits in changed and dirty: receiver 6, position 0x30,
    // parameters 0x180, location 0xc00, locationType 0x6000, onHeightChange 0x30000. If the caller
    // left a slot at zero, the composer is asked. The lower value (2, 16, 128, ...) then marks the
    // argument unchanged and the higher value (4, 32, 256, ...) marks it changed.
    var dirty = if ((changed and 6) == 0) (if (restartComposer.changed(this)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (restartComposer.changed(position)) 32 else 16)
    }
    val parametersDefault = defaults and 2
    var currentParameters = parameters
    // A defaulted argument sets both bits of its slot, so it passes the skip test. Its default
    // value is assigned only when the body runs.
    if (parametersDefault != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x180) == 0) {
        dirty = dirty or (if (restartComposer.changedInstance(parameters)) 256 else 128)
    }
    val locationDefault = defaults and 4
    var currentLocation = location
    if (locationDefault != 0) {
        dirty = dirty or 0xc00
    } else if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (restartComposer.changedInstance(location)) 2048 else 1024)
    }
    val locationTypeDefault = defaults and 8
    var currentLocationType = locationType
    if (locationTypeDefault != 0) {
        dirty = dirty or 0x6000
    } else if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (restartComposer.changed(locationType)) 16384 else 8192)
    }
    if ((changed and 0x30000) == 0) {
        dirty = dirty or (if (restartComposer.changedInstance(onHeightChange)) 131072 else 65536)
    }
    // Mask 0x12493 takes bit 0 plus the low bit of each of the six slots, and 74898 is that
    // pattern without bit 0. Skipping therefore needs every argument unchanged and no forced
    // rerun. Example: with a zero slot from the caller, a changed position adds 32 instead of 16.
    // Bit 4 stays clear, so the body runs.
    if ((dirty and 0x12493) == 74898 && restartComposer.skipping()) {
        restartComposer.skipToGroupEnd()
    } else {
        if (parametersDefault != 0) {
            currentParameters = EmptyItems
        }
        if (locationDefault != 0) {
            currentLocation = null
        }
        if (locationTypeDefault != 0) {
            currentLocationType = TrmLocationType.NONE
        }
        restartComposer.startReplaceGroup(854372574)
        val empty = ComposerHandle.empty
        // The dismissed state is created only on the first pass, while the slot still holds the
        // empty marker. After that it survives every recomposition of this call.
        var rememberedDismissed = restartComposer.rememberedValue()
        if (rememberedDismissed === empty) {
            rememberedDismissed = States.mutable(false)
            restartComposer.updateRememberedValue(rememberedDismissed)
        }
        val dismissed = rememberedDismissed as MutableValue<Boolean>
        // end(false) closes the replace group opened above. Each replace group is paired this way
        // so the slot layout matches on every pass.
        restartComposer.end(false)
        if (!dismissed.value) {
            // Without a service or a banner for this position nothing is drawn, but the restart
            // block below is still registered.
            val service: TrmService? = TrmServiceProvider.service()
            if (service != null && service.hasBanner(position)) {
                val padded = androidx.compose.foundation.layout.f.e(Modifier, 16f, 12f)
                restartComposer.startReplaceGroup(854381092)
                // This is true only when the onHeightChange slot holds the changed value 131072.
                // Both remembered callbacks are then rebuilt, so neither keeps calling an old
                // onHeightChange.
                val callbackChanged = (dirty and 0x70000) == 131072
                var sizeCallback = restartComposer.rememberedValue()
                if (callbackChanged || sizeCallback === empty) {
                    sizeCallback = CallbackSwitch(1, onHeightChange)
                    restartComposer.updateRememberedValue(sizeCallback)
                }
                restartComposer.end(false)
                val bannerModifier = align(
                    androidx.compose.ui.layout.c.a(padded, sizeCallback as Invocable1<*, *>),
                    Alignments.TopCenter,
                )
                restartComposer.startReplaceGroup(854399143)
                var dismissAction = restartComposer.rememberedValue()
                if (callbackChanged || dismissAction === empty) {
                    // The dismiss action captures onHeightChange and the dismissed state, so it
                    // follows the same rebuild rule as the size callback.
                    dismissAction = DismissBannerCallback(onHeightChange, dismissed)
                    restartComposer.updateRememberedValue(dismissAction)
                }
                restartComposer.end(false)
                // The last flags remap this function's slots to showBannerView's slots. Shifting
                // right by 3 moves position (0x70) to 0xe, location (0x1c00) to 0x380 and
                // locationType (0xe000) to 0x1c00. Shifting left by 6 moves parameters (0x380) to
                // 0xe000. For example, an unchanged position, 16, arrives as 2. The modifier and
                // onViewRemoved slots stay zero, so showBannerView checks them itself.
                showBannerView(
                    position,
                    bannerModifier,
                    currentLocation,
                    currentLocationType,
                    currentParameters,
                    dismissAction as Invocable0<VoidResult>,
                    restartComposer,
                    ((dirty shr 3) and 0x1f8e) or ((dirty shl 6) and 0xe000),
                    0,
                )
            }
        }
    }
    // When endRestartGroup returns a scope, its block repeats this call. It uses the argument
    // values resolved in this pass together with the original changed and defaults.
    val restartScope = restartComposer.endRestartGroup()
    if (restartScope != null) {
        restartScope.updateBlock = BannerOverlayRestart(
            this, position, currentParameters, currentLocation, currentLocationType, onHeightChange, changed, defaults
        )
    }
}

/**
 * Shows the banner for [position] inside a second level canvas while the service has one and it
 * has not been dismissed.
 */
@Suppress("UNCHECKED_CAST")
fun CanvasHostScope.showBannerInCanvas(
    position: TrmBannerPosition,
    parameters: List<BannerParameter>?,
    location: BannerLocation?,
    locationType: TrmLocationType?,
    composer: ComposerHandle,
    changed: Int,
    defaults: Int,
) {
    // The first five arguments use the same slot layout as showBannerOverlay; there is no callback
    // slot.
    val restartComposer = composer.startRestartGroup(-667427827)
    var dirty = if ((changed and 6) == 0) (if (restartComposer.changed(this)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (restartComposer.changed(position)) 32 else 16)
    }
    val parametersDefault = defaults and 2
    var currentParameters = parameters
    if (parametersDefault != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x180) == 0) {
        dirty = dirty or (if (restartComposer.changedInstance(parameters)) 256 else 128)
    }
    val locationDefault = defaults and 4
    var currentLocation = location
    if (locationDefault != 0) {
        dirty = dirty or 0xc00
    } else if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (restartComposer.changedInstance(location)) 2048 else 1024)
    }
    val locationTypeDefault = defaults and 8
    var currentLocationType = locationType
    if (locationTypeDefault != 0) {
        dirty = dirty or 0x6000
    } else if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (restartComposer.changed(locationType)) 16384 else 8192)
    }
    // 0x2493 covers bit 0 and the low bits of the five slots, so 9362 means all five are unchanged
    // and no rerun is forced.
    if ((dirty and 0x2493) == 9362 && restartComposer.skipping()) {
        restartComposer.skipToGroupEnd()
    } else {
        if (parametersDefault != 0) {
            currentParameters = EmptyItems
        }
        if (locationDefault != 0) {
            currentLocation = null
        }
        if (locationTypeDefault != 0) {
            currentLocationType = TrmLocationType.NONE
        }
        restartComposer.startReplaceGroup(854350686)
        var rememberedDismissed = restartComposer.rememberedValue()
        if (rememberedDismissed === ComposerHandle.empty) {
            rememberedDismissed = States.mutable(false)
            restartComposer.updateRememberedValue(rememberedDismissed)
        }
        val dismissed = rememberedDismissed as MutableValue<Boolean>
        restartComposer.end(false)
        if (!dismissed.value) {
            val service: TrmService? = TrmServiceProvider.service()
            if (service != null && service.hasBanner(position)) {
                // Copying the resolved vars into vals lets the objects below capture fixed values
                // rather than shared mutable variables.
                val bannerLocation = currentLocation
                val bannerLocationType = currentLocationType
                val bannerParameters = currentParameters
                // The flags keep the receiver's bits and set both low bits of the third slot, the
                // content lambda, so that lambda counts as unchanged.
                Canvases.CanvasLvl2(
                    this,
                    0f,
                    ComposableLambdas.create(
                        1236244831,
                        object : ComposeFunction3<CanvasLvl2Scope, ComposerHandle, Int, VoidResult> {
                            override fun invoke(
                                scope: CanvasLvl2Scope,
                                innerComposer: ComposerHandle,
                                innerChanged: Int,
                            ): VoidResult {
                                var flags = innerChanged
                                if ((flags and 6) == 0) {
                                    flags = flags or (if (innerComposer.changed(scope)) 4 else 2)
                                }
                                // The inner lambda repeats the skip test for its scope: mask 0x13
                                // checks bit 0, the scope slot and the next slot's low bit. A
                                // result of 18 means the scope is unchanged and no rerun is
                                // forced.
                                if ((flags and 0x13) == 18 && innerComposer.skipping()) {
                                    innerComposer.skipToGroupEnd()
                                } else {
                                    // The section receives the scope's bits, plus 0x30 for its
                                    // content lambda built from the captured values and dismissed.
                                    CanvasSections.section(
                                        scope,
                                        ComposableLambdas.create(
                                            135750440,
                                            BannerCanvasContent(
                                                position, bannerLocation, bannerLocationType, bannerParameters, dismissed
                                            ),
                                            innerComposer,
                                        ),
                                        innerComposer,
                                        (flags and 0xe) or 0x30,
                                    )
                                }
                                return VoidResult
                            }
                        },
                        restartComposer,
                    ),
                    restartComposer,
                    (dirty and 0xe) or 0x180,
                    1,
                )
            }
        }
    }
    // The restart block mirrors the one in showBannerOverlay, without onHeightChange.
    val restartScope = restartComposer.endRestartGroup()
    if (restartScope != null) {
        restartScope.updateBlock = BannerCanvasRestart(
            this, position, currentParameters, currentLocation, currentLocationType, changed, defaults
        )
    }
}

/**
 * Embeds the banner view for [position] into the composition. [onViewRemoved] is called when a
 * child view is removed from the banner container.
 */
@Suppress("UNCHECKED_CAST")
fun showBannerView(
    position: TrmBannerPosition,
    modifier: Modifier?,
    location: BannerLocation?,
    locationType: TrmLocationType?,
    parameters: List<BannerParameter>?,
    onViewRemoved: Invocable0<VoidResult>?,
    composer: ComposerHandle,
    changed: Int,
    defaults: Int,
) {
    // Position is slot 6, modifier 0x30, location 0x180, locationType 0xc00, parameters 0x6000 and
    // onViewRemoved 0x30000. Defaults bit 2 is modifier, 4 is location, 0x10 is parameters and
    // 0x20 is onViewRemoved. locationType has no default.
    val restartComposer = composer.startRestartGroup(308694503)
    var dirty = if ((changed and 6) == 0) (if (restartComposer.changed(position)) 4 else 2) or changed else changed
    val modifierDefault = defaults and 2
    var currentModifier = modifier
    if (modifierDefault != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x30) == 0) {
        dirty = dirty or (if (restartComposer.changed(modifier)) 32 else 16)
    }
    val locationDefault = defaults and 4
    var currentLocation = location
    if (locationDefault != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x180) == 0) {
        dirty = dirty or (if (restartComposer.changedInstance(location)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (restartComposer.changed(locationType)) 2048 else 1024)
    }
    val parametersDefault = defaults and 0x10
    var currentParameters = parameters
    if (parametersDefault != 0) {
        dirty = dirty or 0x6000
    } else if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (restartComposer.changedInstance(parameters)) 16384 else 8192)
    }
    val onViewRemovedDefault = defaults and 0x20
    var currentOnViewRemoved = onViewRemoved
    if (onViewRemovedDefault != 0) {
        dirty = dirty or 0x30000
    } else if ((changed and 0x30000) == 0) {
        dirty = dirty or (if (restartComposer.changedInstance(onViewRemoved)) 131072 else 65536)
    }
    // This uses the same 0x12493 test as showBannerOverlay.
    if ((dirty and 0x12493) == 74898 && restartComposer.skipping()) {
        restartComposer.skipToGroupEnd()
    } else {
        if (modifierDefault != 0) {
            currentModifier = Modifier
        }
        if (locationDefault != 0) {
            currentLocation = null
        }
        if (parametersDefault != 0) {
            currentParameters = EmptyItems
        }
        val empty = ComposerHandle.empty
        // A defaulted onViewRemoved becomes a remembered IndexedAction(1), so the factory below
        // sees the same object on every pass.
        if (onViewRemovedDefault != 0) {
            restartComposer.startReplaceGroup(1415142127)
            var noAction = restartComposer.rememberedValue()
            if (noAction === empty) {
                noAction = IndexedAction(1)
                restartComposer.updateRememberedValue(noAction)
            }
            currentOnViewRemoved = noAction as Invocable0<VoidResult>
            restartComposer.end(false)
        }
        restartComposer.startReplaceGroup(1415143218)
        var rememberedShape = restartComposer.rememberedValue()
        if (rememberedShape === empty) {
            rememberedShape = RoundedShapes.rounded(4f)
            restartComposer.updateRememberedValue(rememberedShape)
        }
        val shape = rememberedShape as CornerShape
        restartComposer.end(false)
        val view = restartComposer.consume(androidx.compose.ui.platform.d.f_2) as View
        val filled = currentModifier!!.then(androidx.compose.foundation.layout.g.a_3)
        val shadowStyle = ShadowPresets.shadowStyles.defaults.bannerShadow
        restartComposer.startReplaceGroup(1003801869)
        val colors = (restartComposer.consume(ThemeLocals.localTheme) as ThemeValues).colors
        restartComposer.end(false)
        // The clip and withShape both use the remembered shape, which is built once because its
        // input is fixed.
        val shaped = ShapeModifiers.withShape(
            ClipModifiers.clip(ShadowModifiers.shadow(filled, shadowStyle, colors), shape),
            shape,
            3,
        )
        restartComposer.startReplaceGroup(1415154295)
        // The click action captures the View, so it is rebuilt whenever a different View instance
        // is provided.
        val viewChanged = restartComposer.changedInstance(view)
        var clickAction = restartComposer.rememberedValue()
        if (viewChanged || clickAction === empty) {
            clickAction = ViewCallback(1, view)
            restartComposer.updateRememberedValue(clickAction)
        }
        restartComposer.end(false)
        val clickable = androidx.compose.foundation.b.c(shaped, false, null, null, clickAction as Invocable0<*>, 7)
        restartComposer.startReplaceGroup(1415162630)
        // 131072 is the changed value of the onViewRemoved slot. A defaulted slot holds 0x30000
        // and never equals it, so that factory is built once.
        val onViewRemovedChanged = (dirty and 0x70000) == 131072
        var factory = restartComposer.rememberedValue()
        if (onViewRemovedChanged || factory === empty) {
            factory = BannerContainerFactory(currentOnViewRemoved)
            restartComposer.updateRememberedValue(factory)
        }
        restartComposer.end(false)
        restartComposer.startReplaceGroup(1415177164)
        // The updater is rebuilt when position (4) or locationType (2048) is marked changed, or
        // when the location or parameters instance differs. Kotlin's non-short-circuiting or runs
        // both changedInstance calls on every pass, which keeps the composer's comparisons in the
        // same order.
        val inputsChanged = ((dirty and 0xe) == 4) or
            restartComposer.changedInstance(currentLocation) or
            ((dirty and 0x1c00) == 2048) or
            restartComposer.changedInstance(currentParameters)
        var updater = restartComposer.rememberedValue()
        if (inputsChanged || updater === empty) {
            updater = BannerViewUpdater(position, currentLocation, locationType, currentParameters)
            restartComposer.updateRememberedValue(updater)
        }
        restartComposer.end(false)
        // The remembered factory, the shaped modifier chain and the remembered updater are handed
        // on together.
        androidx.compose.ui.viewinterop.b.a(
            factory as Invocable1<*, *>,
            clickable,
            updater as Invocable1<*, *>,
            restartComposer,
            0,
            0,
        )
    }
    // The restart block keeps the resolved modifier, location, parameters and onViewRemoved, but
    // the original locationType and flags.
    val restartScope = restartComposer.endRestartGroup()
    if (restartScope != null) {
        restartScope.updateBlock = BannerViewRestart(
            position, currentModifier, currentLocation, locationType, currentParameters, currentOnViewRemoved, changed, defaults
        )
    }
}
