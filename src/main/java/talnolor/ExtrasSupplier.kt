/*
 * Does the same lookup as ExtrasProvider, written as a Function0: the owner's default extras, or
 * Empty.
 */
package talnolor

class ExtrasSupplier(private val valueState: ValueState<HasViewModelStore>) : Function0<CreationExtras> {

    override fun invoke(): CreationExtras {
        return (valueState.value as? DefaultFactoryOwner)
            ?.defaultViewModelCreationExtras ?: CreationExtras.Empty
    }
}
