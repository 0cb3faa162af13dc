/*
 * Yields view-model creation extras: the producer's result, else the lazily resolved owner's
 * defaults, else empty.
 */
package com.siemens.sdk.flow.poi.presentation

import androidx.lifecycle.viewmodel.CreationExtras

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy

internal class CreationExtrasProvider(
  private val extrasProducer: Function0<*>?,
  private val ownerDelegate: Lazy<*>
) : Function0<CreationExtras> {
  override fun invoke(): CreationExtras {
    // A missing producer or a null result falls through to the owner; a non-null result of another
    // type makes the cast throw.
    return (extrasProducer?.invoke() as CreationExtras?) ?: run {
      val owner = ownerDelegate.value as ViewModelStoreOwner
      (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
    } ?: CreationExtras.Empty
  }
}
