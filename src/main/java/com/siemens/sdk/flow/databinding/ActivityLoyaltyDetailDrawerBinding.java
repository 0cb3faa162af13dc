/*
 * Binds the loyalty detail drawer layout, whose DrawerLayout root is also the only exposed view.
 * Both inflate methods pass the inflated root to bind, which rejects null and casts the root. No
 * child is looked up, so no missing-ID error can arise.
 */
package com.siemens.sdk.flow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;

import com.siemens.sdk.flow.R;

import talnolor.HasRootView;

public final class ActivityLoyaltyDetailDrawerBinding implements HasRootView {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final DrawerLayout loyaltyDrawerLayout;

  private ActivityLoyaltyDetailDrawerBinding(@NonNull DrawerLayout rootView,
      @NonNull DrawerLayout loyaltyDrawerLayout) {
    this.rootView = rootView;
    this.loyaltyDrawerLayout = loyaltyDrawerLayout;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoyaltyDetailDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoyaltyDetailDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Adding the root after inflating keeps the value given to bind as the DrawerLayout itself.
    // Passing attachToParent as true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_loyalty_detail_drawer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoyaltyDetailDrawerBinding bind(@NonNull View rootView) {
    // A null root stops here with the message rootView. Without this check the casts would let
    // null through into the binding.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    DrawerLayout loyaltyDrawerLayout = (DrawerLayout) rootView;

    return new ActivityLoyaltyDetailDrawerBinding((DrawerLayout) rootView, loyaltyDrawerLayout);
  }
}
