/*
 * Creates view models through one class-based create; the two overloads taking creation extras
 * drop the extras and end in that single-argument call.
 */
package talnolor

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras

import kotlin.reflect.KClass

public open class ViewModelFactory2 : ViewModelProvider.Factory {
  public override fun <T : ViewModel> create(modelClass: Class<T>): T {
    return h69.c(modelClass)
  }

  public override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
    return this.create(modelClass)
  }

  public override fun <T : ViewModel> create(modelClass: KClass<T>, extras: CreationExtras): T {
    return this.create(modelClass.java, extras)
  }

  public companion object {
    private var instance: ViewModelFactory2? = null

    @JvmField
    public val VIEW_MODEL_KEY: CreationExtras.Key<String> = yfd.a

    @JvmStatic
    public fun getInstance(): ViewModelFactory2 {
      // The factory is created on the first getInstance call, and that same object is returned on
      // every later call.
      if (instance == null) {
        instance = ViewModelFactory2()
      }
      return instance!!
    }
  }
}
