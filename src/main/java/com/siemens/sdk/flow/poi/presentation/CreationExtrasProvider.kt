package com.siemens.sdk.flow.poi.presentation

import androidx.lifecycle.viewmodel.CreationExtras

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner as HasViewModelStore
import kotlin.Lazy as LazyHolder

internal class CreationExtrasProvider(
  private val extrasProducer: Function0<*>?,
  private val ownerDelegate: LazyHolder<*>
) : Function0<CreationExtras> {
  /**
   * Fallback order: explicit extras, then the owner's default extras, then CreationExtras.Empty
   * when neither gives any.
   */
  override fun invoke(): CreationExtras {
    return (extrasProducer?.invoke() as CreationExtras?) ?: run {
      val owner = ownerDelegate.value as HasViewModelStore
      (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
    } ?: CreationExtras.Empty
  }
}
