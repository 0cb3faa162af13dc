/*
 * Picks the view-model factory: the lazily resolved owner's default factory when it has one, else
 * the fragment's own default factory.
 */
package com.siemens.sdk.flow.poi.presentation

import androidx.fragment.app.Fragment

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy
import androidx.lifecycle.ViewModelProvider

internal class ViewModelProviderFactoryProvider(
  private val fragment: Fragment,
  private val ownerDelegate: Lazy<*>
) : Function0<ViewModelProvider.Factory> {
  override fun invoke(): ViewModelProvider.Factory {
    // Reading value resolves the lazy owner, and an owner that is not a ViewModelStoreOwner throws
    // on this cast.
    val owner = ownerDelegate.value as ViewModelStoreOwner
    return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
      ?: fragment.defaultViewModelProviderFactory
  }
}
