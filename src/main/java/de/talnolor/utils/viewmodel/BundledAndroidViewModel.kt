package de.talnolor.utils.viewmodel

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * A view model of the application that is created with the arguments of its screen.
 */
open class BundledAndroidViewModel(application: Application, val arguments: Bundle) : AndroidViewModel(application)

/**
 * Creates view models through their (Application, Bundle) constructor, handing them the given
 * screen arguments.
 */
class BundledAndroidViewModelFactory(
    private val application: Application,
    private val arguments: Bundle,
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        modelClass.getConstructor(Application::class.java, Bundle::class.java).newInstance(application, arguments)
}
