package talnolor

object NullValueHolder {
    // Holder whose value provider always yields null.
    @JvmField
    val NULL_HOLDER = ValueHolder<Any?>(
        NullValueProvider
    )
}
