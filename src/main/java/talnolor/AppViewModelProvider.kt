/*
 * Builds an ApplicationViewModelFactory from the fragment's activity application and current
 * service state, which must be an SpfService or the cast fails.
 */
package talnolor

public class AppViewModelProvider(private val fragment: SpfFragment) : Function0<ApplicationViewModelFactory> {
    public override operator fun invoke(): ApplicationViewModelFactory {
        val application = this.fragment.requireActivity().application
        val obj = this.fragment.serviceState.value
        return ApplicationViewModelFactory(application, (obj as SpfService))
    }
}
