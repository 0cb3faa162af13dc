/*
 * Function that builds a new service registry on each call. It registers a kind-1 ScreenFactory
 * for the combined map settings screen as the provider of TicketSettingsViewModel, then returns
 * the built result.
 */
package talnolor;

import kotlin.jvm.internal.Reflection;

public final class ServiceLocatorProvider implements NullaryFunction {
    public final CombinedMapSettingsScreen screen;

    public ServiceLocatorProvider(CombinedMapSettingsScreen combinedMapSettingsScreen) {
        this.screen = combinedMapSettingsScreen;
    }

    @Override
    public final Object invoke() {
        ServiceRegistry registry = new ServiceRegistry();
        ScreenFactory viewModelOnArgumentsCreated = new ScreenFactory(1, this.screen);
        registry.register(Reflection.getOrCreateKotlinClass(TicketSettingsViewModel.class), viewModelOnArgumentsCreated);
        return registry.build();
    }
}
