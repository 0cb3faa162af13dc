/*
 * Binds the activity_loyalty_redeem layout to typed fields, giving callers its root
 * ConstraintLayout and its title_fragment container without repeated lookups. Both inflate
 * overloads end in bind, which looks the child up once and throws if it is absent, so any binding
 * that is returned holds non-null views.
 */
package com.siemens.sdk.flow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.siemens.sdk.flow.R;

import talnolor.HasRootView;
import androidx.viewbinding.ViewBindings;

public final class ActivityLoyaltyRedeemBinding implements HasRootView {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView titleFragment;

  private ActivityLoyaltyRedeemBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView titleFragment) {
    this.rootView = rootView;
    this.titleFragment = titleFragment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoyaltyRedeemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoyaltyRedeemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and then added by hand, so bind receives the inflated root
    // rather than the parent; a non-null parent is therefore required whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_loyalty_redeem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoyaltyRedeemBinding bind(@NonNull View rootView) {
    int id = R.id.title_fragment;
    FragmentContainerView titleFragment = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
    if (titleFragment == null) {
      // The exception names the resource entry rather than the raw int id, so a layout that lacks
      // title_fragment is easy to spot.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new ActivityLoyaltyRedeemBinding((ConstraintLayout) rootView, titleFragment);
  }
}
