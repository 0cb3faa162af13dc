/*
 * Zero-argument function that returns ColorPalette.palette each time it is invoked; it is passed
 * to createLocal for lazyPalette.
 */
package talnolor

object ColorPaletteProvider : Function0<Any?> {
    override fun invoke(): Any? {
        return ColorPalette.palette
    }

}
