package com.siemens.sdk.flow.poi.presentation

import androidx.fragment.app.Fragment

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner as HasViewModelStore
import kotlin.Lazy as LazyHolder
import androidx.lifecycle.ViewModelProvider.Factory as ViewModelProviderFactory

internal class ViewModelProviderFactoryProvider(
  private val fragment: Fragment,
  private val ownerDelegate: LazyHolder<*>
) : Function0<ViewModelProviderFactory> {
  /**
   * Uses the owner's default factory if it has one, otherwise the fragment's own default factory.
   */
  override fun invoke(): ViewModelProviderFactory {
    val owner = ownerDelegate.value as HasViewModelStore
    return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
      ?: fragment.defaultViewModelProviderFactory
  }
}
