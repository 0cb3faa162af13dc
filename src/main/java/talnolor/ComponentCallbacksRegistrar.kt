/*
 * When invoked, registers the given callbacks on the application context and returns a
 * registration that holds both the context and the callbacks.
 */
package talnolor

import android.content.Context

/**
 * Registers a ComponentCallbacks.
 */
class ComponentCallbacksRegistrar(
    private val context: Context,
    private val componentCallbacks: AppComponentCallbacks,
) : (RegistrationScope) -> ComponentCallbacksRegistration {

    override fun invoke(scope: RegistrationScope): ComponentCallbacksRegistration {
        // Registration goes through applicationContext, not the context passed in.
        context.applicationContext.registerComponentCallbacks(componentCallbacks)
        return ComponentCallbacksRegistration(context, componentCallbacks)
    }
}
