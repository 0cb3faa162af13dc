/*
 * Groups navigation bar, shadow and desktop effect settings into one value.
 */
package talnolor

data class Effects(
    val navigationBar: EffectsNavigationBar,
    val shadow: EffectsShadow,
    val Desktop: EffectsDesktop,
)
