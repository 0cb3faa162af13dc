package talnolor

/**
 * Kind 0 maps a MonitorFlag to its name; any other kind maps a TalnolorViewTag to its tag. The cast
 * throws on a mismatch or on null.
 */
class ValueSelector2<T>(
    private val kind: Int,
) : Function1<T?, String> {

    override fun invoke(value: T?): String {
        return when (kind) {
            0 -> {
                (value as MonitorFlag).name
            }

            else -> {
                (value as TalnolorViewTag).tag
            }
        }
    }
}
