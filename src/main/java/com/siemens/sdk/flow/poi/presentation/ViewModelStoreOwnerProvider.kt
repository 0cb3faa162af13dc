package com.siemens.sdk.flow.poi.presentation


import androidx.lifecycle.ViewModelStoreOwner as HasViewModelStore

internal class ViewModelStoreOwnerProvider(
  private val ownerProducer: Function0<*>
) : Function0<HasViewModelStore> {
  /**
   * The cast throws if the produced object is not a HasViewModelStore.
   */
  override fun invoke(): HasViewModelStore {
    return ownerProducer.invoke() as HasViewModelStore
  }
}
