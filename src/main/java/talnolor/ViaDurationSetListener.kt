package talnolor

/** Sets the chosen stay time as the duration of the via of the index in the options screen's request. */
class ViaDurationSetListener(
    private val host: ConnectionOptionsScreen,
    private val index: Int,
) : DurationDialogBuilder.OnDurationSetListener {
    override fun onDurationSet(minutes: Int) {
        host.getProfileStore().update { current ->
            ConnectionRequest2.Builder(current).apply {
                viaDurations = List(maxOf(viaDurations.size, index + 1)) { i -> if (i == index) minutes else viaDurations.getOrElse(i) { 0 } }
            }.build()
        }
    }
}
