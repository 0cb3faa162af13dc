/*
 * Builds view models by reflection, passing this factory's application and service to a public
 * constructor of the requested class.
 */
package talnolor

import android.app.Application
import androidx.lifecycle.ViewModel

class ApplicationViewModelFactory(private val application: Application, private val service: SpfService) :
    ViewModelFactory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // BaseViewModel subclasses need an (Application, SpfService) constructor and other classes
        // an (SpfService) one. If that constructor is missing, getConstructor throws
        // NoSuchMethodException.
        return if (BaseViewModel::class.java.isAssignableFrom(modelClass)) {
            modelClass.getConstructor(Application::class.java, SpfService::class.java)
                .newInstance(application, service)
        } else {
            modelClass.getConstructor(SpfService::class.java).newInstance(service)
        }
    }
}
