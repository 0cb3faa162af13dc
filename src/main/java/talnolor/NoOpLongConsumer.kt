package talnolor

/**
 * Callback that deliberately ignores its value.
 */
object NoOpLongConsumer : Function1<Long, Unit> {
    override fun invoke(value: Long) {
        // the value is ignored
    }
}
