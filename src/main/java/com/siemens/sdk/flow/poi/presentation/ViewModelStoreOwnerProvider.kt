package com.siemens.sdk.flow.poi.presentation


import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelStoreOwnerProvider(
  private val ownerProducer: Function0<*>
) : Function0<ViewModelStoreOwner> {
  /**
   * The cast throws if the produced object is not a ViewModelStoreOwner.
   */
  override fun invoke(): ViewModelStoreOwner {
    return ownerProducer.invoke() as ViewModelStoreOwner
  }
}
