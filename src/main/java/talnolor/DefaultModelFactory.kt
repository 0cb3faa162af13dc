/*
 * Supplies a new DefaultViewModel on every call, usable wherever a no-argument factory function is
 * expected.
 */
package talnolor

internal object DefaultModelFactory : () -> DefaultViewModel {
    override fun invoke(): DefaultViewModel {
        return DefaultViewModel()
    }
}
