/*
 * Binds the activity_loyalty_voucher_details layout, exposing its root ConstraintLayout and its
 * title_fragment container as typed fields. Callers either inflate a fresh tree or call bind on
 * one that is already inflated; both paths resolve the container once and throw if it is missing.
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

public final class ActivityLoyaltyVoucherDetailsBinding implements HasRootView {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView titleFragment;

  private ActivityLoyaltyVoucherDetailsBinding(@NonNull ConstraintLayout rootView,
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
  public static ActivityLoyaltyVoucherDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoyaltyVoucherDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added to parent only after inflation, so bind always gets the layout root, and
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_loyalty_voucher_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoyaltyVoucherDetailsBinding bind(@NonNull View rootView) {
    int id = R.id.title_fragment;
    FragmentContainerView titleFragment = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
    if (titleFragment == null) {
      // The int id is converted to its resource name so the exception message identifies which
      // entry the layout lacks.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Reached only after title_fragment was found; the cast expects the outermost element of the
    // layout to be a ConstraintLayout.
    return new ActivityLoyaltyVoucherDetailsBinding((ConstraintLayout) rootView, titleFragment);
  }
}
