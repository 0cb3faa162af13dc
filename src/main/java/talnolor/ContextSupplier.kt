/*
 * Builds a service from the fragment's context on each call; requireContext throws if the fragment
 * is unattached.
 */
package talnolor

class ContextSupplier(private val fragment: BaseBookingFragment) : Function0<Any?> {

    @Override override operator fun invoke(): Any? {
        val fragmentRequireContext = this.fragment.requireContext()
        return createSpfService(fragmentRequireContext)
    }
}
