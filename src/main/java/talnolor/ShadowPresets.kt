/*
 * Holds one shared Effects value of shadow presets, built once when ShadowPresets is first used.
 * Each preset is a GlobalEffectStyle whose ShadowLayer entries pair a color source with an offset,
 * a blend radius and a spread in dp. Fixed layers use SolidColor, while MappedBrush layers take
 * their color from the theme value passed to the lambda, so they follow the active theme.
 */
package talnolor

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

object ShadowPresets {
    /**
     * The default shadow stacks two fixed-color layers, both cast upward because of their negative
     * y. One is wide, at offset 32 with blend 64 and 12dp spread; the other is tighter, at 16 with
     * blend 32 and 2dp spread. The distance, blur and alpha presets each hold a single
     * theme-mapped layer 2 below the element with no spread. Distance uses blend 7 and the other
     * two use blend 4.
     */
    val shadowStyles = Effects(
        shadow = ShadowStyles(
            GlobalEffectStyle(
                layers = listOf(
                    ShadowLayer(
                        color = SolidColor(Color(0x23667383)),
                        offset = Offset(0f, -32f),
                        blendRadius = 64f,
                        spreadRadius = 12.dp
                    ),
                    ShadowLayer(
                        color = SolidColor(Color(0x14292C36)),
                        offset = Offset(0f, -16f),
                        blendRadius = 32f,
                        spreadRadius = 2.dp
                    )
                )
            ),
            distance = GlobalEffectStyle(
                layers = listOf(
                    ShadowLayer(
                        color = MappedBrush { MappedColorThemeValues(it.shadow.distance) },
                        offset = Offset(0f, 2f),
                        blendRadius = 7f,
                        spreadRadius = 0.dp
                    )
                )
            ),
            blur = GlobalEffectStyle(
                layers = listOf(
                    ShadowLayer(
                        color = MappedBrush { MappedColorThemeValues(it.shadow.blur) },
                        offset = Offset(0f, 2f),
                        blendRadius = 4f,
                        spreadRadius = 0.dp
                    )
                )
            ),
            alpha = GlobalEffectStyle(
                layers = listOf(
                    ShadowLayer(
                        color = MappedBrush {
                            // Blur and alpha differ only in the theme field they read. The desktop
                            // center preset stacks a theme-mapped layer 8 down with 4dp spread
                            // over a fixed-color layer with no offset or blend and 10dp spread.
                            // The navigation bar presets all use blend 8 and the theme shadow
                            // color: primary is 8 down, secondary 8 up and offset 8 to the right,
                            // while accent matches primary but with 4dp spread.
                            MappedColorThemeValues(it.shadow.alpha)
                        },
                        offset = Offset(0f, 2f),
                        blendRadius = 4f,
                        spreadRadius = 0.dp
                    )
                )
            )
        ),
        desktop = DesktopShadows(
            center = GlobalEffectStyle(
                layers = listOf(
                    ShadowLayer(
                        color = MappedBrush { MappedColorThemeValues(it.shadow.color) },
                        offset = Offset(0f, 8f),
                        blendRadius = 8f,
                        spreadRadius = 4.dp
                    ),
                    ShadowLayer(
                        color = SolidColor(Color(0xFFFF008B)),
                        offset = Offset(0f, 0f),
                        blendRadius = 0f,
                        spreadRadius = 10.dp
                    )
                )
            )
        ),
        navigationBar = NavigationShadows(
            primary = GlobalEffectStyle(
                listOf(
                    ShadowLayer(
                        MappedBrush { MappedColorThemeValues(it.shadow.color) },
                        Offset(0.0f, 8.0f),
                        blendRadius = 8.0f,
                        spreadRadius = 0.0.dp
                    )
                )
            ),
            secondary = GlobalEffectStyle(
                listOf(
                    ShadowLayer(
                        MappedBrush { MappedColorThemeValues(it.shadow.color) },
                        Offset(0.0f, (-8.0f)),
                        blendRadius = 8.0f,
                        spreadRadius = 0.0.dp
                    )
                )
            ),
            offset = GlobalEffectStyle(
                listOf(
                    ShadowLayer(
                        MappedBrush { MappedColorThemeValues(it.shadow.color) },
                        Offset(8.0f, 0.0f),
                        blendRadius = 8.0f,
                        spreadRadius = 0.0.dp
                    )
                )
            ),
            accent = GlobalEffectStyle(
                listOf(
                    ShadowLayer(
                        MappedBrush { MappedColorThemeValues(it.shadow.color) },
                        Offset(0.0f, 8.0f),
                        blendRadius = 8.0f,
                        spreadRadius = 4.0.dp
                    )
                )
            )
        )
    )
}
