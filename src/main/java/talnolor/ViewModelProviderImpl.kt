/*
 * Returns the view model stored under a key when it already has the requested class. Otherwise it
 * creates one through the factory, stores it and clears any view model it displaces.
 */
package talnolor

internal class ViewModelProviderImpl(
    private val store: ViewModelStore,
    private val factory: ViewModelProviderFactory,
    private val extras: CreationExtras
) {
    @Suppress("UNCHECKED_CAST")
    fun <T : CloseableViewModel> getViewModel(modelClass: ReflectClass<T>, key: String): T {
        val viewModel = store[key]
        if (modelClass.isInstance(viewModel)) {
            (factory as? ViewModelBinder)?.bindViewModel(viewModel!!)
            return viewModel as T
        }

        val extras = MutableExtras(this.extras)
        // The key reaches the factory through a new MutableExtras built from the provider's
        // extras.
        extras[ViewModelKeys.VIEW_MODEL_KEY] = key
        // An AbstractMethodError from a create overload falls through to an older overload, ending
        // with the one that takes only the class.
        val newViewModel = try {
            factory.create(modelClass, extras)
        } catch (e: AbstractMethodError) {
            try {
                @Suppress("DEPRECATION")
                factory.create(modelClass.toJavaClass(), extras) as T
            } catch (e: AbstractMethodError) {
                @Suppress("DEPRECATION")
                factory.create(modelClass.toJavaClass())
            }
        }

        val oldValue = store.put(key, newViewModel)
        oldValue?.clear()

        return newViewModel
    }
}
