/*
 * Gives true only if hasChanged holds false and the input is true.
 */
package talnolor

class NotBusyAndEnabledMapper(val state: TariffViewModel) : Function1<Boolean?, Boolean?> {
    override fun invoke(p1: Boolean?): Boolean? {
        return !state.hasChanged.value!! && p1!!
    }
}
