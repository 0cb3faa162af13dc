/*
 * Immutable value holding one GlobalEffectStyle, with data-class equality and copy.
 */
package talnolor

data class EffectsDesktop(val center: GlobalEffectStyle)
