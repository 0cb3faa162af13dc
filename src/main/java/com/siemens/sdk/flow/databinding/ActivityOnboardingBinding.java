/*
 * Binds the activity_onboarding layout, exposing the root RelativeLayout and the ViewPager
 * trm_onboarding_vp. Both inflate overloads finish in bind, which finds the pager once and refuses
 * to build a binding without it.
 */
package com.siemens.sdk.flow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.siemens.sdk.flow.R;

import talnolor.HasRootView;
import androidx.viewbinding.ViewBindings;

public final class ActivityOnboardingBinding implements HasRootView {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ViewPager trmOnboardingVp;

  private ActivityOnboardingBinding(@NonNull RelativeLayout rootView,
      @NonNull ViewPager trmOnboardingVp) {
    this.rootView = rootView;
    this.trmOnboardingVp = trmOnboardingVp;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false to inflate and calling addView separately keeps the returned root as the
    // layout itself; with attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnboardingBinding bind(@NonNull View rootView) {
    int id = R.id.trm_onboarding_vp;
    // findChildViewById looks below rootView for the id; a null result means the layout has no
    // such view and leads to the exception below.
    ViewPager trmOnboardingVp = (ViewPager) ViewBindings.findChildViewById(rootView, id);
    if (trmOnboardingVp == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new ActivityOnboardingBinding((RelativeLayout) rootView, trmOnboardingVp);
  }
}
