package talnolor

import de.talnolor.utils.TalnolorTextUtils

class MultiActionFunction(
    val id: Int
) : Function1<Any?, Any?> {
    /**
     * Id 0 stores a Boolean flag, id 1 returns the start name or an empty string; any other id
     * expects TripRequestParams and returns them as a departure request for now (the board's now button).
     */
    override fun invoke(l: Any?): Any? {
        when (id) {
            0 -> {
                FlagHolder3.activeFlag.set(l as Boolean)
                return Unit
            }

            1 -> {
                return TalnolorTextUtils.nullToEmpty((l as NavigationConfig).start?.name)
            }
        }
        val builder = TripRequestParams.Builder(l as TripRequestParams)
        builder.setRequestTime(null)
        builder.setDepart(true)
        return builder.build()
    }
}
