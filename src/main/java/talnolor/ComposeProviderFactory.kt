/*
 * Builds, on each call, ViewModelInitializers with a single ScopeRegistry entry backed by
 * ViewModelFactoryInitializer over the dependencies.
 */
package talnolor

class ComposeProviderFactory(
    private val dependencies: LazyViewModel
) : () -> ViewModelInitializers {
    override fun invoke() = ViewModelInitializers(
        ViewModelInitializer(
            ScopeRegistry::class.java,
            ViewModelFactoryInitializer(dependencies)
        )
    )
}
