package com.siemens.sdk.flow.poi.presentation


import androidx.lifecycle.ViewModelStoreOwner as HasViewModelStore
import kotlin.Lazy as LazyHolder
import androidx.lifecycle.ViewModelStore

internal class ViewModelStoreProvider(
  private val ownerDelegate: LazyHolder<*>
) : Function0<ViewModelStore> {
  /**
   * Reading value resolves the lazy owner; the cast throws if it has no store.
   */
  override fun invoke(): ViewModelStore {
    val owner = ownerDelegate.value
    return (owner as HasViewModelStore).viewModelStore
  }
}
