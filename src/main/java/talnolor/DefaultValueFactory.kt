/*
 * Returns TextDefaults.defaultAppearance on each call, serving as the factory for DefaultColors.
 */
package talnolor

object DefaultValueFactory : Function0<TextAppearance> {
    override fun invoke(): TextAppearance {
        return TextDefaults.defaultAppearance
    }

}
