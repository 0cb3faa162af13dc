/*
 * Supplies the default creation extras of the owner currently held in the value state, or
 * CreationExtras.Empty if that owner is not a DefaultFactoryOwner.
 */
package talnolor

class ExtrasProvider(private val valueState: ValueState<HasViewModelStore>) : () -> CreationExtras {

    override fun invoke(): CreationExtras {
        val value = valueState.value
        val factoryOwner = value as? DefaultFactoryOwner
        return factoryOwner?.defaultViewModelCreationExtras ?: CreationExtras.Empty
    }
}
