/*
 * Returns the ViewModelStore of the lazily resolved owner, and the cast throws if that owner is
 * not a ViewModelStoreOwner.
 */
package com.siemens.sdk.flow.poi.presentation


import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy
import androidx.lifecycle.ViewModelStore

internal class ViewModelStoreProvider(
  private val ownerDelegate: Lazy<*>
) : Function0<ViewModelStore> {
  override fun invoke(): ViewModelStore {
    val owner = ownerDelegate.value
    return (owner as ViewModelStoreOwner).viewModelStore
  }
}
