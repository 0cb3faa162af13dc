/*
 * Exposes the holder's _viaLocId as a mutable Int property through delegation.
 */
package talnolor

import kotlin.reflect.KMutableProperty0

internal class ViaLocIdReference(
    private val np: SettingsHolder,
) : KMutableProperty0<Int> by np::_viaLocId
