/*
 * Forwards screen and event tracking to Webbug with the label "trm", and supplies instances from
 * the current service component.
 */
package talnolor

import android.app.Activity
import de.talnolor.tracking.Webbug
import java.io.Serializable

class WebbugTracker : TrackingService, InstanceProvider {

    override fun trackScreen(
        screenName: String,
        params: Map<String, Serializable>,
        activity: Activity,
    ) {
        Webbug.trackExternalScreen(activity, "trm", screenName, params)
    }

    override fun provide(): Any? {
        // Throws ClassCastException if the current component is not a ServiceComponent.
        return (ServiceComponents.current.get() as ServiceComponent).createInstance()
    }

    override fun trackEvent(
        eventName: String,
        params: Map<String, Serializable>,
    ) {
        Webbug.trackExternalEvent("trm", eventName, params)
    }
}

/**
 * Gives any LifecycleHolder a scope looked up from its lifecycle.
 */
val LifecycleHolder.lifecycleScope: LifecycleScope
    get() = LifecycleScopes.of(lifecycle)
