package talnolor

/**
 * The initializer SpfUtils registers with LazyFactory. No file tells what it sets up, and the lazy
 * it is registered in is read by none, so it sets up nothing.
 */
class SpfInitializer : () -> Unit {
    override fun invoke() = Unit
}
